/*
 * Binds PatientDataActivity's views in the Butter Knife style: the constructor looks up the
 * patient title view and the tv_more view under a root view and attaches a debounced click
 * listener that forwards to onClickView. unbind reverses this by clearing the activity field and
 * detaching the listener.
 */
package com.talveno.doctor.chat.imagetext;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.PatientThreeTitleView;

public class PatientDataActivity_ViewBinding implements Unbinder {
    private PatientDataActivity target;

    /**
     * Kept only so unbind can detach the click listener from the tv_more view.
     */
    private View view7f090853;

    public PatientDataActivity_ViewBinding(PatientDataActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PatientDataActivity_ViewBinding(final PatientDataActivity target, View source) {
        this.target = target;

        target.patientThreeTitleView = Utils.findRequiredViewAsType(source, R.id.patient_three_title_view, "field 'patientThreeTitleView'", PatientThreeTitleView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickView'");
        view7f090853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PatientDataActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.patientThreeTitleView = null;

        view7f090853.setOnClickListener(null);
        view7f090853 = null;
    }
}
