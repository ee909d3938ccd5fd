// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's titles with its indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's scroll pivot, smooth scroll, skim-over and indicator-on-top options have no
 * counterpart here; titles scroll so the selected one is centred.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean followTouch;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<View> titleViews = new ArrayList<>();
    private int selectedIndex;
    private float lastOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Adjust mode shares the width out among the titles; otherwise the titles scroll sideways. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** Scrolls the title row along with the page while it is dragged. */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    private void build() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout strip = new FrameLayout(context);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            titles.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleViews.add(title);
        }
        strip.addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            // The indicator gets the title views themselves here; the library hands it precomputed
            // position data through onPositionDataProvide instead.
            indicator.setTitleViews(titleViews);
            strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectedIndex = Math.max(0, Math.min(selectedIndex, count - 1));
        showSelection();
    }

    private void showSelection() {
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == selectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(selectedIndex, 0);
        }
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        selectedIndex = position;
        showSelection();
        if (scrollView != null) {
            final View title = titleViews.get(position);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
                }
            });
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        int count = titleViews.size();
        if (position < 0 || position >= count) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        // Direction is always passed as left to right here, and only the page at position and the
        // one after it are told; the library works out which way the page is dragged.
        if (positionOffset > 0 && position + 1 < count) {
            ((IPagerTitleView) titleViews.get(position)).onLeave(position, count, positionOffset, true);
            ((IPagerTitleView) titleViews.get(position + 1)).onEnter(position + 1, count, positionOffset, true);
            if (followTouch && scrollView != null) {
                View from = titleViews.get(position);
                View to = titleViews.get(position + 1);
                float center = from.getLeft() + from.getWidth() / 2f
                        + ((to.getLeft() + to.getWidth() / 2f) - (from.getLeft() + from.getWidth() / 2f)) * positionOffset;
                scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
            }
        } else if (lastOffset > 0) {
            // Settled on a page: titles show plain selected/unselected states again.
            showSelection();
        }
        lastOffset = positionOffset;
    }
}
