/*
 * Displays MyPlanModel entries in a RecyclerView, one my_plan_item row each, and reports taps by
 * adapter position through the listener interface from the listener package. The showadress flag
 * given at construction decides, for every row, whether the time text uses the visit range or the
 * call range. onBindViewHolder passes the current listener into each holder before filling it, so
 * a listener set after rows exist reaches them on their next bind.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.MyPlanModel;

import java.util.List;

public class MyPlanAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; a null list makes getItemCount return zero.
     */
    List<MyPlanModel> datas;
    Context context;
    boolean showadress;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener lis) {
        mOnItemClickListener = lis;
    }

    public MyPlanAdapter(List<MyPlanModel> datas, Context context, boolean show) {
        this.datas = datas;
        this.context = context;
        showadress = show;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_plan_item, parent, false);
        return new DefaultViewHolder(itemview);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DefaultViewHolder viewHolder = (DefaultViewHolder) holder;
        // Copied into the holder on each bind because the static holder cannot reach the adapter's
        // field.
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        viewHolder.setData(datas.get(position), showadress);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout address;
        TextView time, num, week;
        OnItemClickListener mOnItemClickListener;

        private void setOnItemClickListener(OnItemClickListener lis) {
            mOnItemClickListener = lis;
        }

        private DefaultViewHolder(View view) {
            super(view);
            // The whole row is the click target, and the holder itself handles the click.
            view.setOnClickListener(this);
            address = view.findViewById(R.id.my_plan_address);
            time = view.findViewById(R.id.plan_item_time);
            num = view.findViewById(R.id.plan_item_num);
            week = view.findViewById(R.id.plan_item_week);
        }

        private void setData(MyPlanModel model, boolean show) {
            if (show) {
                // Start and end are joined with a tilde; for example, "08:00" and "12:00" give
                // "08:00~12:00". The show flag decides which pair is used.
                time.setText(model.visitstart + "~" + model.visitend);

            } else {
                time.setText(model.callstart + "~" + model.callend);
            }
            num.setText(model.peoplenum);
            week.setText(model.repeat);
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {

                // getAdapterPosition is read at click time, so it reflects the adapter's current
                // layout rather than the layout at bind time. It can be NO_POSITION while the
                // holder is being removed.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }


}
