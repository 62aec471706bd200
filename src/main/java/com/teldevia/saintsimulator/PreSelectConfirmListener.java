/*
 * Confirms the pre-selection. With a row chosen, it may write the saint into the originating slot
 * and returns the saint's id, plus its alias when present, with RESULT_OK. The page closes either
 * way.
 */
package com.teldevia.saintsimulator;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;

/**
 * 预选界面确定键监听
 */
final class PreSelectConfirmListener implements View.OnClickListener {

    final PreSelectSaintListActivity activity;

    PreSelectConfirmListener(PreSelectSaintListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // While selectedIndex is -1, no result is set, so the caller receives RESULT_CANCELED.
        if (activity.selectedIndex >= 0) {
            SaintInfo saint = activity.saints.get(activity.selectedIndex);
            // With a negative position, no slot is replaced, but the id is still returned.
            if (activity.position >= 0 && activity.selectedIndex >= 0) {
                SaintRepository.replaceSlot(activity.isWork, activity.position, saint);
            }
            Intent intent = new Intent();
            intent.putExtra("saint_id", saint.getId());
            if (!TextUtils.isEmpty(saint.getAlias())) {
                intent.putExtra("saint_alias_id", saint.getAlias());
            }
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
