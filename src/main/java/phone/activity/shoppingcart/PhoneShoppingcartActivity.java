/*
 * Hosts ShoppingCartFragmentV2 in the shopping_cart_frag container. Each time the activity
 * resumes, it calls the fragment's myResume so the fragment refreshes along with the activity.
 */
package phone.activity.shoppingcart;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.calmemex.cfseller.R;

import library.base.BaseActivity;

import phone.fragment.ShoppingCartFragmentV2;

public class PhoneShoppingcartActivity extends BaseActivity {
    private ShoppingCartFragmentV2 fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_shopping_cart_activity);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = new ShoppingCartFragmentV2();
        // replace removes any fragment already in the container before adding the new one.
        ft.replace(R.id.shopping_cart_frag, fragment);
        ft.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate always runs before onResume, so fragment is set by this point.
        fragment.myResume();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }
}
