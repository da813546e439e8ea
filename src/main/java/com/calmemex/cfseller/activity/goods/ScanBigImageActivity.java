/*
 * Shows images passed through intent extras in a full-screen pager, and a tap on an image or on
 * the pager closes the screen. onCreate reads the "type", "position" and "list" extras into
 * fields, then initGuidBanner builds an adapter over listObj, keeps the "n/total" counter in sync
 * as pages change, and moves to the starting image. The pager is sized from listObj only, so the
 * int-array branch leaves it with zero pages.
 */
package com.calmemex.cfseller.activity.goods;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;

import library.base.BaseActivity;
import library.imageload.LoadImage;
import library.view.banner.BannerImgInfo;

public class ScanBigImageActivity extends BaseActivity {

    @BindView(R.id.id_guide_viewpager)
    SViewPager bigImgVp;
    @BindView(R.id.count_tv)
    TextView countTv;

    private String type;
    private ArrayList<BannerImgInfo> listObj;
    /**
     * Filled only when type is "int"; the pager adapter does not read it.
     */
    private int[] banners;
    /**
     * Zero-based index of the image to show first; it is 0 when the extra is absent.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_big_image_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            position = bundle.getInt("position");
            // Comparing on the literal means a missing "type" extra (null) falls through both
            // branches and leaves both lists null.
            if ("obj".equals(type)) {
                listObj = (ArrayList<BannerImgInfo>) bundle.getSerializable("list");
            } else if ("int".equals(type)) {
                banners = (int[]) bundle.getSerializable("list");
                for (int i = 0; i < banners.length; i++) {

                }
            }
        }
        // Runs even when there are no extras; the adapter then reports zero pages and the counter
        // text is never set.
        initGuidBanner();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().init();
    }

    private void initGuidBanner() {
        bigImgVp.setCanScroll(true);
        bigImgVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Zero pages when no object list was passed.
                return listObj == null ? 0 : listObj.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the inflated page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Inflated without a parent because it is added to the container explicitly below.
                View view = LayoutInflater.from(ScanBigImageActivity.this).inflate(R.layout.item_big_img, null);
                PhotoView bigImage = (PhotoView) view.findViewById(R.id.flaw_img);
                bigImage.setBackgroundColor(getResources().getColor(R.color.white));
                bigImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Loads the item's thumb image into the zoomable view for this position.
                LoadImage.displayImage(listObj.get(position).getThumb(), bigImage, R.drawable.normal318);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view that instantiateItem returned for this position.
                container.removeView((View) object);
            }
        });

        bigImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so selecting page 0 of 5 shows "1/5".
                countTv.setText((i + 1) + "/" + listObj.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The counter is also set directly below, so it shows a value even when no page change is
        // dispatched, for example when position is 0 and already current.
        bigImgVp.setCurrentItem(position, true);
        if (listObj != null) {
            countTv.setText((position + 1) + "/" + listObj.size());
        }
    }

    /**
     * Closes the viewer when the pager itself is clicked; the binding class attaches this through
     * a debouncing listener.
     */
    @OnClick({R.id.id_guide_viewpager})
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.id_guide_viewpager) {
            finish();
        }
    }
}
