/*
 * Shows the goods of one full-gift offer in a list. On the first onCreateView it inflates and
 * caches the layout, reads "id" and "seller_id" from the arguments and posts one request through
 * the inherited http client. The response is parsed as HttpResult<FullGiftBean> and arrives in
 * onHttpOk, which either fills the ListView through FullGiftListAdapter or leaves the empty layout
 * showing. Later onCreateView calls return the cached view without requesting again.
 */
package phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.FullGiftBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.base.BaseFragment;
import library.http.HttpResult;
import library.http.RequestParam;

import phone.adapter.shopcart.FullGiftListAdapter;

public class FullGiftListFragment extends BaseFragment {
    /**
     * Root view cached across onCreateView calls, so the request is sent only once per fragment
     * instance.
     */
    private View view;
    private ListView mFullGiftLv;
    private LinearLayout mEmptyLayout;
    private String mId;
    private String mSellerId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_full_gift_list_layout, null);
            mFullGiftLv = (ListView) view.findViewById(R.id.full_gift_lv);
            mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_ll);
            // The empty state is shown until a response with goods replaces it, so a slow or
            // failed request never leaves a blank screen.
            mEmptyLayout.setVisibility(View.VISIBLE);
            Bundle arguments = getArguments();
            if(arguments != null){
                mId = arguments.getString("id");
                mSellerId = arguments.getString("seller_id");
            }
            getData();
        } else {
            // A reused view can still be attached to its old parent and must be detached before it
            // is returned; this removes only this view from that parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onHttpOk(int id, HttpResult result) {
        FullGiftBean info = (FullGiftBean) result.getInfo();
        // A null or zero-size goods_list keeps the empty layout and sets no adapter.
        if(info.goods_list != null && info.goods_list.size() > 0){
            mEmptyLayout.setVisibility(View.GONE);
            FullGiftListAdapter adapter = new FullGiftListAdapter(getActivity(),info.goods_list);
            mFullGiftLv.setAdapter(adapter);
        }else{
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHttpFailed(int id, HttpResult result) {
        // Failure only defers to the base handling, so the empty layout stays visible.
        super.onHttpFailed(id, result);
    }
    private void getData() {

        RequestParam param = new RequestParam();
        param.setUrl("/api.php?controller=goods_common&action=fullgifts_goods_detail");
        Map<String, String> postBody = param.getPostBody();
        // The two argument values are sent as "suit_id" and "seller_id".
        postBody.put("suit_id",mId);
        postBody.put("seller_id",mSellerId);

        // The anonymous TypeToken subclass keeps the full generic type, so the parser builds a
        // FullGiftBean for the info field; the cast in onHttpOk relies on this.
        param.setResultType(new TypeToken<HttpResult<FullGiftBean>>() {}.getType());
        http.post(param,this);

    }
}
