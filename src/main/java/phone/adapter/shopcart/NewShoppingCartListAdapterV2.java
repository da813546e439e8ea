/*
 * Declares NewShoppingCartListAdapterV2 as an empty class with no members.
 */
package phone.adapter.shopcart;

public class NewShoppingCartListAdapterV2 {

}
