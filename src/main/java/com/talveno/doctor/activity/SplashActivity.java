/*
 * Shows a splash screen that fades in two texts, centers the logo on the whole screen, and then
 * routes the user by the stored "islogin" flag. A logged-in user goes to MainActivity after
 * ANIMATION_TIME, with UserData rebuilt from shared preferences. Otherwise the initial token is
 * stored, the privacy popup is shown until consent is saved, and getStatus fetches a token and
 * login state before opening LoginActivity. The network call is joined with a timer of the same
 * length, so both paths wait at least as long as the fade. Its subscription is held in
 * compositeDisposable until onDestroy.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.model.UtokenModel;
import com.talveno.doctor.mvp.model.UserData;
import com.talveno.doctor.popup.PopupPrivacyPolicy;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.StatusBarUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

        private static final String TAG = "SplashActivity";
    // 未ログイン時に使う初期トークン
    public static final String INITIAL_UTOKEN = "5HYsymoo00o356Z5CLNafnGgRGvaYn3RvcnwwQTgxM0YwRDVFM0ZDMDdBNjE0OUIwMjQxQjA0OTg3OQO0O0OO0O0O";
    /**
     * Fade length in milliseconds, also used as the delay before MainActivity and as the minimum
     * wait in getStatus, so each navigation is scheduled no sooner than the fade ends.
     */
    private static final long ANIMATION_TIME = 1000;

    /**
     * Holds the getStatus subscription so onDestroy can cancel it and its callbacks cannot start
     * an activity after this one is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.setWindowStatusBarColor(this, Color.WHITE);//设置状态栏颜色
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

        positionLogoAtCenterOfScreen();

        TextView tv1= findViewById(R.id.splash_show1);
        TextView tv2= findViewById(R.id.splash_show2);
        // One animation instance drives both texts, so they fade from transparent to opaque
        // together over ANIMATION_TIME.
        AlphaAnimation alphaAnimation= new AlphaAnimation(0,1);
        alphaAnimation.setDuration(ANIMATION_TIME);
        tv1.startAnimation(alphaAnimation);
        tv2.startAnimation(alphaAnimation);
        // Routing starts at once, in parallel with the fade; the delays inside judge and getStatus
        // keep the splash visible while the fade runs.
        judge();
    }

    /**
     * The container's offsets on screen are only known after layout, which is why this work is
     * done in a one-shot global layout listener.
     */
    private void positionLogoAtCenterOfScreen() {
        final View logo = findViewById(R.id.logo);
        final ConstraintLayout container = findViewById(R.id.activity_splash);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the margins are added only once; setLayoutParams below causes
                // another layout pass that would otherwise add them again.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int screenHeight = CommentUtil.getDisplayHight(SplashActivity.this);
                final int screenWidth = CommentUtil.getDisplayWidth(SplashActivity.this);
                final int[] location = new int[2];
                container.getLocationOnScreen(location);
                final int distanceFromScreenTop = location[1];
                // Gap between the container's bottom and the screen's bottom. For example, a
                // screen of 2000, a top offset of 60 and a container height of 1940 give 2000 -
                // (60 + 1940) = 0.
                final int distanceFromScreenBot = screenHeight - (distanceFromScreenTop + container.getHeight());
                Logger.v(TAG + "top " + distanceFromScreenTop + ", bot " + distanceFromScreenBot + ", screen height " + screenHeight + ", container height " + container.getHeight());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) logo.getLayoutParams();
                // Each side gets the opposite side's offset. With top 60 and bottom 0, the bottom
                // margin grows by 60, which balances the 60 px the container is pushed down, so
                // the logo's space matches the full screen.
                layoutParams.bottomMargin += distanceFromScreenTop;
                layoutParams.topMargin += distanceFromScreenBot;
                // location[0] is the container's left offset; it is added to rightMargin, and the
                // remaining gap on the other side goes to leftMargin, the same mirroring as in the
                // vertical case.
                final int distanceFromScreenRight = location[0];
                final int distanceFromScreenLeft = screenWidth - (distanceFromScreenRight + container.getWidth());
                layoutParams.rightMargin += distanceFromScreenRight;
                layoutParams.leftMargin += distanceFromScreenLeft;
                logo.setLayoutParams(layoutParams);
            }
        });
    }

    private void judge() {

        String islogin = SPUtils.getString(this, "islogin");
        boolean show_pp = SPUtils.getBoolean(this, "Privacy_Policy");


        // Empty, "0" and "error" all mean not logged in, and the stored token is then replaced
        // with INITIAL_UTOKEN. Any value other than these and "1" matches neither branch, so no
        // screen is opened.
        if (islogin.equals("") || islogin.equals("0") || islogin.equals("error")) {
            // 初めて起動・ログアウトした
            SPUtils.put(this, "utoken", INITIAL_UTOKEN);

            // Without stored consent the popup is shown and getStatus waits for the user to agree;
            // once consent is stored, getStatus starts right away.
            if (!show_pp) {
                // プライバシーポリシー未同意

                new PopupPrivacyPolicy(this, view -> {
                    // Consent is persisted first so later launches skip the popup; then getStatus
                    // starts, and SDK initialization runs only after the user has agreed.
                    SPUtils.put(this, "Privacy_Policy", true);

                    getStatus();

                    // プラポリの同意後にSDKを初期化する
                    App.inPrivacyPolicySdkInit();

                }, true).showPopupWindow();
            } else {
                // プライバシーポリシー同意済み
                getStatus();
            }
        } else if (islogin.equals("1")) {
            // ログイン済み
            new Handler().postDelayed(new Runnable() {
                // Runs after ANIMATION_TIME on the thread that created the Handler. It reads the
                // session values fresh from preferences into App's UserData before opening
                // MainActivity and closing the splash.
                public void run() {
                    String doctor_id = SPUtils.getString(SplashActivity.this, "doctor_id");
                    String utoken = SPUtils.getString(SplashActivity.this, "utoken");
                    String islogin = SPUtils.getString(SplashActivity.this, "islogin");
                    App.setUserData(new UserData(doctor_id, utoken, islogin));
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, ANIMATION_TIME);
        }
    }

    /**
     * 从服务端获取utoken和登录状态
     */
    private void getStatus() {
        // Sends the stored token and an MD5 of the device id. zipWith waits for both the response
        // and an ANIMATION_TIME timer, so the result arrives after whichever finishes later: a 300
        // ms reply is delivered at 1000 ms, and a 1500 ms reply at 1500 ms.
        Disposable disposable = RetrofitSingleton.get().firstEnterGetUtoken(
                SPUtils.getUtoken(),
                SafeUtils.MD5(CommentUtil.getDeviceId(this)))
                .zipWith(Single.timer(ANIMATION_TIME, TimeUnit.MILLISECONDS, Schedulers.io()), new BiFunction<UtokenModel, Long, UtokenModel>() {
                    @Override
                    public UtokenModel apply(UtokenModel model, Long aLong) throws Exception {
                        // The timer's value is discarded; only the server model is passed on.
                        return model;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UtokenModel>() {
                    @Override
                    public void accept(UtokenModel utokenModel) throws Exception {
                        // The server's values replace the initial token and login flag, so the
                        // next launch can route by them.
                        SPUtils.put(SplashActivity.this, "utoken", utokenModel.utoken);
                        SPUtils.put(SplashActivity.this, "islogin", utokenModel.islogin);
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error, such as a failed request or a timeout, still leads to
                        // LoginActivity, so the splash does not stay open.
                        Logger.e(throwable, TAG + ", error");
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending getStatus so neither of its callbacks runs after destruction.
        compositeDisposable.dispose();
    }
}
