/*
 * Shows past mental-health orders for one date in a list and opens a chat screen for the tapped
 * order. startActivity puts the date into the intent, and initView reads it back to build the
 * query. initView sets up the empty-state text and the list, then asks RetrofitSingleton for the
 * history list. When the reply arrives, it fills the same adapter that the click listener reads
 * from.
 */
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
import com.talveno.doctor.model.MentalHealthBean;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.mental_health.adapter.MentalHealthAdapter;
import com.talveno.doctor.utils.UiUtils;

import io.rong.imlib.model.Conversation;

import java.util.List;

import retrofit2.Call;

public class MentalHealthOrderDetailsActivity extends BaseActivity {

    /**
     * The date string travels under the "date" key, and initView passes it unchanged to
     * queryHistoryMentalList.
     */
    public static void startActivity(Context context, String date) {
        context.startActivity(new Intent(context, MentalHealthOrderDetailsActivity.class).
                putExtra("date", date));
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Created with the field so the click listener and the network callback both act on one
     * instance; a tapped position indexes into this adapter's data list.
     */
    MentalHealthAdapter mentalHealthAdapter = new MentalHealthAdapter(true);

    @Override
    protected int getContentView() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        setTitle("历史订单");
        tvEmpty.setText("暂无订单");
        tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_revisit_no_data), null, null);
        UiUtils.getInstance().initRecyclerView(recyclerView, mentalHealthAdapter);
        // The position indexes the adapter's current data: that row's tokenid becomes the chat
        // target, and its mentalid goes along as a separate extra.
        mentalHealthAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, MentalHealthMainActivity.class);
            // The conversation type is sent as the lower-cased name of the PRIVATE type, not as
            // the enum value.
            intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
            intent.putExtra("targetId", mentalHealthAdapter.getData().get(position).getTokenid());
            intent.putExtra("mentalid", mentalHealthAdapter.getData().get(position).getMentalid());
            startActivity(intent);
        });
        RetrofitSingleton.get().queryHistoryMentalList(getIntent().getStringExtra("date")).enqueue(new HsmCallBack<List<MentalHealthBean>>() {
            @Override
            protected void onSuccess(Call<List<MentalHealthBean>> call, List<MentalHealthBean> mentalHealthBeans) {
                // A null reply and an empty list both show the empty layout. Only a non-empty list
                // hides it and is appended to the adapter, which holds nothing before this single
                // query in initView.
                if (mentalHealthBeans != null){
                    if (!mentalHealthBeans.isEmpty()){
                        emptyLayout.setVisibility(View.GONE);
                        mentalHealthAdapter.addData(mentalHealthBeans);
                    }else emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
