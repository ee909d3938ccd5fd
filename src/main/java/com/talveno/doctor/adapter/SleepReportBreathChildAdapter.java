/*
 * Lists pie-chart legend rows, one per SleepBreathPieModel, each with a color swatch and the
 * option title. SleepReportBreathAdapter creates one per bound section, passing that section's
 * full option list.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.SleepBreathPieModel;

import java.util.List;

public class SleepReportBreathChildAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; its size drives getItemCount, so options with a zero percent still get a
     * legend row.
     */
    private List<SleepBreathPieModel> option;
    private Context context;

    public SleepReportBreathChildAdapter(List<SleepBreathPieModel> option, Context context) {
        this.option = option;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_report_breath_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SleepBreathPieModel model = option.get(position);
        ViewHolder viewholder = (ViewHolder) holder;
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, so every option needs a parseable color string.
        viewholder.itemSleepReportChildHead.setBackgroundColor(Color.parseColor(model.color));
        viewholder.itemSleepReportChildTitle.setText(model.title);
    }

    @Override
    public int getItemCount() {
        return option.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sleep_report_child_head)
        View itemSleepReportChildHead;
        @BindView(R.id.item_sleep_report_child_title)
        TextView itemSleepReportChildTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
