/*
 * Reads the device's active SIM subscriptions from the telephony subscription service and turns
 * each one into a SimSubscription holding its country code, network code, data-roaming flag and
 * carrier name. The static method does all the work and needs only a Context.
 */
package com.yandex.metrica.impl.subscription;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.yandex.metrica.DoNotInline;

import java.util.ArrayList;
import java.util.List;

@TargetApi(23)
@DoNotInline
public final class SubscriptionInfoReader {
    /**
     * Created once in the static initializer; the private constructor stops any other instance
     * being made.
     */
    public static final SubscriptionInfoReader instance;

    static {
        instance = new SubscriptionInfoReader();
    }

    public static final List<SimSubscription> getActiveSubscriptions(Context context) {
        List<SubscriptionInfo> subscriptionInfoList = SystemServiceUtils.getSystemService(
                (SubscriptionManager manager) -> manager.getActiveSubscriptionInfoList(), context,
                Context.TELEPHONY_SUBSCRIPTION_SERVICE, "getting active subcription info list",
                "SubscriptionManager");
        List<SimSubscription> subscriptionCollection;
        // When the lookup yields no list, an empty list is returned instead, so callers never get
        // null.
        if (subscriptionInfoList != null) {
            subscriptionCollection = new ArrayList<>(CollectionUtils.mapCapacity(subscriptionInfoList, 10));
            for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                // From Android Q onward the codes are read through SubscriptionInfoCompat; on
                // older versions the int getters are boxed directly.
                Integer mcc = SystemServiceUtils.isApiAtLeast(Build.VERSION_CODES.Q) ? SubscriptionInfoCompat.getMcc(subscriptionInfo) : Integer.valueOf(subscriptionInfo.getMcc());
                Integer mnc = SystemServiceUtils.isApiAtLeast(Build.VERSION_CODES.Q) ? SubscriptionInfoCompat.getMnc(subscriptionInfo) : Integer.valueOf(subscriptionInfo.getMnc());
                // Only DATA_ROAMING_ENABLE (1) counts as roaming; every other setting maps to false.
                boolean dataRoaming = subscriptionInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_ENABLE;
                CharSequence carrierName = subscriptionInfo.getCarrierName();
                // The carrier name becomes a String, and stays null when the platform reports
                // none.
                subscriptionCollection.add(new SimSubscription(mcc, mnc, dataRoaming, carrierName != null ? carrierName.toString() : null));
            }
        } else {
            subscriptionCollection = CollectionUtils.emptyList();
        }
        return subscriptionCollection;
    }

    private SubscriptionInfoReader() {}
}
