/*
 * Lets the user refuse an order after choosing a reason. onCreate reads the order id and the
 * is_show_msg flag from the Intent. getData then posts request code 0 to load the contact name,
 * the phone number and the first two preset reasons into the radio buttons. Confirming runs
 * cancelOrder, which picks the reason, enforces its length, asks for confirmation when flagged,
 * and then posts request code 1 through cancelActivon. onHttpOk tells the two replies apart by
 * that code; on success it returns result 100 and closes.
 */
package phone.activity.orders;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CancelOrderBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import library.base.BaseActivity;
import library.http.HttpResult;
import library.http.RequestParam;
import library.utils.DT;
import library.utils.StringUtils;
import library.view.dialog.MaterialDialog;

/**
 * 订单拒单
 * 
 */
public class PhoneOrderCancelActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView mTitleTv;
	@BindView(R.id.refunder_tv)
	TextView mRefunderTv;
	@BindView(R.id.call_tv)
	TextView mCallTv;
	@BindView(R.id.reason_1_rb)
	RadioButton mReason1Rb;
	@BindView(R.id.reason_2_rb)
	RadioButton mReason2Rb;
	@BindView(R.id.cancel_reason_et)
	EditText mCancelReasonEt;
	@BindView(R.id.cancel_reason_rg)
	RadioGroup mCancelReasonRg;
	/**
	 * Only the value "1" makes cancelOrder show a confirmation dialog before sending.
	 */
	private String mIsShowMsg; // 是否需要提示
	@BindView(R.id.reason_3_rb)
	RadioButton mReason3Rb;

	/**
	 * Order id from the Intent, sent as order_id in both requests.
	 */
	private String mId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_order_cancel);
		// Records an analytics event through the Umeng agent each time the screen is created.
		MobclickAgent.onEvent(this, "event_26");
		ButterKnife.bind(this);

		mTitleTv.setText(getString(R.string.cancel_order));
		// The free-text reason can be edited only while the third radio button is checked; the
		// listener below keeps that in step.
		mCancelReasonEt.setEnabled(false);
		mCancelReasonRg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.reason_3_rb) {
							mCancelReasonEt.setEnabled(true);
						} else {
							mCancelReasonEt.setEnabled(false);
						}
					}
				});

		Bundle extras = getIntent().getExtras();
		mId = extras.getString("id");
		mIsShowMsg = extras.getString("is_show_msg");

		// Runs after mId is read, because the request body needs it.
		getData();
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@OnClick({ R.id.return_ll, R.id.confirm_cancel_tv, R.id.un_cancel_tv })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.return_ll:
		case R.id.un_cancel_tv:
			animFinish();
			break;
		case R.id.confirm_cancel_tv:
			cancelOrder();
			break;
		}
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		RequestParam param = new RequestParam();
		// Request code 0 sends the reply in onHttpOk to the branch that fills the contact and
		// reason labels.
		param.setReqCode(0);
		param.getPostBody().put("order_id", mId);
		param.setUrl(URLS.CANCEL_ORDER_INFO);
		param.setResultType(new TypeToken<HttpResult<CancelOrderBean>>() {
		}.getType());
		http.post(param, this);
	}

	/**
	 * 拒单
	 */
	private void cancelOrder() {
		String reason = "";
		// With no button checked this is -1, which matches none of the ids, so reason stays empty
		// and the notice below is shown.
		int id = mCancelReasonRg.getCheckedRadioButtonId();
		if (id == R.id.reason_1_rb) {
			reason = mReason1Rb.getText().toString();
		} else if (id == R.id.reason_2_rb) {
			reason = mReason2Rb.getText().toString();
		} else if (id == R.id.reason_3_rb) {
			reason = mCancelReasonEt.getText().toString();
		}

		// Reasons shorter than five characters are rejected: a preset or typed text of "abcd"
		// shows the notice and sends nothing.
		if (StringUtils.isEmpty(reason) || reason.length() < 5) {
			DT.showShort(this, getString(R.string.cancel_notice));
			return;
		}

		if ("1".equals(mIsShowMsg)) {
			showAlertDialog(reason);
		} else {
			cancelActivon(reason);
		}
	}

	/**
	 * 取消
	 */
	private void cancelActivon(String reason) {
		RequestParam param = new RequestParam();
		// Request code 1 marks the cancel reply for onHttpOk.
		param.setReqCode(1);
		Map<String, String> postBody = param.getPostBody();
		postBody.put("order_id", mId);
		postBody.put("reason", reason);
		param.setUrl(URLS.CANCEL_ORDER);
		http.post(param, this);
	}

	@Override
	public void onHttpOk(int reqCode, HttpResult result) {
		if (reqCode == 1) {
			DT.showShort(this, result.getMsg());
			// Result code 100 tells the calling screen the order was cancelled.
			setResult(100);
			animFinish();
		} else {
			// Any other code is the info reply; cancel_list must hold at least two entries,
			// because its first two messages become the labels of the first two radio buttons.
			CancelOrderBean info = (CancelOrderBean) result.getInfo();
			mCallTv.setText(info.mobile);
			mRefunderTv.setText(info.name);
			mReason1Rb.setText(info.cancel_list.get(0).message);
			mReason2Rb.setText(info.cancel_list.get(1).message);
		}
	}

	@Override
	public void onHttpFailed(int reqCode, HttpResult result) {
		// Both requests share this handler, which only shows the server's message, so a failed
		// load leaves the layout's default reason labels.
		DT.showShort(this, result.getMsg());
	}

	/**
	 * 显示提示框
	 */
	private void showAlertDialog(final String reason) {
		MaterialDialog alert = new MaterialDialog(this);
		alert.setMessage(getString(R.string.cancel_order_notice1))
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface di, int which) {
								// Only the positive button sends the request; the negative handler
								// does nothing.
								cancelActivon(reason);
							}
						})
				.setNegativeButton(0,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface di, int which) {

							}
						}).show();
	}

}
