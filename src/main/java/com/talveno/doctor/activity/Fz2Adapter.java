/*
 * Binds each Fz2Bean into an item_fz2 row. The icon's selected state is on only when isselect is
 * exactly "Y", and the text view shows the title.
 */
package com.talveno.doctor.activity;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.Fz2Bean;

import java.util.List;

public class Fz2Adapter extends BaseQuickAdapter<Fz2Bean, BaseViewHolder> {
    public Fz2Adapter(List<Fz2Bean> lists) {
        super(R.layout.item_fz2, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, Fz2Bean item) {

        ImageView iv = helper.getView(R.id.iv);
        if (item.getIsselect().equals("Y")) {
            iv.setSelected(true);
        } else {
            iv.setSelected(false);
        }
        helper.setText(R.id.tv, item.getTitle());
    }
}
