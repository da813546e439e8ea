/*
 * Backs an expandable shopping-cart list in which each group row is a shop from mList and each
 * child row is one cart item from that shop's goodsInfo list. getGroupView and getChildView both
 * bind through the shared ViewHolder class and attach click listeners (ShopBeanCheckBox,
 * GoodsBeanCheckBox, DeleteDialog). Each listener receives this adapter, the single DHttp instance
 * and the row positions, so every handler works against the same list that the adapter displays.
 * The list is held by reference, and listeners holding the adapter can reach it and the context
 * through getmList and getmContext.
 */
package com.calmemex.cfseller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.activity.goods.GoodsDetailActivity;
import com.calmemex.cfseller.activity.shoppingcart.DeleteDialog;
import com.calmemex.cfseller.activity.shoppingcart.GoodsBeanCheckBox;
import com.calmemex.cfseller.activity.shoppingcart.ShopBeanCheckBox;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;

import java.util.List;

import library.http.DHttp;
import library.imageload.LoadImage;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;

/**
 * 购物车
 */
public class ShoppingCartListAdapter extends BaseExpandableListAdapter {

	/**
	 * Shops as passed to the constructor, not copied; a shop_checked or is_checked value of 0
	 * means unchecked and any other value means checked.
	 */
	private List<ShopBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Created once per adapter and handed to every listener built during binding, so all cart
	 * actions share one client.
	 */
	private DHttp http;

	public Context getmContext() {
		return mContext;
	}

	/**
	 * Lets the listeners that are given this adapter read and change the same shop list the rows
	 * are drawn from.
	 */
	public List<ShopBean> getmList() {
		return mList;
	}

	public ShoppingCartListAdapter(Context mContext, List<ShopBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(mContext);
		http = new DHttp(mContext);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An out-of-range group yields 0 children instead of throwing, in line with the position
		// guards in getGroupView and getChildView.
		return groupPosition<mList.size() ? mList.get(groupPosition).goodsInfo.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).goodsInfo.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds returns false, so an id names a slot rather
		// than a particular shop or item.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 判断所有店铺是否全选
	 */
	public boolean isGroupAllTrue() {
		// An empty list returns true because the loop never runs; with shop_checked values 1, 0, 1
		// the loop stops at index 1 and returns false.
		boolean flag = true;
		for (int i = 0; i < getGroupCount(); i++) {
			if (mList.get(i).shop_checked == 0) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	//商铺
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// For an out-of-range group, nothing is bound and the view is returned exactly as it was
		// passed in.
		if(groupPosition<mList.size()) {
			final ShopBean shopBean = mList.get(groupPosition);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.shopname_main, null);
				holder.ivShopIcon = (CircleImageView) convertView.findViewById(R.id.shop_icon);
				holder.tvshopname = (TextView) convertView.findViewById(R.id.shop_name_tv);
				holder.cbshop = (CheckBox) convertView.findViewById(R.id.shop_cb);
				holder.shopCheckLayout = (LinearLayout) convertView.findViewById(R.id.shop_check_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Asks for a 160x160 variant of the logo, with sortlogo shown as the placeholder.
			String shop_logo = StringUtils.splitDiffSizeImageUrl(shopBean.shop_logo, 160, 160);
			LoadImage.displayImage(shop_logo, holder.ivShopIcon,
					R.drawable.sortlogo);
			holder.tvshopname.setText(shopBean.shop_name);
			if (shopBean.shop_checked == 0) {
				holder.cbshop.setChecked(false);
			} else {
				holder.cbshop.setChecked(true);
			}
			// The listener is rebuilt on every bind because rows are recycled; otherwise a reused
			// row would keep the group position of the shop it showed before.
			holder.cbshop.setOnClickListener(new ShopBeanCheckBox(http, this, groupPosition, holder.cbshop));
			final ViewHolder shopHolder = holder;
			// Tapping the wider check area forwards a click to the check box, so the same
			// ShopBeanCheckBox listener handles both.
			holder.shopCheckLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shopHolder.cbshop.performClick();
				}
			});
		}
		return convertView;
	}

	//商品
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if(groupPosition<mList.size()) {
			final ShoppingCartGoodsBean shoppingCartGoodsBean = mList.get(groupPosition).goodsInfo.get(childPosition);
			ViewHolder holderChild = null;
			if (convertView == null) {
				holderChild = new ViewHolder();
				convertView = mInflater.inflate(R.layout.shop_main, null);
				holderChild.ivgoods = (ImageView) convertView.findViewById(R.id.ivgoods);
				holderChild.tvgoodsname = (TextView) convertView.findViewById(R.id.tvgoodsname);
				holderChild.tvSpec = (TextView) convertView.findViewById(R.id.spec_tv);
				holderChild.tvMinNum = (TextView) convertView.findViewById(R.id.min_num_tv);
				holderChild.tvprice = (TextView) convertView.findViewById(R.id.tvprice);
				holderChild.deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete_layout);
				holderChild.goodsCheckLayout = (LinearLayout) convertView.findViewById(R.id.goods_check_layout);
				holderChild.cbgoods = (CheckBox) convertView.findViewById(R.id.cbgoods);
				holderChild.btn_reduce = (TextView) convertView.findViewById(R.id.btn_reduce);
				holderChild.tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
				holderChild.btn_add = (TextView) convertView.findViewById(R.id.btn_add);
				convertView.setTag(holderChild);
			} else {
				holderChild = (ViewHolder) convertView.getTag();
			}
			// Asks for a 260x260 variant of the goods picture, with normal318 as the placeholder.
			String goods_pic = StringUtils.splitDiffSizeImageUrl(shoppingCartGoodsBean.goods_pic, 260, 260);
			LoadImage.displayImage(goods_pic, holderChild.ivgoods,
					R.drawable.normal318);
			// Opens the goods detail screen, passing the item's common_id under the key "good_id".
			holderChild.ivgoods.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, GoodsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("good_id", shoppingCartGoodsBean.common_id);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
			holderChild.tvgoodsname.setText(shoppingCartGoodsBean.goods_name);
			holderChild.tvprice.setText(mContext.getString(R.string.rmb)+shoppingCartGoodsBean.goods_price);
			// Visibility is set in both branches because a recycled row may still carry the state
			// of an earlier item.
			if (shoppingCartGoodsBean.spec != null && !"".equals(shoppingCartGoodsBean.spec)) {
				holderChild.tvSpec.setVisibility(View.VISIBLE);
				holderChild.tvSpec.setText(shoppingCartGoodsBean.spec);
			} else {
				holderChild.tvSpec.setVisibility(View.GONE);
			}
			// With minmumal "2" and maxmumal "10", the text becomes the min label plus 2, two
			// spaces, then the max label plus 10; a maxmumal of "0" adds no maximum part.
			String numLimitStr = mContext.getString(R.string.min_num) + shoppingCartGoodsBean.minmumal;
			if(!"0".equals(shoppingCartGoodsBean.maxmumal)){
				numLimitStr+="  "+mContext.getString(R.string.max_num)+shoppingCartGoodsBean.maxmumal;
			}
			holderChild.tvMinNum.setText(numLimitStr);
			if (shoppingCartGoodsBean.is_checked == 0) {
				holderChild.cbgoods.setChecked(false);
			} else {
				holderChild.cbgoods.setChecked(true);
			}
			// The update code is fixed when the row is bound, so a later change to is_checked only
			// takes effect after the row is bound again.
			int isCheck = shoppingCartGoodsBean.is_checked;
			int mUpdateType;
			if (isCheck == 0) {
				mUpdateType = 103;// 更新状态为勾选
			} else {
				mUpdateType = 104;// 更新状态为未勾选
			}
			final ViewHolder holder = holderChild;
			holderChild.goodsCheckLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.cbgoods.performClick();
				}
			});
			// The check box, reduce button, add button and count text each get their own
			// GoodsBeanCheckBox. They differ only by update code (101 for reduce, 102 for add, 105
			// for the count) and by which view is passed in.
			holderChild.cbgoods.setOnClickListener(new GoodsBeanCheckBox(mContext, http, this, groupPosition, childPosition, mUpdateType, holderChild.cbgoods));
			holderChild.deleteLayout.setOnClickListener(new DeleteDialog(mContext, http, this, groupPosition, childPosition));
			holderChild.btn_reduce.setOnClickListener(new GoodsBeanCheckBox(mContext, http, this,
					groupPosition, childPosition, 101, holderChild.tv_goods_num));
			holderChild.btn_add.setOnClickListener(new GoodsBeanCheckBox(mContext, http, this,
					groupPosition, childPosition, 102, holderChild.tv_goods_num));
			// A count longer than 5 characters is cut to its first 4 plus "..", so "123456" shows
			// as "1234.."; "12345" is shown in full.
			if (shoppingCartGoodsBean.nums.length() > 5) {
				String str = shoppingCartGoodsBean.nums.substring(0, 4);
				holderChild.tv_goods_num.setText(str + "..");
			} else {
				holderChild.tv_goods_num.setText("" + shoppingCartGoodsBean.nums);
			}
			holderChild.tv_goods_num.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
										  int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			holderChild.tv_goods_num.setOnClickListener(new GoodsBeanCheckBox(mContext, http, this,
					groupPosition, childPosition, 105, holderChild.tv_goods_num));
		}
		return convertView;
	}

	/**
	 * One holder type serves both group and child rows; each kind of row fills in only the fields
	 * its own layout has.
	 */
	static class ViewHolder {
		public LinearLayout deleteLayout;
		public LinearLayout goodsCheckLayout;
		public CheckBox cbshop;
		public CheckBox cbgoods;
		public ImageView ivgoods;
		public TextView tvgoodsname;
		public TextView tvSpec;
		public TextView tvMinNum;
		public TextView tvprice;
		public CircleImageView ivShopIcon;
		public TextView tvshopname;
		public LinearLayout shopCheckLayout;
		public TextView btn_reduce,btn_add;
		public TextView tv_goods_num;
	}

	//商品
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 数量为1时取消减号显示
	 */
	private void setReduceBtnState(View view, String cNum, String mNum){
		// Empty strings count as 0. The background is transparent only when the current count is
		// above both the minimum and 1. For example, "3" with a minimum of "2" is transparent,
		// while "2" with "2" is grey.
		long cNumL = 0;
		if(!StringUtils.isEmpty(cNum)){
			cNumL = DUtils.parseLong(cNum);
		}
		int mNumL = 0;
		if(!StringUtils.isEmpty(mNum)){
			mNumL = DUtils.parseInt(mNum);
		}
		if(cNumL>mNumL&&cNumL>1) {//当前数量大于最小数量
			view.setBackgroundColor(Color.TRANSPARENT);
		}else{
			view.setBackgroundResource(R.color.c_eeeeee);
		}
	}

	/**
	 * 数量最大时取消加号显示
	 * @param numStr
	 */
	private void setAddBtnState(View view, String numStr, String mNum){
		// The view starts transparent and turns grey only when the maximum is non-empty, is not
		// "0", and the count has reached it. For example, "5" with "5" is grey, while "5" with "0"
		// stays transparent.
		view.setBackgroundColor(Color.TRANSPARENT);
		if(!StringUtils.isEmpty(numStr)){
			long cNumL = DUtils.parseLong(numStr);
			if(!StringUtils.isEmpty(mNum)){
				if(!"0".equals(mNum)) {
					int mNumL = DUtils.parseInt(mNum);
					if (cNumL >= mNumL) {//当前数量达到最大数量
						view.setBackgroundResource(R.color.c_eeeeee);
					}
				}
			}
		}
	}
}
