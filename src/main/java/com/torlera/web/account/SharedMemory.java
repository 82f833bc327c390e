/*
 * Wraps the private SharedPreferences file MYPREF to read the stored pattern and to write it under
 * one of two keys.
 */
package com.torlera.web.account;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedMemory {
    public Context context;
    public SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static String MYPREF="MyPref";
    /**
     * These are static and non-final, so every instance shares the same key names.
     */
    public static String KEYPATTERN ="";
    public static String UpdateString = "";
    public SharedMemory(Context context){
        this.context = context;
    }

    public void storeData(String pattern){
        // Each call fetches the preferences again, and commit writes synchronously with its result
        // ignored.
        sharedPreferences = context.getSharedPreferences(MYPREF,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(KEYPATTERN,pattern);
        editor.commit();
    }

    public String getPattern(){
        sharedPreferences = context.getSharedPreferences(MYPREF,Context.MODE_PRIVATE);
        // The key itself is also the default returned when nothing is stored.
        return sharedPreferences.getString(KEYPATTERN,KEYPATTERN);
    }
    public void updatePattern(String pattern){
        sharedPreferences = context.getSharedPreferences(MYPREF,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(UpdateString,pattern);
        editor.commit();
    }

}
