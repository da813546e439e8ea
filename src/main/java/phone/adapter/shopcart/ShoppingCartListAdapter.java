/*
 * Binds a two-level shopping cart list in which each group is one shop and its children are the
 * goods of all that shop's activities, flattened in activity order. getGroupView fills the shop
 * rows: the minimum-order reminder or the shipping-fee notice, the full-gift and repurchase
 * banners, and the shop check box. getChildView fills the goods rows: price, stock state, quantity
 * controls, rule banners and attached free goods. Every child lookup goes through
 * getActivityGoodsList, so child positions index a list rebuilt from the shared mList on each
 * call. Check, quantity and delete actions go to listener objects that receive this adapter and
 * the row positions, while a full-gift suite picked for a shop is kept in mFullGiftSelectMap and
 * reported to the Handler.
 */
package phone.adapter.shopcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FullGiftGoodsBean;
import com.calmemex.cfseller.bean.FullGiftSuitBean;
import com.calmemex.cfseller.bean.PresentGoodsInfo;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartActivityInfo;
import com.calmemex.cfseller.bean.ShoppingCartGoodsBean;
import com.calmemex.cfseller.common.DConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.DHttp;
import library.imageload.LoadImage;
import library.popup.FullGiftSelectPop;
import library.utils.DUtils;
import library.utils.ScreenUtils;
import library.utils.StringUtils;
import library.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import phone.activity.goods.PGoodsDetailActivity;
import phone.activity.other.SellerHomeActivity;
import phone.activity.shoppingcart.BuyMoreRepurchaseActivity;
import phone.activity.shoppingcart.BuyMoreRepurchaseGoodsListActivity;
import phone.activity.shoppingcart.DeleteDialog;
import phone.activity.shoppingcart.FullGiftListActivity;
import phone.activity.shoppingcart.GoodsBeanCheckBox;
import phone.activity.shoppingcart.PortfolioGoodsListActivity;
import phone.activity.shoppingcart.ShopBeanCheckBox;

/**
 * Views are recycled through the GroupHolder and ChildHolder tags, so each bind must reset every
 * visibility, color and text it may have changed for an earlier row, or stale values from another
 * shop or goods would show.
 */
public class ShoppingCartListAdapter extends BaseExpandableListAdapter {
	private LayoutInflater 	mInflater;
	/**
	 * Held by reference and not copied, so changes made to this list by callers appear once
	 * notifyDataSetChanged redraws the list.
	 */
	private List<ShopBean> mList;
    /**
     * Maps a shop_id to the suit id the user picked in the full-gift popup; getCurrentFullGift
     * reads it and getFullGiftIds hands out this same map.
     */
    private Map<String,String> mFullGiftSelectMap;
	private Context mContext;
	/**
	 * One instance is shared by every check box, quantity and delete listener that the bind
	 * methods create.
	 */
	private DHttp http;
    /**
     * Receives message 101, whose obj is a one-key JSON string mapping the shop id to the chosen
     * suit id.
     */
    private Handler mHandler;

	/**
	 * Click handlers later cast the context to BaseActivity and to Activity, so it must be an
	 * activity of that kind.
	 */
	public ShoppingCartListAdapter(Context context, List<ShopBean> list, Handler handler) {
        mFullGiftSelectMap = new HashMap<>();
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
		http = new DHttp(mContext);
        mHandler = handler;
	}
	public Context getmContext() {
		return mContext;
	}
	public List<ShopBean> getmList() {
		return mList;
	}

	/**
	 * Returns the live map and not a copy, so selections made after the call still appear in it.
	 */
	public Map<String, String> getFullGiftIds() {
		return mFullGiftSelectMap;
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
		// Positions at or past the end of the list report zero children instead of throwing.
		if(groupPosition < mList.size()){
			return getActivityGoodsList(groupPosition).size();
		}
		return 0;
	}

	/**
	 * Adds the goods of each activity of the shop in order and returns a new list on every call.
	 * Example: activities holding 2 and 3 goods give 5 children, and child 2 is the first goods of
	 * the second activity. Each activity_info and goodsInfo list must be non-null.
	 */
	public List<ShoppingCartGoodsBean> getActivityGoodsList(int groupPosition) {
		List<ShoppingCartActivityInfo> activity_info = mList.get(groupPosition).activity_info;
		List<ShoppingCartGoodsBean> list = new ArrayList<>();
		for(ShoppingCartActivityInfo a : activity_info){
			list.addAll(a.goodsInfo);
		}
		return list;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getActivityGoodsList(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Any shop with shop_checked 0 makes the result false; an empty list gives true because the
	 * loop never runs.
	 */
	public boolean isGroupAllTrue() {
		for (int i = 0; i < getGroupCount(); i++) {
			if (mList.get(i).shop_checked == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

    /**
     * Time in milliseconds of the last accepted click on a full-gift selector; it is a single
     * field for the whole adapter, so it debounces clicks across all shops, not per shop.
     */
    private long currentClickTime = 0;
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final GroupHolder holder;

		// For a position past the end of the list, the recycled or null view is returned without
		// any binding.
		if(groupPosition < mList.size()){
			final ShopBean shopBean = mList.get(groupPosition);

			// Inflates and looks up the views only once per row view; later binds fetch them from
			// the tag.
			if (convertView == null) {
				holder = new GroupHolder();
				convertView = mInflater.inflate(R.layout.phone_shopname_main,
						null);
				holder.shopInfoLayout = (LinearLayout) convertView
						.findViewById(R.id.shop_info_layout);
				holder.ivShopIcon = (CircleImageView) convertView
						.findViewById(R.id.shop_icon);
				holder.tvshopname = (TextView) convertView
						.findViewById(R.id.shop_name_tv);
				holder.cbshop = (CheckBox) convertView
						.findViewById(R.id.shop_cb);
				holder.shopCheckLayout = (LinearLayout) convertView.findViewById(R.id.shop_check_layout);
				holder.amountLimitLayout = (RelativeLayout) convertView.findViewById(R.id.amount_limit_layout);
				holder.amountLimitTv = (TextView) convertView.findViewById(R.id.amount_limit_tv);
				holder.fullGiftLayout = (LinearLayout) convertView.findViewById(R.id.full_gift_layout);
				holder.fullGiftHeadLayout = (RelativeLayout) convertView.findViewById(R.id.full_gift_head);
				holder.fullGiftHeadTv = (TextView) convertView.findViewById(R.id.full_gift_head_tv);
				holder.fullGiftContainer = (LinearLayout) convertView.findViewById(R.id.full_gift_container);
				holder.fullGiftBottomLayout = (RelativeLayout) convertView.findViewById(R.id.full_gift_bottom);
				holder.fullGiftBottomTv = (TextView) convertView.findViewById(R.id.full_gift_bottom_tv);
				holder.fullGiftCheckGiftsTv = (TextView) convertView.findViewById(R.id.tv_2);
				holder.repurchaseLayout = (LinearLayout)convertView.findViewById(R.id.repurchase_layout);
				holder.repurchaseTv = (TextView)convertView.findViewById(R.id.repurchase_tv);
				holder.repurchaseSelect = (TextView)convertView.findViewById(R.id.re_select_tv);
				holder.layoutFreight = convertView.findViewById(R.id.layout_freight);
				holder.tvFreeFreight = convertView.findViewById(R.id.tv_free_freight);
				holder.tvFreight = convertView.findViewById(R.id.tv_freight);
				holder.tvGoAdd = convertView.findViewById(R.id.tv_go_add);
				convertView.setTag(holder);
			}else{
				holder = (GroupHolder) convertView.getTag();
			}

			// The first shop sits flush at the top; every later shop gets a 5dp top margin to
			// separate it from the row above.
			LinearLayout.LayoutParams shopLp = (LinearLayout.LayoutParams) holder.shopInfoLayout.getLayoutParams();
			if(groupPosition == 0){
				shopLp.setMargins(0,0,0,0);
			}else{
				shopLp.setMargins(0, ScreenUtils.dip2px(mContext, 5),0,0);
			}

			// Requests a 160 by 160 variant of the shop logo for the small icon.
			String logo = StringUtils.splitDiffSizeImageUrl(shopBean.shop_logo,160,160);
			holder.ivShopIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("seller_id",shopBean.shop_id);
					((BaseActivity)mContext).pushView(SellerHomeActivity.class,bundle,false);
				}
			});
			// Tapping the shop name forwards to the icon, so both open the same seller page.
			holder.tvshopname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.ivShopIcon.performClick();
				}
			});
			LoadImage.displayImage(logo,holder.ivShopIcon,R.drawable.sortlogo);
			holder.tvshopname.setText(shopBean.shop_name);

			// When either the minimum order amount or the amount still missing is the string "0",
			// the minimum-order bar is hidden and the freight bar is considered; otherwise only
			// the reminder is shown, filled with both formatted amounts.
			if("0".equals(shopBean.order_amount) || "0".equals(shopBean.order_amount_miss)){
				holder.amountLimitLayout.setVisibility(View.GONE);
				// A null ship_fee_current hides the freight bar entirely, so the later next-level
				// fields are only read when a current fee exists.
				if(shopBean.ship_fee_current != null){
					holder.layoutFreight.setVisibility(View.VISIBLE);
					// Three cases: a zero current fee shows the free-shipping text; otherwise a
					// zero ship_fee_next means reaching consume_level_next removes the fee;
					// otherwise reaching it lowers the fee to ship_fee_next. Each amount is
					// rounded half up to 2 places and then has trailing zeros dropped, so 59.905
					// prints as 59.91 and 50.00 as 50.
					if (shopBean.ship_fee_current.compareTo(BigDecimal.ZERO) == 0) {
						holder.tvFreeFreight.setVisibility(View.VISIBLE);
						holder.tvFreeFreight.setText("免运费");
						holder.tvFreight.setText(String.format("该店铺满￥%s免运费，当前已免运费", shopBean.consume_level_current.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
					} else {
						//当前运费
						if (shopBean.ship_fee_next.compareTo(BigDecimal.ZERO) == 0) {
							holder.tvFreeFreight.setVisibility(View.VISIBLE);
							holder.tvFreeFreight.setText("运费");
							holder.tvFreight.setText(String.format("该店铺满￥%s免运费，还差￥%s,当前需付运费￥%s。",
									shopBean.consume_level_next.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),
									shopBean.consume_level_next_miss.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),
									shopBean.ship_fee_current.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
						} else {
							holder.tvFreeFreight.setVisibility(View.VISIBLE);
							holder.tvFreeFreight.setText("运费");
							holder.tvFreight.setText(String.format("该店铺满￥%s运费为￥%s，还差￥%s,当前需付运费￥%s。",
									shopBean.consume_level_next.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),
									shopBean.ship_fee_next.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),
									shopBean.consume_level_next_miss.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString(),
									shopBean.ship_fee_current.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
						}
					}
				}else{
					holder.layoutFreight.setVisibility(View.GONE);
				}
			}else{
				holder.layoutFreight.setVisibility(View.GONE);
				holder.amountLimitLayout.setVisibility(View.VISIBLE);
				String content = mContext.getString(R.string.shopping_cart_remind);
				holder.amountLimitTv.setText(String.format(content,DUtils.formatMoney(mContext,shopBean.order_amount),DUtils.formatMoney(mContext,shopBean.order_amount_miss)));
			}

			// The reminder click is attached on every bind, even while the bar is hidden, so a
			// recycled view never keeps another shop's id.
			holder.amountLimitLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("seller_id",shopBean.shop_id);
					((BaseActivity)mContext).pushView(SellerHomeActivity.class,bundle,false);
				}
			});

			// Any nonzero shop_checked counts as checked.
			if (shopBean.shop_checked == 0) {
				holder.cbshop.setChecked(false);
			} else {
				holder.cbshop.setChecked(true);
			}
			// A new listener is created on each bind because a recycled view may now show a
			// different group position.
			holder.cbshop.setOnClickListener(new ShopBeanCheckBox(http,ShoppingCartListAdapter.this, groupPosition, holder.cbshop));
			// The larger check area forwards its click to the box so both toggle the shop in the
			// same way.
			holder.shopCheckLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.cbshop.performClick();
				}
			});
			//满赠
			if (StringUtils.isEmpty(shopBean.fullgifts_head_desc)){
				holder.fullGiftHeadLayout.setVisibility(View.GONE);
			}else{
				holder.fullGiftHeadLayout.setVisibility(View.VISIBLE);
				holder.fullGiftHeadTv.setText(shopBean.fullgifts_head_desc);
			}

			if (shopBean.fullgifts_detail != null && shopBean.fullgifts_detail.size() > 0){
				holder.fullGiftContainer.setVisibility(View.VISIBLE);
				// Gift rows are rebuilt on every bind; clearing first drops the rows left by the
				// shop this recycled view showed before.
				holder.fullGiftContainer.removeAllViews();
				for(final FullGiftGoodsBean info: shopBean.fullgifts_detail){
					View view = mInflater.inflate(R.layout.shop_cart_freegoods_layout, null);
					TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
					nameTv.setText(info.name);
					TextView msgTv = (TextView) view.findViewById(R.id.msg_tv);
					// Status "0" shows the goods_store text in red and status "1" shows the count
					// as "x N" in black; any other status leaves the text and color of the freshly
					// inflated layout.
					if("0".equals(info.goods_store_status)){
						msgTv.setText(info.goods_store);
						msgTv.setTextColor(ContextCompat.getColor(mContext,R.color.c_ff2018));
					}else if("1".equals(info.goods_store_status)){
						msgTv.setText("x " + info.goods_store_nums);
						msgTv.setTextColor(ContextCompat.getColor(mContext,R.color.black));
					}

					holder.fullGiftContainer.addView(view);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("good_id",info.goods_common_id);
							((BaseActivity)mContext).pushView(PGoodsDetailActivity.class,bundle,false);
						}
					});
				}
			}else{
				holder.fullGiftContainer.setVisibility(View.GONE);
			}

			if(shopBean.fullgifts_suit_arr == null || shopBean.fullgifts_suit_arr.size() == 0){
				holder.fullGiftBottomLayout.setVisibility(View.GONE);
			}else{
				holder.fullGiftBottomLayout.setVisibility(View.VISIBLE);
				// getCurrentFullGift reads fullgifts_suit_arr.get(0) as a fallback, which this
				// branch allows because the list is known to be non-empty here.
				FullGiftSuitBean bean = getCurrentFullGift(shopBean);
				holder.fullGiftBottomTv.setText(bean.suit_name);
			}

			// Opens the seller page together with the id of the suite currently in effect for this
			// shop.
			holder.fullGiftHeadLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("seller_id",shopBean.shop_id);
					bundle.putString("suit_id",getCurrentFullGift(shopBean).id);
					((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle,false);
				}
			});
			holder.layoutFreight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("seller_id",shopBean.shop_id);
					((BaseActivity) mContext).pushView(SellerHomeActivity.class, bundle,false);
				}
			});

			holder.fullGiftBottomTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: after a click accepted at 10,000 ms, a click at 10,600 ms returns
					// early and one at 11,000 ms is accepted and becomes the new reference time.
					long curClickTime = System.currentTimeMillis();
					//如果两次click的事件间隔小于1s，则直接return；
					if((curClickTime - currentClickTime)<1000){
						return;
					}
					currentClickTime = curClickTime;
					// The callback records the choice locally first, so later calls to
					// getCurrentFullGift see it, then posts message 101 and sets the caption
					// directly without waiting for a redraw.
					FullGiftSelectPop fullGiftSelectPop = new FullGiftSelectPop((Activity)mContext, new FullGiftSelectPop.CommTextCallback() {
						@Override
						public void textSelect(FullGiftSuitBean suitBean) {
							mFullGiftSelectMap.put(shopBean.shop_id,suitBean.id);
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put(shopBean.shop_id,suitBean.id);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Message message = new Message();
							message.what = 101;
							message.obj = jsonObject.toString();
							mHandler.sendMessage(message);
							holder.fullGiftBottomTv.setText(suitBean.suit_name);
						}
					});
					// The popup is shown first and then given the suite list and the name of the
					// suite currently in effect.
					fullGiftSelectPop.showAsDropDown(holder.fullGiftBottomTv);
					fullGiftSelectPop.updateData(shopBean.fullgifts_suit_arr,getCurrentFullGift(shopBean).suit_name);
				}
			});

			holder.fullGiftCheckGiftsTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("id",getCurrentFullGift(shopBean).id);
					bundle.putString("seller_id",shopBean.shop_id);
					((BaseActivity) mContext).pushView(FullGiftListActivity.class, bundle,false);
				}
			});

			// Only the first repurchase rule is displayed, and its id opens the repurchase page
			// with type "3".
			if (shopBean.repurchase_rule_arr == null || shopBean.repurchase_rule_arr.size() <= 0){
				holder.repurchaseLayout.setVisibility(View.GONE);
			} else {
				holder.repurchaseLayout.setVisibility(View.VISIBLE);
				holder.repurchaseTv.setText(shopBean.repurchase_rule_arr.get(0).repurchase_msg);

				holder.repurchaseLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("type", "3");
						bundle.putString("activity_id", shopBean.repurchase_rule_arr.get(0).repurchase_id);
						((BaseActivity) mContext).pushView(BuyMoreRepurchaseActivity.class, bundle,false);
					}
				});
			}
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
		ChildHolder holder = null;

		// Positions past the end of the list return the recycled or null view without binding it.
		if(groupPosition < mList.size()){
			final ShoppingCartGoodsBean shoppingCartGoodsBean = getActivityGoodsList(groupPosition).get(childPosition);

			if (convertView == null) {
				holder = new ChildHolder();
				convertView = mInflater.inflate(R.layout.phone_shop_main,
						null);

				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);

				holder.ivgoods = (ImageView) convertView
						.findViewById(R.id.ivgoods);
				holder.tvgoodsname = (TextView) convertView
						.findViewById(R.id.tvgoodsname);
				holder.tvSpec = (TextView) convertView.findViewById(R.id.spec_tv);
				holder.tvMinNum = (TextView) convertView
						.findViewById(R.id.min_num_tv);
				holder.tvProduceTime = (TextView) convertView.findViewById(R.id.time_tv);
				holder.downPriceLayout = (LinearLayout) convertView.findViewById(R.id.down_price_layout);
				holder.tvDownPrice = (TextView) convertView.findViewById(R.id.down_price_tv);
				holder.tvprice = (TextView) convertView
						.findViewById(R.id.tvprice);
				holder.llPoint = (LinearLayout) convertView.findViewById(R.id.point_goods_layout);
				holder.tvPoints = (TextView) convertView.findViewById(R.id.good_points_tv);
				holder.deleteLayout = (LinearLayout) convertView
						.findViewById(R.id.delete_layout);
				holder.goodsCheckLayout = (LinearLayout) convertView.findViewById(R.id.goods_check_layout);
				holder.cbgoods = (CheckBox) convertView
						.findViewById(R.id.cbgoods);
				holder.editNumLayout = (LinearLayout) convertView.findViewById(R.id.edit_num_layout);
				holder.btn_reduce = (TextView) convertView.findViewById(R.id.btn_reduce);
				holder.tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
				holder.btn_add = (TextView) convertView.findViewById(R.id.btn_add);
				holder.tv_goods_status = (TextView) convertView.findViewById(R.id.goods_status_tv);
				holder.tv_sell_out = (TextView) convertView.findViewById(R.id.tv_sell_out);
				holder.tv_contain_num = (TextView) convertView.findViewById(R.id.contain_num_tv);
				holder.tv_buy_times = (TextView) convertView.findViewById(R.id.buy_times_tv);
				holder.tv_goods_left = (TextView) convertView.findViewById(R.id.tv_goods_left);
				holder.tv_group_flag = (TextView) convertView.findViewById(R.id.group_flag);
				holder.tv_group_goods_num = (TextView) convertView.findViewById(R.id.group_goods_num);
				holder.spec_limit_layout = convertView.findViewById(R.id.spec_limit_layout);
				holder.bottom_layout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);
				holder.min_max_layout = (RelativeLayout) convertView.findViewById(R.id.min_max_layout);
				holder.fullCutLayout =convertView.findViewById(R.id.full_cut_layout);
				holder.fullCutTv = convertView.findViewById(R.id.full_cut_tv);
				holder.presentGoodsContainer =convertView.findViewById(R.id.free_goods_container);
				holder.presentGoodsLayout =convertView.findViewById(R.id.free_goods_layout);
				holder.buyMoreLayout = convertView.findViewById(R.id.buy_more_layout);
				holder.buyMoreTv = convertView.findViewById(R.id.buy_more_tv);
				holder.buyMoreRepurchaseLayout = convertView.findViewById(R.id.buy_more_repurchase_layout);
				holder.buyMoreRepurchasePriceTv = convertView.findViewById(R.id.buy_more_repurchase_price);

				convertView.setTag(holder);
			}else{
				holder = (ChildHolder) convertView.getTag();
			}
			// The buy-more banner shows for a non-empty buy_rule_id other than "0", and its click
			// opens the rule page with type "4".
			if(StringUtils.isEmpty(shoppingCartGoodsBean.buy_rule_id) || "0".equals(shoppingCartGoodsBean.buy_rule_id)){
				holder.buyMoreLayout.setVisibility(View.GONE);
			}else{
				holder.buyMoreLayout.setVisibility(View.VISIBLE);
				holder.buyMoreTv.setText(shoppingCartGoodsBean.buy_msg);

				holder.buyMoreLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("activity_id", shoppingCartGoodsBean.buy_rule_id);
						bundle.putString("type", "4");
						((BaseActivity)mContext).pushView(BuyMoreRepurchaseActivity.class, bundle,false);
					}
				});
			}

			final ShopBean shopBean = mList.get(groupPosition);
			//满额减
			final ShoppingCartActivityInfo aInfo = getActivityInfo(groupPosition,shoppingCartGoodsBean.cart_id);
			// getActivityInfo matches only type "1" activities whose first goods has this cart id,
			// so within such an activity only its first goods row shows the notice and every other
			// row hides it.
			if(aInfo == null){
				holder.fullCutLayout.setVisibility(View.GONE);
			}else{
				String getAmountMsg = aInfo.show_amount_notice;
				String getNumMsg = aInfo.show_num_notice;
				if(StringUtils.isEmpty(getAmountMsg) && StringUtils.isEmpty(getNumMsg)){
					holder.fullCutLayout.setVisibility(View.GONE);
				}else{
					holder.fullCutLayout.setVisibility(View.VISIBLE);
					// Present notices are joined by a newline, so amount text A and count text B
					// display as A, newline, B, while a single notice is shown alone.
					StringBuilder sb = new StringBuilder();
					if(!StringUtils.isEmpty(getAmountMsg)){
						sb.append(getAmountMsg);
					}
					if(!StringUtils.isEmpty(getNumMsg)){
						if(!StringUtils.isEmpty(getAmountMsg)) sb.append("\n");
						sb.append(getNumMsg);
					}

					holder.fullCutTv.setText(sb.toString());
				}
				// The listener is attached only when an activity matched, because it reads that
				// activity's discount_id.
				holder.fullCutLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("seller_id",shopBean.shop_id);
						bundle.putString("discount_id", aInfo.discount_id);
						((BaseActivity)mContext).pushView(SellerHomeActivity.class,bundle,false);
					}
				});
			}

			// The last child of a group gets a bottom-rounded background and every other child a
			// flat color; goods_state "1" or "2" selects the gray variant in both cases.
			if(childPosition == getChildrenCount(groupPosition) -1){
				if("1".equals(shoppingCartGoodsBean.goods_state) || "2".equals(shoppingCartGoodsBean.goods_state)){
					holder.contentLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ll_round_bottom_eeeeee));
				}else{
					holder.contentLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ll_round_bottom));
				}
			}else{
				if("1".equals(shoppingCartGoodsBean.goods_state) || "2".equals(shoppingCartGoodsBean.goods_state)){
					holder.contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.c_eeeeee));
				}else{
					holder.contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				}
			}

			String logo = shoppingCartGoodsBean.goods_pic;
			logo = StringUtils.splitDiffSizeImageUrl(logo, 160, 160);

			LoadImage.displayImage(logo,holder.ivgoods,R.drawable.normal318);
			//点击图片跳转
			holder.ivgoods.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Click priority: goods with a group_goods_id other than "0" open the group
					// list, then a repurchase rule opens the list with type "3", then a buy-more
					// rule with type "4", else the detail page is started with a plain Intent.
					// store_enough is 0 for states "1" and "2" and 1 otherwise.
					if(!"0".equals(shoppingCartGoodsBean.group_goods_id)){
						Bundle bundle = new Bundle();
						bundle.putString("group_goods_id", shoppingCartGoodsBean.group_goods_id);
						if("1".equals(shoppingCartGoodsBean.goods_state) || "2".equals(shoppingCartGoodsBean.goods_state)){
							bundle.putInt("store_enough", 0);
						}else{
							bundle.putInt("store_enough", 1);
						}

						((BaseActivity) mContext).pushView(
								PortfolioGoodsListActivity.class, bundle,false);
					}else if(!StringUtils.isEmpty(shoppingCartGoodsBean.repurchase_rule_id) && !"0".equals(shoppingCartGoodsBean.repurchase_rule_id)){
						Bundle bundle = new Bundle();
						bundle.putString("type", "3");
						bundle.putString("activity_id", shoppingCartGoodsBean.repurchase_rule_id);
						bundle.putString(DConfig.cartId,shoppingCartGoodsBean.cart_id);
						bundle.putInt("from", 1);
						((BaseActivity) mContext).pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle,false);
					}else if(!StringUtils.isEmpty(shoppingCartGoodsBean.buy_rule_id) &&  !"0".equals(shoppingCartGoodsBean.buy_rule_id)) {
						Bundle bundle = new Bundle();
						bundle.putString("type", "4");
						bundle.putString("activity_id", shoppingCartGoodsBean.buy_rule_id);
						bundle.putString(DConfig.cartId,shoppingCartGoodsBean.cart_id);
						bundle.putInt("from", 1);
						((BaseActivity) mContext).pushView(BuyMoreRepurchaseGoodsListActivity.class, bundle,false);
					}else{
						Intent intent = new Intent(mContext, PGoodsDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("good_id", shoppingCartGoodsBean.common_id);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				}
			});
			holder.tvgoodsname.setText(shoppingCartGoodsBean.goods_name);
			holder.tvprice.setText(DUtils.setMoneyFlag(mContext,shoppingCartGoodsBean.goods_price));
			// The points price shows only when can_use_point is non-empty and not "0", as the
			// points followed by " + " and the money part.
			if(StringUtils.isEmpty(shoppingCartGoodsBean.can_use_point) || "0".equals(shoppingCartGoodsBean.can_use_point)){
				holder.llPoint.setVisibility(View.GONE);
			}else{
				holder.llPoint.setVisibility(View.VISIBLE);
				holder.tvPoints.setText(shoppingCartGoodsBean.points + " + " + DUtils.setMoneyFlag(mContext,shoppingCartGoodsBean.point_price));
			}

			if(shoppingCartGoodsBean.spec != null && !"".equals(shoppingCartGoodsBean.spec)){
				holder.tvSpec.setVisibility(View.VISIBLE);
				holder.tvSpec.setText(shoppingCartGoodsBean.spec);
			}else{
				holder.tvSpec.setVisibility(View.GONE);
			}

			if(StringUtils.isEmpty(shoppingCartGoodsBean.produced_time)){
				holder.tvProduceTime.setVisibility(View.GONE);
			}else{
				holder.tvProduceTime.setVisibility(View.VISIBLE);
				holder.tvProduceTime.setText(mContext.getString(R.string.production_date) + shoppingCartGoodsBean.produced_time);
			}
			// A reduced price of "0" or an empty one hides the reduced-price row.
			if("0".equals(shoppingCartGoodsBean.down_price) || StringUtils.isEmpty(shoppingCartGoodsBean.down_price)){
				holder.downPriceLayout.setVisibility(View.GONE);
			}else{
				holder.downPriceLayout.setVisibility(View.VISIBLE);
				holder.tvDownPrice.setText(DUtils.setMoneyFlag(mContext,shoppingCartGoodsBean.down_price));
			}

			//购物车最小起售+剩余可售
			String minNum = mContext.getString(R.string.min_num);
			// The text is the min_num string followed directly by minmumal; when is_quota is "1"
			// it also gets two spaces, the available-number label and quota_num.
			minNum = minNum + shoppingCartGoodsBean.minmumal;
			if("1".equals(shoppingCartGoodsBean.is_quota)){
				minNum = minNum + "  " + mContext.getString(R.string.avaiable_num) + shoppingCartGoodsBean.quota_num;
			}
			holder.tvMinNum.setText(minNum);

			int gray = mContext.getResources().getColor(R.color.c_999999);
			int red = mContext.getResources().getColor(R.color.c_ff2018);

			// States "1" and "2" both gray the row, hide the quantity editor and disable the check
			// box, differing only in their status texts; any other state must restore the active
			// colors and editor because the view may have shown unavailable goods before.
			if("1".equals(shoppingCartGoodsBean.goods_state)){
				holder.tvgoodsname.setTextColor(gray);
				holder.tvprice.setTextColor(gray);
				holder.tvMinNum.setTextColor(gray);
				holder.tvPoints.setTextColor(gray);
				holder.tv_goods_left.setVisibility(View.GONE);

				holder.editNumLayout.setVisibility(View.GONE);
				holder.tv_goods_status.setVisibility(View.VISIBLE);
				holder.tv_goods_status.setText(R.string.sell_out);
				holder.tv_sell_out.setVisibility(View.VISIBLE);
				holder.tv_sell_out.setText(R.string.sell_out_add);
				holder.cbgoods.setEnabled(false);
			}else if("2".equals(shoppingCartGoodsBean.goods_state)){
				holder.tvgoodsname.setTextColor(gray);
				holder.tvprice.setTextColor(gray);
				holder.tvMinNum.setTextColor(gray);
				holder.tvPoints.setTextColor(gray);
				holder.tv_goods_left.setVisibility(View.GONE);

				holder.editNumLayout.setVisibility(View.GONE);
				holder.tv_goods_status.setVisibility(View.VISIBLE);
				holder.tv_goods_status.setText(R.string.off_shelf);
				holder.tv_sell_out.setVisibility(View.VISIBLE);
				holder.tv_sell_out.setText(R.string.off_shelf);
				holder.cbgoods.setEnabled(false);
			}else{
				holder.tvgoodsname.setTextColor(mContext.getResources().getColor(R.color.c_333333));
				holder.tvprice.setTextColor(red);
				holder.tvMinNum.setTextColor(red);
				holder.tvPoints.setTextColor(red);

				holder.editNumLayout.setVisibility(View.VISIBLE);
				holder.tv_goods_status.setVisibility(View.GONE);
				holder.tv_sell_out.setVisibility(View.GONE);
				holder.cbgoods.setEnabled(true);
				// The remaining-stock hint shows only with a prompt number, falling back to the
				// piece string when no unit is given.
				if (!StringUtils.isEmpty(shoppingCartGoodsBean.prompt_message_num)) {
					holder.tv_goods_left.setVisibility(View.VISIBLE);
					String prompt_message_unit = shoppingCartGoodsBean.prompt_message_unit;
					if(StringUtils.isEmpty(prompt_message_unit)) prompt_message_unit = mContext.getString(R.string.piece);

					holder.tv_goods_left.setText(mContext.getString(R.string.only_remaining) + " " +
							shoppingCartGoodsBean.prompt_message_num + " "
							+ prompt_message_unit);
				} else {
					holder.tv_goods_left.setVisibility(View.GONE);
				}
			}

			// Purchase times show only for values other than empty, "0" and "1".
			if (StringUtils.isEmpty(shoppingCartGoodsBean.buy_times) || "0".equals(shoppingCartGoodsBean.buy_times) || "1".equals(shoppingCartGoodsBean.buy_times)) {
				holder.tv_buy_times.setVisibility(View.GONE);
			} else {
				holder.tv_buy_times.setVisibility(View.VISIBLE);
				String str = mContext.getString(R.string.purchase_times) + shoppingCartGoodsBean.buy_times;
				holder.tv_buy_times.setText(str);
			}

			if (shoppingCartGoodsBean.is_checked == 0) {
				holder.cbgoods.setChecked(false);
			} else {
				holder.cbgoods.setChecked(true);
			}

			// The action code passed to the check listener is fixed at bind time: 103 when the
			// goods is unchecked and 104 when checked, so it reflects the state as of the last
			// bind.
			int type = shoppingCartGoodsBean.is_checked == 0 ? 103 : 104;
			// A final copy is needed so the anonymous listener below can reach this holder.
			final ChildHolder holderChild = holder;
			holder.goodsCheckLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holderChild.cbgoods.performClick();
				}
			});
			holder.cbgoods.setOnClickListener(new GoodsBeanCheckBox(mContext, http, ShoppingCartListAdapter.this, groupPosition, childPosition, type, holder.cbgoods));
			holder.deleteLayout.setOnClickListener(new DeleteDialog(mContext, http, ShoppingCartListAdapter.this, groupPosition, childPosition));

			// The minus and plus buttons pass codes 101 and 102, and tapping the count passes 105;
			// all three target tv_goods_num.
			holder.btn_reduce.setOnClickListener(new GoodsBeanCheckBox(mContext, http,ShoppingCartListAdapter.this, groupPosition, childPosition, 101, holder.tv_goods_num));
			holder.btn_add.setOnClickListener(new GoodsBeanCheckBox(mContext, http,ShoppingCartListAdapter.this, groupPosition, childPosition, 102, holder.tv_goods_num));
			// Counts longer than four characters are cut to their first three plus "..", so
			// "12345" shows as "123.." while "1234" shows in full.
			if (shoppingCartGoodsBean.nums.length() > 4) {
				String num = shoppingCartGoodsBean.nums.substring(0, 3);
				holder.tv_goods_num.setText(num + "..");
			} else {
				holder.tv_goods_num.setText("" + shoppingCartGoodsBean.nums);
			}

			// Removes the watcher left by this recycled view's previous bind so that at most one
			// watcher stays attached.
			if (holder.numWatcher != null) {
				holder.tv_goods_num.removeTextChangedListener(holder.numWatcher);
			}
			holder.numWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
				}
			};
			holder.tv_goods_num.addTextChangedListener(holder.numWatcher);
			holder.tv_goods_num.setOnClickListener(new GoodsBeanCheckBox(mContext, http,ShoppingCartListAdapter.this, groupPosition, childPosition, 105, holder.tv_goods_num));

			// Group contents come before gifts in one list shown with the same row layout; both
			// source lists must be non-null for addAll.
			List<PresentGoodsInfo> freeGoodsInfos = new ArrayList<>();
			freeGoodsInfos.addAll(shoppingCartGoodsBean.group_goods_info);
			freeGoodsInfos.addAll(shoppingCartGoodsBean.present_info);

			if(freeGoodsInfos.size() == 0){
				holder.presentGoodsContainer.setVisibility(View.GONE);
			}else{
				// Clears rows added for the goods this recycled view showed before the new ones
				// are added.
				holder.presentGoodsLayout.removeAllViews();
				holder.presentGoodsContainer.setVisibility(View.VISIBLE);
				for(final PresentGoodsInfo info : freeGoodsInfos){
					View view = mInflater.inflate(R.layout.shop_cart_freegoods_layout, null);
					TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
					TextView msgTv = (TextView) view.findViewById(R.id.msg_tv);
					nameTv.setText(info.name);
					// Same status rule as the shop gift rows, except the count is drawn in gray
					// rather than black.
					if("0".equals(info.goods_store_status)){
						msgTv.setText(info.goods_store);
						msgTv.setTextColor(ContextCompat.getColor(mContext,R.color.c_ff2018));
					}else if("1".equals(info.goods_store_status)){
						msgTv.setText("x " + info.goods_store_nums);
						msgTv.setTextColor(ContextCompat.getColor(mContext,R.color.c_666666));
					}

					holder.presentGoodsLayout.addView(view);

					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("good_id",info.goods_common_id);
							((BaseActivity)mContext).pushView(PGoodsDetailActivity.class,bundle,false);
						}
					});
				}
			}

			// A group_goods_id of "0" marks ordinary goods; any other value shows the group flag
			// and contained count and hides the spec and limit area.
			if("0".equals(shoppingCartGoodsBean.group_goods_id)){
				holder.tv_group_flag.setVisibility(View.GONE);
				holder.tv_group_goods_num.setVisibility(View.GONE);
				holder.spec_limit_layout.setVisibility(View.VISIBLE);
			}else{
				holder.tv_group_flag.setVisibility(View.VISIBLE);
				holder.tv_group_goods_num.setVisibility(View.VISIBLE);
				holder.tv_group_goods_num.setText(String.format(mContext.getString(R.string.group_contains_num),
						shoppingCartGoodsBean.group_goods_num));
				holder.spec_limit_layout.setVisibility(View.GONE);
			}

			// This block runs after the group-goods block, so for goods under a repurchase or
			// buy-more rule its hiding of spec_limit_layout overrides the visible state set there,
			// and the count and price move to the rule layout.
			if((!StringUtils.isEmpty(shoppingCartGoodsBean.repurchase_rule_id) && !"0".equals(shoppingCartGoodsBean.repurchase_rule_id))
					|| (!StringUtils.isEmpty(shoppingCartGoodsBean.buy_rule_id) && !"0".equals(shoppingCartGoodsBean.buy_rule_id))){
				holder.buyMoreRepurchaseLayout.setVisibility(View.VISIBLE);
				holder.tv_contain_num.setText("x" + shoppingCartGoodsBean.nums);
				holder.buyMoreRepurchasePriceTv.setText(DUtils.setMoneyFlag(mContext,shoppingCartGoodsBean.goods_price));

				holder.spec_limit_layout.setVisibility(View.GONE);
				holder.bottom_layout.setVisibility(View.GONE);
				holder.min_max_layout.setVisibility(View.GONE);
			}else{
				holder.buyMoreRepurchaseLayout.setVisibility(View.GONE);
				holder.spec_limit_layout.setVisibility(View.VISIBLE);
				holder.bottom_layout.setVisibility(View.VISIBLE);
				holder.min_max_layout.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Returns the first activity with activity_type "1" whose first goods entry has this cart id,
	 * or null when none matches. Only index 0 of each goods list is read, so every activity must
	 * hold at least one goods entry.
	 */
	private ShoppingCartActivityInfo getActivityInfo(int groupPosition,String cartId){
		List<ShoppingCartActivityInfo> activity_info = mList.get(groupPosition).activity_info;
		for(ShoppingCartActivityInfo info : activity_info){
			List<ShoppingCartGoodsBean> goodsInfo = info.goodsInfo;
			ShoppingCartGoodsBean bean= goodsInfo.get(0);
			if("1".equals(info.activity_type) && cartId.equals(bean.cart_id)){
				return info;
			}
		}
		return null;
	}

	/**
	 * For each suite in order, the server's fullgifts_suit_id is checked first and then the id
	 * picked locally for this shop, so whichever match comes first in the array wins; with no
	 * match the first suite is returned. Example: suites [A, B], server id B, local pick A gives
	 * A, because A is reached first. fullgifts_suit_id must be non-null.
	 */
	private FullGiftSuitBean getCurrentFullGift(ShopBean shopBean){
		for(FullGiftSuitBean info : shopBean.fullgifts_suit_arr){
			if(shopBean.fullgifts_suit_id.equals(info.id)){
				return info;
			}else{
				if(info.id.equals(mFullGiftSelectMap.get(shopBean.shop_id))){
					return info;
				}
			}

		}
		return shopBean.fullgifts_suit_arr.get(0);
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the shop row's views after one findViewById pass and is stored as that row view's
	 * tag.
	 */
	static class GroupHolder {
		public CircleImageView ivShopIcon;
		public TextView tvshopname,amountLimitTv,fullGiftHeadTv,fullGiftBottomTv,repurchaseTv,repurchaseSelect;
		public TextView fullGiftCheckGiftsTv;
		public CheckBox cbshop;
		public RelativeLayout amountLimitLayout,fullGiftHeadLayout,fullGiftBottomLayout;
		public LinearLayout shopInfoLayout;
		public LinearLayout shopCheckLayout;
		public LinearLayout fullGiftLayout,fullGiftContainer,repurchaseLayout;
		public View layoutFreight;
		public TextView tvFreeFreight,tvFreight,tvGoAdd;
	}

	/**
	 * Caches the goods row's views and also keeps numWatcher, the one text watcher attached to
	 * tv_goods_num, so a later bind can remove it.
	 */
	static class ChildHolder {
		public ImageView ivgoods;
		public TextView tvgoodsname, tv_goods_status, tv_sell_out, tv_contain_num,tvSpec, tvMinNum, tv_goods_left, tv_group_flag, tv_group_goods_num,tvProduceTime,tvDownPrice;
		public TextView fullCutTv, buyMoreTv,buyMoreRepurchasePriceTv;
		public TextView btn_reduce, btn_add,tvprice,tvPoints, tv_buy_times,tv_goods_num;
		public TextWatcher numWatcher;
		public CheckBox cbgoods;
		public LinearLayout deleteLayout, editNumLayout, goodsCheckLayout,contentLayout,downPriceLayout,llPoint,spec_limit_layout;
		public RelativeLayout bottom_layout,min_max_layout,fullCutLayout;
		public LinearLayout presentGoodsContainer,presentGoodsLayout,buyMoreLayout,buyMoreRepurchaseLayout;
	}
}
