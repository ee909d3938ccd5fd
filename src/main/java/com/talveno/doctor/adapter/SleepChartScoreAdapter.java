/*
 * Shows BarChartScoreModel entries in a RecyclerView, each row with a title, a score and an icon
 * loaded by Glide. The holder looks up its three views once in its constructor. onBindViewHolder
 * then writes all three views on each bind.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.BarChartScoreModel;

import java.util.List;

public class SleepChartScoreAdapter extends RecyclerView.Adapter<SleepChartScoreAdapter.MyViewHolder> {
    /**
     * The rows in display order, used as passed in.
     */
    private List<BarChartScoreModel> dataList;
    private Context context;
    /**
     * Created once from the constructor's context and reused for each row.
     */
    private LayoutInflater inflater;
    public SleepChartScoreAdapter(List<BarChartScoreModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater=LayoutInflater.from(context);

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_sleep_chart_score,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position stays within range, because getItemCount reports this list's size.
        BarChartScoreModel model=dataList.get(position);
        // Empty title or score clears the text, so a recycled row keeps nothing from an earlier
        // bind.
        if(!TextUtils.isEmpty(model.title)){
            holder.tvStandard.setText(model.title);
        }else{
            holder.tvStandard.setText("");
        }
        if(!TextUtils.isEmpty(model.score)){
            holder.tvScore.setText(model.score);
        }else{
            holder.tvScore.setText("");
        }
        // An empty icon loads the layout's oval. Otherwise the value is passed to Glide unchanged,
        // so it must be a source Glide can load.
        if(!TextUtils.isEmpty(model.icon)){
            Glide.with(context)
                    .load(model.icon)
                    .into(holder.imgOval);
        }else{
            // Each bind starts a Glide load into imgOval. Glide cancels an earlier load into the
            // same ImageView, so a late result for the row's previous item does not replace this
            // one.
            Glide.with(context).load(R.drawable.ic_oval).into(holder.imgOval);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CommentUtil.isEmpty says the list is empty.
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imgOval;
        TextView  tvStandard;
        TextView  tvScore;
        /**
         * Finds the views by id once. The item_sleep_chart_score layout must contain all three
         * ids.
         */
        public MyViewHolder(View view){
            super(view);
            imgOval=view.findViewById(R.id.img_oval);
            tvStandard=view.findViewById(R.id.tv_standard);
            tvScore=view.findViewById(R.id.tv_score);
        }
    }
}
