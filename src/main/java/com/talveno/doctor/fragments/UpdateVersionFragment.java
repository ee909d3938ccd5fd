/*
 * Shows release notes for an app update and lets the user either install an already downloaded APK
 * or start a download through DownloadService. The DownLoadModel passed to newInstance supplies
 * both the note lines and the download URL. A download-success event from EventBus stores the
 * local file Uri and switches the button to install mode. On Android 6.0 and later, storage
 * permissions are requested first, and on 8.0 and later the unknown-sources install permission is
 * also checked. Download progress reaches the ProgressBar through a listener set on the bound
 * service.
 */
package com.talveno.doctor.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.download.DownLoadModel;
import com.talveno.doctor.model.AppDownLoadSuccessEvent;
import com.talveno.doctor.service.DownloadService;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.MartetUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class UpdateVersionFragment extends Fragment {

    @BindView(R.id.main_version_show)
    LinearLayout mainVersionShow;
    @BindView(R.id.main_version_content)
    TextView mainVersionContent;
    @BindView(R.id.update_progress)
    ProgressBar updateProgress;
    @BindView(R.id.main_version_ok_click)
    TextView tvGo;
    /**
     * Holds the result of bindService and is cleared after unbinding, so unbindService is called
     * at most once per binding.
     */
    private boolean isBindService;
    private Activity mActivity;
    /**
     * Stays null until a download-success event arrives; once set, a tap installs this file
     * instead of downloading again.
     */
    private Uri localUrl;
    private static final String EXTRA_MODEL = "EXTRA_MODEL";
    private DownLoadModel model;

    public UpdateVersionFragment() {
        // Required empty public constructor
    }

    /**
     * The fragment must be created here, because onViewCreated reads the model from these
     * arguments without a null check.
     */
    public static UpdateVersionFragment newInstance(DownLoadModel model) {
        UpdateVersionFragment fragment = new UpdateVersionFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null if the host context is not an Activity, and the permission, binding
        // and install calls below all depend on it.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // fragment's whole lifetime rather than only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAppDownLoadSuccessEvent(AppDownLoadSuccessEvent appDownLoadSuccessEvent) {
        localUrl = appDownLoadSuccessEvent.path;
        tvGo.setEnabled(true);
        tvGo.setText("已下载，点击安装");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_version, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // model.content must be non-null; it is iterated immediately.
        model = (DownLoadModel) getArguments().getSerializable(EXTRA_MODEL);
        List<String> content = model.content;

        // Each line ends with a newline, so ["a", "b"] becomes "a\nb\n".
        String contentText = "";
        for (int i = 0; i < content.size(); i++) {
            contentText += content.get(i) + "\n";
        }
        mainVersionContent.setText(contentText);
        // Built once and reused for every denial, so the isShow checks below can stop duplicate
        // dialogs; the positive button opens this app's system details page.
        alertDialog = new AlertDialog(mActivity).builder().setCancelable(false)
                .setMsg("您拒绝了权限，应用暂时无法更新,是否前往设置打开《存储》、《允许安装未知来源的的应用》权限")
                .setTitle("警告")
                .setPositiveButton("确定", v -> {
                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);

                });

        tvGo.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // requestEachCombined emits a single Permission, and its granted flag is true only
                // when both storage permissions are granted.
                new RxPermissions(mActivity)
                        .requestEachCombined(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(permission -> { // will emit 1 combined Permission object
                            if (permission.granted) {
                                //未知应用安装权限
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    boolean b = mActivity.getPackageManager().canRequestPackageInstalls();
                                    if (!b) {
                                        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Returns after opening the settings screen, so nothing is
                                        // installed or downloaded during this tap.
                                        startActivityForResult(intent, 512);
                                        return;
                                    }
                                }

                                if (localUrl != null) {
                                    DownloadService.tryInstallApk(mActivity, localUrl);
                                } else {
                                    intentApk();
                                }


                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Both denial branches show the same dialog; isShow keeps repeated
                                // taps from stacking copies of it.
                                if (!alertDialog.isShow())
                                    alertDialog.show();
                            } else {
                                if (!alertDialog.isShow())
                                    alertDialog.show();
                            }
                        }, e -> {
                            // If the permission stream fails, the user is sent to the permission
                            // settings and shown a toast instead.
                            CommentUtil.openSettingPermission(getContext());
                            Toast.makeText(App.getInstance(), "您拒绝了权限，应用暂时无法更新！", Toast.LENGTH_SHORT).show();
                        });
            } else {
                // Before Android 6.0, permissions are granted at install time, so the install or
                // download starts immediately.
                if (localUrl != null) {
                    DownloadService.tryInstallApk(mActivity, localUrl);
                } else {
                    intentApk();
                }
            }

        });

    }

    AlertDialog alertDialog;

    /**
     * Downloads immediately when CommentUtil.checkNetwork returns true; otherwise it asks for
     * confirmation first, and Cancel does nothing.
     */
    void intentApk() {
        if (CommentUtil.checkNetwork(mActivity)) {
            startDownloadApkService(model.download);
        } else {
            new AlertDialog(getContext()).builder()
                    .setTitle("提示").setMsg("当前不上WIFI环境，确认要更新吗？").setCancelable(false)
                    .setPositiveButton("确认", v -> {
                        startDownloadApkService(model.download);
                    }).setNegativeButton("取消", v -> {
            }).show();
        }
    }

    private void startDownloadApkService(String url) {
        // A URL containing this substring only shows a toast, and no download starts.
        if (url.contains("baidu")) {
            CommentUtil.showSingleToast(getContext(), "baidu");
            return;
        }
        // Disabling the button keeps a second download from starting until the success event
        // re-enables it.
        tvGo.setEnabled(false);
        tvGo.setText("下载中，请稍等");
        Intent intent = new Intent(mActivity, DownloadService.class);
        intent.putExtra("download_url", url);
        // BIND_AUTO_CREATE starts the service if needed, and the URL travels in the intent extra
        // "download_url".
        isBindService = mActivity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The listener is attached on every connection, so progress is reported only after the
            // binding completes.
            DownloadService downloadService = ((DownloadService.DownloadBinder) service).getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {

                @Override
                public void onProgress(float progress) {
                    // progress is a fraction; 0.456f becomes (int) 45.6 = 45.
                    int progressValue = (int) (progress * 100f);
                    Log.e("TAG", "下载进度：" + progressValue);
                    updateProgress.setVisibility(View.VISIBLE);
                    updateProgress.setProgress(progressValue);
                    //下载完成时，解绑服务
                    if (progress == 2f && isBindService) {
                        // The service is unbound only when it reports exactly 2f while a binding
                        // is held.
                        mActivity.unbindService(conn);
                        isBindService = false;
                    }
                }

            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };

    /**
     * Reached through the debounced listener in the view binding and opens an app market page for
     * this app.
     */
    @OnClick(R.id.app_market)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_market:
                MartetUtils.getTools().jumpAppMarket(mActivity);
                break;
            default:
                break;
        }
    }

}
