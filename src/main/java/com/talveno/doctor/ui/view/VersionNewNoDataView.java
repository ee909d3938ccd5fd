/*
 * An empty-state panel: every constructor inflates view_version_no_data into this layout and
 * caches its image, message text and message container. Taps on the message container go to an
 * optional OnViewClickListener, and setMsg can replace the default message.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talveno.doctor.R;

/**
 * 无数据view
 */

public class VersionNewNoDataView extends ConstraintLayout {
    private ImageView viewNoDataImg;
    private TextView tvNoData;
    private LinearLayout llNoDataMsg;
    private OnViewClickListener onViewClickListener;
    /**
     * Can be set before or after inflation, since the click handler reads the field at tap time;
     * with null, taps do nothing.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
    public VersionNewNoDataView(Context context) {
        super(context);
        init(context);
    }

    public VersionNewNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VersionNewNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        // Passing this as root attaches the inflated children straight to this ConstraintLayout,
        // so the returned view is this view itself.
        View mView = LayoutInflater.from(context).inflate(
                R.layout.view_version_no_data, this);
        viewNoDataImg = mView.findViewById(R.id.view_no_data_img);
        tvNoData = mView.findViewById(R.id.tv_no_data);
        llNoDataMsg = mView.findViewById(R.id.ll_no_data_msg);
        llNoDataMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick();
                }
            }
        });
    }

    public void setMsg(String msg) {
        // Null or empty messages are ignored, so the existing text stays; setMsg("") leaves the
        // previous message in place.
        if (tvNoData != null) {
            if (!TextUtils.isEmpty(msg))
                tvNoData.setText(msg);
        }
    }
    /**
     * Called on a tap of the message area; it carries no arguments, so the caller must know which
     * panel it registered on.
     */
    public interface OnViewClickListener {
        void onViewClick();
    }
}
