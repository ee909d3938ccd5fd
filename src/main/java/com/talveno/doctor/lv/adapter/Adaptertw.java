/*
 * Fills each consultation row of a BaseQuickAdapter list with the patient picture, name, message,
 * time and a count. BaseQuickAdapter calls convert for each bound row with that row's item.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.bean.TWConsultationBean;

import java.util.List;

public class Adaptertw extends BaseQuickAdapter<TWConsultationBean.DataBean.ListsBean,BaseViewHolder> {
    Context context;



    public Adaptertw(int layoutResId, List<TWConsultationBean.DataBean.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.context =context;
    }



    @Override
    protected void convert(BaseViewHolder helper, TWConsultationBean.DataBean.ListsBean item) {
        String imgurl=item.getPatientpic();
        ImageView img = helper.getView(R.id.imgpic);
        // There is no placeholder while loading; a failed load shows doctor_bind_iconnew.
        Glide.with(context).load(imgurl)
                .error(R.drawable.doctor_bind_iconnew)
                .into(img);
        helper.setText(R.id.tvname,item.getPatientname());
        helper.setText(R.id.tvcontent,item.getContent());
        helper.setText(R.id.tvtime,item.getTime());
        // When CommentUtil.isEquals reports the total equal to "0", the count is hidden with
        // INVISIBLE. That keeps its space, so the rest of the row does not shift. Other totals are
        // shown as text.
        if (CommentUtil.isEquals(item.getTotal(),"0")) {
            helper.getView(R.id.tvnum).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.tvnum).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvnum, item.getTotal());
        }
    }
}
