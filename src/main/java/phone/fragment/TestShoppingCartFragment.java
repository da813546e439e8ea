/*
 * Inflates a fixed shopping cart test layout once, then returns that cached view from every later
 * onCreateView call.
 */
package phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmemex.cfseller.R;

import library.base.BaseFragment;

public class TestShoppingCartFragment extends BaseFragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view == null){
            this.view = inflater.inflate(R.layout.phone_fragment_shopping_test,null);
        }
        return view;
    }
}
