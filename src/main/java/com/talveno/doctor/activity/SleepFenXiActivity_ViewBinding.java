/*
 * Connects SleepFenXiActivity's annotated fields and its back click handler to views in the
 * layout. The constructor looks up each view, assigns it to the target and attaches a debounced
 * listener that calls onViewClick. unbind clears the same references and the listener once; a
 * second call throws.
 */
package com.talveno.doctor.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talveno.doctor.R;

public class SleepFenXiActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the target's fields; it is set to null on unbind.
     */
    private SleepFenXiActivity target;

    private View evaBackView;

    public SleepFenXiActivity_ViewBinding(SleepFenXiActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public SleepFenXiActivity_ViewBinding(final SleepFenXiActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // naming the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.eva_viewpager, "field 'viewPager'", ViewPager.class);
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
        view = Utils.findRequiredView(source, R.id.eva_back, "method 'onViewClick'");
        evaBackView = view;
        // The debouncing listener ignores rapid repeat clicks before calling onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SleepFenXiActivity target = this.target;
        // A second unbind is rejected because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.xTabLayout = null;

        // The listener is removed so the view no longer holds a reference to the activity.
        evaBackView.setOnClickListener(null);
        evaBackView = null;
    }
}
