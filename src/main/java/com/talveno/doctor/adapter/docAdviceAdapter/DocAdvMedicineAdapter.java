/*
 * Shows doctor-advised medicines, one DocMedicineModel per row, with name, time, amount and a
 * status icon. The adapter passes its listener to each holder on every bind. Each holder is the
 * click handler for the whole row and for its right-side menu. Both clicks report
 * getAdapterPosition() at the time of the click: onClickMenu for the menu and onItemClick for the
 * row. A null data list counts as zero rows.
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.model.docAdviceModel.DocMedicineModel;

import java.util.List;

public class DocAdvMedicineAdapter extends RecyclerView.Adapter {
    private OnDocAdviceItemClickListener mOnItemClickListener;

    Context context;

    public DocAdvMedicineAdapter(List<DocMedicineModel> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    List<DocMedicineModel> datas;

    public void setOnItemClickListener(OnDocAdviceItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_advice_medicine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
        // Passing the listener on each bind means a listener set later reaches recycled holders
        // the next time they are bound.
        defaultViewHolder.setOnItemClickListener(mOnItemClickListener);
        DocMedicineModel docMedicineModel = datas.get(position);
        defaultViewHolder.setData(docMedicineModel);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * A static holder acts as the click listener for two views, the row and the menu.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvMedicineName;
        TextView tvMedicineTime;
        ImageView imgMedicineType;
        TextView medicineAmount;
        LinearLayout llRightMenu;
        OnDocAdviceItemClickListener mOnItemClickListener;

        private DefaultViewHolder(View itemView) {
            super(itemView);
            // The row listener is registered once here; the menu listener is registered in
            // setData.
            itemView.setOnClickListener(this);
            tvMedicineName = itemView.findViewById(R.id.medicine_name);
            tvMedicineTime = itemView.findViewById(R.id.medicine_prescribe_time);
            imgMedicineType = itemView.findViewById(R.id.img_prescribe_type);
            medicineAmount = itemView.findViewById(R.id.medicine_amount);
            llRightMenu = itemView.findViewById(R.id.ll_right_menu);
        }

        private void setOnItemClickListener(OnDocAdviceItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        private void setData(DocMedicineModel model) {
            // Name and time are always overwritten; an empty value clears the recycled views'
            // old text.
            tvMedicineName.setText(!TextUtils.isEmpty(model.brand_name) ? model.brand_name : "");

            tvMedicineTime.setText(!TextUtils.isEmpty(model.createtime) ? model.createtime : "");

            // Example: brand_num "2" and brand_unit "mg" show "2mg". A missing part becomes empty,
            // so only the unit or only the number may show.
            String number = !TextUtils.isEmpty(model.brand_num) ? model.brand_num : "";
            String unit = !TextUtils.isEmpty(model.brand_unit) ? model.brand_unit : "";
            medicineAmount.setText(number + unit);

            // Only an isstop of exactly "0" shows the medicine_take icon. Null, empty or any other
            // value shows medicine_stop.
            if (!TextUtils.isEmpty(model.isstop) && CommentUtil.isEquals("0", model.isstop)) {
                imgMedicineType.setImageResource(R.drawable.medicine_take);
            } else {
                imgMedicineType.setImageResource(R.drawable.medicine_stop);
            }
            llRightMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The menu view goes to onClickMenu and every other view to onItemClick.
                // getAdapterPosition() is read at click time, so it reflects the current position
                // and not the one from binding. RecyclerView reports NO_POSITION (-1) when the
                // position is not known.
                if(v.getId() != R.id.ll_right_menu){
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }else{
                    mOnItemClickListener.onClickMenu(v, getAdapterPosition());
                }
            }
        }
    }
}
