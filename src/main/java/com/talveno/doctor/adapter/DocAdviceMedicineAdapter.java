/*
 * Lists medicine history entries in a RecyclerView. Each row shows a date and either a dose text
 * or a stop icon, depending on isstop. The listener given to setOnItemClickListener is passed to
 * each holder when it is bound, and a tapped row reports its own adapter position to that
 * listener.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.model.docAdviceModel.MedicineHsitoryModel;

import java.util.List;

public class DocAdviceMedicineAdapter extends RecyclerView.Adapter {
    private List<MedicineHsitoryModel> models;
    private OnDocAdviceItemClickListener mOnItemClickListener;
    private Context context;

    public DocAdviceMedicineAdapter(List<MedicineHsitoryModel> models,Context context) {
        this.models = models;
        this.context=context;
    }


    /**
     * Holders get the listener only when they are bound, so rows already on screen keep the one
     * they had until they are bound again.
     */
    public void setOnItemClickListener(OnDocAdviceItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_advice_medicine, parent,
                false);
        return new DefaultViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DefaultViewHolder itemHolder = (DefaultViewHolder) holder;

        // The listener is set again on every bind, so a reused holder always carries the adapter's
        // current listener.
        itemHolder.setOnItemClickListener(mOnItemClickListener);

        itemHolder.setData(models.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return models == null ? 0 : models.size();
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnDocAdviceItemClickListener mOnItemClickListener;
        @BindView(R.id.tv_medicine_date)
        TextView tvMedicineDate;
        @BindView(R.id.tv_medicine_num)
        TextView tvMedicineNum;
        @BindView(R.id.img_medicine_stop)
        ImageView imgMedicineStop;

        private DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is made clickable once, when the holder is created, and taps go to
            // onClick below.
            itemView.setOnClickListener(this);
        }

        private void setOnItemClickListener(OnDocAdviceItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        private void setData(MedicineHsitoryModel model) {
            // An empty date is written as "" so a reused row does not keep the previous entry's
            // date.
            if (!TextUtils.isEmpty(model.createtime)) {
                tvMedicineDate.setText(model.createtime);
            } else {
                tvMedicineDate.setText("");
            }
            // An isstop of "0" shows the dose text and hides the stop icon, and any other value
            // does the reverse. Both views are set on every bind because holders are reused
            // between entries.
            if(CommentUtil.isEquals(model.isstop,"0")){
                tvMedicineNum.setVisibility(View.VISIBLE);
                imgMedicineStop.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(model.brandNum)){
                    tvMedicineNum.setText(model.brandNum);
                } else {
                    tvMedicineNum.setText("");
                }

            }else{
                tvMedicineNum.setVisibility(View.GONE);
                imgMedicineStop.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's current position in the adapter, or
                // RecyclerView.NO_POSITION (-1) when that position is not known at the moment of
                // the click.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


}
