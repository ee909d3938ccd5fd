// Stand-in for FloatWindow (com.yhao.floatwindow) PermissionListener: told whether the floating window could be shown.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
