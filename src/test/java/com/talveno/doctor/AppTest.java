package com.talveno.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.activity.RevisitDoctorSignActivity;
import com.talveno.doctor.mvp.activity.RevisitIssueAddOrEditAcitivity;
import com.talveno.doctor.utils.SPUtils;

import server.Db;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server stand-in runs, and waitUntil lets the app's requests come back. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // as on a device: Retrofit then answers on the main thread
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        StubServer.reset();
        // ButterKnife takes a click only once the one before it was let through by the looper
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // a device has an id, Robolectric's none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    /** What a test leaves behind: requests under way, and its screens stay subscribed to the event bus. */
    @After
    public void leaveNothingBehind() throws Exception {
        // the answers to what the screens still asked come back now, not into the next test's app
        settle();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Until the screens ask the server nothing more and its answers are in. */
    protected static void settle() throws InterruptedException {
        // what the looper runs may ask again: quiet only once, after it ran, nothing reached the server or came back
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0, seen = -1; i < 10 && (seen != StubServer.requests() || !main.isIdle()); i++) {
            seen = StubServer.requests();
            main.idle();
            Thread.sleep(300);
        }
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A doctor logged in as LoginActivity leaves him: the server's session and what the app stores. */
    protected static void logIn(String doctorId) {
        Db.Session session = StubServer.db().newSession("test-device");
        session.doctorId = doctorId;
        SPUtils.put(RuntimeEnvironment.getApplication(), "utoken", session.utoken);
        SPUtils.put(RuntimeEnvironment.getApplication(), "islogin", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "doctor_id", doctorId);
        App.setUserData(null);
    }

    /** Whether a shown view of the activity reads text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the view that handles clicks on the text shown under root (a row, a tab title). */
    protected static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text view under root that reads text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A token the server knows, as the splash screen gets one. */
    protected static String newSession() {
        return StubServer.db().newSession("test-device").utoken;
    }

    /** The next screen the activity starts, once it has started one. */
    protected static Intent next(Activity activity) throws InterruptedException {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** On the goods screen: the first good, each picker's first choice, for 7 days, saved. */
    protected static void addTheFirstGoodForAWeek(RevisitIssueAddOrEditAcitivity add) throws InterruptedException {
        ListView goods = add.findViewById(R.id.medicine_listview);
        waitUntil(() -> goods.getAdapter() != null);
        goods.performItemClick(null, 0, 0);
        for (int picker : new int[]{R.id.revisit_issue_aoe_pc_click, R.id.revisit_issue_aoe_jl_click, R.id.revisit_issue_aoe_fs_click}) {
            add.findViewById(picker).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) add.findViewById(R.id.revisit_issue_aoe_day_edit)).setText("7");
        add.findViewById(R.id.revisit_issue_aoe_save_click).performClick();
        waitUntil(add::isFinishing);
    }

    /** A stroke on the sign screen's board, then 确认. */
    protected static void signAndConfirm(RevisitDoctorSignActivity sign) {
        View board = sign.findViewById(R.id.white_broad);
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 90, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 60, 0));
        sign.findViewById(R.id.img_sign_confirm).performClick();
    }
}
