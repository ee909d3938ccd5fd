/*
 * Gates a feature behind runtime permissions and reports the outcome through Callback. If every
 * requested permission is already granted, or the device runs below API 23, onSucceed runs at once
 * with no dialog. Otherwise an explanation dialog shows the permission name and purpose.
 * Confirming launches the RxPermissions request, and cancelling calls onCancelPermissions. A
 * denial shows a second dialog offering the app's settings page and calls neither callback. A
 * request error opens settings and shows a toast.
 */
package com.talveno.doctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.app.App;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Singleton. The go-to-settings dialog is built locally on every permission() call, so it belongs
 * only to the Activity passed into that call.
 */
public class PermissionUtil {
    private static volatile PermissionUtil instance = null;
    public AlertDialog alertDialog;

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static PermissionUtil getInstance() {
        if (null == instance) {
            synchronized (PermissionUtil.class) {
                if (null == instance) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    private PermissionUtil() {
    }

    /**
     * 请求权限
     */

    public void permission(Activity context, String[] mRequestPermissions, String permissionName, String purpose, Callback callback) {
        // Built up front so the request subscriber can capture it, and it stays hidden unless the
        // request is denied. Its negative button only closes it.
        final AlertDialog alertDialog = new AlertDialog(context)
                .builder().setCancelable(false).setMsg("您拒绝了权限，该功能无法正常使用,是否前往设置打开<" + permissionName + ">权限")
                .setTitle("警告").setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The package: URI points the settings screen at this app's own details
                        // page, where the user can grant the permission by hand.
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        boolean isAllGranted = true;

        //判断是否为android6.0系统版本，如果是，需要动态添加权限
        if (Build.VERSION.SDK_INT >= 23) {
            for (String perm : mRequestPermissions) {
                // A single missing permission is enough to request the whole array again; already
                // granted ones are simply confirmed again.
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }
        if (isAllGranted) {

            callback.onSucceed();

        } else {

            new AlertDialog(context).builder().setTitle("需要您同意以下权限才能正常使用").setMsg("权限申请：" + permissionName
                    + "\n使用目的：" + purpose).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RxPermissions rxPermissions = new RxPermissions(context);

                    // request emits one boolean, which is true only when every permission in the
                    // array was granted.
                    rxPermissions
                            .request(mRequestPermissions)
                            .subscribe(aBoolean -> {

                                if (aBoolean) {
                                    callback.onSucceed();//已经同意权限

                                } else {
                                    //权限被拒绝，提示前往设置打开
                                    if (!alertDialog.isShow()) { //如果alertDialog 没有显示则显示  防止 多次调用  alertDialog 不显示
                                        alertDialog.show();
                                    }

                                }
                            }, throwable -> {

                                CommentUtil.openSettingPermission(context);
                                Toast.makeText(App.getInstance(), "您拒绝了权限，该功能无法正常使用！", Toast.LENGTH_LONG).show();

                            });
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onCancelPermissions();
                }
            }).show();
        }
    }

    public interface Callback {
        void onSucceed();

        void onCancelPermissions();
    }
}
