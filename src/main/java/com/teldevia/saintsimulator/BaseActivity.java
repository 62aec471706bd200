/*
 * Base screen for the other activities: in onCreate it drops the title bar and clears the window
 * background, ahead of the subclasses' setContentView, which requestWindowFeature requires.
 */
package com.teldevia.saintsimulator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
    }
}
