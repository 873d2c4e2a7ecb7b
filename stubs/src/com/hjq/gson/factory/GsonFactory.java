// Stand-in for GsonFactory (com.hjq.gson.factory), not served on Maven Central: only the members this app calls.
package com.hjq.gson.factory;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public final class GsonFactory {
    private static volatile Gson sGson;

    private GsonFactory() {
    }

    /** One shared Gson with default settings, created on first use. */
    @NonNull
    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                // Plain Gson, without the library's tolerant type adapters.
                if (sGson == null) sGson = new Gson();
            }
        }
        return sGson;
    }
}
