/*
 * Checks the me tab's figures for the logged-in member against the stub data, then that the
 * wait-to-pay counter opens the order list and a delivery card opens order tracking. text reads
 * the string of a TextView by id within the tab's view.
 */
package phone.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import phone.activity.orders.PhoneOrderActivity;
import phone.activity.orders.PhoneOrderTrackActivity;
import phone.activity.other.MainActivity;

/** The me tab shows the shop's name, level, order counters, balance and latest deliveries. */
public class ShopCenterFragmentTest extends AppTest {

    @Test
    public void overviewShowsTheShop() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_center).performClick();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShopCenterFragment) tab = f.getView();
        TextView name = tab.findViewById(R.id.tv_person_name);
        // Waiting for the name lets the server data arrive before the other fields are read.
        waitFor(() -> "张三(hlj001)".equals(name.getText().toString()));

        assertEquals("银牌会员", text(tab, R.id.level_tv));
        // Only digits, dots and commas are kept, so any currency sign or label around the balance
        // does not matter.
        assertEquals("5,000", text(tab, R.id.tv_prestore_money).replaceAll("[^0-9.,]", ""));
        assertEquals("1", text(tab, R.id.tv_pay_num));
        assertEquals("1", text(tab, R.id.tv_wait_send_num));
        assertEquals("2", text(tab, R.id.tv_wait_receiver_goods));
        View deliveries = tab.findViewById(R.id.delivery_vp);
        assertEquals(View.VISIBLE, deliveries.getVisibility());

        tab.findViewById(R.id.rl_wait_pay).performClick();
        // The wait-to-pay counter opens the order list with type 2.
        assertEquals(2, next(main, PhoneOrderActivity.class).getIntent().getIntExtra("type", 0));
        View page = deliveries.findViewById(R.id.status_tv);
        while (!page.hasOnClickListeners()) page = (View) page.getParent();
        page.performClick();
        next(main, PhoneOrderTrackActivity.class);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
