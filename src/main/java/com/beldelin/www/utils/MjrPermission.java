/*
 * Activity base class that runs a callback once every listed permission is held.
 * performCodeWithPermission checks each permission. If none is missing, it calls hasPermission at
 * once. Otherwise it stores the callback and asks the system only for the missing ones.
 * onRequestPermissionsResult later takes that stored callback and clears it. It then calls
 * hasPermission only if every result came back granted, and noPermission in all other cases.
 */
package com.beldelin.www.utils;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base that runs code once the user holds the given permissions, asking for those not
 * yet granted.
 */
public class MjrPermission extends AppCompatActivity {
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Callback for the one outstanding request. A second request made before the answer arrives
     * replaces it, so only the latest caller hears back.
     */
    private PermissionCallback permissionCallback;

    // rationale: not shown (the callers pass null)
    protected void performCodeWithPermission(String rationale, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || permissionCallback == null) {
            return;
        }
        // Cleared before the call, so a repeated or stray result for the same request code is
        // dropped by the null check above.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        // an empty result means the request was cancelled
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.hasPermission();
        } else {
            callback.noPermission();
        }
    }

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }
}
