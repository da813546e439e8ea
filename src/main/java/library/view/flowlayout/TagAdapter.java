/*
 * Turns each item into a new TextView for FlowTagLayout, showing a TagBean's name or
 * String.valueOf of any other item, and styles it by tag type. Type 2 gets larger padding and a
 * minimum width, and its colours come only from resources, so its look can follow the selected
 * state. Any other type gets small fixed-colour text with a thin stroked border, unless a
 * background resource is set.
 */
package library.view.flowlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签适配器：数据为 String 或 {@link TagBean}。
 * 类型1：只展示的小标签（描边）；类型2：可选的规格标签（背景和文字颜色随选中状态变化）
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private int mTagType = 1;
    // 背景 drawable 资源
    private int mBgRes;
    // 文字颜色 ColorStateList 资源
    private int mTextColorRes;

    public TagAdapter(Context context) {
        mContext = context;
    }

    public void setTagType(int tagType) {
        mTagType = tagType;
    }

    public void setBgColor(int bgRes) {
        mBgRes = bgRes;
    }

    public void setTextColor(int textColorRes) {
        mTextColorRes = textColorRes;
    }

    /**
     * Notifying observers makes FlowTagLayout rebuild all tags and clear its selection.
     */
    public void clearAndAddAll(List<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; a new view is built on every call.
        TextView tv = new TextView(mContext);
        T item = mDataList.get(position);
        tv.setText(item instanceof TagBean ? ((TagBean) item).getTagName() : String.valueOf(item));
        tv.setGravity(Gravity.CENTER);
        float density = mContext.getResources().getDisplayMetrics().density;
        if (mBgRes != 0) {
            tv.setBackgroundResource(mBgRes);
        }
        if (mTagType == 2) {
            tv.setTextSize(13);
            tv.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            tv.setMinWidth((int) (60 * density));
        } else {
            tv.setTextSize(11);
            tv.setPadding((int) (5 * density), (int) (1 * density), (int) (5 * density), (int) (1 * density));
            tv.setTextColor(0xffff5500);
            // The drawn stroke is used only when no background resource was given; its width is
            // 1dp truncated to pixels.
            if (mBgRes == 0) {
                GradientDrawable bg = new GradientDrawable();
                bg.setStroke((int) density, 0xffff5500);
                bg.setCornerRadius(2 * density);
                tv.setBackground(bg);
            }
        }
        // Applied last, so a colour resource overrides the fixed colour of the small type.
        if (mTextColorRes != 0) {
            tv.setTextColor(ContextCompat.getColorStateList(mContext, mTextColorRes));
        }
        return tv;
    }
}
