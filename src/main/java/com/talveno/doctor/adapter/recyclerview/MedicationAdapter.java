/*
 * Shows medication groups, each a dated header above its own nested list of medicines drawn by
 * MedicationInnerAdapter. With swipe menus on, each inner row gets edit, stop and delete buttons.
 * Edit opens DoctorAdvAddMedicineActivity, stop opens StopActivity for a medicine not yet stopped,
 * and delete calls the server and then posts a delete_medicine_success event. Per-group listeners
 * built in onBindViewHolder tie the swipe actions and the inner adapter to that group's
 * model.lists.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.StopActivity;
import com.talveno.doctor.mvp.activity.DoctorAdvAddMedicineActivity;
import com.talveno.doctor.mvp.model.MedicationItemModel;
import com.talveno.doctor.mvp.model.MedicationModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.EventBusUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;

/**
 * 用药
 */

public class MedicationAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MedicationAdapter";
    private LayoutInflater inflater;
    private Context context;

    private List<MedicationModel> dataList;
    /**
     * When true, each inner row gets the edit/stop/delete swipe menu from MySwipeMenuCreator.
     */
    private boolean showSwipeMenu;
    /**
     * Sent as the patientid extra when the edit action opens DoctorAdvAddMedicineActivity.
     */
    private String patientid;

    public MedicationAdapter(Context context, List<MedicationModel> dataList, boolean showSwipeMenu, String patientid) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.showSwipeMenu = showSwipeMenu;
        this.patientid = patientid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_medication, viewGroup, false);
        return new MedicationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final MedicationModel model = dataList.get(position);

        String time = TextUtils.isEmpty(model.date) ? "" : model.date;
        holder.tvTime.setText(time);

        // "advice" rows use background bg2 and show 提醒 only when swipe menus are off. Other types
        // use bg1 and always show 提醒.
        if (TextUtils.equals(model.type, "advice")) {
            holder.llTop.setBackgroundResource(R.drawable.medication_time_bg2);
            if (showSwipeMenu) {
                holder.tvType.setText("");
                holder.tvType.setVisibility(View.GONE);
            } else {
                holder.tvType.setText("提醒");
                holder.tvType.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llTop.setBackgroundResource(R.drawable.medication_time_bg1);
            holder.tvType.setText("提醒");
            holder.tvType.setVisibility(View.VISIBLE);
        }

        // Clears the inner adapter left over from the group this recycled row showed before, ahead
        // of installing a new layout manager and adapter.
        holder.rcyInner.setAdapter(null);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.rcyInner.setLayoutManager(manager);
        // The listener captures this group's list and its outer position, so an action on inner
        // row position2 reaches dataList[position].lists[position2].
        holder.rcyInner.setSwipeMenuItemClickListener(new MySwipeMenuItemClickListener(model.lists, new OnChangeMedicineListener() {
            @Override
            public void onMedicineStop(int position2) {
                // With isstop set to "1", a later 停药 tap on this medicine shows the
                // already-stopped toast instead of opening StopActivity. shouldAnimation stays
                // true until the inner adapter's onDrawLineFinish clears it.
                dataList.get(position).lists.get(position2).isstop = "1";
                dataList.get(position).lists.get(position2).shouldAnimation = true;
                //刷新页面
                notifyItemChanged(position);
            }

            @Override
            public void onMedicineDelete(int position2) {
                // dataList is not changed here; the list changes only if a receiver of
                // delete_medicine_success updates it and notifies the adapter.
                EventBus.getDefault().post(new EventBusUtil("delete_medicine_success"));
            }
        }));

        // Swipe state is set on every bind because the inner list is reused across groups and
        // would otherwise keep the previous group's setting.
        if (showSwipeMenu) {
            holder.rcyInner.setSwipeItemMenuEnabled(true);
            holder.rcyInner.setSwipeMenuCreator(new MySwipeMenuCreator());
        } else {
            holder.rcyInner.setSwipeItemMenuEnabled(false);
        }

        // The inner adapter shares model.lists with the swipe listener above, so stop and delete
        // positions index the same list that the inner rows show.
        MedicationInnerAdapter adapter = new MedicationInnerAdapter(context, model.lists);
        adapter.setOnRecordAllListener(new MedicationInnerAdapter.OnRecordAllListener() {
            @Override
            public void onDrawLineFinish(int position) {
                // Resets the flag set by onMedicineStop once the inner adapter reports that its
                // line is drawn.
                model.lists.get(position).shouldAnimation = false;
            }
        });
        holder.rcyInner.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rcy_inner)
        SwipeMenuRecyclerView rcyInner;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_type)
        TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class MySwipeMenuCreator implements SwipeMenuCreator {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // All three buttons use the width read from R.dimen.my70dp and fill the row height.
            // They are added in the order edit, stop, delete, and onItemClick relies on that order
            // through menu indexes 0, 1 and 2.
            int width = context.getResources().getDimensionPixelSize(R.dimen.my70dp);

            rightMenu.setOrientation(LinearLayout.HORIZONTAL);

            SwipeMenuItem item = new SwipeMenuItem(context)
                    .setBackgroundColor(Color.parseColor("#FFD3F5D4"))
                    .setText("修改")
                    .setTextColor(Color.parseColor("#FF03A907"))
                    .setTextSize(17)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(item);

            item = new SwipeMenuItem(context)
                    .setBackgroundColor(Color.parseColor("#FFFDEBCF"))
                    .setText("停药")
                    .setTextColor(Color.parseColor("#FFF5A623"))
                    .setTextSize(17)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(item);

            item = new SwipeMenuItem(context)
                    .setBackgroundColor(Color.parseColor("#38EB6877"))
                    .setText("删除")
                    .setTextColor(Color.parseColor("#EB6877"))
                    .setTextSize(17)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(item);
        }
    }

    class MySwipeMenuItemClickListener implements SwipeMenuItemClickListener {

        /**
         * The inner list of one group, indexed by the position passed to onItemClick.
         */
        private List<MedicationItemModel> lists;
        private OnChangeMedicineListener onChangeMedicineListener;

        public MySwipeMenuItemClickListener(List<MedicationItemModel> lists, OnChangeMedicineListener onChangeMedicineListener) {
            this.lists = lists;
            this.onChangeMedicineListener = onChangeMedicineListener;
        }

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            menuBridge.closeMenu();
            // getPosition() is the button index in MySwipeMenuCreator order, and position is the
            // inner row. Index 0 edits, 1 stops, and any other index deletes.
            if (menuBridge.getPosition() == 0) {
                Intent intent = new Intent(context, DoctorAdvAddMedicineActivity.class);
                intent.putExtra("status", "edit");
                intent.putExtra("patientid", patientid);
                intent.putExtra("mid", lists.get(position).mid);
                context.startActivity(intent);
            } else if (menuBridge.getPosition() == 1) {
                // Only a medicine whose isstop equals "0" goes to StopActivity, with its mid and
                // inner position. Any other value shows the 已经停用 toast with the medicine name.
                if (CommentUtil.isEquals("0", lists.get(position).isstop)) {
                    context.startActivity(new Intent(context, StopActivity.class)
                            .putExtra("mid", lists.get(position).mid)
                            .putExtra("position", position));
                } else {
                    CommentUtil.showSingleToast(context, lists.get(position).name + "已经停用");
                }
            } else {
                deleteMedicine(lists.get(position).mid, position);
            }
        }

        /**
         * Only onSuccess notifies the listener, passing the inner position. A failed request goes
         * to HsmCallBack's own onFailed handling and leaves the list unchanged.
         */
        private void deleteMedicine(String mid, final int position) {
            HsmCallBack<String> callBack = new HsmCallBack<String>() {

                @Override
                protected void onSuccess(Call<String> call, String json) {
                    if (onChangeMedicineListener != null) {
                        onChangeMedicineListener.onMedicineDelete(position);
                    }
                }

                @Override
                protected void onFailed(Call<String> call, Throwable t) {
                    super.onFailed(call, t);
                }
            };

            RetrofitSingleton.get().deletePatientMedicine(mid).enqueue(callBack);
        }

        private void stopMedicine(String mid, int position) {
        }
    }

    /**
     * Lets a group's swipe listener call back to the outer adapter; positions are indexes into
     * that group's inner list.
     */
    public interface OnChangeMedicineListener {
        void onMedicineStop(int position);

        void onMedicineDelete(int position);
    }
}
