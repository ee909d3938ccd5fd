/*
 * Starts a video call from QiangFragMent only when camera and microphone permissions are held. If
 * they are missing, it requests them and sends the result back to the fragment.
 */
package com.talveno.doctor.fragments;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Runtime permission handling for starting a video call from {@link QiangFragMent}.
 */
final class QiangFragMentPermissionsDispatcher {
  private static final int REQUEST_STARTVIDEOCALL = 2;

  private static final String[] PERMISSION_STARTVIDEOCALL = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private QiangFragMentPermissionsDispatcher() {
  }

  /**
   * Starts the call at once if both permissions are already granted. Otherwise the outcome arrives
   * later through onRequestPermissionsResult with request code 2.
   */
  static void startVideoCallWithPermissionCheck(QiangFragMent target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTVIDEOCALL)) {
      target.startVideoCall();
    } else {
      target.requestPermissions(PERMISSION_STARTVIDEOCALL, REQUEST_STARTVIDEOCALL);
    }
  }

  static void onRequestPermissionsResult(QiangFragMent target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTVIDEOCALL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startVideoCall();
      } else {
         // If no rationale should be shown, the fragment's askPerMissionAgain runs; otherwise
         // askPerMissionFailed does. Other request codes are ignored.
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
}
