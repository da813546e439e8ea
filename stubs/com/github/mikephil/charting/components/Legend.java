// Stand-in for MPAndroidChart 3.x (not served by a registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * 图例：底部的色块和扇区名称
 */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
