/*
 * Lists the broadcasts of one date inside an outer Adapterlive1 row. Each row shows the lecturer's
 * picture via Glide, a status label chosen from the status code, the title, the lecturer's name
 * after a fixed prefix, and the opening time. Row taps are passed on, by row position, to a
 * listener that the outer adapter sets.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.bean.BeanZhibo;
import com.talveno.doctor.lv.viewlv.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class Adapterlive2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<BeanZhibo.DataBean.ListsBean> list = new ArrayList<>();

    public Adapterlive2(Context context, List<BeanZhibo.DataBean.ListsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Set by Adapterlive1 right after it builds this adapter. While it is null, row taps do
     * nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemlive2, parent, false);
        RecyclerView.ViewHolder holder = new Holderlive2(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int posi) {
        Holderlive2 holder2 = (Holderlive2) holder;
        String doctorpic = list.get(posi).getDoctorpic();
        Glide.with(context).load(doctorpic)
                .dontAnimate()
                .placeholder(R.drawable.default_doctor)
                .error(R.drawable.default_doctor)
                .into(holder2.iv_doctor_pic);

        String status=list.get(posi).getStatus();
        // Cleared before the status check because holders are recycled. Without this, an unknown
        // or empty status would keep the label of a row bound earlier.
        holder2.tv_liveStatus.setText("");


        if (!TextUtils.isEmpty(status)){


            // "0" means not started (amber), "1" live (red), "2" ended (grey). Any other non-empty
            // value, or an empty one, leaves the status text empty.
            if (status.equals("0")){
                holder2.tv_liveStatus.setText("直播未开始");
                holder2.tv_liveStatus.setTextColor(Color.parseColor("#F4B851"));
            }else if (status.equals("1")){
                holder2.tv_liveStatus.setText("直播进行中");
                holder2.tv_liveStatus.setTextColor(Color.parseColor("#ff0000"));
            }else if (status.equals("2")){
                holder2.tv_liveStatus.setText("直播已结束");
                holder2.tv_liveStatus.setTextColor(Color.parseColor("#999999"));
            }


        }
        holder2.tv_livetitle.setText(list.get(posi).getTitle());
        holder2.tv_livedoctorName.setText("讲师:"+list.get(posi).getDoctorname());
        holder2.tv_liveDuration.setText(list.get(posi).getOpentime());



        // The click listener is replaced on every bind so that posi matches the row now shown. The
        // listener field is read at tap time, so one set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(posi);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // One row per broadcast in this date's list.
        return list.size();
    }


    public class Holderlive2 extends RecyclerView.ViewHolder{
        MyImageView iv_doctor_pic;
        TextView tv_livetitle,tv_liveDuration,tv_livedoctorName,tv_liveStatus;

        public Holderlive2(View itemView) {
            super(itemView);
            tv_liveStatus = itemView.findViewById(R.id.liveStatus);
            iv_doctor_pic =  itemView.findViewById(R.id.itemlive2doctor_pic);
            tv_livetitle =  itemView.findViewById(R.id.livetitle);
            tv_livedoctorName =  itemView.findViewById(R.id.livedoctorName);
            tv_liveDuration =  itemView.findViewById(R.id.liveDuration);
        }
    }


}
