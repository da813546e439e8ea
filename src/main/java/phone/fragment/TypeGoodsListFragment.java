/*
 * Shows one home-page module's goods as a grid inside a lazily built fragment and opens a fuller
 * listing when the more-goods link is tapped. The ModuleBean passed to the constructor drives
 * everything. Its sp_type picks which adapter fills the RecyclerView, and row_num sets both the
 * grid's column count and each item's style. Its bg_color, together with the stored is_new_version
 * flag, picks the background, and its name and ids become extras for the activity that opens.
 * Views are bound only in onCreateViewLazy, after the layout is set, and clicks go through
 * bannerJump to pushView.
 */
package phone.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.ModuleBean;
import com.calmemex.cfseller.bean.PortfolioGoodsBean;
import com.calmemex.cfseller.common.Constant;
import com.shizhefei.fragment.LazyFragment;

import library.utils.SPUtils;

import phone.activity.goods.SalesPromotionListActivity;
import phone.activity.goods.TagListActivity;
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.FullGiftPromotionListActivity;
import phone.adapter.goods.GoodsListAdapter;
import phone.adapter.goods.GoodsPromotionListAdapter;

@SuppressLint("ValidFragment")
public class TypeGoodsListFragment extends LazyFragment {

    private RecyclerView rvTypeGoodsLayout;
    private TextView toMoreGoods;
    /**
     * Module data supplied at construction; it is only assigned there and is read on every view
     * build and click.
     */
    private ModuleBean mModuleGoodsList;
    /**
     * Holds the extras built by the latest bannerJump call; each branch creates a fresh Bundle
     * before filling it.
     */
    private Bundle bundle;
    /**
     * A value of 1 swaps the default background, and the one for the first matched colour, for
     * module_newyear_bg.
     */
    private int isNewVersion;

    /**
     * The version flag is read once here with 0 as the fallback, so a later change to the
     * preference does not reach an existing fragment.
     */
    public TypeGoodsListFragment(ModuleBean groceryModuleGoodsList) {
        this.mModuleGoodsList = groceryModuleGoodsList;
        isNewVersion = (Integer) SPUtils.get(getActivity(),"is_new_version",0);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls search inside it.
        setContentView(R.layout.fragment_type_goods_list);
        initView();
    }

    private void initView() {
        rvTypeGoodsLayout = (RecyclerView) findViewById(R.id.rv_type_goods_layout);
        toMoreGoods = (TextView) findViewById(R.id.tv_click_to_more_goods);

        // sp_type 2 opens the promotion list with activity_attribute as the group id and group
        // type "1". Any other sp_type opens the tag list with the module's labels as the tag id.
        toMoreGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mModuleGoodsList.sp_type == 2){
                    bannerJump(Constant.SALES_PROMOTION_JUMP, mModuleGoodsList.module_name, mModuleGoodsList.activity_attribute, "1");
                }else {
                    bannerJump(Constant.LABEL_GOODS_JUMP, mModuleGoodsList.module_name, mModuleGoodsList.labels, "");
                }
            }
        });

        if(mModuleGoodsList != null) {
            // Plain goods: row_num is copied onto every item as its style type, so each item holds
            // the same number the grid uses for its columns. For example, row_num 3 gives three
            // columns and style 3 on each item.
            if(mModuleGoodsList.sp_type == 1){
                //普通商品
                GoodsListAdapter goodsListAdapter = new GoodsListAdapter(mModuleGoodsList.goods_list);
                if(mModuleGoodsList.goods_list != null && mModuleGoodsList.goods_list.size() > 0) {
                    for (GoodsInfoBean bean : mModuleGoodsList.goods_list) {
                        bean.setStyle_type(mModuleGoodsList.row_num);
                    }
                }

                // bg_color is trimmed before comparing, so " #fa4000 " still matches. The match is
                // case-sensitive, so "#FA4000" falls through to the final else branch.
                if("#fa4000".equals(mModuleGoodsList.bg_color.trim())) {
                    if (isNewVersion == 1){
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.module_newyear_bg);
                    }else {
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_red_bg);
                    }
                } else if("#5fc000".equals(mModuleGoodsList.bg_color.trim())) {
                    rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_green_bg);
                } else if("#a316f9".equals(mModuleGoodsList.bg_color.trim())) {
                    rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
                } else {
                    // An unmatched colour gets the new-year drawable when isNewVersion is 1,
                    // otherwise the default drawable.
                    if (isNewVersion == 1) {
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.module_newyear_bg);
                    }else {
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_default_bg);
                    }
                }
            // The column count comes straight from row_num, which GridLayoutManager needs to be at
            // least 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mModuleGoodsList.row_num);
            rvTypeGoodsLayout.setLayoutManager(gridLayoutManager);
            rvTypeGoodsLayout.setAdapter(goodsListAdapter);
        }

        // Grouped goods use the same background and grid rules as the plain branch, but with
        // group_goods_list and the promotion adapter. Because sp_type holds one value, at most one
        // of the two blocks sets an adapter.
        if(mModuleGoodsList.sp_type == 2){
                //组合商品
                GoodsPromotionListAdapter promotionListAdapter = new GoodsPromotionListAdapter(mModuleGoodsList.group_goods_list);
                if(mModuleGoodsList.group_goods_list != null && mModuleGoodsList.group_goods_list.size() > 0) {
                    for (PortfolioGoodsBean bean : mModuleGoodsList.group_goods_list) {
                        bean.setStyle_type(mModuleGoodsList.row_num);
                    }
                }

                if("#fa4000".equals(mModuleGoodsList.bg_color.trim())) {
                    if (isNewVersion == 1){
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.module_newyear_bg);
                    }else {
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_red_bg);
                    }
                } else if("#5fc000".equals(mModuleGoodsList.bg_color.trim())) {
                    rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_green_bg);
                } else if("#a316f9".equals(mModuleGoodsList.bg_color.trim())) {
                    rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_purple_bg);
                } else {
                    if (isNewVersion == 1) {
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.module_newyear_bg);
                    }else {
                        rvTypeGoodsLayout.setBackgroundResource(R.drawable.home_module_default_bg);
                    }
                }

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mModuleGoodsList.row_num);
                rvTypeGoodsLayout.setLayoutManager(gridLayoutManager);
                rvTypeGoodsLayout.setAdapter(promotionListAdapter);
            }
        }
    }

    /**
     * Dispatches on banner_type. target_url carries the id the chosen screen needs (tag id, group
     * id or activity id). group_type chooses among three promotion screens, and any other value
     * opens nothing.
     */
    private void bannerJump(int banner_type, String title, String target_url, String group_type) {
        switch (banner_type) {
            case Constant.LABEL_GOODS_JUMP: // 标签搜索跳转
                bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("tag_id", target_url);
                pushView(TagListActivity.class, bundle, false);
                break;
            case Constant.SALES_PROMOTION_JUMP: // 组合营销跳转
                // Type "1" forwards group_type itself as the "type" extra alongside the group id.
                if(group_type.equals("1")) {
                    bundle = new Bundle();
                    bundle.putString("group_id", target_url);
                    bundle.putString("type", group_type);
                    pushView(SalesPromotionListActivity.class, bundle, false); // 组合营销
                } else if("2".equals(group_type)) {  // 赠品营销
                    bundle = new Bundle();
                    bundle.putString("group_id", target_url);
                    pushView(FullGiftPromotionListActivity.class, bundle, false);
                } else if("3".equals(group_type)) { // 加价换购活动
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    bundle.putString("activity_id", target_url);
                    pushView(BuyMoreRepurchaseActivity.class, bundle, false);
                }
                break;
        }
    }

    /**
     * 跳转到指定界面
     */
    public void pushView(Class<?> pushActivity, Bundle bundle, boolean isFinish) {
        // Only the false path does anything; with isFinish true no activity is started.
        if (!isFinish) {
            Intent intent = new Intent(getContext(), pushActivity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
            // The slide animation is applied right after startActivity so that it affects this
            // transition.
            getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }
}
