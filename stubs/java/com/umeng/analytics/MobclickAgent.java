/*
 * Stand-in for Umeng analytics, which no registry here serves: the called members, as no-ops.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
