/*
 * Gates sendApp and startVideoCall on the two external storage permissions. Each
 * WithPermissionCheck method calls the activity directly when both permissions are held. Otherwise
 * it asks the system using a request code, and for sendApp it also parks the bitmap in
 * PENDING_SENDAPP. The activity must forward onRequestPermissionsResult, which matches the code
 * and then either grants the pending work or calls one of the activity's two denial callbacks.
 */
package com.talveno.doctor.mvp.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RevisitDoctorSignActivityPermissionsDispatcher {
  private static final int REQUEST_SENDAPP = 3;

  private static final int REQUEST_STARTVIDEOCALL = 4;

  private static final String[] PERMISSION_SENDAPP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_STARTVIDEOCALL = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Static, so at most one upload waits at a time; a second check made before the result arrives
   * replaces the first.
   */
  private static GrantableRequest PENDING_SENDAPP;

  private RevisitDoctorSignActivityPermissionsDispatcher() {
  }

  static void sendAppWithPermissionCheck(
      @NonNull RevisitDoctorSignActivity target, Bitmap bitmap) {
    // hasSelfPermissions requires every listed permission, so lacking either one triggers the
    // system request.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SENDAPP)) {
      target.sendApp(bitmap);
    } else {
      PENDING_SENDAPP = new RevisitDoctorSignActivitySendAppPermissionRequest(target, bitmap);
      ActivityCompat.requestPermissions(target, PERMISSION_SENDAPP, REQUEST_SENDAPP);
    }
  }

  static void startVideoCallWithPermissionCheck(
      @NonNull RevisitDoctorSignActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTVIDEOCALL)) {
      target.startVideoCall();
    } else {
      // No pending object is kept here, because startVideoCall takes no arguments and the result
      // handler can call it directly.
      ActivityCompat.requestPermissions(target, PERMISSION_STARTVIDEOCALL, REQUEST_STARTVIDEOCALL);
    }
  }

  static void onRequestPermissionsResult(@NonNull RevisitDoctorSignActivity target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SENDAPP:
        // verifyPermissions succeeds only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SENDAPP != null) {
            PENDING_SENDAPP.grant();
          }
        } else {
          // When no rationale should be shown, askPerMissionAgain is called; when a rationale
          // applies, askPerMissionFailed is called.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SENDAPP)) {
            target.askPerMissionAgain();
          } else {
            target.askPerMissionFailed();
          }
        }
        // Cleared after every SENDAPP result, granted or denied, so a parked bitmap is never sent
        // by a later, unrelated result.
        PENDING_SENDAPP = null;
        break;
      case REQUEST_STARTVIDEOCALL:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startVideoCall();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTVIDEOCALL)) {
            target.askPerMissionAgain();
          } else {
            target.askPerMissionFailed();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Pairs the bitmap with a weak activity reference so a waiting request does not keep a destroyed
   * activity alive; each callback returns silently once the activity is gone.
   */
  private static final class RevisitDoctorSignActivitySendAppPermissionRequest implements GrantableRequest {
    private final WeakReference<RevisitDoctorSignActivity> weakTarget;

    private final Bitmap bitmap;

    private RevisitDoctorSignActivitySendAppPermissionRequest(RevisitDoctorSignActivity target, Bitmap bitmap) {
      this.weakTarget = new WeakReference<RevisitDoctorSignActivity>(target);
      this.bitmap = bitmap;
    }

    @Override
    public void proceed() {
      RevisitDoctorSignActivity target = weakTarget.get();
      if (target == null) return;
      // Repeats the same request code, so its answer comes back through onRequestPermissionsResult
      // like the first request.
      ActivityCompat.requestPermissions(target, PERMISSION_SENDAPP, REQUEST_SENDAPP);
    }

    @Override
    public void cancel() {
      RevisitDoctorSignActivity target = weakTarget.get();
      if (target == null) return;
      target.askPerMissionFailed();
    }

    @Override
    public void grant() {
      RevisitDoctorSignActivity target = weakTarget.get();
      if (target == null) return;
      target.sendApp(bitmap);
    }
  }
}
