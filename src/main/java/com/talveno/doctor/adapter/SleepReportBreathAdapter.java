/*
 * Renders breathing-report sections, one row per SleepBreathDetailModel, with a title, an optional
 * description and either a no-data panel or a pie chart with a legend. For sections with data, the
 * pie gets only options whose percent parses above zero, while the nested
 * SleepReportBreathChildAdapter legend is handed every option. Row views come from ButterKnife
 * binding in ViewHolder.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.SleepBreathDetailModel;
import com.talveno.doctor.mvp.model.SleepBreathPieModel;
import com.talveno.doctor.ui.view.chart.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class SleepReportBreathAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference and read by index on bind; getItemCount reports its
     * size.
     */
    private List<SleepBreathDetailModel> lists;
    private Context context;

    public SleepReportBreathAdapter(List<SleepBreathDetailModel> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_report_breath, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SleepBreathDetailModel model = lists.get(position);
        ViewHolder viewholder = (ViewHolder) holder;

        viewholder.itemSleepReportTitle.setText(model.title);
        // TextUtils.isEmpty treats null and "" alike, so both hide the description; VISIBLE is set
        // in the else branch because a recycled holder may still carry GONE from an earlier row.
        if (TextUtils.isEmpty(model.desc)) {
            viewholder.itemSleepReportContent.setVisibility(View.GONE);
        } else {
            viewholder.itemSleepReportContent.setVisibility(View.VISIBLE);
            viewholder.itemSleepReportContent.setText(model.desc);
        }
        // The total is compared as text, so only exactly "0" shows the no-data panel; a value like
        // "0.0" takes the chart path.
        if (model.total.equals("0")) {
            //没数据
            viewholder.itemSleepReportShow.setVisibility(View.GONE);
            viewholder.itemSleepReportNoShow.setVisibility(View.VISIBLE);
        } else {
            //有数据
            viewholder.itemSleepReportShow.setVisibility(View.VISIBLE);
            viewholder.itemSleepReportNoShow.setVisibility(View.GONE);
            //设置饼图的数据
            List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
            for (int i = 0; i < model.option.size(); i++) {
                SleepBreathPieModel pieModel = model.option.get(i);
                // A percent string that is not a number makes parseFloat throw
                // NumberFormatException; shares of zero or less are left out of the pie but still
                // appear in the legend below.
                float curPercent = Float.parseFloat(pieModel.percent);
                if (curPercent > 0) {
                    if (pieModel.tag.equals("1")) {
                        // The slice label truncates the percent, so 37.8 becomes "37%"; tag "1"
                        // passes false as the last argument and any other tag passes true, which
                        // is the only difference between the two branches.
                        pieceDataHolders.add(new PieChartView.PieceDataHolder(curPercent, Color.parseColor(pieModel.color), (int) curPercent + "%", false));
                    } else {
                        pieceDataHolders.add(new PieChartView.PieceDataHolder(curPercent, Color.parseColor(pieModel.color), (int) curPercent + "%", true));
                    }
                }
            }
            //设置饼图
            viewholder.itemSleepReportPie.setMarkerLineLength(50);
            viewholder.itemSleepReportPie.setData(pieceDataHolders);
            //设置饼图的图例
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            viewholder.itemSleepReportPieRcy.setLayoutManager(linearLayoutManager);
            SleepReportBreathChildAdapter adapter = new SleepReportBreathChildAdapter(model.option, context);
            viewholder.itemSleepReportPieRcy.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sleep_report_title)
        TextView itemSleepReportTitle;
        @BindView(R.id.item_sleep_report_content)
        TextView itemSleepReportContent;
        @BindView(R.id.item_sleep_report_pie)
        PieChartView itemSleepReportPie;
        @BindView(R.id.item_sleep_report_pie_rcy)
        RecyclerView itemSleepReportPieRcy;
        @BindView(R.id.item_sleep_report_show)
        LinearLayout itemSleepReportShow;
        @BindView(R.id.item_sleep_report_no_show)
        LinearLayout itemSleepReportNoShow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
