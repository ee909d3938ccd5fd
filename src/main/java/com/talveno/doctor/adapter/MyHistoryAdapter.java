/*
 * Shows QuestionBean items through BaseQuickAdapter, one item_question row each; convert sets the
 * row text to the item's name and picks a selected or unselected background from isSelect. Both
 * branches set a background, so a recycled row never keeps the previous item's look.
 */
package com.talveno.doctor.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.QuestionBean;

import java.util.List;

public class MyHistoryAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {
    public MyHistoryAdapter(List<QuestionBean> data) {
        super(R.layout.item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {

        TextView textView = helper.getView(R.id.question_tv);

        if (item.isSelect()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.tvbg_select));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.tvbg_unselect));
        }
        helper.setText(R.id.question_tv, "" + item.getName());
    }

}
