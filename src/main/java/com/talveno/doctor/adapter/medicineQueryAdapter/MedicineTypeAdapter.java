/*
 * Shows a flat list that mixes LevelModelOne, LevelModelTwo and LevelModelThree items in one row
 * layout. onBindViewHolder checks each item's runtime type. Every level shows a name, only level
 * three also shows a company line, and each marks both text views selected when its isSelected
 * flag is set. Items of any other type leave the holder as it was last bound. A tap on a row
 * reports its position to the OnItemClickListener.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.medicineQueryModel.LevelModelOne;
import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;
import com.talveno.doctor.model.medicineQueryModel.LevelModelTwo;

import java.util.ArrayList;
import java.util.List;

public class MedicineTypeAdapter extends RecyclerView.Adapter<MedicineTypeAdapter.MyViewHolder> {

    /**
     * Holds items of the three level types in display order; setDataList replaces it as a whole.
     */
    private List<Object> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to it show only after a notify call
     * such as setDataList.
     */
    public MedicineTypeAdapter(List<Object> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every level; the company view is shown or hidden per item in
        // onBindViewHolder.
        View view = inflater.inflate(R.layout.item_medicine_query_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        System.out.println("onBindViewHolderonBindViewHolder");
        // Each branch sets the company view's visibility because holders are recycled between
        // levels.
        if (dataList.get(position) instanceof LevelModelOne) {
            holder.tvMedicineCompany.setVisibility(View.GONE);
            LevelModelOne levelModelOne = (LevelModelOne) dataList.get(position);
            System.out.println("onBindViewHolderonBindViewHolder" + levelModelOne.isSelected);
            setLevelOneData(holder,levelModelOne);
        }else if (dataList.get(position) instanceof LevelModelTwo) {
            holder.tvMedicineCompany.setVisibility(View.GONE);
            LevelModelTwo levelModelTwo = (LevelModelTwo) dataList.get(position);
            setLevelTwoData(holder,levelModelTwo);
        }else if (dataList.get(position) instanceof LevelModelThree) {
            holder.tvMedicineCompany.setVisibility(View.VISIBLE);
            LevelModelThree levelModelThree = (LevelModelThree) dataList.get(position);
            setLevelThreeData(holder,levelModelThree);
        }

        // The listener captures the position passed at bind time and reports that index until the
        // row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onItemClickListener.onItemClick(position);
            }
        });
    }

    private void setLevelOneData(MyViewHolder holder,LevelModelOne levelModelOne){
        String name = levelModelOne.name;
        if (!TextUtils.isEmpty(name)) {
            holder.tvMedicineName.setText(name);
        } else {
            holder.tvMedicineName.setText("");
        }

        // Both views are reset to unselected in the else branch, since a recycled holder may still
        // carry the previous item's selected state.
        if (levelModelOne.isSelected) {
            holder.tvMedicineName.setSelected(true);
            holder.tvMedicineCompany.setSelected(true);
        } else {
            holder.tvMedicineName.setSelected(false);
            holder.tvMedicineCompany.setSelected(false);
        }

    }

    private void setLevelTwoData(MyViewHolder holder, LevelModelTwo levelModelTwo){
        String name = levelModelTwo.name;
        if (!TextUtils.isEmpty(name)) {
            holder.tvMedicineName.setText(name);
        } else {
            holder.tvMedicineName.setText("");
        }

        if (levelModelTwo.isSelected) {
            holder.tvMedicineName.setSelected(true);
            holder.tvMedicineCompany.setSelected(true);
        } else {
            holder.tvMedicineName.setSelected(false);
            holder.tvMedicineCompany.setSelected(false);
        }
    }
    private void setLevelThreeData(MyViewHolder holder, LevelModelThree levelModelThree){
        String name = levelModelThree.name;
        if (!TextUtils.isEmpty(name)) {
            holder.tvMedicineName.setText(name);
        } else {
            holder.tvMedicineName.setText("");
        }
        // Only level three has a company, shown in the view that the other levels hide.
        String company = levelModelThree.company;
        if (!TextUtils.isEmpty(company)) {
            holder.tvMedicineCompany.setText(company);
        } else {
            holder.tvMedicineCompany.setText("");
        }

        if (levelModelThree.isSelected) {
            holder.tvMedicineName.setSelected(true);
            holder.tvMedicineCompany.setSelected(true);
        } else {
            holder.tvMedicineName.setSelected(false);
            holder.tvMedicineCompany.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // A list that CommentUtil.isEmpty judges empty gives zero rows.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife.bind fills all three fields in
     * the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @BindView(R.id.ll_text_base)
        LinearLayout llTextBase;
        @BindView(R.id.tv_medicine_content)
        TextView tvMedicineCompany;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
