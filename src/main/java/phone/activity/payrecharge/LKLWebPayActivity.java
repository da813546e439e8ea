package phone.activity.payrecharge;

/**
 * 拉卡拉网页支付：与HXWebPayActivity相同（extras "url"、"api_pay_id"、"order_no"，返回时向checkOrder查询支付结果）
 */
public class LKLWebPayActivity extends HXWebPayActivity {
}
