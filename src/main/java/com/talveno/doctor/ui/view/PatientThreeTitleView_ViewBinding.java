/*
 * Wires a PatientThreeTitleView to its layout: the constructor looks up four image and text pairs
 * plus four clickable FrameLayout containers by resource id, stores them in the view's fields, and
 * gives each container a click handler. Every container click goes to the same
 * target.onViewClicked, so that method must tell the four apart by the clicked view's id. unbind
 * may run only once; it clears the target's fields and the containers' listeners.
 */
package com.talveno.doctor.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class PatientThreeTitleView_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; setting it to null marks the binding as cleared, which is how a
     * second unbind is detected.
     */
    private PatientThreeTitleView target;
    /**
     * The raw container views are kept apart from the target's fields so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View llLeftView;
    private View llMidView;
    private View llRightView;
    private View llRightznzdView;

    /**
     * Uses the view itself as the root to search, for a custom view that holds its own children.
     */
    public PatientThreeTitleView_ViewBinding(PatientThreeTitleView view) {
        this(view, view);
    }

    public PatientThreeTitleView_ViewBinding(PatientThreeTitleView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view found is not of
        // the given class, so a layout missing any of these ids fails here and not later with a
        // null field. The description string names the field in that error.
        target.imgLeftBg = Utils.findRequiredViewAsType(source, R.id.img_left_bg, "field 'imgLeftBg'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);

        // The container is found once as a plain View so the same instance can be cast into the
        // field, kept for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", FrameLayout.class);
        llLeftView = view;
        // The debouncing listener drops a click that arrives too soon after one it has just
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgMidBg = Utils.findRequiredViewAsType(source, R.id.img_mid_bg, "field 'imgMidBg'", ImageView.class);
        target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_mid, "field 'llMid' and method 'onViewClicked'");
        target.llMid = Utils.castView(view, R.id.ll_mid, "field 'llMid'", FrameLayout.class);
        llMidView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgRightBg = Utils.findRequiredViewAsType(source, R.id.img_right_bg, "field 'imgRightBg'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", FrameLayout.class);
        llRightView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgRightBgznzd = Utils.findRequiredViewAsType(source, R.id.img_right_bgznzd, "field 'imgRightBgznzd'", ImageView.class);
        target.tvRightznzd = Utils.findRequiredViewAsType(source, R.id.tv_rightznzd, "field 'tvRightznzd'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_rightznzd, "field 'llRightznzd' and method 'onViewClicked'");
        target.llRightznzd = Utils.castView(view, R.id.ll_rightznzd, "field 'llRightznzd'", FrameLayout.class);
        llRightznzdView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared so the target's fields can still be nulled
        // through it.
        PatientThreeTitleView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgLeftBg = null;
        target.tvLeft = null;
        target.llLeft = null;
        target.imgMidBg = null;
        target.tvMid = null;
        target.llMid = null;
        target.imgRightBg = null;
        target.tvRight = null;
        target.llRight = null;
        target.imgRightBgznzd = null;
        target.tvRightznzd = null;
        target.llRightznzd = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping it reachable.
        llLeftView.setOnClickListener(null);
        llLeftView = null;

        llMidView.setOnClickListener(null);
        llMidView = null;

        llRightView.setOnClickListener(null);
        llRightView = null;

        llRightznzdView.setOnClickListener(null);
        llRightznzdView = null;
    }
}
