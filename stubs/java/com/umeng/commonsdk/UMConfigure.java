/*
 * Stand-in for Umeng's SDK set-up, which no registry here serves: the called members, as no-ops.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
