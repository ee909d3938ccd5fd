/*
 * RecyclerView adapter over a caller-owned list of comma-separated step strings. It draws each
 * label, colours the flagged entry green and shows a close button on every entry but the last once
 * the list holds more than two entries. One listener per holder sends each tap to onItemClick or
 * onItemCloseClick, depending on which view was tapped.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;

import java.util.List;

/**
 * Stage tabs of a medicine plan. Each entry is "label,flag": flag 1 marks the selected stage, and
 * the last entry is the add button. A stage can be closed while more than one stage exists.
 */
public class AddMedicineStepAdapter extends RecyclerView.Adapter<AddMedicineStepAdapter.ViewHolder> {
    private List<String> steps;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemCloseClick(int position);
    }

    public AddMedicineStepAdapter(List<String> steps) {
        this.steps = steps;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_medicine_step, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each entry needs a comma: "Stage 2,0" splits into label "Stage 2" and flag "0", while an
        // entry with no comma has no split[1] and throws below.
        String[] split = steps.get(position).split(",");
        holder.name.setText(split[0]);
        // Flag "1" gives green #2BB673; any other flag gives dark grey #333333.
        holder.name.setTextColor(Color.parseColor(split[1].equals("1") ? "#2BB673" : "#333333"));
        boolean isAdd = position == steps.size() - 1;
        // The last entry is the add button, so closing needs more than two entries: with [A, B,
        // add], A and B get close buttons, while with [A, add] A gets none, so at least one stage
        // always stays.
        holder.close.setVisibility(!isAdd && steps.size() > 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return steps == null ? 0 : steps.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView close;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_add_medicine_step_name);
            close = view.findViewById(R.id.item_add_medicine_step_close);
            view.setOnClickListener(this);
            // The row and its close button share this holder as listener; onClick tells them apart
            // by the view that was passed in.
            close.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) occurs while the row is being removed or laid out again; such taps,
            // and all taps with no listener set, are dropped.
            if (onItemClickListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == close) {
                onItemClickListener.onItemCloseClick(position);
            } else {
                onItemClickListener.onItemClick(position);
            }
        }
    }
}
