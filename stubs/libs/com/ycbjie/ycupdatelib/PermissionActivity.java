// Stand-in for the YCUpdateLib library (not served by any registry): only what this app calls.
package com.ycbjie.ycupdatelib;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/** 透明页面:弹出系统权限对话框,把结果交给 PermissionUtils */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, PermissionUtils.sRequesting.mPermissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.sRequesting.onResult(grantResults);
        finish();
    }
}
