/*
 * RecyclerView adapter over a caller-held list of evaluation records, binding each record's
 * createdate and option strings to two TextViews. The list is kept by reference and never copied,
 * so the caller changes it and then notifies the adapter.
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.docAdviceModel.EvaHistoryModel;

import java.util.List;

/**
 * Past evaluations: the date and the chosen options of each.
 */
public class DocAdvEvaHistoryAdapter extends RecyclerView.Adapter<DocAdvEvaHistoryAdapter.MyViewHolder> {

    private List<EvaHistoryModel> dataList;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public DocAdvEvaHistoryAdapter(List<EvaHistoryModel> dataList, Context context) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_doc_adv_eva_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EvaHistoryModel model = dataList.get(position);
        holder.tvEvaDate.setText(model.createdate);
        holder.tvEvaContent.setText(model.option);
    }

    @Override
    public int getItemCount() {
        // CommentUtil.isEmpty is true for both null and empty lists, so a null list gives zero
        // rows and is never indexed.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Non-static inner class; it finds its two text views once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEvaDate;
        TextView tvEvaContent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEvaDate = itemView.findViewById(R.id.tv_eva_history_date);
            tvEvaContent = itemView.findViewById(R.id.tv_eva_history_content);
        }
    }
}
