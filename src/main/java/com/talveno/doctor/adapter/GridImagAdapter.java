/*
 * Grid adapter that shows one image per string in the list, loading each string with Picasso into
 * a grid_item view; recycled views keep their holder in the view tag.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talveno.doctor.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridImagAdapter extends BaseAdapter {
    List<String> datas;
    Context context;

    public GridImagAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh view is inflated and tagged; a reused view's tag must be this ViewHolder.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.grid_item, null);
            holder.imageView = view.findViewById(R.id.grid_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The load runs on every call, recycled views included, so each cell is pointed at its
        // current position's image.
        Picasso.with(context).load(datas.get(i)).into(holder.imageView);
        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }
}
