/*
 * Hosts a MsgFragment in the shopping_cart_frag container and passes each onResume on to the
 * fragment's myResume.
 */
package phone.activity.msg;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;

import phone.fragment.MsgFragment;

/**
 * 消息中心，内容由 MsgFragment 承载
 */
public class PMsgCenterListActivity extends BaseActivity {

    private MsgFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_shopping_cart_activity);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new fragment is created on every onCreate and replaces whatever the container held.
        fragment = new MsgFragment();
        fragmentTransaction.replace(R.id.shopping_cart_frag, fragment);
        fragmentTransaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // fragment is set in onCreate, which runs before onResume, so it is not null here.
        fragment.myResume();
    }
}
