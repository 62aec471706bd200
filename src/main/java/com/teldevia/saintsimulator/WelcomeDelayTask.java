/*
 * Closes the splash page with RESULT_OK; WelcomeInitTask posts it on the main-thread handler.
 */
package com.teldevia.saintsimulator;

final class WelcomeDelayTask implements Runnable {

    final WelcomeInitTask parent;

    WelcomeDelayTask(WelcomeInitTask welcomeInitTask) {
        parent = welcomeInitTask;
    }

    public final void run() {
        parent.activity.setResult(android.app.Activity.RESULT_OK);
        parent.activity.finish();
    }
}
