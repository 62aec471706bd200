/*
 * Caches child-view lookups per parent view in a SparseArray stored as the parent's tag, so
 * repeated calls skip findViewById.
 */
package com.teldevia.saintsimulator.util;

import android.util.SparseArray;
import android.view.View;

public final class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View view, int id) {
        // The tag must be unused or already this cache; any other tag object makes this cast fail.
        SparseArray<View> viewList = (SparseArray<View>) view.getTag();
        if (viewList == null) {
            viewList = new SparseArray<View>();
            view.setTag(viewList);
        }
        View cachedView = viewList.get(id);
        if (cachedView == null) {
            cachedView = view.findViewById(id);
            viewList.put(id, cachedView);
        }
        return (T) cachedView;
    }
}
