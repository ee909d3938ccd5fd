/*
 * Builds a two-level live-broadcast schedule. Each outer row is one date group with its label, and
 * holds a nested RecyclerView whose Adapterlive2 lists that date's broadcasts. Binding colours the
 * row's two marker views and its label by whether the group's time is today. Taps on a nested
 * broadcast come back through Adapterlive2's listener. If the broadcast's doctor id matches the
 * stored doctor_id, the host is told through this adapter's own listener; otherwise
 * ZhiboPlayerActivity opens for that broadcast.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.aliyun.ZhiboPlayerActivity;
import com.talveno.doctor.lv.bean.BeanZhibo;
import com.talveno.doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Adapterlive1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<BeanZhibo.DataBean> list = new ArrayList<>();
    /**
     * Refers only to the nested adapter made by the latest bind. Each bind replaces it and gives
     * the new adapter its click listener in the same call, so the listener is set on the right
     * instance.
     */
    Adapterlive2 adapterlive2;


    public Adapterlive1(Context context, List<BeanZhibo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Called when a tapped broadcast belongs to the stored doctor_id; while null, such taps do
     * nothing.
     */
    private OnItemClickListener listener2;

    public interface OnItemClickListener {
        void onClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener2 = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemlive1, parent, false);
        RecyclerView.ViewHolder holder = new Holderlive(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int posit) {
        Holderlive holder1 = (Holderlive) holder;
        String livetime= list.get(posit).getDate();
        holder1.tvlivetime.setText(livetime);
        //加载第二级RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder1.recycler_zhibo2.setLayoutManager(layoutManager);
        holder1.recycler_zhibo2.setHasFixedSize(true);
        // A fresh nested adapter is built on every bind, because a recycled holder may have shown
        // another date's broadcasts before.
        adapterlive2 = new Adapterlive2(context, list.get(posit).getLists());
        holder1.recycler_zhibo2.setAdapter(adapterlive2);
        String backdate=list.get(posit).getTime();
        // When time is empty, the row gets the past-date backgrounds and text colour.
        if (!TextUtils.isEmpty(backdate)) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DATE);
            // Today's year, month and day are joined with no separators, both as plain numbers and
            // with two-digit month and day. These are compared with the row's time after every '-'
            // is removed, and a match marks the row as today's.
            String presentdate = String.valueOf(year) + String.valueOf(month) + String.valueOf(day);
            // Example: for month 3 and day 7, the plain form ends in "37" and the padded form in
            // "0307". A time written as year-03-07 becomes year0307 and matches the padded form,
            // while year-3-7 matches the plain form.
            String paddedPresentdate = String.format(Locale.US, "%d%02d%02d", year, month, day);
            String prebackdate=backdate.replace("-","");
            if (presentdate.equals(prebackdate) || paddedPresentdate.equals(prebackdate)){
                holder1.textwai.setBackgroundResource(R.drawable.yuan3);
                holder1.textnei.setBackgroundResource(R.drawable.yuan4);
                holder1.tvlivetime.setTextColor(Color.parseColor("#333333"));
            }else {
                holder1.textwai.setBackgroundResource(R.drawable.yuan5);
                holder1.textnei.setBackgroundResource(R.drawable.yuan6);
                holder1.tvlivetime.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            holder1.textwai.setBackgroundResource(R.drawable.yuan5);
            holder1.textnei.setBackgroundResource(R.drawable.yuan6);
            holder1.tvlivetime.setTextColor(Color.parseColor("#999999"));
        }


        //adapterlive2的点击事件
        adapterlive2.setOnItemClickListener(new Adapterlive2.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // posit is the outer row this listener was set for, and position is the index
                // within that date's list as reported by Adapterlive2.
                String doctorid=list.get(posit).getLists().get(position).getDoctorid();
                // The stored doctor_id is read from SPUtils at tap time. If either id is empty,
                // the tap is dropped without calling the host or opening a player.
                String doctorid2= SPUtils.getString(context,"doctor_id");
                if (TextUtils.isEmpty(doctorid)||TextUtils.isEmpty(doctorid2)){
                    return;
                }
                // On a match the host decides what to do, and no player is started here.
                if (doctorid.equals(doctorid2)){
                    if (listener2!=null){
                        listener2.onClick();
                    }
                }else {
                    String obsid = list.get(posit).getLists().get(position).getObsid();
                    String opentime =list.get(posit).getLists().get(position).getOpentime();
                    // Any other doctor's broadcast opens the player, with the broadcast's obsid
                    // and opentime passed as extras. It starts from the adapter's context.
                    Intent intent = new Intent();
                    intent.setClass(context, ZhiboPlayerActivity.class);
                    intent.putExtra("obsid", obsid);
                    intent.putExtra("opentime",opentime);
                    context.startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // One outer row per date group.
        return list.size();
    }

    public class Holderlive extends RecyclerView.ViewHolder {
        TextView tvlivetime,textnei,textwai;
        RecyclerView recycler_zhibo2;

        public Holderlive(View itemView) {
            super(itemView);
            tvlivetime = itemView.findViewById(R.id.livetime);
            recycler_zhibo2 = itemView.findViewById(R.id.recycler_zhibo2);
            textwai=itemView.findViewById(R.id.textwai);
            textnei=itemView.findViewById(R.id.textnei);
        }


    }

}
