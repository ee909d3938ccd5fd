package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.ui.view.MyImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 咨询列表，适配器
 */
public class MainChartAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;

    private List<MainChartMessage> mainChartMessages;
    private OnItemClickListener onItemClickListener;

    /**
     * One listener instance serves every row. The row is identified by the Integer tag set in
     * onBindViewHolder, so that tag must be set before any click can happen.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MainChartAdapter(List<MainChartMessage> mainChartMessages, Context context) {
        this.mainChartMessages = mainChartMessages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_chart_list,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The click listener is attached once per created view. Rebinding only changes the tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The tag holds this bind's position and must stay an Integer for the cast in onClick.
        holder.view.setTag(i);
        // This list never shows sex or age, so both are hidden on every bind.
        holder.tvSex.setVisibility(View.GONE);
        holder.tvAge.setVisibility(View.GONE);

        MainChartMessage mainChartMessage = mainChartMessages.get(i);
        holder.tvName.setText(mainChartMessage.getSendUserName());
        holder.tvCom.setText(mainChartMessage.getSendContent());
        holder.tvTime.setText(changeTime(mainChartMessage.getSendTime()));

        if (!TextUtils.isEmpty(mainChartMessage.getSendUserHeadImage())) {
            // The error drawable covers only a URL that fails to load. An empty URL skips loading
            // altogether.
            Glide.with(context).load(mainChartMessage.getSendUserHeadImage()).error(R.drawable.default_doctor).into(holder.imgHeadpic);
        }

        // Unread badge: hidden at 0, otherwise shows the count. Both branches set visibility
        // because holders are reused.
        if (mainChartMessage.getNoReadNumber() == 0) {
            holder.itemNum.setVisibility(View.GONE);
        } else {
            holder.itemNum.setText("" + mainChartMessage.getNoReadNumber());
            holder.itemNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mainChartMessages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.img_headpic)
        MyImageView imgHeadpic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_com)
        TextView tvCom;
        @BindView(R.id.item_num)
        TextView itemNum;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    /**
     * Formats a millisecond timestamp relative to local midnight today. Times from midnight on,
     * including future ones, show as HH:mm. The 24 hours before midnight show as 昨天. Anything
     * older shows as MM-dd. For example, at 10:00 today a message from 23:30 yesterday shows 昨天,
     * and one from two days ago shows its month and day.
     */
    private String changeTime(long time) {
        Date date = new Date(time);
        Date currentDate = new Date();
        int year = currentDate.getYear() + 1900;
        int month = currentDate.getMonth() + 1;
        int day = currentDate.getDate();

        String monthDayPattern = "MM-dd";
        SimpleDateFormat monthDayFormat = new SimpleDateFormat(monthDayPattern);
        String timePattern = "HH:mm";
        SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern);
        long today = 0;
        try {
            // 今天零点
            Date today1 = new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-" + day);
            today = today1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long sum = time - today;
        if (sum >= 0) {
            return timeFormat.format(date);
        } else if (sum > -24 * 60 * 60 * 1000 && sum < 0) {
            return "昨天";
        } else {
            return monthDayFormat.format(date);
        }
    }
}
