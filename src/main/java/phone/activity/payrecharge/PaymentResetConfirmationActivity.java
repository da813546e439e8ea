package phone.activity.payrecharge;

import phone.old.OldPaymentResetConfirmationActivity;

/**
 * 支付重置确认页面：与OldPaymentResetConfirmationActivity相同（从SPUtils读取"pay_order_no"、"order_amount_money"）
 */
public class PaymentResetConfirmationActivity extends OldPaymentResetConfirmationActivity {
}
