/*
 * Connects AddMedicineActivity's annotated fields and click methods to the views of its layout,
 * and undoes that in unbind. The constructor finds each required view in source, casts it and
 * stores it in the target's field. For clickable views it also keeps a private reference and
 * installs a DebouncingOnClickListener that forwards to onClickMedicineDate or onViewClicked.
 * unbind may run only once: it drops the target, clears every bound field and detaches each stored
 * listener.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class AddMedicineActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private AddMedicineActivity target;

    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener; the btn_save
     * and img_close views have no activity field, so these are their only references here.
     */
    private View view7f0900dd;
    private View view7f0900a8;
    private View view7f0900aa;
    private View view7f0900a9;
    private View view7f09029b;
    private View view7f0902ae;
    private View view7f09010d;
    private View view7f0902ac;

    public AddMedicineActivity_ViewBinding(AddMedicineActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddMedicineActivity_ViewBinding(final AddMedicineActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing or has the wrong type, so a layout
        // change that drops one of these ids fails at bind time. The description string names the
        // field for the error message.
        target.llOptionBase = Utils.findRequiredViewAsType(source, R.id.ll_option_parent, "field 'llOptionBase'", LinearLayout.class);
        target.etMedicineName = Utils.findRequiredViewAsType(source, R.id.et_medicine_name, "field 'etMedicineName'", EditText.class);
        // The time-slot views are bound both as fields and as click sources; castParam turns the
        // clicked View into the TextView that onClickMedicineDate expects.
        view = Utils.findRequiredView(source, R.id.before_sleep, "field 'tvBeforeSleep' and method 'onClickMedicineDate'");
        target.tvBeforeSleep = Utils.castView(view, R.id.before_sleep, "field 'tvBeforeSleep'", TextView.class);
        view7f0900dd = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMedicineDate(Utils.castParam(p0, "doClick", 0, "onClickMedicineDate", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.after_breakfast, "field 'tvAfterBreakfast' and method 'onClickMedicineDate'");
        target.tvAfterBreakfast = Utils.castView(view, R.id.after_breakfast, "field 'tvAfterBreakfast'", TextView.class);
        view7f0900a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMedicineDate(Utils.castParam(p0, "doClick", 0, "onClickMedicineDate", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.after_lunch, "field 'tvAfterLunch' and method 'onClickMedicineDate'");
        target.tvAfterLunch = Utils.castView(view, R.id.after_lunch, "field 'tvAfterLunch'", TextView.class);
        view7f0900aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMedicineDate(Utils.castParam(p0, "doClick", 0, "onClickMedicineDate", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.after_dinner, "field 'tvAfterDinner' and method 'onClickMedicineDate'");
        target.tvAfterDinner = Utils.castView(view, R.id.after_dinner, "field 'tvAfterDinner'", TextView.class);
        view7f0900a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMedicineDate(Utils.castParam(p0, "doClick", 0, "onClickMedicineDate", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.if_necessary, "field 'tvIfNecessary' and method 'onClickMedicineDate'");
        target.tvIfNecessary = Utils.castView(view, R.id.if_necessary, "field 'tvIfNecessary'", TextView.class);
        view7f09029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMedicineDate(Utils.castParam(p0, "doClick", 0, "onClickMedicineDate", 0, TextView.class));
            }
        });
        // Bound for field access only; no listener is attached.
        target.llChooseMedicine = Utils.findRequiredViewAsType(source, R.id.ll_choose_medicine, "field 'llChooseMedicine'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // img_close_inner, btn_save and img_close all route to onViewClicked, which tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.img_close_inner, "field 'imgMedicineClose' and method 'onViewClicked'");
        target.imgMedicineClose = Utils.castView(view, R.id.img_close_inner, "field 'imgMedicineClose'", ImageView.class);
        view7f0902ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.medicineListView = Utils.findRequiredViewAsType(source, R.id.medicine_listview, "field 'medicineListView'", ListView.class);
        target.llMedicineLayout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'llMedicineLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view7f09010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view7f0902ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddMedicineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; the activity must not use them after unbind.
        target.llOptionBase = null;
        target.etMedicineName = null;
        target.tvBeforeSleep = null;
        target.tvAfterBreakfast = null;
        target.tvAfterLunch = null;
        target.tvAfterDinner = null;
        target.tvIfNecessary = null;
        target.llChooseMedicine = null;
        target.line = null;
        target.imgMedicineClose = null;
        target.medicineListView = null;
        target.llMedicineLayout = null;

        // Each stored view loses its listener, so it no longer holds a callback that references
        // the target.
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        view7f0900a8.setOnClickListener(null);
        view7f0900a8 = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f0902ae.setOnClickListener(null);
        view7f0902ae = null;
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;
    }
}
