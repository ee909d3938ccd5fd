/*
 * Lists today's consultations in a RecyclerView and shows an empty layout when there are none.
 * Tapping an item opens MentalHealthMainActivity as a private conversation with that item's token
 * id and mentalid. The right title button opens the order history, and the rostering button opens
 * the scheduling screen. The list is requested once in initView.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.MentalHealthBean;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.mental_health.adapter.MentalHealthAdapter;
import com.talveno.doctor.utils.UiUtils;

import io.rong.imlib.model.Conversation;

import java.util.List;

import retrofit2.Call;

public class MentalHealthActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MentalHealthActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mental_health;
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        MentalHealthOrderActivity.startActivity(this);
    }

    @Override
    protected void initView() {
        setTitle("心理咨询");
        setRightBtnVisible(true);
        setRtTitle("历史订单");
        tvEmpty.setText("暂无咨询");

        // The adapter is a field initialised at construction, so it already exists here even
        // though it is declared further down.
        UiUtils.getInstance().initRecyclerView(recyclerView, mentalHealthAdapter);
        mentalHealthAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, MentalHealthMainActivity.class);
            // The conversation type is sent as the lowercased name string rather than as the enum
            // value.
            intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
            // Reads from the adapter's current data using the clicked position.
            intent.putExtra("targetId", mentalHealthAdapter.getData().get(position).getTokenid());
            intent.putExtra("mentalid", mentalHealthAdapter.getData().get(position).getMentalid());
            startActivity(intent);
        });

        RetrofitSingleton.get().queryTodayMental().enqueue(new HsmCallBack<List<MentalHealthBean>>() {
            @Override
            protected void onSuccess(Call<List<MentalHealthBean>> call, List<MentalHealthBean> data) {
                // A null list and an empty list both show the empty layout; only a non-empty list
                // hides it and appends the rows.
                if (data != null) {
                    if (data.isEmpty()){
                        emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    emptyLayout.setVisibility(View.GONE);
                    mentalHealthAdapter.addData(data);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    MentalHealthAdapter mentalHealthAdapter = new MentalHealthAdapter(false);

    @OnClick({R.id.btn_setting_health_rostering})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_setting_health_rostering:
                MentalHealthRosteringActivity.startActivity(this);
                break;
        }
    }


}
