/*
 * On process start, hands this Application to Bootstrap.init after the framework's own setup.
 */
package com.jaltedor.onefour.main;

import android.app.Application;

import e0.Bootstrap;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Bootstrap.init(this);
    }
}
