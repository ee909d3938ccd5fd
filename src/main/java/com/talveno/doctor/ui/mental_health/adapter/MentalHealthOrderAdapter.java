/*
 * Binds each MentalHealthOrderBean to one row of item_mental_health_order, showing its date and a
 * count line.
 */
package com.talveno.doctor.ui.mental_health.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.MentalHealthOrderBean;

/**
 * History orders grouped by date, one row per date with its order count.
 */
public class MentalHealthOrderAdapter extends BaseQuickAdapter<MentalHealthOrderBean, BaseViewHolder> {

    public MentalHealthOrderAdapter() {
        super(R.layout.item_mental_health_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MentalHealthOrderBean item) {
        helper.setText(R.id.item_mental_health_order_date, item.getDate());
        // The count is wrapped as "共" + count + "单", so a count of 5 reads 共5单.
        helper.setText(R.id.item_mental_health_order_count, "共" + item.getCount() + "单");
    }
}
