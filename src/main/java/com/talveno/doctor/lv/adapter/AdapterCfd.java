/*
 * Fills each list row from a PrescrBean.DataBean.ListBean. Four text views take the item's title,
 * tips, subtitle and content, and two child views are registered for child-click callbacks.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.bean.PrescrBean;

import java.util.List;

public class AdapterCfd extends BaseQuickAdapter<PrescrBean.DataBean.ListBean, BaseViewHolder> {

    Context context;

    public AdapterCfd(int layoutResId, List<PrescrBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescrBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_num, item.getTips());
        helper.setText(R.id.tv_desc, item.getSubtitle());
        helper.setText(R.id.tv_tips, item.getContent());
        // Taps on these two ids reach the adapter's item-child click listener, not the row click.
        helper.addOnClickListener(R.id.layoutupdata);
        helper.addOnClickListener(R.id.layoudel);
    }
}
