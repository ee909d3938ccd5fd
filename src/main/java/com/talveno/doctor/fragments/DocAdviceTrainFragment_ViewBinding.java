/*
 * Wires a DocAdviceTrainFragment's fields and click handling to views found by id under a root
 * view, and later undoes that wiring. The constructor fills four fields and attaches debounced
 * click listeners to the two row layouts. Both listeners forward to the same onViewClicked, which
 * tells them apart by the clicked view. unbind clears the fields and detaches both listeners, and
 * it can succeed only once.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class DocAdviceTrainFragment_ViewBinding implements Unbinder {
    private DocAdviceTrainFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * fields have been nulled.
     */
    private View viewSleepTime;
    private View viewRelaxTrain;

    public DocAdviceTrainFragment_ViewBinding(final DocAdviceTrainFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers fail with the quoted description when the id is absent from the
        // layout or the view has another type.
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sleep_time, "field 'llSleepTime' and method 'onViewClicked'");
        target.llSleepTime = Utils.castView(view, R.id.ll_sleep_time, "field 'llSleepTime'", LinearLayout.class);
        viewSleepTime = view;
        // The debouncing listener drops repeat clicks that arrive before the first click has been
        // handled, so one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_relax_train, "field 'llRelaxTrain' and method 'onViewClicked'");
        target.llRelaxTrain = Utils.castView(view, R.id.ll_relax_train, "field 'llRelaxTrain'", LinearLayout.class);
        viewRelaxTrain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTrainName = Utils.findRequiredViewAsType(source, R.id.tv_train_name, "field 'tvTrainName'", TextView.class);
    }

    @Override
    public void unbind() {
        DocAdviceTrainFragment target = this.target;
        // A second unbind call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSleepTime = null;
        target.llSleepTime = null;
        target.llRelaxTrain = null;
        target.tvTrainName = null;

        viewSleepTime.setOnClickListener(null);
        viewSleepTime = null;
        viewRelaxTrain.setOnClickListener(null);
        viewRelaxTrain = null;
    }
}
