/*
 * Wires an UsageanddosageActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's matching field. Ten of those views get a click
 * listener that forwards to the activity's single onViewClicked(View) handler. Lookups run in a
 * fixed order, and the first missing or wrongly typed view aborts binding with an exception.
 * unbind() reverses the work by clearing the activity's fields and then detaching every listener,
 * and it may run only once per binding.
 */
package com.talveno.doctor.lv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.talveno.doctor.R;

/**
 * An instance holds the activity and ten of its views until unbind() releases them.
 */
public class UsageanddosageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which treats a null here as proof of an earlier
     * call.
     */
    private UsageanddosageActivity target;

    /**
     * Each clickable view is kept here as well as in the activity, so unbind() can still remove
     * its listener after the activity's fields have been nulled.
     */
    private View view7f0902e0;
    private View view7f09037b;
    private View view7f09037c;
    private View view7f090382;
    private View view7f090381;
    private View view7f090808;
    private View view7f090370;
    private View view7f090375;
    private View view7f09036c;
    private View view7f090388;

    /**
     * Binds against the window's decor view, so the content layout must already be set; otherwise
     * the first required lookup fails.
     */
    public UsageanddosageActivity_ViewBinding(UsageanddosageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root searched for every id; passing a different root binds whichever matching
     * views that root contains.
     */
    public UsageanddosageActivity_ViewBinding(final UsageanddosageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is absent. castView throws when the view is not the declared type. So a layout change
        // to any of these ids breaks construction at once rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.imgbacknew, "field 'imgbacknew' and method 'onViewClicked'");
        target.imgbacknew = Utils.castView(view, R.id.imgbacknew, "field 'imgbacknew'", ImageView.class);
        view7f0902e0 = view;
        // The listener captures the final target and passes the tapped view on, so onViewClicked
        // must branch on the view's id to tell the ten sources apart. The debouncing base class
        // drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound without listeners, so unbind() only has to null their
        // fields.
        target.tvTitlenew = Utils.findRequiredViewAsType(source, R.id.tv_titlenew, "field 'tvTitlenew'", TextView.class);
        target.tvMethodofaking = Utils.findRequiredViewAsType(source, R.id.tv_methodofaking, "field 'tvMethodofaking'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.tvSingledose = Utils.findRequiredViewAsType(source, R.id.tv_singledose, "field 'tvSingledose'", TextView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutdayjian, "field 'layoutdayjian' and method 'onViewClicked'");
        target.layoutdayjian = Utils.castView(view, R.id.layoutdayjian, "field 'layoutdayjian'", LinearLayout.class);
        view7f09037b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editdays = Utils.findRequiredViewAsType(source, R.id.editdays, "field 'editdays'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layoutdaysjia, "field 'layoutdaysjia' and method 'onViewClicked'");
        target.layoutdaysjia = Utils.castView(view, R.id.layoutdaysjia, "field 'layoutdaysjia'", LinearLayout.class);
        view7f09037c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutnumjian, "field 'layoutnumjian' and method 'onViewClicked'");
        target.layoutnumjian = Utils.castView(view, R.id.layoutnumjian, "field 'layoutnumjian'", LinearLayout.class);
        view7f090382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editnum = Utils.findRequiredViewAsType(source, R.id.editnum, "field 'editnum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layoutnumjia, "field 'layoutnumjia' and method 'onViewClicked'");
        target.layoutnumjia = Utils.castView(view, R.id.layoutnumjia, "field 'layoutnumjia'", LinearLayout.class);
        view7f090381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fbl = Utils.findRequiredViewAsType(source, R.id.fbl, "field 'fbl'", FlexboxLayout.class);
        // tvDetermine is a TextView, yet it is routed through the same onViewClicked as the
        // layouts rather than having a handler of its own.
        view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'onViewClicked'");
        target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
        view7f090808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_methodofaking, "field 'layoutMethodofaking' and method 'onViewClicked'");
        target.layoutMethodofaking = Utils.castView(view, R.id.layout_methodofaking, "field 'layoutMethodofaking'", RelativeLayout.class);
        view7f090370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_singledose, "field 'layoutSingledose' and method 'onViewClicked'");
        target.layoutSingledose = Utils.castView(view, R.id.layout_singledose, "field 'layoutSingledose'", RelativeLayout.class);
        view7f090375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_frequency, "field 'layoutFrequency' and method 'onViewClicked'");
        target.layoutFrequency = Utils.castView(view, R.id.layout_frequency, "field 'layoutFrequency'", RelativeLayout.class);
        view7f09036c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvMedicinename is only looked up; the layout bound right after it is the clickable one.
        target.tvMedicinename = Utils.findRequiredViewAsType(source, R.id.tv_medicinename, "field 'tvMedicinename'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutselectmedicine, "field 'layoutselectmedicine' and method 'onViewClicked'");
        target.layoutselectmedicine = Utils.castView(view, R.id.layoutselectmedicine, "field 'layoutselectmedicine'", RelativeLayout.class);
        view7f090388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases every view reference and listener, so this object holds no UI references
     * afterwards.
     */
    @Override
    public void unbind() {
        UsageanddosageActivity target = this.target;
        // A second call finds target already null and throws instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call is rejected even if a step below throws part-way.
        this.target = null;

        // Every field assigned in the constructor has a matching line here; a lookup added above
        // without one would leave the activity holding a stale view.
        target.imgbacknew = null;
        target.tvTitlenew = null;
        target.tvMethodofaking = null;
        target.img1 = null;
        target.tvSingledose = null;
        target.img2 = null;
        target.tvFrequency = null;
        target.img3 = null;
        target.layoutdayjian = null;
        target.editdays = null;
        target.layoutdaysjia = null;
        target.layoutnumjian = null;
        target.editnum = null;
        target.layoutnumjia = null;
        target.fbl = null;
        target.tvDetermine = null;
        target.layoutMethodofaking = null;
        target.layoutSingledose = null;
        target.layoutFrequency = null;
        target.tvMedicinename = null;
        target.layoutselectmedicine = null;

        // Removing the listeners matters because each anonymous listener captures the activity, so
        // a listener left set would keep the activity reachable through its view.
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f09037b.setOnClickListener(null);
        view7f09037b = null;
        view7f09037c.setOnClickListener(null);
        view7f09037c = null;
        view7f090382.setOnClickListener(null);
        view7f090382 = null;
        view7f090381.setOnClickListener(null);
        view7f090381 = null;
        view7f090808.setOnClickListener(null);
        view7f090808 = null;
        view7f090370.setOnClickListener(null);
        view7f090370 = null;
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
        view7f09036c.setOnClickListener(null);
        view7f09036c = null;
        view7f090388.setOnClickListener(null);
        view7f090388 = null;
    }
}
