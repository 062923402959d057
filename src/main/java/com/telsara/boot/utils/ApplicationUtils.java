/*
 * Reaches the running Application through reflection, so callers need no Context.
 */
package com.telsara.boot.utils;

import android.app.Application;

public class ApplicationUtils {

    /** The running Application, as Android's ActivityThread holds it. */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure becomes an unchecked IllegalStateException holding the cause.
            throw new IllegalStateException(e);
        }
    }
}
