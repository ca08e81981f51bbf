/*
 * Application class that keeps a static reference to itself and sets up the HTTP engine and
 * ShareSDK once at process start.
 */
package com.miterel.jzl.basic;

import android.app.Activity;
import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.benlai.android.http.OkHttpEngine;

import java.util.LinkedList;
import java.util.List;

public class BasicApplication extends Application {


	private static BasicApplication instance; //单例模式

	private List<Activity> mList = new LinkedList<Activity>();


	public synchronized static BasicApplication getInstance() {

        if (null == instance) {
            instance = new BasicApplication();
        }
        return instance;

    }


	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned here so getInstance returns the real application object once onCreate has run.
		instance = this;
		OkHttpEngine.initializeWithDefaults(this, false);
		ShareSDK.initSDK(this);
	}
}
