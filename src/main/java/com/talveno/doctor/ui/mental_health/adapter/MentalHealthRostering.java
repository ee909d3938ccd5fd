/*
 * Binds each RulesBean to one my_plan_item row, with its call window, price and repeat text.
 */
package com.talveno.doctor.ui.mental_health.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.MentalCallRuleBean;

/**
 * Rostering rules in the plan row: call hours, price and repeat days.
 */
public class MentalHealthRostering extends BaseQuickAdapter<MentalCallRuleBean.RulesBean, BaseViewHolder> {

    public MentalHealthRostering() {
        super(R.layout.my_plan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MentalCallRuleBean.RulesBean item) {
        // The start and end are joined with "~", so 09:00 and 12:00 show as 09:00~12:00.
        helper.setText(R.id.plan_item_time, item.getCallstart() + "~" + item.getCallend());
        // The price is shown as given, followed by 元.
        helper.setText(R.id.plan_item_num, item.getCallprice() + "元");
        helper.setText(R.id.plan_item_week, item.getRepeat());
    }
}
