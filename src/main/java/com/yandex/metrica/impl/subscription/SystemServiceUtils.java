package com.yandex.metrica.impl.subscription;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.function.Function;

public final class SystemServiceUtils {
    private static final String TAG = "SystemServiceUtils";

    private SystemServiceUtils() {
    }

    /**
     * Applies the function to the named system service. Null when the service is missing or the
     * call throws; both are logged with what the service was wanted for.
     */
    public static <T, R> R getSystemService(Function<T, R> function, Context context, String serviceName,
                                            String whatFor, String className) {
        try {
            T service = (T) context.getSystemService(serviceName);
            if (service == null) {
                Log.w(TAG, className + " is null while " + whatFor);
                return null;
            }
            return function.apply(service);
        } catch (Throwable e) {
            Log.w(TAG, "Exception while " + whatFor + " from " + className, e);
            return null;
        }
    }

    public static boolean isApiAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
