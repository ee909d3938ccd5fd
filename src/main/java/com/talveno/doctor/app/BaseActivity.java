/*
 * Base for screens: onCreate either uses the subclass layout as is or nests it under a shared
 * title bar, sets the status bar, binds views with ButterKnife, calls initView and registers for
 * EventBus events. onDestroy undoes the registration, disposes Rx subscriptions and closes the
 * wait dialog. A static list of open pages in creation order lets the newest one alone handle
 * login expiry and error toasts, while every page shows or hides its own wait dialog.
 */
package com.talveno.doctor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.LoginActivity;
import com.talveno.doctor.ui.dialog.WaitDialog;
import com.talveno.doctor.ui.view.titleBar.MyTitleBarView;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类: 标题栏 + getContentView() 的布局, 然后 initView()
 */
public abstract class BaseActivity extends AppCompatActivity {

    // 打开的页面
    private static List<Activity> activityList = new ArrayList<>();

    /**
     * Set only when isCustomLayout is false; goneTitle, setRightImageVisibleWrapContent and the
     * bottom-line setters need the base layout, and only setTitle checks for null.
     */
    private MyTitleBarView titleBar;
    /**
     * Likewise null with a custom layout, so setRtTitle and setRightBtnVisible need the base
     * layout.
     */
    private TextView rightText;
    protected ImageView rightImageView;
    private WaitDialog progressDialog;
    /**
     * Subscriptions added through addDisposable are all cancelled in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * False by default, so the retrofit dialog events are ignored until a subclass turns this on.
     */
    private boolean needUnifyDialog;
    // 状态栏是否为白底黑字
    protected boolean isLightStatusBar;
    // 点击输入框以外的地方收起键盘
    protected boolean isDispatchTouchEvent = true;

    protected abstract int getContentView();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before anything else and removed in onDestroy, so the list's last element is the
        // most recently created page still alive.
        activityList.add(this);
        if (isCustomLayout()) {
            setContentView(getContentView());
        } else {
            setContentView(R.layout.base_activity);
            titleBar = findViewById(R.id.base_title_bar);
            titleBar.setBackClickListener(v -> onClickLeft());
            rightText = findView(R.id.tv_right_text_white);
            rightText.setOnClickListener(v -> onClickRight());
            rightImageView = (ImageView) titleBar.getRightImg();
            titleBar.setTittle("");
            rightText.setVisibility(View.GONE);
            rightImageView.setVisibility(View.GONE);
            // The subclass layout is attached inside base_content, below the title bar.
            LayoutInflater.from(this).inflate(getContentView(), (ViewGroup) findView(R.id.base_content), true);
        }
        // By default the bar turns white with dark icons; a subclass returning true from
        // shouldUseWhiteStatus leaves the bar untouched.
        if (!shouldUseWhiteStatus()) {
            StatusBarUtil.setWindowStatusBarColor(this, Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            isLightStatusBar = true;
        }
        // Binding comes after setContentView or the inflate so the annotated views exist, and
        // initView runs after binding so it can use them.
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
    }

    /**
     * true: 布局自带标题栏, 不加基类的标题栏
     */
    protected boolean isCustomLayout() {
        return false;
    }

    /**
     * true: 状态栏字体为白色
     */
    protected boolean shouldUseWhiteStatus() {
        return false;
    }

    protected void onClickLeft() {
        finish();
    }

    protected void onClickRight() {
    }

    protected void onClickRightImg() {
    }

    public void setTitle(String title) {
        if (titleBar != null) {
            titleBar.setTittle(title);
        }
    }

    protected void goneTitle(boolean gone) {
        titleBar.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    protected void setRtTitle(String title) {
        rightText.setText(title);
    }

    protected void setRightBtnVisible(boolean visible) {
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setRightImageVisibleWrapContent(int img) {
        titleBar.setRightImg(img, v -> onClickRightImg());
    }

    protected void setBottomLineVisible(boolean visible) {
        titleBar.getBottomLine().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setBottomLineColor(String color) {
        titleBar.getBottomLine().setBackgroundColor(Color.parseColor(color));
    }

    /**
     * true: retrofit 请求时显示统一的等待框
     */
    protected void setNeedUnifyDialog(boolean needUnifyDialog) {
        this.needUnifyDialog = needUnifyDialog;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new WaitDialog(this);
        }
        // Skipped while already showing or once the page is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected <T extends View> T findView(int id) {
        // Unchecked cast: the caller's expected type decides T, and a mismatch fails with
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    public void showToast(String msg) {
        CommentUtil.showSingleToast(this, msg);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Drops the page from the list and finishes it.
     */
    public static void remove(Activity activity) {
        activityList.remove(activity);
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventBase(EventBusUtil event) {
        // Every live instance receives each event, so this first part runs in all of them; each
        // shows or hides its own dialog only if it opted in.
        switch (event.getMsg()) {
            case "retrofit_request_show_dialog":
                if (needUnifyDialog) {
                    showProgressDialog();
                }
                break;
            case "retrofit_request_dismiss_dialog":
                if (needUnifyDialog) {
                    dismissProgressDialog();
                }
                break;
        }
        // 以下只由最上层的页面处理
        if (activityList.isEmpty() || activityList.get(activityList.size() - 1) != this) {
            return;
        }
        // Only the last page in the list reaches here, so one login redirect or one toast is made
        // per event rather than one per open page.
        switch (event.getMsg()) {
            case "3":
                // 登录失效: 新的utoken已保存, 回到登录页
                App.setUserData(null);
                if (!(this instanceof LoginActivity)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Iterates a copy because remove changes activityList; when the top page is
                    // LoginActivity itself, only the cached user is cleared.
                    for (Activity activity : new ArrayList<>(activityList)) {
                        remove(activity);
                    }
                }
                break;
            case "OperationFailedNewException":
                // The event's obj must be a String here.
                showToast((String) event.getObj());
                break;
            case "SystemException":
                showToast(getString(R.string.loading_failed));
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDispatchTouchEvent && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                int[] location = new int[2];
                focus.getLocationOnScreen(location);
                // Hides the keyboard when a press lands outside the focused EditText's screen box;
                // e.g. a box at x 100 with width 300 covers x 100 to 400, so a press at x 450
                // closes it. The event is still passed on below either way.
                if (ev.getRawX() < location[0] || ev.getRawX() > location[0] + focus.getWidth()
                        || ev.getRawY() < location[1] || ev.getRawY() > location[1] + focus.getHeight()) {
                    CommentUtil.closeInput(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityList.remove(this);
        EventBus.getDefault().unregister(this);
        compositeDisposable.dispose();
        dismissProgressDialog();
    }
}
