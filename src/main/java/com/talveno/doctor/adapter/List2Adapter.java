/*
 * Binds List2Bean.DataBean items into select_group_item rows with BaseQuickAdapter, showing each
 * title and showing the check image only for chosen items.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.List2Bean;

import java.util.List;

public class List2Adapter extends BaseQuickAdapter<List2Bean.DataBean, BaseViewHolder> {

    public List2Adapter(List<List2Bean.DataBean> data) {
        super(R.layout.select_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List2Bean.DataBean item) {
        helper.setText(R.id.select_name, item.getTitle());
        ImageView imageView=helper.getView(R.id.check_img);
        // Only an exact "Y" shows the check; getIschoice must not return null, or equals throws.
        if(item.getIschoice().equals("Y")){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }

    }
}
