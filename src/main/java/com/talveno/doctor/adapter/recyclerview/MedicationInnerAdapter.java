/*
 * Shows a vertical list of medications, one row per MedicationItemModel, with its name, a stopped
 * state and a flow of dose groups. When an item is stopped, onBindViewHolder shows a strike line,
 * a stop label and the withdrawal date at half opacity. These appear at once, or, when
 * shouldAnimation is set, after a scale animation that then reports the row through
 * OnRecordAllListener. initItemFlowLayout builds one nested three-column grid per MedicationDays
 * entry, each backed by a MedicationMedicineAdapter.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.MedicationDays;
import com.talveno.doctor.mvp.model.MedicationItemModel;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.ui.recyclerview.GridTopBottomDecoration;

import java.util.List;

public class MedicationInnerAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MedicationInnerAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so edits the caller makes to this list are read on the next
     * bind.
     */
    private List<MedicationItemModel> dataList;
    /**
     * Optional. When it is null, the end of the strike-line animation is not reported to anyone.
     */
    private OnRecordAllListener onRecordAllListener;

    public void setOnRecordAllListener(OnRecordAllListener onRecordAllListener) {
        this.onRecordAllListener = onRecordAllListener;
    }

    public MedicationInnerAdapter(Context context, List<MedicationItemModel> dataList) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. There is only
        // one view type.
        View itemView =  inflater.inflate(R.layout.item_medication_inner, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final MedicationItemModel model = dataList.get(position);

        // A null or empty name becomes an empty string, so a recycled holder never keeps the
        // previous row's name.
        String name = TextUtils.isEmpty(model.name) ? "" : model.name;
        viewHolder.tvMedicineName.setText(name);

        // Only isstop equal to "0" counts as active; any other value, including null, takes the
        // stopped branch. The active branch must reset visibility and alpha because the holder may
        // have shown a stopped item before.
        if(TextUtils.equals(model.isstop, "0")){
            viewHolder.viewTextLine.setVisibility(View.GONE);
            viewHolder.tvStopMedicine.setVisibility(View.GONE);
            viewHolder.tvWithdrawalDate.setVisibility(View.GONE);
            holder.itemView.setAlpha(1f);
        }else {
            //停药
            viewHolder.tvWithdrawalDate.setText(model.days);
            if(model.shouldAnimation){
                // Scales only along x, from 0 to 1, pivoting on the view's left edge and vertical
                // centre. The line therefore appears to be drawn from left to right over 500 ms,
                // and setFillAfter keeps the full-width end state.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f,1.0f,1.0f,1.0f,
                        Animation.RELATIVE_TO_SELF,0.0f,
                        Animation.RELATIVE_TO_SELF,0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(true);
                viewHolder.viewTextLine.startAnimation(scaleAnimation);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        viewHolder.viewTextLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The labels stay hidden until the line is finished. The row then fades
                        // from 1.0 to 0.5 over 300 ms, ending at the same alpha the non-animated
                        // branch sets directly.
                        viewHolder.viewTextLine.setVisibility(View.VISIBLE);
                        viewHolder.tvStopMedicine.setVisibility(View.VISIBLE);
                        viewHolder.tvWithdrawalDate.setVisibility(View.VISIBLE);
                        viewHolder.itemView.setAlpha(.5f);

                        ObjectAnimator alpha = ObjectAnimator.ofFloat(viewHolder.itemView, "alpha", 1.0f,0.5f);
                        alpha.setDuration(300);
                        alpha.start();

                        //通知外部，这个文本线的绘制完毕
                        if (onRecordAllListener != null) {
                            // position is the value captured when this row was bound. It is
                            // reported once, when the animation ends.
                            onRecordAllListener.onDrawLineFinish(position);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });



            }else {
                viewHolder.viewTextLine.setVisibility(View.VISIBLE);
                viewHolder.tvStopMedicine.setVisibility(View.VISIBLE);
                viewHolder.tvWithdrawalDate.setVisibility(View.VISIBLE);
                holder.itemView.setAlpha(.5f);
            }
        }


        //最后一条数据不需要画竖线
        if(position==dataList.size()-1){
            // INVISIBLE rather than GONE keeps the connector's space in the layout. The else
            // branch makes it visible again for holders recycled from the last row.
            viewHolder.viewLine.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }

        initItemFlowLayout(viewHolder,model);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Rebuilds the row's dose groups. For each MedicationDays entry one cell is inflated, holding
     * its own RecyclerView laid out as a vertical three-column grid over days.doses. New layout
     * managers, decorations and adapters are created on every bind, and each freshly inflated list
     * gets exactly one decoration.
     */
    private void initItemFlowLayout(ViewHolder viewHolder, MedicationItemModel model) {
        Log.d(TAG, "initItemFlowLayout: " );

        // recycled holders still carry the views of their previous item
        viewHolder.flowLayoutItem.removeAllViews();
        for (int i = 0; i < model.lists.size(); i++) {
            MedicationDays days = model.lists.get(i);
            View view = inflater.inflate(R.layout.flow_layout_medication_item, viewHolder.flowLayoutItem, false);
            RecyclerView rcy_inner = view.findViewById(R.id.rcy_inner);
            rcy_inner.setLayoutManager(new GridLayoutManager(context,3,RecyclerView.VERTICAL,false));
            // The 8 dp row gap is converted to pixels for the decoration, and the int cast drops
            // any fractional pixel.
            int gap = (int) CommentUtil.dpToPx(context, 8);
            rcy_inner.addItemDecoration(new GridTopBottomDecoration(gap));
            MedicationMedicineAdapter adapter = new MedicationMedicineAdapter(context,days.doses);
            rcy_inner.setAdapter(adapter);
            viewHolder.flowLayoutItem.addView(view);
        }

    }

    @Override
    public int getItemCount() {
        // Reports 0 when CommentUtil.isEmpty considers the list empty, so size() is only called on
        // a list that passed that check.
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }


    /**
     * The fields are package-private because MedicationInnerAdapter$ViewHolder_ViewBinding assigns
     * them directly. ButterKnife.bind in the constructor fills them from the item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @BindView(R.id.view_text_line)
        View viewTextLine;
        @BindView(R.id.cons_name)
        ConstraintLayout consName;
        @BindView(R.id.tv_stop_medicine)
        TextView tvStopMedicine;
        @BindView(R.id.tv_withdrawal_date)
        TextView tvWithdrawalDate;
        @BindView(R.id.flow_layout_item)
        FlowLayout flowLayoutItem;
        @BindView(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecordAllListener{
        /**
         * Called with the bound position when a stopped row's strike-line animation ends.
         */
        void onDrawLineFinish(int position);
    }
}
