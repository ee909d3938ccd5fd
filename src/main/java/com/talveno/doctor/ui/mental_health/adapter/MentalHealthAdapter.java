package com.talveno.doctor.ui.mental_health.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.MentalHealthBean;

/**
 * Mental-health consult rows: avatar, name, consult time and call status. Today's list shows only
 * the time of mentaldate; history rows show the whole date.
 */
public class MentalHealthAdapter extends BaseQuickAdapter<MentalHealthBean, BaseViewHolder> {
    private boolean isHistory;

    public MentalHealthAdapter(boolean isHistory) {
        super(R.layout.item_mental_health);
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(BaseViewHolder helper, MentalHealthBean item) {
        ImageView pic = helper.getView(R.id.item_mental_health_pic);
        Glide.with(mContext).load(item.getPic()).into(pic);
        helper.setText(R.id.item_mental_health_name, item.getName());
        String date = item.getMentaldate();
        // "2022-11-01 10:00" shows as "10:00" in today's list.
        if (!isHistory && date != null && date.contains(" ")) {
            date = date.substring(date.lastIndexOf(" ") + 1);
        }
        helper.setText(R.id.item_mental_health_date, date);
        helper.setText(R.id.item_mental_health_status, item.getCallstatus());
    }
}
