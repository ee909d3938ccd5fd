/*
 * Guards MyCardActivity.needs() behind the two external-storage permissions.
 * needsWithPermissionCheck calls needs() at once if both are held. Otherwise it hands a rationale
 * request to the activity or asks the system directly. The activity's onRequestPermissionsResult
 * must forward here, where REQUEST_NEEDS is matched and the grant array decides between needs(),
 * denied() and askAgain().
 */
package com.talveno.doctor.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyCardActivityPermissionsDispatcher {
    private MyCardActivityPermissionsDispatcher() {
    }

    /**
     * Request code tying the system callback to this request; results with any other code are
     * ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_NEEDS = 1;

    private static final String[] PERMISSION_NEEDS = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * hasSelfPermissions checks both entries of PERMISSION_NEEDS, so having only one of them still
     * leads to a request.
     */
    static void needsWithPermissionCheck(MyCardActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDS)) {
            target.needs();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
                target.rationale(new MyCardActivityNeedsPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
            }
        }
    }

    static void onRequestPermissionsResult(MyCardActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDS:
                // Succeeds only if every entry of grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needs();
                } else {
                    // A refusal that allows no rationale afterward goes to askAgain(); one that
                    // still allows a rationale goes to denied().
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
                        target.askAgain();
                    } else {
                        target.denied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep it alive. proceed() and
     * cancel() do nothing once it has been collected.
     */
    private static final class MyCardActivityNeedsPermissionRequest implements PermissionRequest {
        private final WeakReference<MyCardActivity> weakTarget;

        private MyCardActivityNeedsPermissionRequest(MyCardActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MyCardActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
        }

        @Override
        public void cancel() {
            MyCardActivity target = weakTarget.get();
            if (target == null) return;
            target.denied();
        }
    }
}
