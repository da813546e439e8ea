/*
 * Shows one page of cards from a CardsBean passed in the arguments, as a two-column grid built
 * lazily once LazyFragment creates the view. Clicks inside the cards reach the parent HomeFragment
 * when this fragment is nested in one. Views are bound with ButterKnife on creation and unbound
 * when the lazy view is destroyed.
 */
package phone.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.bean.CardsBean;
import com.shizhefei.fragment.LazyFragment;

import library.utils.DL;

import phone.adapter.goods.CardAdapter;
import phone.adapter.goods.ModuleActionAndCardAdapter;

public class CardsFragment extends LazyFragment {

    private View view;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Argument key under which the CardsBean must be stored; initView fails if it is missing.
     */
    public static final String key = "model";
    private CardsBean cardsBean;

    private CardAdapter cardAdapter;

    /**
     * Optional pool assigned from outside before the view is created, letting several card pages
     * recycle item views together.
     */
    public RecyclerView.RecycledViewPool viewPool;

    private ModuleActionAndCardAdapter.OnSubClickListener onSubClickListener;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.p_fragment_card);
        unbinder = ButterKnife.bind(this, getContentView());
        // Any other parent leaves the listener null, and null is what reaches the adapter.
        if (getParentFragment() instanceof HomeFragment) {
            onSubClickListener = (HomeFragment) getParentFragment();
        }
        initView();
    }


    private void initView() {
        cardsBean = (CardsBean) getArguments().getSerializable(key);
        DL.e("cardsnum==" + cardsBean.data.size());
        cardAdapter = new CardAdapter(cardsBean.data);
        cardAdapter.setOnSubClickListener(onSubClickListener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        if (viewPool != null) {
            // Keeps up to 20 spare views of view type 0 in the shared pool.
            viewPool.setMaxRecycledViews(0, 20);
            recyclerView.setRecycledViewPool(viewPool);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(cardAdapter);

    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the ButterKnife bindings made in onCreateViewLazy, so recyclerView must not be
        // used after this.
        unbinder.unbind();
    }
}
