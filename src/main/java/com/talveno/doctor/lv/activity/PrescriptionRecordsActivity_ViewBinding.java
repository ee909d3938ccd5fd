/*
 * Binds PrescriptionRecordsActivity's RecyclerView field rv from the layout, failing with the
 * given description if the id is missing. unbind clears that field and throws if it is called a
 * second time.
 */
package com.talveno.doctor.lv.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class PrescriptionRecordsActivity_ViewBinding implements Unbinder {
    private PrescriptionRecordsActivity target;


    public PrescriptionRecordsActivity_ViewBinding(PrescriptionRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrescriptionRecordsActivity_ViewBinding(PrescriptionRecordsActivity target, View view) {
        this.target = target;
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrescriptionRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
