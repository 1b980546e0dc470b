/*
 * Static holder for the Application and its application context, filled by
 * SgApplicationLike.onCreate; both fields are null before that.
 */
package com.evmenex.sg.base;

import android.app.Application;
import android.content.Context;

public class SgApplicationContext {
    /**
     * Application
     */
    public static Application application = null;

    /**
     * Context
     */
    public static Context context = null;
}
