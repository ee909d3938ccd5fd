/*
 * setSelectNum stores the raw gallery position to highlight and redraws the strip. getView
 * compares that raw position, not the wrapped index, so only the one selected cell turns green
 * even when other cells show the same type. Cells reuse convertView and set the colour every time,
 * so a recycled cell never keeps an old highlight.
 */
package com.talveno.doctor.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.VideoTypeBean;

import java.util.List;

/**
 * Video types in an endless Gallery: positions run far past the list and wrap around it, and the
 * selected position is drawn in green.
 */
public class GalleryAllVideoAdapter extends BaseAdapter {

    private Context context;
    private List<VideoTypeBean> list;
    /**
     * -1 matches no position, so no cell is highlighted until setSelectNum is called.
     */
    private int selectNum = -1;

    public GalleryAllVideoAdapter(Context context, List<VideoTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list reports zero items, so getItem and getView never take a modulo by zero;
        // otherwise Integer.MAX_VALUE makes the strip practically endless.
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_all_video, parent, false);
        }
        // Wraps by modulo: with 4 types, position 10 shows type 10 % 4 = 2.
        VideoTypeBean bean = list.get(position % list.size());
        TextView title = convertView.findViewById(R.id.tv_video_type_title);
        TextView num = convertView.findViewById(R.id.tv_video_type_num);
        title.setText(bean.getTitle());
        num.setText(bean.getNownum() + "/" + bean.getTotalnum());
        int color = context.getResources().getColor(position == selectNum ? R.color.green : R.color.gray);
        title.setTextColor(color);
        num.setTextColor(color);
        return convertView;
    }
}
