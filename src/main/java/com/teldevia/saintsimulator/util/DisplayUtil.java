/*
 * Converts dp values and dimension resources to pixels using screen metrics cached in static
 * fields. initMetrics must run first: until then density is 0 and every conversion returns 0.
 */
package com.teldevia.saintsimulator.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtil {

    public static int screenWidth;
    public static int screenHeight;
    private static float density = 0F;
    private static TypedValue typedValue = new TypedValue();

    public static int dpToPx(float dp) {
        // Adds 0.5 before the int cast to round: density 2.0 and dp 10.3 give 21.1, so 21.
        return (int) (density * dp + 0.5);
    }

    public static int dimenResToPx(Context context, int resId) {
        // Locks the one shared TypedValue because getValue overwrites it; the number is taken
        // without its unit and scaled as dp.
        synchronized (typedValue) {
            context.getResources().getValue(resId, typedValue, true);
            float d = TypedValue.complexToFloat(typedValue.data);
            return dpToPx(d);
        }
    }

    public static void initMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        if (displayMetrics != null) {
            density = displayMetrics.density;
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
    }
}
