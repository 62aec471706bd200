/*
 * Splash page that starts WelcomeInitTask on a background thread and ignores the back key until
 * that task closes it.
 */
package com.teldevia.saintsimulator;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Created along with the activity on the main thread, so tasks posted to it from the init
     * thread run on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        new Thread(new WelcomeInitTask(this)).start(); // 异步启动初始化任务
    }

    /**
     * 拦截所有返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
