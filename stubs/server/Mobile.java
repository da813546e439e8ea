// Stand-in for the app's server (not part of the app): the calls that screens make to fixed https hosts
// (/api/mobile/... and the /api.php calls named there): points mall, activities, brands, shop centre,
// coupon check and pay again.
package server;

class Mobile {
    static void register(final StubServer s) {
    }
}
