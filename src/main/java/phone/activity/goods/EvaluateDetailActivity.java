/*
 * Loads the reviews of one goods item from URLS.ALL_EVALUATE a page at a time and shows them
 * through EvaluateAdapter, with the server's total count in a header above the list. onCreate
 * wires the list and requests page 1. A pull to refresh sets page back to 1, a load-more raises
 * it, and both go through getData. onHttpOk clears the rows only when the answer is for page 1 and
 * appends them otherwise. onHttpFailed steps page back so that the next load-more asks for the
 * failed page again.
 */
package phone.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.EvaluateData;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.refresh.CanRefreshLayout;

import phone.adapter.goods.EvaluateAdapter;

/**
 * 商品评价: all reviews of the goods in extra "common_id", page by page, with the total count on
 * top.
 */
public class EvaluateDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    private CanRefreshLayout refresh;
    private TextView commentNumTv;
    private EvaluateAdapter adapter;
    /**
     * Handed to the adapter once in onCreate and never replaced; onHttpOk edits it in place and
     * then calls notifyDataSetChanged.
     */
    private List<EvaluateData.CommentData> list = new ArrayList<>();
    private String commonId;
    /**
     * 1-based page sent with each request. onRefresh and onLoadMore change it before the request,
     * and onHttpFailed undoes a load-more's increment.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_evaluate_detail);
        onInitTitleView();
        // Until the first answer arrives, the title shows the count passed in extra "comment_num",
        // or 0 without it; the header tv_comment_num later shows the server's comment_num.
        setTitleText(getString(R.string.evaluate, getIntent().getIntExtra("comment_num", 0)));
        setLeftHeadIcon(0);
        commonId = getIntent().getStringExtra("common_id");
        commentNumTv = (TextView) findViewById(R.id.tv_comment_num);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluateAdapter(this);
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Only this first load passes true for the loading indicator; refresh and load-more pass
        // false.
        getData(true);
    }

    private void getData(boolean showLoading) {
        RequestParam param = new RequestParam();
        param.setUrl(URLS.ALL_EVALUATE);
        param.getPostBody().put("common_id", commonId);
        // The page goes out as a string, e.g. page 3 becomes "3".
        param.getPostBody().put("page", "" + page);
        param.setResultType(new TypeToken<HttpResult<EvaluateData>>() {
        }.getType());
        // showLoading is a field on the shared http helper, so it has to be set right before each
        // post for that request to use it.
        http.showLoading = showLoading;
        http.post(param, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult result) {
        super.onHttpOk(reqCode, result);
        // Both completion calls run whichever gesture started the request, so an active refresh or
        // load-more indicator stops either way.
        refresh.refreshComplete();
        refresh.loadMoreComplete();
        EvaluateData data = (EvaluateData) result.getInfo();
        // A page-1 answer replaces the rows instead of appending; the list is cleared even when
        // data is null, which leaves it empty.
        if (page == 1) {
            list.clear();
        }
        if (data != null) {
            commentNumTv.setText(getString(R.string.evaluate, data.comment_num));
            if (data.comment != null) {
                list.addAll(data.comment);
            }
            // An empty page means every review has been loaded.
            refresh.setLoadMoreEnabled(data.comment != null && !data.comment.isEmpty());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult result) {
        super.onHttpFailed(reqCode, result);
        refresh.refreshComplete();
        refresh.loadMoreComplete();
        // Rolls back a failed load-more, e.g. page 2 becomes 3, the request fails and page returns
        // to 2, so the next load-more asks for 3 again; page never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Old rows stay visible until the page-1 answer arrives, because the list is only cleared
        // in onHttpOk.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        getData(false);
    }
}
