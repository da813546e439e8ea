/*
 * When its view is clicked, opens a two-line alert with an after-sales notice and a service phone
 * number, colours the number red and offers to call it. The number comes from stored settings,
 * with a fixed fallback.
 */
package phone.activity.orders;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calmemex.cfseller.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import library.utils.SPUtils;
import library.utils.TwoLineAlertDialog;

public class AfterGuideBtn implements View.OnClickListener {

    private Context mContext;

    public AfterGuideBtn(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onClick(View v) {
        TwoLineAlertDialog dialog = new TwoLineAlertDialog(mContext);
        dialog.setTextOneAlertName(mContext.getString(R.string.after_guide_notice));

        // The stored phone is both appended to the message and passed to setCall, so the shown and
        // called numbers are the same string.
        String after = (String) SPUtils.get(mContext, "service_phone", "012-34567890");
        String serviceMsg = mContext.getString(R.string.after_guide_content) + after;
        SpannableStringBuilder style = new SpannableStringBuilder(serviceMsg);
        // Matches a digit run, optionally followed by a hyphen and another run; for "Call 400-123"
        // the span covers "400-123". Only the first match in the whole message is coloured, so any
        // digits in the prefix text would be picked first.
        Pattern p = Pattern.compile("\\d\\d*-\\d\\d*|\\d\\d*");
        Matcher matcher = p.matcher(serviceMsg);
        int start = 0;
        int end = 0;
        // With no match, start and end stay 0, which makes an empty span that colours nothing.
        if (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
        }
        style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dialog.setTextTwoAlertName(style);

        dialog.setClick().setCall(after).show();
    }
}
