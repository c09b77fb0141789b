package com.yandex.metrica.impl.subscription;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * The size of a collection, or the default for any other iterable.
     */
    public static int mapCapacity(Iterable iterable, int defaultCapacity) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultCapacity;
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
