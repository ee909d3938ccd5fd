/*
 * Lists a patient's medical records page by page and opens a full-screen preview of a record's
 * pictures. onCreate reads patientid and requests page 0. Each load-more event increments page and
 * requests the next page, whose records are appended to both mList and the adapter. An empty reply
 * ends paging: on the first page it shows a no-records view, and on a later page it also clears
 * isLoadMore so further load-more events send no request. A picture tap builds the preview list
 * from the grid adapter that was tapped.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.PatientBookAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.PatientBookModel;
import com.talveno.doctor.retrofit.GsonSingleton;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 患者病历
 */
public class PatientBookActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Zero-based page index sent to userMedicalRecord. It is incremented before each load-more
     * request, so the first load-more asks for page 1.
     */
    private int page = 0;
    /**
     * Holds every record received so far. It is kept here to tell an empty first page apart from
     * the end of a longer list.
     */
    private List<PatientBookModel> mList = new ArrayList<>();
    private PatientBookAdapter adapter;
    private String patientid;
    /**
     * Gate for load-more requests. It is cleared once a later page comes back empty.
     */
    private boolean isLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("患者病历");
        patientid = getIntent().getStringExtra("patientid");
        getHttpData();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.patient_book_list);
        // The listener's adapter argument is cast to the nested GridImagAdapter, so the tap is
        // expected to come from a record's picture grid. Every picture in that grid becomes an
        // ImageItem, and the tapped position is preselected in the preview.
        adapter = new PatientBookAdapter(this, new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ImageItem> images = new ArrayList<>();
                PatientBookAdapter.GridImagAdapter daAdapter = (PatientBookAdapter.GridImagAdapter) adapter;
                List<PatientBookModel.P> data = daAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = data.get(i).getPic();
                    images.add(imageItem);
                }
                Intent intent = new Intent(PatientBookActivity.this, ImagePreviewDelActivity.class);
                intent.putExtra("key", "0");
                intent.putExtra("extra_image_items", images);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("hide_btn", true);
                startActivityForResult(intent, 1003);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadMore) {
                    page++;
                    getHttpData();
                }
            }
        }, recyclerView);
    }

    private void getHttpData() {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                Type type = new TypeToken<List<PatientBookModel>>() {
                }.getType();
                List<PatientBookModel> list = GsonSingleton.get().fromJson(response, type);
                // A null list from Gson is handled the same as an empty one. Example: page 0
                // returns 10 records; load more then asks for page 1, which returns an empty list,
                // so isLoadMore becomes false and loading ends with those 10 records shown.
                if (list != null && !list.isEmpty()) {
                    mList.addAll(list);
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                } else {
                    // On an empty first page an empty view is shown and loading ends, but
                    // isLoadMore stays true.
                    if (mList.isEmpty()) {
                        View view = View.inflate(PatientBookActivity.this, R.layout.no_patient, null);
                        TextView errormsg = view.findViewById(R.id.errormsg);
                        errormsg.setText("暂无记录");
                        adapter.setEmptyView(view);
                        adapter.loadMoreEnd();
                    } else {
                        isLoadMore = false;
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        RetrofitSingleton.get().userMedicalRecord(SPUtils.getString(this, "utoken"), patientid, String.valueOf(page)).enqueue(callBack);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_patient_book;
    }
}
