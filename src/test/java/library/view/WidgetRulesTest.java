/*
 * Checks four widgets under Robolectric without starting the app: the pull-to-refresh layout with
 * its load-more trigger, the cyclic number wheel, the tag layout in single and multi select, and
 * the sectioned adapter's mapping of positions. The refresh test shares the counters refreshed and
 * loaded with its listener lambdas. The tag test receives the selection into selected. JUnit makes
 * a new instance for each test, so these fields start at zero or null every time.
 */
package library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmemex.cfseller.R;
import com.calmemex.cfseller.adapter.browserrecord.SectionedRecyclerViewAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import library.refresh.CanRefreshLayout;
import library.view.flowlayout.FlowTagLayout;
import library.view.flowlayout.TagAdapter;
import library.wheelview.WheelView;
import library.wheelview.adapter.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The rules of the list and picker widgets that many screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    /**
     * Counts of refresh and load-more callbacks, raised by the lambdas set in the refresh test.
     */
    private int refreshed, loaded;
    private List<Integer> selected;

    @Test
    public void refreshLayoutCallsItsListenersAndSettlesOnComplete() {
        View screen = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_recommend_goods, null);
        CanRefreshLayout refresh = screen.findViewById(R.id.refresh);
        RecyclerView list = screen.findViewById(R.id.can_content_view);
        refresh.setOnRefreshListener(() -> refreshed++);
        refresh.setOnLoadMoreListener(() -> loaded++);
        // The list itself is handed to the layout as its pre-load listener. This is the link the
        // load-more checks below rely on when the list is scrolled.
        refresh.setOnPreLoadListener(list);
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(rows(30));
        // The inflated screen has to be attached to a live activity window, and the main looper
        // idled, before the layout is measured and can refresh.
        Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(screen);
        ShadowLooper.idleMainLooper();

        refresh.autoRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals(1, refreshed);
        refresh.refreshComplete();
        // refreshComplete settles on the main looper. Idling it for one second lets that finish,
        // after which the content is expected back at translation 0.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0f, list.getTranslationY(), 0f);

        // The 30 rows of at least 100 px are scrolled well past their end. After both scrolls,
        // load more must have fired exactly once.
        list.scrollBy(0, 10000);
        list.scrollBy(0, 10);
        assertEquals(1, loaded);
        // Load more fires a second time only after loadMoreComplete and a larger 60-row adapter,
        // when the list is scrolled to the new end.
        refresh.loadMoreComplete();
        list.setAdapter(rows(60));
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 100000);
        assertEquals(2, loaded);
    }

    @Test
    public void cyclicWheelWrapsTheCurrentItem() {
        WheelView year = new WheelView(RuntimeEnvironment.getApplication());
        year.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 2000, 2100));
        year.setCyclic(true);
        // The index passed lies beyond the 101 items of 2000..2100. 2024 - 1899 is 125, and on a
        // cyclic wheel 125 wraps to 125 - 101 = 24, which maps back to 2000 + 24 = 2024.
        year.setCurrentItem(2024 - 1899);
        assertEquals(2024, year.getCurrentItem() + 2000);
    }

    @Test
    public void flowTagsSelectOneOrMany() {
        FlowTagLayout tags = new FlowTagLayout(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        TagAdapter<String> adapter = new TagAdapter<>(tags.getContext());
        tags.setAdapter(adapter);
        tags.setOnTagSelectListener((parent, list) -> selected = list);
        adapter.clearAndAddAll(Arrays.asList("500g", "1kg", "2kg"));

        // In single mode the second click replaces the first, so only index 2 is reported. After
        // the switch to multi mode that selection is kept, and the next click adds index 0.
        tags.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), selected);

        tags.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        tags.getChildAt(0).performClick();
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), new HashSet<>(selected));
    }

    @Test
    public void sectionsMapPositionsToHeadersItemsAndFooters() {
        // There are three sections of 2, 0 and 3 items, with a footer only on section 1. The
        // positions are therefore H0, 0-0, 0-1, H1, F1, H2, 2-0, 2-1, 2-2: nine in all, with
        // position 4 a footer and position 5 a header.
        final int[] items = {2, 0, 3};
        final StringBuilder bound = new StringBuilder();
        SectionedRecyclerViewAdapter<Holder, Holder, Holder> adapter = new SectionedRecyclerViewAdapter<Holder, Holder, Holder>() {
            protected int getSectionCount() { return items.length; }
            protected int getItemCountForSection(int section) { return items[section]; }
            protected boolean hasFooterInSection(int section) { return section == 1; }
            protected Holder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) { return new Holder(); }
            protected Holder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) { return new Holder(); }
            protected Holder onCreateItemViewHolder(ViewGroup parent, int viewType) { return new Holder(); }
            protected void onBindSectionHeaderViewHolder(Holder holder, int section) { bound.append("H").append(section); }
            protected void onBindSectionFooterViewHolder(Holder holder, int section) { bound.append("F").append(section); }
            protected void onBindItemViewHolder(Holder holder, int section, int position) { bound.append(section).append(position); }
        };
        assertEquals(9, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is created and bound the way RecyclerView would do it, passing a null
            // parent, which the holders here never read. The order of binding is recorded in
            // bound.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(null, adapter.getItemViewType(i)), i);
        }
        assertEquals("H00001H1F1H2202122", bound.toString());
        assertTrue(adapter.isSectionHeaderPosition(5) && adapter.isSectionFooterPosition(4));
    }

    /**
     * A holder around a bare view, enough for adapters that never touch the row's content.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder() {
            super(new View(RuntimeEnvironment.getApplication()));
        }
    }

    /**
     * A plain adapter of count empty rows, each at least 100 px tall, so the list has a real
     * scroll length for the load-more checks.
     */
    private static RecyclerView.Adapter<Holder> rows(final int count) {
        return new RecyclerView.Adapter<Holder>() {
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                Holder h = new Holder();
                h.itemView.setMinimumHeight(100);
                return h;
            }
            public void onBindViewHolder(Holder holder, int position) {
            }
            public int getItemCount() {
                return count;
            }
        };
    }
}
