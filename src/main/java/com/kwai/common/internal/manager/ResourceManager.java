/*
 * Each lookup resolves a resource name to its generated id in the app's own package through
 * Resources.getIdentifier, so layouts, ids, styles, drawables and strings can be found without
 * compile-time R references.
 */
package com.kwai.common.internal.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Looks the app's resources up by name.
 */
public class ResourceManager {
    private static int find(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int findLayoutByName(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int findIdByName(Context context, String name) {
        return find(context, name, "id");
    }

    public static int findStyleId(Context context, String name) {
        return find(context, name, "style");
    }

    public static int findDrawableByName(Context context, String name) {
        return find(context, name, "drawable");
    }

    /** "" for an unknown name. */
    public static String getString(Context context, String name) {
        int id = find(context, name, "string");
        // Checking for 0 first avoids getString(0), which would throw Resources.NotFoundException.
        return id == 0 ? "" : context.getString(id);
    }

    public static View findViewByName(Activity activity, View root, String name) {
        // The id is looked up in the activity's package, then searched under root.
        return root.findViewById(findIdByName(activity, name));
    }
}
