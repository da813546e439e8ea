/*
 * Loads the splash image and the guide pages for a device type.
 */
package com.calmemex.cfseller.mvp.model;

import com.calmemex.cfseller.mvp.view.StartView;

public interface StartModel {
    void loadSplashData(int ph, StartView mView);

    void loadGuideData(int ph, StartView mView);
}
