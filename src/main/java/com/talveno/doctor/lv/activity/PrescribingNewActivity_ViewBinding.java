/*
 * Binds PrescribingNewActivity's fields to views in its layout and sends taps on imgbacknew,
 * tv_right, layout_add_medicine and tv_prescription_records to onViewClicked. Binding must happen
 * after the layout is set, because each lookup fails with the given description when an id is
 * missing. unbind reverses all of it: it nulls the activity's view fields, removes the four
 * listeners and drops its own references, and it may run only once.
 */
package com.talveno.doctor.lv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class PrescribingNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; that null is what makes a second unbind throw.
     */
    private PrescribingNewActivity target;

    /**
     * The four clickable views, kept so unbind can detach their listeners.
     */
    private View view7f0902e0;
    private View view7f09088f;
    private View view7f090369;
    private View view7f090880;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content can be
     * found.
     */
    public PrescribingNewActivity_ViewBinding(PrescribingNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrescribingNewActivity_ViewBinding(final PrescribingNewActivity target, View view) {
        this.target = target;

        // findRequiredView plus castView is used where a view both fills a field and gets a tap
        // listener; views that only fill a field use findRequiredViewAsType.
        View view1 = Utils.findRequiredView(view, R.id.imgbacknew, "field 'imgbacknew' and method 'onViewClicked'");
        target.imgbacknew = Utils.castView(view1, R.id.imgbacknew, "field 'imgbacknew'", ImageView.class);
        view7f0902e0 = view1;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, then passes the view to onViewClicked, which switches on its id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTitlenew = Utils.findRequiredViewAsType(view, R.id.tv_titlenew, "field 'tvTitlenew'", TextView.class);

        view1 = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view1, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f09088f = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);

        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);

        target.recyclerCf = Utils.findRequiredViewAsType(view, R.id.recycler_cf, "field 'recyclerCf'", RecyclerView.class);

        target.tvDoctorautograph = Utils.findRequiredViewAsType(view, R.id.tv_doctorautograph, "field 'tvDoctorautograph'", TextView.class);

        target.tvTotalprice = Utils.findRequiredViewAsType(view, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);

        target.edittext = Utils.findRequiredViewAsType(view, R.id.edittext, "field 'edittext'", EditText.class);

        // layout_add_medicine and tv_prescription_records have no field; only their listener is
        // set and the view kept for unbind.
        view1 = Utils.findRequiredView(view, R.id.layout_add_medicine, "method 'onViewClicked'");
        view7f090369 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view1 = Utils.findRequiredView(view, R.id.tv_prescription_records, "method 'onViewClicked'");
        view7f090880 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PrescribingNewActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbacknew = null;
        target.tvTitlenew = null;
        target.tvRight = null;

        target.tvName = null;
        target.tvInfo = null;
        target.recyclerCf = null;
        target.tvDoctorautograph = null;
        target.tvTotalprice = null;

        target.edittext = null;

        // Removing the listeners frees the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f09088f.setOnClickListener(null);
        view7f09088f = null;

        view7f090369.setOnClickListener(null);
        view7f090369 = null;
        view7f090880.setOnClickListener(null);
        view7f090880 = null;
    }
}
