/*
 * Wraps the runtime permission request. requestPermissionsWithCallback runs the callback at once
 * when nothing is missing. Otherwise it stores the callback and reason string, then asks the
 * system. onRequestPermissionsResult runs the callback only if every result is granted. Only one
 * request is tracked at a time, so a second call before the answer replaces the first callback.
 */
package com.cn.nordenor.utils.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of both BaseActivity classes: asks for runtime permissions and runs the callback once all
 * of them are granted. A refusal shows the reason string the caller passed.
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * Request code that marks the system's answer as belonging to this class.
     */
    private static final int REQUEST_PERMISSIONS = 0x11;

    private PermissionCallback permissionCallback;
    private int rationaleRes;

    public interface PermissionCallback {
        void onGranted();
    }

    public void requestPermissionsWithCallback(PermissionCallback callback, int rationaleRes, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // When everything is already granted, the callback runs synchronously on the caller's
            // stack.
            callback.onGranted();
            return;
        }
        this.permissionCallback = callback;
        this.rationaleRes = rationaleRes;
        // Only the permissions still missing are asked for.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        // The field is cleared before the results are checked, so the callback runs at most once
        // per request, granted or not.
        permissionCallback = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, rationaleRes, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An empty result, as for a cancelled request, runs nothing and shows no toast.
        if (grantResults.length > 0) {
            callback.onGranted();
        }
    }
}
