/*
 * Binds live-session rows through BaseQuickAdapter, which calls convert once per visible item with
 * that item and a reused holder.
 */
package com.talveno.doctor.lv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.bean.BeanZhibo;

import java.util.List;

public class AdapterZhibo extends BaseQuickAdapter<BeanZhibo.DataBean,BaseViewHolder> {



    public AdapterZhibo(int layoutResId, List<BeanZhibo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanZhibo.DataBean item) {
        int layoutPosition = helper.getLayoutPosition();
        ImageView imgtype = helper.getView(R.id.imgtype);
        // The row at layout position 0 gets the detail-info icon and every other row gets the
        // history icon. Both branches set an icon, so a reused row switches correctly.
        if(layoutPosition == 0){
            imgtype.setImageResource(R.drawable.case_detail_info);
        }else {
            imgtype.setImageResource(R.drawable.case_history_icon);
        }
        TextView livetime = helper.getView(R.id.livetime);
        ImageView ismoney = helper.getView(R.id.ismoney);
        ImageView doctor_pic = helper.getView(R.id.doctor_pic);
        TextView liveDuration = helper.getView(R.id.liveDuration);//直播时长
        TextView yuyueStatus = helper.getView(R.id.yuyueStatus);//预约状态
        TextView liveStatus = helper.getView(R.id.liveStatus); //直播状态

    }
}
