// Stand-in for shizhefei ViewPagerIndicator (not served by a registry): only the members this app calls.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载 Fragment：页面第一次对用户可见时才调用 onCreateViewLazy 创建内容
 */
public class LazyFragment extends Fragment {
    private FrameLayout mRoot;
    private View mContentView;
    private Bundle mSavedInstanceState;
    private boolean mCreated;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = new FrameLayout(inflater.getContext());
        mSavedInstanceState = savedInstanceState;
        mCreated = false;
        if (getUserVisibleHint()) {
            createLazy();
        }
        return mRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRoot != null && !mCreated) {
            createLazy();
        }
    }

    private void createLazy() {
        mCreated = true;
        onCreateViewLazy(mSavedInstanceState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCreated) {
            onDestroyViewLazy();
        }
        mCreated = false;
        mRoot = null;
        mContentView = null;
    }

    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(mRoot.getContext()).inflate(layoutResID, mRoot, false));
    }

    public void setContentView(View view) {
        mRoot.removeAllViews();
        mRoot.addView(view);
        mContentView = view;
    }

    public View getContentView() {
        return mContentView;
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }
}
