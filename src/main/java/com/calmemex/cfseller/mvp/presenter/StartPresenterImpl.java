/*
 * Forwards splash and guide requests, with the device value unchanged, to a StartModelImpl built
 * from the context. Results go to the StartView passed to the constructor.
 */
package com.calmemex.cfseller.mvp.presenter;

import android.content.Context;

import com.calmemex.cfseller.mvp.model.StartModel;
import com.calmemex.cfseller.mvp.model.StartModelImpl;
import com.calmemex.cfseller.mvp.view.StartView;

public class StartPresenterImpl implements StartPresenter {
    private Context mContext;
    private StartView view;
    private StartModel model;

    public StartPresenterImpl(Context context, StartView view) {
        this.mContext = context;
        this.view = view;
        this.model = new StartModelImpl(mContext);
    }

    @Override
    public void getSplashData(int device) {
        // The device value is not checked here and goes to the model as given.
        model.loadSplashData(device, this.view);
    }

    @Override
    public void getGuideData(int device) {
        model.loadGuideData(device, this.view);
    }
}
