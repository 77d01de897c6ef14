// Stand-in for the maker's middleware (Azeroth): list helper.
package com.kwai.middleware.azeroth.utils;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
