package com.valnonor.sdk.util;

import android.content.Context;

/** Looks up resource ids by type and name at run time. */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
