// Stand-in for binioter GuideView (not served by a registry): only the members this app calls.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导层：盖在整个窗口上的半透明遮罩，目标处留出高亮区域，组件放在目标旁边；点击任意处关闭
 */
public class Guide {
    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mask.addView(view);
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null || mask.getParent() == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF target = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * 目标在本视图中的位置（含 padding）
         */
        private void updateTarget() {
            int[] t = new int[2], m = new int[2];
            View view = builder.targetView;
            view.getLocationInWindow(t);
            getLocationInWindow(m);
            Rect r = new Rect(t[0] - m[0], t[1] - m[1], t[0] - m[0] + view.getWidth(), t[1] - m[1] + view.getHeight());
            r.inset(-builder.padding, -builder.padding);
            target.set(r);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
            measureChildren(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                float x, y;
                int anchor = c.getAnchor(), fit = c.getFitPosition();
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    x = anchor == Component.ANCHOR_LEFT ? target.left - w : target.right;
                    y = fit == Component.FIT_START ? target.top : fit == Component.FIT_END ? target.bottom - h : target.centerY() - h / 2f;
                } else {
                    x = fit == Component.FIT_START ? target.left : fit == Component.FIT_END ? target.right - w : target.centerX() - w / 2f;
                    y = anchor == Component.ANCHOR_TOP ? target.top - h : anchor == Component.ANCHOR_BOTTOM ? target.bottom : target.centerY() - h / 2f;
                }
                x += c.getXOffset() * density;
                y += c.getYOffset() * density;
                child.layout((int) x, (int) y, (int) x + w, (int) y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            updateTarget();
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (builder.graphStyle == Component.CIRCLE) {
                path.addCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, Path.Direction.CW);
            } else {
                path.addRoundRect(target, builder.corner, builder.corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
