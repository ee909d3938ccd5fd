/*
 * Shows medicine search results, one row per item with its name and company, and reports a tapped
 * row's item to a listener. The list arrives through setData, which redraws every row. A click
 * handler is attached once per created row and reads the row's current position at click time.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;

import java.util.List;

public class SearchMedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Null until setData is first called, so the adapter shows no rows before then.
     */
    private List<LevelModelThree> data;
    private OnClickMedicineListener listener;

    public void setListener(OnClickMedicineListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the caller's list by reference and rebinds every row, so later changes to that list
     * appear only after another notify.
     */
    public void setData(List<LevelModelThree> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_medicine, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Attached once when the holder is created, so the handler must look up the row position
        // when the click happens, not at creation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position of -1 means the row is no longer tied to an item, for example while
                // it is being removed, so the click is dropped.
                if(listener!=null&&viewHolder.getAdapterPosition()!= -1){
                    listener.onClickMedicine(data.get(viewHolder.getAdapterPosition()));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as empty so the view can be laid out before setData runs.
        return data==null?0:data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_company)
        TextView tv_company;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void bindData(LevelModelThree data){
            tv_name.setText(data.name);
            tv_company.setText(data.company);
        }
    }

    public interface OnClickMedicineListener{
        void onClickMedicine(LevelModelThree data);
    }

}
