/*
 * Click handler that opens a two-line alert. The title is a fixed notice, and the body is a fixed
 * text followed by the service phone number from shared preferences, with the number shown in red.
 */
package com.calmemex.cfseller.activity.orders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calmemex.cfseller.R;

import library.utils.SPUtils;
import library.utils.TwoLineAlertDialog;

/**
 * 售后指导按钮
 */

public class AfterGuideBtn  implements View.OnClickListener
{


    private Context mContext;


    public AfterGuideBtn(Context context)
    {
        mContext = context;
    }


    @Override
    public void onClick(View v)
    {
        TwoLineAlertDialog dialog = new TwoLineAlertDialog(mContext);

        dialog.setTextOneAlertName(mContext.getString(R.string.after_guide_notice));

        // Reads the stored "service_phone" value, falling back to the built-in default when none
        // is stored; the cast assumes that any stored value is a String.
        String phone = (String) SPUtils.get(mContext, "service_phone", "010-12345678");

        String content = mContext.getString(R.string.after_guide_content) + phone;

        SpannableStringBuilder styledContent = new SpannableStringBuilder(content);

        // 高亮末尾的电话号码
        int startIndex = content.length() - phone.length();

        // The red span runs from the start of the phone number to the end, so it covers exactly
        // the number whatever its length.
        styledContent.setSpan(new ForegroundColorSpan(0xffff0000),
                startIndex, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        dialog.setTextTwoAlertName(styledContent);

        dialog.setClick().show();
    }


}
