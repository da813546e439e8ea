/*
 * A ViewPager whose height follows the page currently shown, not the space it is offered.
 */
package library.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重写onMeasure方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so the pager has a width; the child at the index equal to
        // the current item is then measured with the pager's own specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getChildAt(getCurrentItem());
        if(view != null){
            view.measure(widthMeasureSpec,heightMeasureSpec);  //获取子View的大小
        }
        int measuredHeight = measureHeight(heightMeasureSpec, view);
        // The width stays as the parent measure set it.
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    /**
     * Uses the spec size for EXACTLY, and otherwise the child's measured height, capped by the
     * spec size for AT_MOST. With AT_MOST 800, a 500 px child gives 500 and a 1000 px child gives
     * 800; with no child the result is 0.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view!=null)
            {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST)
            {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public void measeureView(View v)
    {
        v.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int with = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();

    }

}
