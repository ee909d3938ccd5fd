/*
 * Title bar with four tabs: left, mid, right and a second right tab. Each tab is a FrameLayout
 * holding a label and a background image. A tap or a selectItem call makes exactly one tab bold
 * with its background shown, resets the other three, and reports the chosen tab to an optional
 * OnViewClickListener. init must inflate view_patient_three_title before ButterKnife.bind so the
 * annotated fields can be filled. setEnableRight can disable the right tab, after which selectItem
 * shows a toast with rightMsg instead of selecting it.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;

public class PatientThreeTitleView extends LinearLayout {
    private static final String TAG = "PatientThreeTitleView";
    @BindView(R.id.ll_left)
    FrameLayout llLeft;
    @BindView(R.id.ll_mid)
    FrameLayout llMid;
    @BindView(R.id.ll_right)
    FrameLayout llRight;
    @BindView(R.id.ll_rightznzd)
    FrameLayout llRightznzd;
    @BindView(R.id.img_left_bg)
    ImageView imgLeftBg;
    @BindView(R.id.img_mid_bg)
    ImageView imgMidBg;
    @BindView(R.id.img_right_bg)
    ImageView imgRightBg;
    @BindView(R.id.img_right_bgznzd)
    ImageView imgRightBgznzd;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_rightznzd)
    TextView tvRightznzd;
    /**
     * Optional listener; each select method checks it for null before calling back.
     */
    private OnViewClickListener onViewClickListener;
    /**
     * Read only by selectItem. rightMsg is the toast text shown when item 2 is requested while the
     * right tab is disabled.
     */
    private boolean enableRight=true;
    private String rightMsg="暂时无法开具用药建议";

    public PatientThreeTitleView(Context context) {
        super(context);
        init(context);
    }

    public PatientThreeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Changes only the right label's colour and the stored flag. It does not deselect the right
     * tab if it is already selected. A null or empty rightMsg keeps the previous message.
     */
    public void setEnableRight(boolean enableRight,String rightMsg){
        this.enableRight=enableRight;
        if (enableRight){
            if(tvRight!=null){
                tvRight.setTextColor(Color.BLACK);
            }
        }else{
            if(tvRight!=null){
                tvRight.setTextColor(Color.parseColor("#FFC0CCC0"));
            }
        }
        if(!TextUtils.isEmpty(rightMsg)){
            this.rightMsg=rightMsg;
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    private void init(Context context) {
        // Inflating with this view as the root attaches the layout's children here, and
        // ButterKnife.bind then finds them by id.
        LayoutInflater.from(context).inflate(R.layout.view_patient_three_title, this);
        ButterKnife.bind(this);

    }

    /**
     * One handler serves all four tab containers. The case matched by view id selects that tab and
     * clears the rest.
     */
    @OnClick({R.id.ll_left, R.id.ll_mid, R.id.ll_right, R.id.ll_rightznzd})
    void onViewClicked(View view) {
        // The listener fires inside the select call that passes true. Any tab cleared later in the
        // same case still looks selected at callback time, such as the mid tab when left is
        // tapped.
        switch (view.getId()) {
            case R.id.ll_left:
                selectLeft(true);
                selectMid(false);
                selectRight(false);
                selectRightznzd(false);
                break;
            case R.id.ll_mid:
                selectLeft(false);
                selectMid(true);
                selectRight(false);
                selectRightznzd(false);
                break;
            // Unlike selectItem(2), a tap here does not consult enableRight.
            case R.id.ll_right:
                selectLeft(false);
                selectMid(false);
                selectRight(true);
                selectRightznzd(false);
                break;
            case R.id.ll_rightznzd:
                selectLeft(false);
                selectMid(false);
                selectRight(false);
                selectRightznzd(true);
                break;
        }
    }

    /**
     * Selecting bolds the label, shows the background image and notifies the listener. Deselecting
     * only restores the normal typeface and hides the background, with no callback. The mid, right
     * and second-right methods follow the same pattern.
     */
    private void selectLeft(boolean select) {
        if (select) {
            tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            imgLeftBg.setVisibility(VISIBLE);
            if (onViewClickListener != null) {
                onViewClickListener.onClickLeft();
            }
        } else {
            tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            imgLeftBg.setVisibility(View.GONE);
        }
    }


    private void selectMid(boolean select) {
        if (select) {
            tvMid.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            imgMidBg.setVisibility(VISIBLE);
            if (onViewClickListener != null) {
                onViewClickListener.onClickMMid();
            }
        } else {
            tvMid.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            imgMidBg.setVisibility(View.GONE);
        }
    }

    private void selectRight(boolean select) {
        if (select) {
            tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            imgRightBg.setVisibility(VISIBLE);
            if (onViewClickListener != null) {
                onViewClickListener.onClickRight();
            }
        } else {
            tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            imgRightBg.setVisibility(View.GONE);
        }
    }


    private void selectRightznzd(boolean select) {
        if (select) {
            tvRightznzd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            imgRightBgznzd.setVisibility(VISIBLE);
            if (onViewClickListener != null) {
                onViewClickListener.onClickRightznzd();
            }
        } else {
            tvRightznzd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            imgRightBgznzd.setVisibility(View.GONE);
        }
    }


    public void setLeftText(String txt) {
        if (tvLeft != null) {
            tvLeft.setText(txt);
        }
    }

    public void setMidText(String txt) {
        if (tvMid != null) {
            tvMid.setText(txt);
        }
    }

    public void setRightText(String txt) {
        if (tvRight != null) {
            tvRight.setText(txt);
        }
    }

    public void setRightTextznzd(String txt) {
        if (tvRightznzd != null) {
            tvRightznzd.setText(txt);
        }
    }

    /**
     * Selects a tab by index: 0 is left, 1 mid, 2 right and 3 the second right tab. Any other
     * value does nothing. Each branch is skipped when its container field is null. The listener is
     * still notified, so callers receive the same callbacks as from a tap.
     */
    public void selectItem(int item) {
        if (item == 0) {
            if (llLeft != null) {
                selectLeft(true);
                selectMid(false);
                selectRight(false);
                selectRightznzd(false);
            }
        } else if (item == 1) {
            if (llMid != null) {
                selectLeft(false);
                selectMid(true);
                selectRight(false);
                selectRightznzd(false);
            }
        } else if (item == 2) {
            if (llRight != null) {
                // When the right tab is disabled, nothing changes visually and rightMsg is shown
                // through CommentUtil.showSingleToast.
                if(enableRight){
                    selectLeft(false);
                    selectMid(false);
                    selectRight(true);
                    selectRightznzd(false);
                }else{
                    CommentUtil.showSingleToast(getContext(),rightMsg);
                }
            }
        } else if (item == 3) {
            if (llRightznzd != null) {
                selectLeft(false);
                selectMid(false);
                selectRight(false);
                selectRightznzd(true);
            }
        }
    }

    /**
     * Only toggles the right container between GONE and VISIBLE. Its selection state and
     * enableRight are untouched, so selectItem(2) can still mark it selected while hidden.
     */
    public void goneRight(boolean isGone) {
        if (isGone) {
            llRight.setVisibility(GONE);
        } else {
            llRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Callbacks for the four tabs, fired only when a tab is being selected, whether by a tap or by
     * selectItem. onClickMMid belongs to the mid tab.
     */
    public interface OnViewClickListener {
        void onClickLeft();

        void onClickMMid();

        void onClickRight();

        void onClickRightznzd();

    }
}
