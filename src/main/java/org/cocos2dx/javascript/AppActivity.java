/*
 * Stores each created activity in a static field and passes it to MetaManager's init; the static
 * helpers then use that activity to show a toast on the UI thread, or run the script reward()
 * through the JS bridge.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import org.cocos2dx.javascript.Meta.MetaManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Activity {
    public static AppActivity instance;
    public static boolean chaPingVideoIsShowing = false;
    // Minutes before the automatic video is allowed
    public int chaPingVideoTime = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        MetaManager.getInstance().init(this);
    }

    /**
     * Needs onCreate to have run first, because instance is null until then.
     */
    public static void showTips(final String text) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void reward() {
        Cocos2dxJavascriptJavaBridge.evalString("reward()");
    }
}
