/*
 * Closes the pre-selection page without setting a result when its back control is tapped, so the
 * caller sees RESULT_CANCELED.
 */
package com.teldevia.saintsimulator;

import android.view.View;

/**
 * 预选界面返回监听
 */
final class PreSelectBackListener implements View.OnClickListener {

	final PreSelectSaintListActivity activity;
	
	PreSelectBackListener(PreSelectSaintListActivity preSelectSaintListActivity) {
		activity = preSelectSaintListActivity;
	}
	
	public final void onClick(View view) {
		activity.finish();
	}

}
