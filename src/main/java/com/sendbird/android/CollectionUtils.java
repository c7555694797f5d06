package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collection helpers of the message query parameters. */
final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A copy of the collection, so later changes to the caller's one do not leak in; null stays null. */
    static List<String> copy(Collection<String> source) {
        return source == null ? null : new ArrayList<>(source);
    }
}
