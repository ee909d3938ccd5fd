/*
 * Lists a patient's earlier medication records and lets the doctor copy one into the current
 * revisit. The calling activity passes patientid and revisitid through newInstance, which starts
 * this screen for result. initView asks MedicationRecordAgainViewModel to load the records for
 * patientid and appends them to the adapter's list when its LiveData reports SUCCESS. Tapping a
 * record's tv_prescription_records view gathers the mid of each drug in it and posts them with
 * both ids to the reuse endpoint; a successful response sets RESULT_OK and closes the screen, and
 * the caller uses that to reload its prescription.
 */
package com.talveno.doctor.lv.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.model.MedicationItemModel;
import com.talveno.doctor.mvp.model.MedicationModel;
import com.talveno.doctor.mvp.viewmodel.MedicationRecordAgainViewModel;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescriptionRecordsActivity extends BaseActivity {


    @Override
    protected int getContentView() {
        return R.layout.activity_prescription_records;
    }


    @BindView(R.id.rv)
    RecyclerView rv;


    private PrescriptionRecordsAdatper mAdatper;


    private MedicationRecordAgainViewModel viewModel;
    /**
     * Backing list handed to the adapter; it is only ever appended to.
     */
    List<MedicationModel> mData = new ArrayList<>();
    private String patientid;
    private String revisitid;

    /**
     * Request code that PrescribingNewActivity.onActivityResult compares against to recognise this
     * screen's result.
     */
    public static int PRESCRIPTION_RECORDS_ACTIVITY_TYPE = 0x00002000;

    /**
     * Takes an Activity rather than a Context because the result comes back through
     * startActivityForResult.
     */
    public static void newInstance(Activity activity, String patientid, String revitid) {
        Intent intent = new Intent(activity, PrescriptionRecordsActivity.class);
        intent.putExtra("patientid", patientid);
        intent.putExtra("revisitid", revitid);
        activity.startActivityForResult(intent, PRESCRIPTION_RECORDS_ACTIVITY_TYPE);
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(PrescriptionRecordsActivity.this).get(MedicationRecordAgainViewModel.class);
        patientid = getIntent().getStringExtra("patientid");
        revisitid = getIntent().getStringExtra("revisitid");
        setTitle("用药记录");
        mAdatper = new PrescriptionRecordsAdatper(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdatper);

        // The observer is attached after the request starts; LiveData hands its latest value to a
        // newly active observer, so a quick reply is not lost.
        viewModel.getHttpData(patientid);
        viewModel.getData().observe(this, list -> {
            switch (viewModel.getStatus()) {

                // Only SUCCESS changes the list; any other status from getStatus is ignored and
                // the list stays as it was.
                case SUCCESS:
                    mData.addAll(list);
                    mAdatper.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });


        mAdatper.setOnItemChildClickListener((adapter, view, position) -> {
            List<String> params = new ArrayList<>();
            // Reuse copies every drug of the tapped record; for example, a record whose drugs have
            // mids "m1" and "m2" sends params ["m1","m2"].
            List<MedicationItemModel> lists = ((MedicationModel) adapter.getData().get(position)).lists;
            for (int i = 0; i < lists.size(); i++) {
                params.add(lists.get(i).mid);
            }
            // A record with no drugs sends nothing and the screen stays open.
            if (params.isEmpty()){
                return;
            }
            addRevisitReusePrescription(patientid,revisitid,params);
        });

    }

    /**
     * Posts patientid, revisitid, the mid list as params and the stored utoken; onSucceed does not
     * read the body, so any response delivered as success sets RESULT_OK and finishes, while a
     * failure keeps the screen open with no message.
     */
    private void addRevisitReusePrescription(String patientid,String revisitid,List<String> ids){
        Map<String, Object> map = new HashMap<>();
        map.put("patientid", patientid);
        map.put("revisitid",revisitid );
        map.put("params", ids);
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.clinic-api.example/Doctor_API_2_0/PatientManage/Revisit/addRevisitReusePrescription", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    /**
     * Draws one card per record: the date, then one inflated row per drug.
     */
    public class PrescriptionRecordsAdatper extends BaseQuickAdapter<MedicationModel, BaseViewHolder> {

        public PrescriptionRecordsAdatper(List<MedicationModel> data) {
            super(R.layout.layout_item_prescription_records, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicationModel item) {
            LinearLayout layout = helper.getView(R.id.item_layout);
            // Holders are recycled, so rows from a previously bound record are removed before this
            // record's rows are added.
            layout.removeAllViews();
            helper.setText(R.id.tv_time, item.date);
            for (int i = 0; i < item.lists.size(); i++) {
                // Inflated without a parent, then added to the card's LinearLayout.
                View view = View.inflate(mContext, R.layout.layout_item_prescription_records_list, null);
                ((TextView) view.findViewById(R.id.tv_drug_name)).setText(item.lists.get(i).name);
                ((TextView) view.findViewById(R.id.tv_piece)).setText(item.lists.get(i).num);
                ((TextView) view.findViewById(R.id.tv_oral)).setText(item.lists.get(i).usage);
                ((TextView) view.findViewById(R.id.tv_frequency)).setText(item.lists.get(i).time);
                ((TextView) view.findViewById(R.id.tv_quantity)).setText(item.lists.get(i).units);
                layout.addView(view);
            }
            // Registers the record's button as a child view, so the listener set in initView
            // receives its taps with the record's position.
            helper.addOnClickListener(R.id.tv_prescription_records);
        }
    }

}
