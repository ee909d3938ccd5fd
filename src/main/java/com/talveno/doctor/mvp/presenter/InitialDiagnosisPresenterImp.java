/*
 * Loads a patient's initial diagnosis over Retrofit, keeps the returned InitialDiagnosisModel as
 * its single mutable state, and saves that model back as JSON. The item selection calls change the
 * model and pass only the changes it reports on to the view. Every action does nothing until a
 * load has set model. The constructor registers with EventBus, so onDestroy must be called to
 * unregister. Group names chosen on DiagnoseListActivity come back as an event and are written
 * into both the model and the view. The view is cast to Context and to BaseActivity, so it must be
 * both.
 */
package com.talveno.doctor.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.activity.DiagnoseListActivity;
import com.talveno.doctor.app.App;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.InitialDiagnosisModel;
import com.talveno.doctor.mvp.view.InitialDiagnosisView;
import com.talveno.doctor.retrofit.GsonSingleton;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.SPUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitialDiagnosisPresenterImp implements InitialDiagnosisPresenter {


    private InitialDiagnosisView initialDiagnosisView;
    private String patientId;
    private InitialDiagnosisModel model;

    public InitialDiagnosisPresenterImp(InitialDiagnosisView initialDiagnosisView, String patientId) {
        this.initialDiagnosisView = initialDiagnosisView;
        this.patientId = patientId;
        // Registration happens at construction, so events can arrive before the model loads;
        // updateGroupName ignores them until then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void openDiagnosisResult() {
        // Nothing opens before a successful load, because the group name sent along comes from the
        // model.
        if (model == null) {
            return;
        }
        // The cast throws ClassCastException if the view is not a Context.
        Context context = (Context) initialDiagnosisView;
        Intent intent = new Intent(context, DiagnoseListActivity.class);
        intent.putExtra("name", model.getGroupname());
        intent.putExtra("id", patientId);
        context.startActivity(intent);
    }

    @Override
    public void addItem(String item) {
        if (model == null) {
            return;
        }
        // The view is updated only when the model reports a change, so repeated adds of the same
        // item make no view call.
        if (model.addItem(item)) {
            initialDiagnosisView.setItemSelected(item, true);
        }
    }

    @Override
    public void removeItem(String item) {
        if (model == null) {
            return;
        }
        if (model.removeItem(item)) {
            initialDiagnosisView.setItemSelected(item, false);
        }
    }

    @Override
    public void toggleItem(String item) {
        if (model == null) {
            return;
        }
        // After a toggle, the new state is read back with isSelected rather than assumed, so the
        // view and the model stay in agreement.
        if (model.toggleItem(item)) {
            initialDiagnosisView.setItemSelected(item, model.isSelected(item));
        }
    }

    @Override
    public void saveInitialDiagnosis() {
        if (model == null) {
            return;
        }
        initialDiagnosisView.showLoadingUi();
        // The whole model is serialised with the shared Gson instance, so it includes the item
        // selections and any group name set by events.
        RetrofitSingleton.get().saveDiagnosis(SPUtils.getUtoken(), patientId, GsonSingleton.get().toJson(model)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The loading UI is hidden on every outcome, in both callbacks.
                initialDiagnosisView.hideLoadingUi();
                if (response.isSuccessful()) {
                    CommentUtil.showSingleToast(App.getInstance(), "保存成功");
                    // On success the screen removes itself. A non-2xx code only shows a message
                    // with its status, such as "HTTP 500", and leaves the screen open so the user
                    // can try again.
                    initialDiagnosisView.removeSelf();
                } else {
                    CommentUtil.showSingleToast(App.getInstance(), "保存失败 HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                initialDiagnosisView.hideLoadingUi();
                // Network and conversion errors go to the view's own handler rather than to a
                // toast.
                initialDiagnosisView.handleFailure(t);
            }
        });
    }

    @Override
    public void initView() {
        // initView only starts the load, and the cast requires the view to be a BaseActivity.
        initHttpData((BaseActivity) initialDiagnosisView);
    }

    @Override
    public void initHttpData(BaseActivity context) {
        initialDiagnosisView.showLoadingUi();
        RetrofitSingleton.get().initialDiagnosis(SPUtils.getUtoken(), patientId).enqueue(new Callback<InitialDiagnosisModel>() {

            @Override
            public void onResponse(Call<InitialDiagnosisModel> call, Response<InitialDiagnosisModel> response) {
                initialDiagnosisView.hideLoadingUi();
                if (response.isSuccessful()) {
                    // model is replaced even when the body is null, and that disables every other
                    // action until the next successful load.
                    model = response.body();
                    if (model == null) {
                        CommentUtil.showSingleToast(App.getInstance(), "加载失败了");
                    } else {
                        initialDiagnosisView.showDiagnosisModel(model);
                    }
                } else {
                    // A non-2xx response keeps any model loaded earlier.
                    CommentUtil.showSingleToast(App.getInstance(), "加载失败 HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<InitialDiagnosisModel> call, Throwable t) {
                initialDiagnosisView.hideLoadingUi();
                initialDiagnosisView.handleFailure(t);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so this handler can call the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void initialDIagnosisPi(EventBusUtil util) {
        // Only events with the message "1" and a payload are handled. The payload is read as a
        // List<String> whose first entry is the chosen group name, and an empty list sets an empty
        // name.
        if (util.getMsg().equals("1") && util.getObj() != null) {
            // A payload that is not a list of strings throws inside the try, and the event is then
            // dropped without any message.
            try {
                List<String> names = (List<String>) util.getObj();
                String name = names.isEmpty() ? "" : names.get(0);
                updateGroupName(name);
            } catch (Exception e) {
            }
        }
    }

    private void updateGroupName(String groupName) {
        if (model == null) {
            return;
        }
        // The model is updated first so that a later save sends the new group name, and then the
        // view is updated.
        model.setGroupname(groupName);
        initialDiagnosisView.setGroupName(groupName);
    }
}
