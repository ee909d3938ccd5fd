/*
 * Supplies rows to an adapter view from a list of CBIModel, each showing a title, a time, share
 * text and a small image loaded with Picasso. A row layout is inflated only when no view is passed
 * in for reuse. Its child views are looked up once, kept in a ViewHolder and stored as the view's
 * tag.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.CBIModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CBTIAdapter extends BaseAdapter {
    List<CBIModel> datas;
    Context context;

    public CBTIAdapter(List<CBIModel> datas, Context context) {
        super();
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids follow list order and are not tied to
        // the items themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.cbt_i_item, null);
            holder.title = view.findViewById(R.id.cbt_i_title);
            holder.sharecontent = view.findViewById(R.id.cbt_i_sharecontent);
            holder.createtime = view.findViewById(R.id.cbt_i_time);
            holder.pic = view.findViewById(R.id.cbt_i_pic);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Every field is set on each call, because a reused row still shows the values of the item
        // it held before.
        holder.title.setText((datas.get(position)).title);
        holder.createtime.setText(datas.get(position).createtime);
        holder.sharecontent.setText(datas.get(position).sharecontent);
        // Picasso loads smallicon into the row's image view asynchronously, after getView has
        // already returned the row.
        Picasso.with(context).load(datas.get(position).smallicon).into(holder.pic);

        return view;
    }

    private static class ViewHolder {
        TextView title;
        ImageView pic;
        TextView createtime;
        TextView sharecontent;
    }
}
