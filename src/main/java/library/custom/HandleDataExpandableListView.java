/*
 * An ExpandableListView that reports each internal data-change pass to an optional listener.
 */
package library.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class HandleDataExpandableListView extends ExpandableListView {
    public HandleDataExpandableListView(Context context) {
        super(context);
    }

    public HandleDataExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDataExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void handleDataChanged() {
        // The parent's handling runs first, so the listener is called after the list has taken in
        // the new adapter data.
        super.handleDataChanged();
        if (dataChangedListener != null)
            dataChangedListener.onSuccess();

    }

    /**
     * Null until set, and then nothing is notified; setting a new listener replaces the old one.
     */
    DataChangedListener dataChangedListener;

    public void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public interface DataChangedListener {
        void onSuccess();
    }
}
