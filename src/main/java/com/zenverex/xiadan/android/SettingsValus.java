/*
 * Stores and reads single values in the private SharedPreferences file "data", one static method
 * per type. Each call looks the file up again from the given Context, so any Context of the app
 * reaches the same stored data.
 */
package com.zenverex.xiadan.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存管理类
 *
 */
public class SettingsValus {
    public static void setValusBoolean(Context context,String key,boolean values)
    {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, values);
        // commit() writes to disk synchronously on the calling thread before it returns, so a get
        // right after sees the new value.
        edit.commit();
    }

    public static void setValusInt(Context context,String key,int values)
    {
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, values);
        edit.commit();
    }

    public static void setValusString(Context context,String key,String values)
    {
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, values);
        edit.commit();
    }

    public static void setValusLong(Context context,String key,long values)
    {
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, values);
        edit.commit();
    }

    public static boolean getValusBoolean(Context context,String key,boolean defValue){
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Each getter returns defValue when the key is absent. A key stored under a different type
        // makes SharedPreferences throw ClassCastException.
        return sp.getBoolean(key, defValue);
    }
    public static int getValusInt(Context context,String key,int defValue){
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }
    public static String getValusString(Context context,String key,String defValue){
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static long getValusLong(Context context,String key,long defValue){
        SharedPreferences sp =context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }
}
