/*
 * Lists dates from a list of strings, one TextView per row. A tap reports the bound position to
 * the OnItemClickListener, which must be set before any tap. A null or empty entry leaves whatever
 * text the recycled view already showed.
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnItemClickListener;

import java.util.List;

public class DocAdviceCheckAdapter extends RecyclerView.Adapter<DocAdviceCheckAdapter.MyViewHolder> {
    private Context context;
    private List<String> dataList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DocAdviceCheckAdapter(List<String> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.doc_advice_check_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // There is no else branch: a null or empty entry keeps the text from the view's earlier
        // position.
        if (!TextUtils.isEmpty(dataList.get(position))) {
            holder.tvDate.setText(dataList.get(position));
        }
        // The position is captured at bind time, and each bind replaces the previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a listener must have been set before the first tap.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
