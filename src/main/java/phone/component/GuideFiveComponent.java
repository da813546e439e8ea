/*
 * Supplies one step of a guideview overlay. getView inflates guide_five with no parent, so its
 * root's layout_ attributes are dropped and the root must be a LinearLayout. The getters return
 * fixed anchor and fit codes and zero offsets.
 */
package phone.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;
import com.calmemex.cfseller.R;

public class GuideFiveComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.guide_five, null);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
