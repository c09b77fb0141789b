/*
 * Checks that SubscriptionInfoReader.getActiveSubscriptions turns the subscription service's
 * active list into SimSubscription values, with Robolectric's shadow setting that list before each
 * call. A null list from the service yields an empty result. Each listed subscription yields one
 * entry, in the same order, with its codes parsed to numbers.
 */
package com.yandex.metrica.impl.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** The SIM subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionInfoReaderTest {
    @Test
    public void listsEachSimOrNothingWhenTheServiceGivesNone() {
        Context context = RuntimeEnvironment.getApplication();
        SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
        shadowOf(manager).setActiveSubscriptionInfoList(null);
        assertTrue(SubscriptionInfoReader.getActiveSubscriptions(context).isEmpty());

        // The first SIM expects "250" and "01" parsed to 250 and 1, and roaming flag 1 read as
        // true. For the second, the empty and non-numeric codes ("" and "x2") come back as null,
        // and flag 0 as false.
        shadowOf(manager).setActiveSubscriptionInfoList(Arrays.asList(
                SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("250").setMnc("01").setDataRoaming(1).setCarrierName("One").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setMcc("").setMnc("x2").setDataRoaming(0).buildSubscriptionInfo()));
        List<SimSubscription> sims = SubscriptionInfoReader.getActiveSubscriptions(context);
        assertEquals(2, sims.size());
        assertEquals(Integer.valueOf(250), sims.get(0).mcc);
        assertEquals(Integer.valueOf(1), sims.get(0).mnc);
        assertTrue(sims.get(0).dataRoaming);
        assertEquals("One", sims.get(0).carrierName);
        assertNull(sims.get(1).mcc);
        assertNull(sims.get(1).mnc);
        assertFalse(sims.get(1).dataRoaming);
    }
}
