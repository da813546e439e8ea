/*
 * Walks the shop certification flow end to end against the test server. A new shop goes through
 * the confirm gate to the form and fills in city, shop type, three photos and area before
 * submitting. A refused shop reads the reason, reopens the form with its old data and submits
 * again. Results between activities are handed back by hand with receiveResult, because
 * Robolectric does not deliver them itself. Every check of saved data reads the server's members
 * table.
 */
package phone.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import library.citypicker.model.City;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import phone.activity.other.MainActivity;
import server.StubServer;

/** A new shop logs in, is sent to certification, fills it in with photos, city, type and area, and waits for review. */
public class CertificationActivityTest extends AppTest {

    @Test
    public void newShopSubmitsCertification() throws Exception {
        // Granted up front for the photo picks that follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhoneConfirmJumpActivity gate = next(smsLogin("13800000002"), PhoneConfirmJumpActivity.class);
        settle(300);
        gate.findViewById(R.id.iv_confirm_icon).performClick();
        CertificationActivity cert = next(gate, CertificationActivity.class);

        cert.findViewById(R.id.location_layout).performClick();
        LocationCityActivity picker = next(cert, LocationCityActivity.class);
        ListView cities = picker.findViewById(R.id.listview_all_city);
        // The city list loads asynchronously. Its count must be above 1 before the search, which
        // starts at row 1 and skips row 0.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
        for (int i = 1; i < cities.getAdapter().getCount(); i++) {
            // For a matching city the click goes to the row's second child view, not to the row
            // itself.
            if ("广州市".equals(((City) cities.getAdapter().getItem(i)).getName())) {
                ((ViewGroup) cities.getAdapter().getView(i, null, cities)).getChildAt(1).performClick();
            }
        }
        // The picker's result is passed back to the form by hand, with the picker's own intent,
        // result code and data.
        shadowOf(cert).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        cert.findViewById(R.id.shop_type_layout).performClick();
        settle(300);
        // The shop-type popup is confirmed with its preselected choice, which the check below
        // expects to be 便利店.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_btn).performClick();
        assertEquals("便利店", ((TextView) cert.findViewById(R.id.shop_type_tv)).getText().toString());

        ((EditText) cert.findViewById(R.id.shop_name_et)).setText("新开便利店");
        ((EditText) cert.findViewById(R.id.shop_owner_name_et)).setText("赵六");
        for (int id : new int[]{R.id.owner_pic_iv, R.id.real_pic_iv, R.id.door_pic_iv}) pickPhoto(cert, id);
        // Waits until all three remove icons are shown, which these tests treat as the sign that
        // all three photos have been taken in.
        waitFor(() -> cert.findViewById(R.id.door_pic_rm_iv).getVisibility() == View.VISIBLE
                && cert.findViewById(R.id.owner_pic_rm_iv).getVisibility() == View.VISIBLE
                && cert.findViewById(R.id.real_pic_rm_iv).getVisibility() == View.VISIBLE);

        cert.findViewById(R.id.detail_area_layout).performClick();
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.location_lv);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 0);
        // Both taps go to the same popup list, the district first and then the area inside it.
        tapArea(areas, "天河区");
        tapArea(areas, "珠江新城");
        ((EditText) cert.findViewById(R.id.detail_address_et)).setText("珠江东路1号");
        cert.findViewById(R.id.submit_btn).performClick();
        waitFor(cert::isFinishing);

        JsonObject m = server.find("members", "mobile", "13800000002");
        assertEquals("1", StubServer.s(m, "shop_status"));
        assertEquals("211", StubServer.s(m, "area2_id"));
        assertTrue(StubServer.s(m, "shop_head").startsWith("/upload/app/"));
        // Once the form's result is handed back to the gate, the next tap opens the result page.
        // That page is expected to show the new shop name and the pending status.
        shadowOf(gate).receiveResult(cert.getIntent(), shadowOf(cert).getResultCode(), shadowOf(cert).getResultIntent());
        gate.findViewById(R.id.iv_confirm_icon).performClick();
        CertificationResultActivity result = next(gate, CertificationResultActivity.class);
        waitFor(() -> "新开便利店".equals(((TextView) result.findViewById(R.id.shop_name_et)).getText().toString()));
        assertEquals("审核中", ((TextView) result.findViewById(R.id.certify_status_tv)).getText().toString());
    }

    @Test
    public void refusedShopSeesTheReasonAndCertifiesAgain() throws Exception {
        MainActivity main = next(smsLogin("13800000004"), MainActivity.class);
        main.findViewById(R.id.ll_personal_center).performClick();
        settle(300);
        main.findViewById(R.id.certify_status_btn).performClick();
        CertificationFailedActivity failed = next(main, CertificationFailedActivity.class);
        TextView reason = failed.findViewById(R.id.refused_reason_tv);
        // The reason has to match the server's text exactly, including its prefix.
        waitFor(() -> reason.getText().toString().equals("未通过原因：门头照片不清晰，请重新上传"));

        failed.findViewById(R.id.re_certify_btn).performClick();
        CertificationActivity cert = next(failed, CertificationActivity.class);
        // The form reopens filled with the earlier data and only the address is changed. So the
        // door photo path on the server stays the one stored before.
        waitFor(() -> "四季烟酒".equals(((EditText) cert.findViewById(R.id.shop_name_et)).getText().toString()));
        ((EditText) cert.findViewById(R.id.detail_address_et)).setText("科苑路6号");
        cert.findViewById(R.id.submit_btn).performClick();
        waitFor(cert::isFinishing);
        JsonObject m = server.find("members", "mobile", "13800000004");
        assertEquals("1", StubServer.s(m, "shop_status"));
        assertEquals("科苑路6号", StubServer.s(m, "shop_address"));
        assertEquals("/upload/cert/4-door.png", StubServer.s(m, "shop_head"));
        shadowOf(failed).receiveResult(cert.getIntent(), shadowOf(cert).getResultCode(), shadowOf(cert).getResultIntent());
        // Receiving the form's result makes the failed page finish as well.
        assertTrue(failed.isFinishing());
    }

    /** Touches the photo, picks a picture from the album in PickPhotoDialog and waits for the upload. */
    private static void pickPhoto(CertificationActivity cert, int id) throws Exception {
        // A down event at (1,1) comes before the click, as a real touch would.
        View iv = cert.findViewById(id);
        long t = SystemClock.uptimeMillis();
        iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        iv.performClick();
        // The dialog's content root holds a single layout, and the album choice is that layout's
        // second child.
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        items.getChildAt(1).performClick();     // 从相册选择
        // The album request is answered with a new 40 by 30 PNG in a temp file. It is returned as
        // a file Uri with RESULT_OK under the request's own intent.
        ShadowActivity.IntentForResult album = shadowOf(cert).getNextStartedActivityForResult();
        File pic = File.createTempFile("shop", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cert).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
    }

    /**
     * Clicks the first row whose map entry "name" equals name. When no row matches, nothing is
     * clicked.
     */
    private static void tapArea(ListView list, String name) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (name.equals(((Map) a.getItem(i)).get("name"))) {
                a.getView(i, null, list).performClick();
                return;
            }
        }
    }
}
