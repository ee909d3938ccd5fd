/*
 * Gates starting the APK download service behind the WRITE_EXTERNAL_STORAGE runtime permission. If
 * the permission is already held the service starts at once; otherwise a pending request is stored
 * and the system prompt is shown. The permission result then runs the pending request on grant, or
 * sends the fragment to a settings prompt or a toast on denial, and the stored request is cleared
 * after every result.
 */
package com.talveno.doctor.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talveno.doctor.download.DownLoadModel;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainFragment3VPermissionsDispatcher {
    private static final int REQUEST_STARTAPPUPDATESERVICE = 0;

    private static final String[] PERMISSION_STARTAPPUPDATESERVICE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static, so at most one request waits at a time; a second call before the result replaces the
     * first.
     */
    private static GrantableRequest PENDING_STARTAPPUPDATESERVICE;

    private MainFragment3VPermissionsDispatcher() { }

    static void startAppUpdateServiceWithPermissionCheck(@NonNull MainFragment3V target, DownLoadModel bean) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTAPPUPDATESERVICE)) {
            target.startAppUpdateService(bean);
        } else {
            // The pending request holds the download info so that it can start the service later,
            // once the user grants the permission.
            PENDING_STARTAPPUPDATESERVICE = new MainFragment3VStartAppUpdateServicePermissionRequest(target, bean);
            target.requestPermissions(PERMISSION_STARTAPPUPDATESERVICE, REQUEST_STARTAPPUPDATESERVICE);
        }
    }

    static void onRequestPermissionsResult(MainFragment3V target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTAPPUPDATESERVICE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTAPPUPDATESERVICE != null) {
                        PENDING_STARTAPPUPDATESERVICE.grant();
                    }
                } else {
                    // After a denial, a false rationale flag means the prompt will not appear
                    // again, so the user is sent to settings; otherwise a short toast is shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTAPPUPDATESERVICE)) {
                        target.askPerMissionAgain();
                    } else {
                        target.askPermissionFailed();
                    }
                }
                PENDING_STARTAPPUPDATESERVICE = null;
                break;
            default:
                break;
        }
    }

    private static final class MainFragment3VStartAppUpdateServicePermissionRequest implements GrantableRequest {
        /**
         * Weak so the stored request does not keep a destroyed fragment alive. Each callback below
         * does nothing once the fragment has been collected.
         */
        private final WeakReference<MainFragment3V> weakTarget;

        private final DownLoadModel bean;

        private MainFragment3VStartAppUpdateServicePermissionRequest(MainFragment3V target, DownLoadModel bean) {
            this.weakTarget = new WeakReference<>(target);
            this.bean = bean;
        }

        @Override
        public void proceed() {
            MainFragment3V target = weakTarget.get();
            if (target == null) return;
            // Asks for the same permission again with the same request code, so the answer comes
            // back through onRequestPermissionsResult.
            target.requestPermissions(MainFragment3VPermissionsDispatcher.PERMISSION_STARTAPPUPDATESERVICE, REQUEST_STARTAPPUPDATESERVICE);
        }

        @Override
        public void cancel() {
            MainFragment3V target = weakTarget.get();
            if (target == null) return;
            target.askPermissionFailed();
        }

        @Override
        public void grant() {
            MainFragment3V target = weakTarget.get();
            if (target == null) return;
            target.startAppUpdateService(bean);
        }
    }
}
