/*
 * Lists the sections of a MedicineQueryDetail as a numbered index. Row 0 is a fixed title row, and
 * each later row n shows the title of list entry n-1 with n as a two-digit number. The layout id
 * returned by getItemViewType is also what onCreateViewHolder inflates and switches on. Taps on
 * any row, the title included, pass the adapter position to the OnItemClickListener when one is
 * set.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.medicineQueryModel.MedicineDetail;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryDetail;

import java.util.Locale;

public class MedicineDetailSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then still reports one row, the title, which needs no data.
     */
    private MedicineQueryDetail medicineQueryDetail;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.item_medicine_detail_section:
                return new SectionViewHolder(view);
            case R.layout.item_medicine_detail_section_title:
                return new SectionTitleViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only section rows need binding; the title row's content comes from its layout alone.
        int titlePosition = getItemViewType(position);
        switch (titlePosition){
            case R.layout.item_medicine_detail_section:
                // Shift by one for the title row: row 1 shows list.get(0).
                MedicineDetail medicineDetail = medicineQueryDetail.list.get(position - 1);
                ((SectionViewHolder) holder).setSection(medicineDetail,position);
                break;
        }

    }


    class SectionTitleViewHolder extends RecyclerView.ViewHolder {
        public SectionTitleViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it reflects where the row is now
                        // rather than where it was when it was bound.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section_name)
        TextView tv_section_name;
        @BindView(R.id.tv_section_index)
        TextView tv_section_index;

        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void setSection(MedicineDetail medicineDetail, int pos) {
            tv_section_name.setText(medicineDetail.title);
            // pos is the adapter position, so the first entry shows 01 and the ninth shows 09;
            // values above 99 print in full.
            String index = String.format(Locale.getDefault(), "%02d", pos);
            tv_section_index.setText(index);
        }
    }

    /**
     * Never less than 1 because of the title row; three entries give 4.
     */
    @Override
    public int getItemCount() {
        if (medicineQueryDetail == null) {
            return 1;
        }
        if (CommentUtil.isEmpty(medicineQueryDetail.list)) {
            return 1;
        }
        return medicineQueryDetail.list.size() + 1;
    }

    /**
     * 全部的药品信息
     */
    public void setMedicineQueryDetail(MedicineQueryDetail medicineQueryDetail) {
        this.medicineQueryDetail = medicineQueryDetail;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // 标题
            return R.layout.item_medicine_detail_section_title;
        }
        return R.layout.item_medicine_detail_section;
    }

    /**
     * Receives the adapter position, where 0 is the title row and n is list entry n-1.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
