/*
 * Horizontally centred LinearLayout that inflates custom_service_phone into itself. A tap on its
 * tv_custom_service child is handed to CommentUtil.callCustomTel with this view's context.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;

public class CustomServicePhoneView extends LinearLayout {

    public CustomServicePhoneView(Context context) {
        this(context,null);
    }

    public CustomServicePhoneView(Context context, AttributeSet attrs) {
        super(context,attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // With attachToRoot set to true, the inflated views are added directly to this layout,
        // which is why the findViewById below can find the child.
        LayoutInflater.from(context).inflate(R.layout.custom_service_phone,this,true);

        findViewById(R.id.tv_custom_service).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.callCustomTel(getContext());
            }
        });
    }
}
