/*
 * Displays RevisitMedicineDetailMedicineModel items in a RecyclerView, each row with a title,
 * content and money amount. A null or empty field is shown as blank text. The amount has every "元"
 * stripped before it is displayed.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.RevisitMedicineDetailMedicineModel;

import java.util.ArrayList;

public class RevisitMedicineDetailAdapter extends RecyclerView.Adapter {
    /**
     * The rows shown, kept as passed in.
     */
    ArrayList<RevisitMedicineDetailMedicineModel> dataList;
    /**
     * Made once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public RevisitMedicineDetailAdapter(Context context, ArrayList<RevisitMedicineDetailMedicineModel> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.item_revisit_medicine_detail,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        RevisitMedicineDetailMedicineModel model=dataList.get(position);
        // An empty title or content clears the view, so no text from an earlier bind
        // remains.
        if(!TextUtils.isEmpty(model.title)){
            viewHolder.tvName1.setText(model.title);
        }else{
            viewHolder.tvName1.setText("");
        }
        if(!TextUtils.isEmpty(model.content)){
            viewHolder.tvName2.setText(model.content);
        }else{
            viewHolder.tvName2.setText("");
        }
        // Null or empty money becomes "", so the contains and replace calls below never receive
        // null.
        String money=TextUtils.isEmpty(model.money)?"":model.money;
        // Example: "12.50元" becomes "12.50". replace removes each occurrence, so "5元元" becomes
        // "5". A value without the character is shown as it is.
        if(money.contains("元")){
            money=money.replace("元","");
        }
        viewHolder.tvTotal.setText(money);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CommentUtil.isEmpty says the list is empty, so dataList.get
        // is not reached for such a list.
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        ViewHolder(View view){
            super(view);
            // ButterKnife fills the three @BindView fields here. The row layout must contain all
            // three ids.
            ButterKnife.bind(this,view);
        }
    }
}
