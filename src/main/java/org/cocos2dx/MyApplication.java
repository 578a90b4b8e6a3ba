/*
 * Keeps a static reference to the running Application, set once it is created.
 */
package org.cocos2dx;

import android.app.Application;

public class MyApplication extends Application {
    public static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
