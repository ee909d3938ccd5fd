/*
 * Loads pages of the three-level drug catalog for one list screen. httpData resets the paging
 * cursor and fetches the first page, while nextPager sends the cursor left by the last answer. The
 * level picks the endpoint and the parent-id parameter, and the answer's class decides where the
 * list and the next cursor are read from. One maxid is shared by all levels, so a list has to
 * start over with httpData whenever its level or parent id changes.
 */
package com.talveno.doctor.mvp.presenter;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.constant.RequestContstant;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryLevelOne;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryLevelThree;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryLevelTwo;
import com.talveno.doctor.mvp.manager.MedicineQueryManager;
import com.talveno.doctor.mvp.manager.OnHttpDataListener;
import com.talveno.doctor.mvp.view.MedicineQueryFView;
import com.talveno.doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineQueryFpresenterImpl implements MedicineQueryFpresenter {

    private MedicineQueryFView mView;
    /**
     * One manager per presenter; it makes the requests and calls back the listener built in load.
     */
    private MedicineQueryManager manager = new MedicineQueryManager();
    /**
     * Paging cursor from the last answer; "0" asks for the first page.
     */
    private String maxid = "0";

    public MedicineQueryFpresenterImpl(MedicineQueryFView mView) {
        this.mView = mView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void httpData(int position, String id, BaseActivity activity) {
        // The reset has to come before load, because load copies maxid into the request map.
        maxid = "0";
        load(position, id, activity, true);
    }

    @Override
    public void nextPager(int position, String id, BaseActivity activity) {
        // No reset here, so the request continues from the cursor of the previous answer.
        load(position, id, activity, false);
    }

    private void load(int position, String id, BaseActivity activity, final boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        // The token is read from the activity's stored preferences on every request.
        map.put("utoken", SPUtils.getString(activity, "utoken"));
        // The cursor is copied when the request is built; after a page whose answer gave maxid
        // "35", the next request sends "35".
        map.put("maxid", maxid);
        OnHttpDataListener listener = new OnHttpDataListener() {
            @Override
            public void onSuccess(Object object) {
                List<Object> datas = new ArrayList<>();
                // Starts from the current cursor, so an answer of an unexpected class leaves
                // paging where it was and delivers an empty list.
                String nextMaxid = maxid;
                if (object instanceof MedicineQueryLevelOne) {
                    nextMaxid = ((MedicineQueryLevelOne) object).maxid;
                    if (((MedicineQueryLevelOne) object).lists != null) {
                        datas.addAll(((MedicineQueryLevelOne) object).lists);
                    }
                } else if (object instanceof MedicineQueryLevelTwo) {
                    nextMaxid = ((MedicineQueryLevelTwo) object).maxid;
                    if (((MedicineQueryLevelTwo) object).lists != null) {
                        datas.addAll(((MedicineQueryLevelTwo) object).lists);
                    }
                } else if (object instanceof MedicineQueryLevelThree) {
                    nextMaxid = ((MedicineQueryLevelThree) object).maxid;
                    if (((MedicineQueryLevelThree) object).lists != null) {
                        datas.addAll(((MedicineQueryLevelThree) object).lists);
                    }
                }
                // An empty later page ends paging: the view gets noData and the cursor is kept, so
                // another load-more sends the same request again. An empty first page is still
                // passed to setRcyData with isFirst true.
                if (!isFirst && CommentUtil.isEmpty(datas)) {
                    mView.noData();
                    return;
                }
                // A null maxid in the answer keeps the old cursor instead of sending null next
                // time.
                if (nextMaxid != null) {
                    maxid = nextMaxid;
                }
                mView.setRcyData(datas, isFirst);
            }

            @Override
            public void onFinish() {
                // Tells the view to end its refresh state when the manager reports that the
                // request finished.
                mView.refreshSuccessed();
            }

            @Override
            public void onFailed() {

            }
        };
        switch (position) {
            // The top level has no parent, so id is not sent.
            case 0:
                manager.getFirstHttpData(RequestContstant.HomeMedicationReferenceOneLevel, map, activity, listener);
                break;
            case 1:
                // Level 1 filters by oneid and level 2 by twoid, both taken from the same id
                // argument.
                map.put("oneid", id);
                manager.getSecondHttpData(RequestContstant.HomeMedicationReferenceTwoLevel, map, activity, listener);
                break;
            case 2:
                map.put("twoid", id);
                manager.getThirdHttpData(RequestContstant.HomeMedicationReferenceMedicine, map, activity, listener);
                break;
            // Any other level sends no request, so no callback arrives and refreshSuccessed is not
            // called.
            default:
                break;
        }
    }
}
