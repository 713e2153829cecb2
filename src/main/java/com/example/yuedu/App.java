/*
 * Acts as the application object. onCreate stores the instance and context in static fields, then
 * finds the current process name by matching the PID against the running-process list. It touches
 * the ActivityManager singleton only when that name equals the package name.
 */
package com.example.yuedu;

import android.content.Context;

import com.example.yuedu.base.baseUi.BaseApplication;
import com.example.yuedu.utils.ActivityManager;

import java.util.List;

public class App extends BaseApplication {

    /**
     * Assigned after super.onCreate, so it is still null while the base class initialises.
     */
    public static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static App getInstance() {
        return myApp;
    }

    private static App myApp;

    @Override
    public void onCreate() {
        // Set before super.onCreate so getInstance already returns this during base
        // initialisation.
        myApp = this;

        super.onCreate();
        context = this;
        // Only initialise in the main process
        final String processName = getProcessName(getApplicationContext());
        if (getApplicationInfo().packageName.equals(processName)) {
            ActivityManager.getInstance();
        }
    }


    /**
     * Returns null when the process list is null or no entry has this PID; onCreate then skips
     * initialisation, since equals(null) is false.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        android.app.ActivityManager am = (android.app.ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public String getAppFileName() {
        return "CAD";
    }
}
