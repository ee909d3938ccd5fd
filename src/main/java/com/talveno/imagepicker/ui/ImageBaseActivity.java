/*
 * Gives the picker screens a permission check and a short toast, which the adapters call by
 * casting their activity to this type.
 */
package com.talveno.imagepicker.ui;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * 图片选择各界面的基类
 */
public class ImageBaseActivity extends AppCompatActivity {

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void showToast(String toastText) {
        // Uses the application context, so the toast does not hold a reference to the activity.
        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
    }
}
