/*
 * Shows a goods item taken from the intent's "goods" extra in a full-width panel at the bottom of
 * the screen, with its picture, price and a multi-select row of spec tags. onCreate binds the
 * views and runs initView, which checks the item and then fills the picture, the price and the
 * tags; specs already marked as collected are preselected. Every change to the tag selection
 * rebuilds selectData. The confirm button posts that list as JSON with the item's common id. A
 * successful reply broadcasts a save or cancel event over EventBus and closes the screen.
 */
package phone.activity.goods;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.GoodsInfoBean;
import com.calmemex.cfseller.bean.UpdateEvent;
import com.calmemex.cfseller.common.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.imageload.LoadImage;
import library.utils.DT;
import library.utils.DUtils;
import library.utils.StringUtils;
import library.view.flowlayout.FlowTagLayout;
import library.view.flowlayout.OnTagSelectListener;
import library.view.flowlayout.TagAdapter;
import library.view.flowlayout.TagBean;

import org.greenrobot.eventbus.EventBus;

public class PGoodsCollectActivity extends BaseActivity {
    /**
     * Filled from the item in initView only when the item has a common id; stays empty otherwise.
     */
    private String                               goods_common_id = "";
    @BindView(R.id.iv_goods_img)   ImageView     ivGoodsImg;
    @BindView(R.id.tv_goods_price) TextView      tvGoodsPrice;
    @BindView(R.id.ll_goods_spec)  LinearLayout  llGoodsSpec;

    @BindView(R.id.btn_sure)       Button        btnSure;

    GoodsInfoBean                                goods;
    /**
     * Replaced by goods.spec_info in initTypes; its positions match the tag positions, which the
     * selection handling relies on.
     */
    List<GoodsInfoBean.SpecData>                 gsl       = new ArrayList<>();
    /**
     * Rebuilt on every selection change and sent as the request's data; whether it is empty
     * decides which event is broadcast.
     */
    List<GoodsInfoBean.CollectGoods>             selectData = new ArrayList<GoodsInfoBean.CollectGoods>();


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_goods_collect);
        ButterKnife.bind(this);
        animation = false;
        mImmersionBar.fitsSystemWindows(true);

        initView();
    }

    private void initView() {
        // Width -1 is match-parent and height -2 is wrap-content; together with bottom gravity the
        // window becomes a full-width panel at the bottom of the screen.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = -1;
        wl.height = -2;
        getWindow().setAttributes(wl);
        getWindow().setGravity(Gravity.BOTTOM);

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with an extras bundle.
        goods = (GoodsInfoBean) getIntent().getExtras().getSerializable("goods");
        // Without an item or common id only a toast is shown and the views stay empty;
        // saveGoodsSpec checks the same condition again.
        if (goods != null && goods.getGoods_common_id() != null) {
            goods_common_id =  goods.getGoods_common_id();
            initGoodsInfo();
        }else {
            DT.showShort(this,getResources().getString(R.string.data_error));
        }
    }

    private void initGoodsInfo() {
        // Requests the 260 by 260 size of the thumbnail.
        String imgUrl = StringUtils.splitDiffSizeImageUrl(goods.getThumb(), 260, 260);
        LoadImage.displayImage( imgUrl, ivGoodsImg, R.drawable.normal318);
        // The price shown is the activity price if present, else a range when min and max differ,
        // else the min alone; for example, min "10" and max "25" give the two formatted values
        // joined as "10~25" inside money_flag.
        if (!StringUtils.isEmpty(goods.getActivity_price())) {
            tvGoodsPrice.setText(getString(R.string.money_flag,DUtils.formatMoney(goods.getActivity_price())));
        } else if(!StringUtils.isEmpty(goods.getCat_min_price()) && !goods.getCat_min_price().equals(goods.getCat_max_price())){
            tvGoodsPrice.setText(
                getString(R.string.money_flag, DUtils.formatMoney(this, goods.getCat_min_price()) +
                    "~" + DUtils.formatMoney(this, goods.getCat_max_price())));
        }else{
            tvGoodsPrice.setText(getString(R.string.money_flag, DUtils.formatMoney(this, goods.getCat_min_price())));
        }

        initTypes(llGoodsSpec);
    }

    /**
     * Repeats the check from initView because the confirm button is still active when the item was
     * invalid.
     */
    private void saveGoodsSpec(){
        if (goods == null || goods.getGoods_common_id() == null) {
            DT.showShort(this,getResources().getString(R.string.data_error));
            return;
        }
        RequestParam params = new RequestParam();
        // Request code 0 is the only code onHttpOk acts on.
        params.setReqCode(0);
        params.setUrl("/api.php?controller=goods_common&action=saveCollect");
        Map<String, String> body = params.getPostBody();
        // Gson turns the list into a JSON array of objects with goods_id and price; an empty
        // selection is sent as "[]", which the reply handling treats as a cancel.
        body.put("data", new Gson().toJson(selectData));
        body.put("common_id", goods.getGoods_common_id());

        http.showLoading = true;
        http.post(params, this);
    }

    @Override public void onHttpOk(int reqCode, HttpResult result) {
        if (reqCode == 0) {
            // An empty selection means every spec was deselected, so the cancel event is sent;
            // otherwise the save event.
            if (selectData.size() > 0) {
                EventBus.getDefault().post(new UpdateEvent(Constant.SAVE_COLLECT_SUCCESS));
            } else {
                EventBus.getDefault().post(new UpdateEvent(Constant.CANCEL_COLLECT_SUCCESS));
            }
            finish();
        }
    }

    private void initTypes(View view) {
        // findViewById on a view matches the view itself when its id is the one searched for, so
        // ll_new is the llGoodsSpec passed in.
        gsl = goods.spec_info;
        LinearLayout ll_new = (LinearLayout) view.findViewById(R.id.ll_goods_spec);
        LinearLayout llType2 = new LinearLayout(this);
        llType2.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llType2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams fl_tags_ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        final FlowTagLayout fl_tags = new FlowTagLayout(this);
        // multiple selection mode
        fl_tags.setTagCheckedMode(2);
        // These margins are raw pixels, not density-independent units.
        fl_tags_ll.setMargins(0, 12, 0, 10);
        fl_tags.setLayoutParams(fl_tags_ll);
        TagAdapter<TagBean> tagAdapter = new TagAdapter<>(this);
        tagAdapter.setTagType(2);
        tagAdapter.setBgColor(R.drawable.round_rectangle_bg_red);
        tagAdapter.setTextColor(R.drawable.tag_text_color);
        fl_tags.setAdapter(tagAdapter);
        fl_tags.setOnTagSelectListener(new OnTagSelectListener(){
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // selectedList holds tag positions, which equal positions in gsl because the tags
                // are added in gsl order; for a selection of [0, 2], two entries are built from
                // gsl[0] and gsl[2]. Each spec needs at least one price entry, since only the
                // first is read.
                selectData.clear();
                for(Integer i:selectedList){
                    GoodsInfoBean.CollectGoods g = new GoodsInfoBean.CollectGoods();
                    g.goods_id = gsl.get(i).goods_id;
                    g.price = gsl.get(i).price.get(0).price;
                    selectData.add(g);
                }
            }
        });
        //加载数据
        List<TagBean> beans = new ArrayList<>();
        // Tags are added in gsl order, which keeps the index mapping in the listener valid.
        for (GoodsInfoBean.SpecData s : gsl) {
            TagBean tb = new TagBean();
            tb.setTagId(s.goods_id);
            tb.setTagName(s.spec);
            beans.add(tb);
        }
        tagAdapter.clearAndAddAll(beans);
        //把fl_tags放入llType2
        llType2.addView(fl_tags);
        // Adds a new container on each call; initTypes runs once per onCreate.
        ll_new.addView(llType2);

        //判断默认选中
        for(int i =0; i<gsl.size(); i++){
            if(gsl.get(i).is_collect == 1){
                fl_tags.getChildAt(i).performClick();
            }
        }
    }


    @OnClick({ R.id.iv_close, R.id.btn_sure})
    public void onClick(View view) {
        // The two bound buttons share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.btn_sure:
                saveGoodsSpec();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

}
