/*
 * Starts DictionaryActivity from HomePageActivity as a plain start that expects no result back.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;
import android.view.View;

/**
 * 打开辞典页面
 */
final class OpenDictionaryClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    OpenDictionaryClickListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, DictionaryActivity.class);
        activity.startActivity(intent);
    }
}
