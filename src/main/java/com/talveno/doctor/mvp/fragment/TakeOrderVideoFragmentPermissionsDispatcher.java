/*
 * Runs TakeOrderVideoFragment.startVideoCall only when camera and audio-recording permissions are
 * held, and requests them otherwise. The fragment forwards the request result to
 * onRequestPermissionsResult, which starts the call or picks one of the fragment's two denial
 * handlers.
 */
package com.talveno.doctor.mvp.fragment;

import permissions.dispatcher.PermissionUtils;

final class TakeOrderVideoFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_STARTVIDEOCALL =
      new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  /**
   * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
   */
  private static final int REQUEST_STARTVIDEOCALL = 5;

  private TakeOrderVideoFragmentPermissionsDispatcher() {
  }

  static void startVideoCallWithPermissionCheck(TakeOrderVideoFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTVIDEOCALL)) {
      target.startVideoCall();
    } else {
      target.requestPermissions(PERMISSION_STARTVIDEOCALL, REQUEST_STARTVIDEOCALL);
    }
  }

  static void onRequestPermissionsResult(TakeOrderVideoFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTVIDEOCALL:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startVideoCall();
        } else {
          // After a denial, a false rationale result means the system will not ask again, so the
          // settings path runs; otherwise the plain failure handler runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
              PERMISSION_STARTVIDEOCALL)) {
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
