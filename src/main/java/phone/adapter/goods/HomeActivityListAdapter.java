/*
 * Builds a multi-type home feed in which each HomeActivityBean row picks one of six registered
 * layouts by its item type and is filled by a matching setUI method. Types 1, 2 and 3 show a
 * module header with module_name over a nested RecyclerView of the row's kid_list, backed by
 * type1ListAdapter, Type2ListAdapter and Type3BrandAdapter. Types 41, 42 and 43 show one, two or
 * three image cards. Taps read activity_type, activity_id and kid_id from a kid_list entry and
 * open ActionListActivity through goDetail, except the type 3 header, which opens
 * BrandListActivity through goBrandDetail.
 */
package phone.adapter.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.HomeActivityBean;

import java.util.List;

import library.base.BaseFragment;
import library.imageload.LoadImage;

import phone.activity.other.ActionListActivity;
import phone.activity.other.BrandListActivity;

public class HomeActivityListAdapter extends BaseMultiItemQuickAdapter<HomeActivityBean, BaseViewHolder> {
    /**
     * Registers 1, 2 and 3 for the list-module layouts and 41, 42 and 43 for the one-, two- and
     * three-card layouts; every bean's item type must be one of these six values.
     */
    public HomeActivityListAdapter(List data, BaseFragment baseFragment) {
        super(data);
        addItemType(1, R.layout.action_list_type1);
        addItemType(2, R.layout.action_name_type2);
        addItemType(3, R.layout.brand_list_type3);
        addItemType(41, R.layout.cardlist_type41);
        addItemType(42, R.layout.cardlist_type42);
        addItemType(43, R.layout.cardlist_type43);
    }


    /**
     * Each field holds whichever nested adapter was created or reused on the latest bind of its
     * type, so the field is shared by all rows and does not track any one row's list.
     */
    private type1ListAdapter type1ListAdapter;
    private Type3BrandAdapter type3BrandAdapter;
    private Type2ListAdapter type2ListAdapter;

    @Override
    protected void convert(BaseViewHolder helper, HomeActivityBean item) {
        // An item type that matches no case leaves the row with nothing bound.
        switch (helper.getItemViewType()) {
            case 1:

                setUIType1(item, helper);

                break;
            case 2:
                setUIType2(item, helper);

                break;

            case 3:
                setUIType3(item, helper);
                break;


            case 41:
                setUICardType4(item, helper);
                break;

            case 42:
                setUICardType5(item, helper);
                break;

            case 43:
                setUICardType6(item, helper);
                break;

        }
    }

    /**
     * Three-card layout: kid_list needs at least three entries. Entry 0 fills iv_1, and entries 1
     * and 2 fill iv_21 and iv_22. Each image's tap opens the same entry whose picture it shows.
     */
    private void setUICardType6(final HomeActivityBean item, BaseViewHolder helper) {
        ImageView iv_1 = helper.getView(R.id.iv_1);
        ImageView iv_21 = helper.getView(R.id.iv_21);
        ImageView iv_22 = helper.getView(R.id.iv_22);
        LoadImage.loadBigCirclePic(item.kid_list.get(0).image_url, (ImageView) helper.getView(R.id.iv_1), R.drawable.normal318);
        LoadImage.loadBigCirclePic(item.kid_list.get(1).image_url, (ImageView) helper.getView(R.id.iv_21), R.drawable.normal318);
        LoadImage.loadBigCirclePic(item.kid_list.get(2).image_url, (ImageView) helper.getView(R.id.iv_22), R.drawable.normal318);
        // Listeners are set again on every bind, replacing the ones from the row's previous item,
        // and each captures this bind's item, so a recycled view opens the entry it now shows.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(0).activity_type, item.kid_list.get(0).activity_id, item.kid_list.get(0).kid_id);
            }
        });

        iv_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(1).activity_type, item.kid_list.get(1).activity_id, item.kid_list.get(1).kid_id);
            }
        });

        iv_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(2).activity_type, item.kid_list.get(2).activity_id, item.kid_list.get(2).kid_id);
            }
        });
    }

    /**
     * Two-card layout: kid_list needs at least two entries, shown in iv_21 and iv_22, and each
     * image has a matching tap target.
     */
    private void setUICardType5(final HomeActivityBean item, BaseViewHolder helper) {
        ImageView iv_21 = helper.getView(R.id.iv_21);
        ImageView iv_22 = helper.getView(R.id.iv_22);
        LoadImage.loadBigCirclePic(item.kid_list.get(0).image_url, (ImageView) helper.getView(R.id.iv_21), R.drawable.normal318);
        LoadImage.loadBigCirclePic(item.kid_list.get(1).image_url, (ImageView) helper.getView(R.id.iv_22), R.drawable.normal318);
        iv_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(0).activity_type, item.kid_list.get(0).activity_id, item.kid_list.get(0).kid_id);
            }
        });
        iv_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(1).activity_type, item.kid_list.get(1).activity_id, item.kid_list.get(1).kid_id);
            }
        });
    }

    /**
     * Single-card layout: only kid_list entry 0 is read, both for the image and for the tap
     * target.
     */
    private void setUICardType4(final HomeActivityBean item, BaseViewHolder helper) {
        ImageView iv_1 = helper.getView(R.id.iv_1);
        LoadImage.loadBigCirclePic(item.kid_list.get(0).image_url, (ImageView) helper.getView(R.id.iv_1), R.drawable.normal318);
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(0).activity_type, item.kid_list.get(0).activity_id, item.kid_list.get(0).kid_id);
            }
        });
    }




    /**
     * Brand module: the header shows module_name with a fixed detail label, the body is a
     * four-column grid of the kid_list brands, and a tap on the header opens the brand list for
     * kid_list entry 0.
     */
    private void setUIType3(final HomeActivityBean item, BaseViewHolder helper) {
        helper.setText(R.id.tv_action_name, item.module_name)
                .setText(R.id.tv_header_detail, "查看更多");

        RecyclerView rv_brand_list = helper.getView(R.id.rv_brand_list);
        RelativeLayout rl_action_header = helper.getView(R.id.rl_action_header_common);

        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        rv_brand_list.setNestedScrollingEnabled(false);
        // The layout manager and adapter are attached only on a grid's first bind. Later binds
        // replace that grid's adapter data with this item's kid_list.
        if (rv_brand_list.getAdapter() == null) {
            type3BrandAdapter = new Type3BrandAdapter(item.kid_list);

            rv_brand_list.setLayoutManager(new GridLayoutManager(mContext, 4));
            rv_brand_list.setAdapter(type3BrandAdapter);
        } else {
            // The cast relies on this grid having been given a Type3BrandAdapter on its first bind
            // in the branch above.
            type3BrandAdapter = (Type3BrandAdapter) rv_brand_list.getAdapter();
            type3BrandAdapter.setNewData(item.kid_list);
            type3BrandAdapter.notifyDataSetChanged();
        }


        rl_action_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBrandDetail(item.kid_list.get(0).activity_type, item.kid_list.get(0).activity_id, item.kid_list.get(0).kid_id);
            }
        });

    }

    /**
     * Packs the three ids as string extras under the keys activity_type, activity_id and kid_id
     * and starts BrandListActivity from the adapter's context. goDetail builds the same extras for
     * ActionListActivity.
     */
    private void goBrandDetail(String activity_type, String activity_id, String kid_id) {
        Intent intent = new Intent(mContext, BrandListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activity_type);
        bundle.putString("activity_id", activity_id);
        bundle.putString("kid_id", kid_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Two-column grid of kid_list entries. Unlike types 1 and 3, this type creates and attaches a
     * new Type2ListAdapter and GridLayoutManager on every bind instead of reusing the grid's
     * adapter.
     */
    private void setUIType2(final HomeActivityBean item, BaseViewHolder helper) {
        helper.setText(R.id.tv_action_name, item.module_name)
                .setText(R.id.tv_header_detail, "查看更多");

        RecyclerView rv_action_name_list = helper.getView(R.id.rv_action_name_list);

        rv_action_name_list.setNestedScrollingEnabled(false);
        RelativeLayout rl_action_header = helper.getView(R.id.rl_action_header_common);
        type2ListAdapter = new Type2ListAdapter(item.kid_list);
        rv_action_name_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_action_name_list.setAdapter(type2ListAdapter);


        rl_action_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(0).activity_type, item.kid_list.get(0).activity_id, item.kid_list.get(0).kid_id);
            }
        });

    }

    /**
     * Horizontal strip of kid_list entries under the module header. As in type 3, the layout
     * manager and adapter are attached only on the first bind, and later binds push the new list
     * into the existing type1ListAdapter.
     */
    private void setUIType1(final HomeActivityBean item, BaseViewHolder helper) {
        helper.setText(R.id.tv_action_name, item.module_name)
                .setText(R.id.tv_header_detail, "查看更多");

        RecyclerView rv_action_list = helper.getView(R.id.rv_action_list);
        RelativeLayout rl_action_header = helper.getView(R.id.rl_action_header_common);

        rv_action_list.setNestedScrollingEnabled(false);

        if (rv_action_list.getAdapter() == null) {
            type1ListAdapter = new type1ListAdapter(item.kid_list);

            rv_action_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_action_list.setAdapter(type1ListAdapter);
        } else {
            type1ListAdapter = (type1ListAdapter) rv_action_list.getAdapter();
            type1ListAdapter.setNewData(item.kid_list);
            type1ListAdapter.notifyDataSetChanged();
        }


        // The header tap needs kid_list to have at least one entry, since it reads entry 0.
        rl_action_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item.kid_list.get(0).activity_type, item.kid_list.get(0).activity_id, item.kid_list.get(0).kid_id);
            }
        });
    }

    /**
     * Type2ListAdapter has its own copy of this method with the same three keys, so a tap on a
     * header, a card or a grid cell reaches ActionListActivity with the same extras.
     */
    private void goDetail(String activity_type, String activity_id, String kid_id) {
        Intent intent = new Intent(mContext, ActionListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activity_type);
        bundle.putString("activity_id", activity_id);
        bundle.putString("kid_id", kid_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
