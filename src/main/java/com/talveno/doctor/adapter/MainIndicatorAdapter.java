/*
 * Backs a row of page-indicator dots with one Boolean per dot, where true marks the highlighted
 * dot. The constructor fills the list with false values, selectIndicator moves the highlight, and
 * setData resizes the list while carrying the highlighted index over. Each of these ends in a full
 * notifyDataSetChanged, and onBindViewHolder turns each flag into the green or gray drawable.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainIndicatorAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * At most one entry is true after any of the three calls that write it, and the list size is
     * the number of dots shown.
     */
    private List<Boolean> dataList = new ArrayList<>();

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_indicator)
        ImageView imgIndicator;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MainIndicatorAdapter(Context context, int iNum) {
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < iNum; i++) {
            dataList.add(false);
        }
    }

    /**
     * An index outside 0..size-1 clears every flag, leaving no dot highlighted.
     */
    public void selectIndicator(int index) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == index) {
                dataList.set(i, true);
            } else {
                dataList.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public void setData(int iNum) {
        // Stays 0 when no flag is true, so the first dot becomes highlighted in that case.
        int fiddleIndex = 0;
        Iterator<Boolean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            Boolean curr = iterator.next();
            if (curr) {
                fiddleIndex = dataList.indexOf(curr);
                break;
            }
        }
        // Example: flags [false,true,false] with iNum 5 give fiddleIndex 1 and new flags
        // [false,true,false,false,false]. With iNum 1, index 1 is out of range and no dot is
        // highlighted.
        dataList.clear();
        for (int i = 0; i < iNum; i++) {
            if (i == fiddleIndex) {
                dataList.add(true);
            } else {
                dataList.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_indicator, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        if (dataList.get(position)) {
            myHolder.imgIndicator.setImageResource(R.drawable.main_indicator_green_bg);
        } else {
            myHolder.imgIndicator.setImageResource(R.drawable.main_indicator_gray_bg);
        }
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }
}
