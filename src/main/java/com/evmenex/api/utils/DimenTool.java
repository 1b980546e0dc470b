/*
 * Turns dp and sp sizes into pixel counts from the context's display metrics, rounded to the
 * nearest pixel.
 */
package com.evmenex.api.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion with the screen's DisplayMetrics.
 */
public class DimenTool {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        // Unlike dp, sp also follows the user's font scale setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
