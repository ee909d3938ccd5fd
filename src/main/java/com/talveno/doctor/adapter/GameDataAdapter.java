/*
 * ListView adapter for GameDataModel items that inflates game_list_item rows and reuses recycled
 * rows through a holder kept in the view tag.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.GameDataModel;

import java.util.List;

public class GameDataAdapter extends BaseAdapter {

    Context context;
    List<GameDataModel> datas;

    public GameDataAdapter(Context context, List<GameDataModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The list must not be null; the count follows its size on every call.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new view gets a holder as its tag; a recycled view's tag is read back, so it must have
        // come from this method.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.game_list_item, null);
            holder.time = view.findViewById(R.id.game_list_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }

    private static class ViewHolder {
        TextView time;
    }
}
