/*
 * Opens the supplier chat from a goods detail as a logged-in member and checks it through the view
 * tree by child position rather than by id. Three things are checked in order: the goods name
 * prefilled in the draft, sending it as a message, and opening the seller's home page from the
 * title.
 */
package phone.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmemex.cfseller.AppTest;
import com.calmemex.cfseller.R;

import org.junit.Test;

import phone.activity.goods.PGoodsChooseActivityTest;
import phone.activity.goods.PGoodsDetailActivity;

/** Chat with the supplier from a goods detail: the goods as draft, send it, open the supplier's page. */
public class DLBChatActivityTest extends AppTest {

    @Test
    public void chatWithSupplier() throws Exception {
        MainActivity main = PGoodsChooseActivityTest.loggedIn();
        PGoodsDetailActivity detail = PGoodsChooseActivityTest.detail(main, PGoodsChooseActivityTest.firstSellersGoods(main), "雪碧");

        detail.findViewById(R.id.ll_contact_service).performClick();
        DLBChatActivity chat = next(detail, DLBChatActivity.class);
        // The layout is read by position: the title is child 0, a container whose first child is
        // the message list is child 1, and the input row is child 2 (text field first, send button
        // second). Any reordering breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = (TextView) root.getChildAt(0);
        ViewGroup messages = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        ViewGroup input = (ViewGroup) root.getChildAt(2);
        assertEquals("美乐食品批发", title.getText().toString());
        EditText draft = (EditText) input.getChildAt(0);
        assertTrue(draft.getText().toString().contains("雪碧 2L*6瓶"));

        // Sending must append exactly one message view after the existing ones and then empty the
        // draft.
        int before = messages.getChildCount();
        input.getChildAt(1).performClick();
        assertEquals(before + 1, messages.getChildCount());
        assertTrue(((TextView) messages.getChildAt(before)).getText().toString().contains("雪碧 2L*6瓶"));
        assertEquals("", draft.getText().toString());

        title.performClick();
        SellerHomeActivity home = next(chat, SellerHomeActivity.class);
        // The seller page loads its name in the background, so it is polled.
        waitFor(() -> "美乐食品批发".equals(((TextView) home.findViewById(R.id.name_tv)).getText().toString()));
    }
}
