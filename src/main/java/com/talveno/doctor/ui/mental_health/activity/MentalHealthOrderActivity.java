package com.talveno.doctor.ui.mental_health.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.MentalHealthOrderBean;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.mental_health.adapter.MentalHealthOrderAdapter;
import com.talveno.doctor.utils.UiUtils;

import java.util.List;

import retrofit2.Call;

public class MentalHealthOrderActivity extends BaseActivity {
    private MentalHealthOrderAdapter mentalHealthOrderAdapter = new MentalHealthOrderAdapter();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MentalHealthOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("历史订单");

        tvEmpty.setText("暂无订单");
        tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_revisit_no_data), null, null);

        UiUtils.getInstance().initRecyclerView(recyclerView, mentalHealthOrderAdapter);

        mentalHealthOrderAdapter.setOnItemClickListener(((adapter, view, position) -> {
            List<MentalHealthOrderBean> data = mentalHealthOrderAdapter.getData();
            MentalHealthOrderBean bean = data.get(position);
            MentalHealthOrderDetailsActivity.startActivity(this, bean.getDate());
        }));

        HsmCallBack<List<MentalHealthOrderBean>> callback = new HsmCallBack<List<MentalHealthOrderBean>>() {
            @Override
            protected void onSuccess(Call<List<MentalHealthOrderBean>> call, List<MentalHealthOrderBean> data) {
                if (data != null) {
                    if (data.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        mentalHealthOrderAdapter.addData(data);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        };

        RetrofitSingleton.get().queryHistoryMentalByGroup()
                .enqueue(callback);
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_recyclerview;
    }

}
