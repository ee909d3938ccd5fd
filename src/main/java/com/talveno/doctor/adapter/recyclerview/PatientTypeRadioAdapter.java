/*
 * Lists the choices of one single-choice field in a grid and keeps at most one of them selected.
 * It writes the selected option's value, or an empty string when none is selected, into
 * App.toServerMap under the field name given at construction. A tap goes to setSelectPos, which
 * flips the flags on the shared ValueModel list and redraws every cell, and onBindViewHolder then
 * shows each flag through the text view's selected state.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.mvp.model.ValueModel;

import java.util.List;

public class PatientTypeRadioAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PatientTypeRadioAdapter";

    private LayoutInflater inflater;
    private Context context;
    private List<ValueModel> dataList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Key under which the chosen value is stored; it is not shown to the user.
     */
    private String name;

    public PatientTypeRadioAdapter(Context context, String name, List<ValueModel> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.name = name;
    }

    /**
     * Tapping the selected option clears it, and tapping another selects it and clears the rest.
     * Example with A, B, C and B selected: tapping B leaves none selected and stores "", while
     * tapping C selects only C and stores C's value.
     */
    private void setSelectPos(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {

                if (dataList.get(i).isSelect) {
                    dataList.get(i).isSelect = false;
                    App.toServerMap.put(name, "");
                } else {
                    dataList.get(i).isSelect = true;
                    App.toServerMap.put(name, dataList.get(i).value);

                }
            } else {
                dataList.get(i).isSelect = false;

            }
        }

        // Every cell is redrawn because the previously selected cell, anywhere in the list,
        // changes too.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_radio_inner, parent, false);
        ViewHolder myHolder = new ViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Log.d(TAG, "onBindViewHolder: position=" + position);

        ViewHolder viewHolder = (ViewHolder) holder;


        final ValueModel item = dataList.get(position);

        // This local name is the option's display text and hides the name field that serves as the
        // map key.
        String name = TextUtils.isEmpty(item.name) ? "" : item.name;

        if (item.isSelect) {
            viewHolder.tvName.setSelected(true);
        } else {
            viewHolder.tvName.setSelected(false);
        }

        viewHolder.tvName.setText(name);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored entirely, selection included.
                if (onItemClickListener != null) {
                    setSelectPos(position);
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
