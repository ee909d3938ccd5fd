/*
 * Serves a fixed list of ready-made views as ViewPager pages. Each page is the list entry at its
 * position, added to the container when needed and removed again when the pager drops it.
 */
package com.talveno.doctor.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewsPagerAdapter extends PagerAdapter {
    private List<View> mListViews;// 界面列表
    private Context context;

    public ViewsPagerAdapter(Context context, List<View> mListViews) {
        this.context = context;
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view itself as the page key, so isViewFromObject can match pages by
        // identity.
        container.addView(mListViews.get(position), 0);

        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

}
