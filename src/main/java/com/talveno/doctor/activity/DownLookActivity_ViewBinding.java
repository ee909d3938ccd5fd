/*
 * Binds DownLookActivity's annotated view fields to views found under a given root and sends
 * clicks on give_ok and give_no to the activity's onClick. Required lookups throw if a view is
 * missing from the layout. Debouncing listeners drop rapid repeat clicks. unbind clears the fields
 * and listeners and may run only once.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.titleBar.MyTitleBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DownLookActivity_ViewBinding implements Unbinder {
    private DownLookActivity target;

    public DownLookActivity_ViewBinding(DownLookActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DownLookActivity_ViewBinding(final DownLookActivity target, View source) {
        this.target = target;

        View view;
        target.downLookIndicator = Utils.findRequiredViewAsType(source, R.id.down_look_indicator, "field 'downLookIndicator'", MagicIndicator.class);
        target.give = Utils.findRequiredViewAsType(source, R.id.give_three, "field 'give'", FrameLayout.class);
        // One lookup serves both the giveOk field and its click listener; the view is kept in
        // view2 so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.give_ok, "field 'giveOk' and method 'onClick'");
        target.giveOk = Utils.castView(view, R.id.give_ok, "field 'giveOk'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.patientFooter = Utils.findRequiredView(source, R.id.patient_footer, "field 'patientFooter'");
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", MyTitleBarView.class);
        view = Utils.findRequiredView(source, R.id.give_no, "method 'onClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownLookActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downLookIndicator = null;
        target.give = null;
        target.giveOk = null;
        target.patientFooter = null;
        target.titleBarView = null;

        // Detaching the listeners drops their references to the activity held by the views.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }

    private View view2;
    private View view3;
}
