// Stand-in for the YCUpdateLib library (not served by any registry): only what this app calls.
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/** 运行时权限:检查、经系统对话框申请、打开应用设置页 */
public final class PermissionUtils {
    static PermissionUtils sRequesting; // 正在申请的实例,由 PermissionActivity 取用
    final String[] mPermissions;
    private SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(app(), p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void openAppSettings() {
        Context app = app();
        app.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        sRequesting = this;
        Context app = app();
        app.startActivity(new Intent(app, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void onResult(int[] grantResults) {
        sRequesting = null;
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        if (granted) mCallback.onGranted();
        else mCallback.onDenied();
    }

    // 不依赖 App 类拿到 Application
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
