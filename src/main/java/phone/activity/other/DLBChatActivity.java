/*
 * Extends the chat screen so that, after the parent's own handling, a customer jump also opens the
 * seller's home page. The incoming sellerId extra is passed on as seller_id.
 */
package phone.activity.other;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.easemob.ui.ChatActivity;

public class DLBChatActivity extends ChatActivity {

    @Override
    protected void customerJump(Intent intent) {
        super.customerJump(intent);
        Intent sellerIntent = new Intent(this, SellerHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("seller_id", intent.getStringExtra("sellerId"));
        sellerIntent.putExtras(bundle);
        startActivity(sellerIntent);
    }
}
