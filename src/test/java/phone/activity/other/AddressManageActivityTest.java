/*
 * Drives the address screens through Robolectric as a logged-in member, starting from
 * MainActivity, and checks each step both on screen and in the server's "addresses" table. The
 * test moves between activities with next and polls with waitFor wherever data loads in the
 * background. After each save, back hands the editor's result to the list screen by hand, and the
 * list is then expected to reload. The helpers pick, row and back are static and package-visible;
 * they only need the latest popup window or two live activities.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.goods.PGoodsChooseActivityTest;
import phone.fragment.ShopCenterFragment;
import server.StubServer;

/** List the delivery addresses from the me tab, add one with the area picker, edit it, delete it. */
public class AddressManageActivityTest extends AppTest {

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();
        MyCollectionActivityTest.tab(main, ShopCenterFragment.class).findViewById(R.id.ll_delivery_address).performClick();
        AddressManageActivity manage = next(main, AddressManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_address);
        // The list fills in the background, so the count is polled: two rows before anything is
        // added.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("广东省广州市天河区花城大道88号好邻居便利店",
                ((TextView) PGoodsChooseActivityTest.item(list, 0).findViewById(R.id.tv_address)).getText().toString());

        manage.findViewById(R.id.btn_add_address).performClick();         // add, with the area picker
        DeliveryAdressActivity add = next(manage, DeliveryAdressActivity.class);
        ((EditText) add.findViewById(R.id.et_receiver_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13900000009");
        ((EditText) add.findViewById(R.id.tv_adress)).setText("科技园路1号");
        add.findViewById(R.id.tv_select_city).performClick();
        // Each pick waits until the popup lists the name before tapping it, so province, city and
        // district are chosen strictly in that order.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) pick(name);
        assertEquals("广东省 深圳市 南山区", ((TextView) add.findViewById(R.id.tv_select_city)).getText().toString());
        add.findViewById(R.id.btn_return_login).performClick();
        waitFor(add::isFinishing);
        // The edit check further down reads this same object again, so the test relies on find
        // returning the server's live record rather than a snapshot.
        JsonObject saved = server.find("addresses", "accept_name", "李四");
        assertEquals("31", StubServer.s(saved, "area"));
        // The finished editor's result is replayed into manage, and the list is expected to grow
        // from two rows to three.
        back(add, manage);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // The new address is expected last, at position 2 of the three rows.
        PGoodsChooseActivityTest.item(list, 2).findViewById(R.id.tv_edit).performClick();    // edit it
        DeliveryAdressActivity edit = next(manage, DeliveryAdressActivity.class);
        EditText name = edit.findViewById(R.id.et_receiver_name);
        // The editor fills its fields from the server in the background; overwriting the name
        // before the old one arrives could be undone by that load.
        waitFor(() -> "李四".equals(name.getText().toString()));
        name.setText("李四(分店)");
        edit.findViewById(R.id.btn_return_login).performClick();
        waitFor(edit::isFinishing);
        assertEquals("李四(分店)", StubServer.s(saved, "accept_name"));
        back(edit, manage);
        waitFor(() -> "李四(分店)".equals(((TextView) PGoodsChooseActivityTest.item(list, 2).findViewById(R.id.tv_name)).getText().toString()));

        PGoodsChooseActivityTest.item(list, 2).findViewById(R.id.tv_del).performClick();     // delete it
        // Deleting asks for confirmation first; the positive button of the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // find returns null when no row matches, so this shows the server removed the record.
        assertNull(server.find("addresses", "accept_name", "李四(分店)"));
    }

    /** Taps the row of the area picker that shows name, once the picker lists it. */
    static void pick(String name) throws Exception {
        // The latest popup window is fetched on every call, so this works whether each level opens
        // a new window or refills the same one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.location_lv);
        waitFor(() -> row(lv, name) >= 0);
        // getView builds a fresh row view and clicks it directly, so this only works if the row's
        // own click listener is set inside the adapter's getView.
        lv.getAdapter().getView(row(lv, name), null, lv).performClick();
    }

    /**
     * Returns the position of the first item whose "name" entry equals name. It returns -1 when
     * the adapter is not set yet or nothing matches. Items must be Maps or the cast throws. For
     * example, with items [{name:广东省},{name:广西}], "广东省" gives 0.
     */
    static int row(ListView lv, String name) {
        if (lv.getAdapter() == null) return -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((java.util.Map<?, ?>) lv.getAdapter().getItem(i)).get("name"))) return i;
        }
        return -1;
    }

    /**
     * Delivers to the result that from set with setResult: the request intent is from's launching
     * intent, and the code and data come from from's shadow.
     */
    static void back(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
