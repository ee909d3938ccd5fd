/*
 * Binds FzBean.DataBean items with BaseQuickAdapter, inflating item_fz for each row and writing
 * the item's title into its R.id.tv text view.
 */
package com.talveno.doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.FzBean;

import java.util.List;

public class FzAdapter extends BaseQuickAdapter<FzBean.DataBean, BaseViewHolder> {

    public FzAdapter(List<FzBean.DataBean> data) {
        super(R.layout.item_fz, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FzBean.DataBean item) {
        helper.setText(R.id.tv, item.getTitle());
    }
}
