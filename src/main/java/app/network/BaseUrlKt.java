package app.network;

import dagger.internal.Preconditions;

/**
 * Dagger provider for the base URL binding of the RetrofitFactory module.
 */
public final class BaseUrlKt {

    private BaseUrlKt() {
    }

    public static String getBaseUrl(RetrofitFactory module) {
        return Preconditions.checkNotNullFromProvides(module.getBaseUrl());
    }
}
