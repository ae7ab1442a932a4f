/*
 * Stores and reads string values in Android SharedPreferences under one fixed file name. The
 * static getValue and putValue each build a new helper over that file and delegate to the private
 * instance methods, so callers never hold an instance. Writes use commit, so each one is on disk
 * before putValue returns.
 */
package com.tornetec.beautytime.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private Context context;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private final static String SHAREDPREFERENCES_NAME="com.tornetec.beautytime";
	public SharedPreferencesHelper(Context context,String name) {
        this.context=context;
        sp=this.context.getSharedPreferences(name, Context.MODE_PRIVATE) ;
	}

    private void putValue(String key,String value) {   
    	
        // A fresh editor is taken for every write and committed immediately; nothing is batched
        // across calls.
        editor= sp.edit();
        editor.putString(key, value);
        editor.commit();    
    }   
   
	private String getValue(String key) {    
	    // Null means the key was never stored under this file.
	    return sp.getString(key, null);    
	}   
	
	public static String getValue(String key,Context appcontext) {   
		SharedPreferencesHelper sph=new SharedPreferencesHelper(appcontext,SHAREDPREFERENCES_NAME);
	    return sph.getValue(key);    
	}
	public static void putValue(String key,String value,Context appcontext) {   
		SharedPreferencesHelper sph=new SharedPreferencesHelper(appcontext,SHAREDPREFERENCES_NAME);
	     sph.putValue(key, value);    
	} 
}
