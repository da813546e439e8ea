/*
 * Takes a logged-in member from the me tab to the mini-shop registration screen and then to its
 * centre. The entry is used only after is_open_v1 has become "1" in SPUtils and ll_xcx_center is
 * visible. Registering is refused with a toast until the agreement box is ticked; a successful
 * registration writes V1 both to the member record on the stub server and to local preferences.
 */
package phone.activity.mmsx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import phone.activity.coupon.MyCouponActivityTest;
import phone.activity.other.MainActivity;
import server.StubServer;

/** Open the mini-shop from the me tab (agreement first), then its centre shows the shop's figures. */
public class MmsxRegisterActivityTest extends AppTest {

    @Test
    public void registerThenCentre() throws Exception {
        storeSession("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "1".equals(SPUtils.get(main, "is_open_v1", "0")));    // the home tab's config turns it on
        main.findViewById(R.id.ll_personal_center).performClick();
        View me = MyCouponActivityTest.meTab(main);
        waitFor(() -> me.findViewById(R.id.ll_xcx_center).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.ll_xcx_center).performClick();
        MmsxRegisterActivity reg = next(main, MmsxRegisterActivity.class);
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("请先阅读并同意开通协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        reg.findViewById(R.id.btn_register).performClick();
        // The register screen finishing is the sign that the request has returned; only then are
        // the server value and the stored value compared.
        waitFor(reg::isFinishing);
        assertEquals("V1", StubServer.s(server.find("members", "id", "1"), "v1_id"));
        assertEquals("V1", SPUtils.get(main, "v1_id", "0"));

        // The centre is started by the register screen, so it is taken from reg and not from main.
        MmsxCenterActivity centre = next(reg, MmsxCenterActivity.class);
        TextView orders = centre.findViewById(R.id.tv_all_count);
        waitFor(() -> orders.getText().toString().endsWith("：1"));            // one mini-shop order message
    }
}
