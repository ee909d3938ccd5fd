// Stands in for RongCloud IMKit's IExtensionClickListener: the input bar's send, handed to a screen that sends itself.
package io.rong.imkit;

import android.view.View;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);
}
