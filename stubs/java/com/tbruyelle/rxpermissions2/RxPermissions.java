// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2): asks Android for runtime permissions and emits the answers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** emits true once when every permission is granted, false otherwise */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** emits one Permission for all names: granted when each is granted */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : list) {
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", permissions), granted, rationale);
        }).toObservable();
    }

    /** emits one Permission per requested name */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                for (String permission : permissions) {
                    emitter.onNext(new Permission(permission, true, false));
                }
                emitter.onComplete();
                return;
            }
            FragmentManager manager = activity.getFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            // Only one pending request is kept, so a second request made before the answer arrives
            // replaces this emitter and the first one never completes, whereas RxPermissions keeps
            // a separate subject for each pending permission name.
            fragment.emitter = emitter;
            fragment.permissions = permissions;
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        });
    }

    /** headless fragment that receives the system's answer */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            ObservableEmitter<Permission> answer = emitter;
            emitter = null;
            for (String permission : permissions) {
                boolean granted = ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(permission)) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                answer.onNext(new Permission(permission, granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)));
            }
            answer.onComplete();
        }
    }
}
