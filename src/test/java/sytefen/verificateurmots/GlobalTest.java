/*
 * Checks Global's rules on the application Robolectric creates. These are the interstitial count,
 * the "npa" extra that asks AdMob for non-personalised ads, and what the save and load methods
 * keep. Each test reads back state or the last ad request rather than shown ads.
 */
package sytefen.verificateurmots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sytefen.verificateurmots.ListsTest.global;

import android.os.Bundle;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Global's rules: when an interstitial may show, the ads consent rule, and what survives a reload. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    /**
     * Six calls cover one full cycle, so false here means ads are blocked, not just off-cycle.
     */
    static boolean anyOfNextSix(Global g) {
        boolean shown = false;
        for (int i = 0; i < 6; i++) {
            shown |= g.shouldShowInterstitial();
        }
        return shown;
    }

    @Test
    public void interstitialOnlyEverySixthCallAndNeverForBuyersOrDuringReview() {
        Global g = global();
        List<Integer> shown = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (g.shouldShowInterstitial()) {
                shown.add(i);
            }
        }
        assertEquals(Arrays.asList(6, 12), shown);

        g.hasPurchased = true;
        assertFalse(anyOfNextSix(g));
        g.hasPurchased = false;
        // The review count limit lies between 30 and 31: at 31 no ad comes in a whole cycle, and
        // at 30 one does.
        g.saveReviewSuccessCount(31);
        assertFalse(anyOfNextSix(g));
        g.saveReviewSuccessCount(30);
        assertTrue(anyOfNextSix(g));
        assertEquals(30, g.numPossibleInterstitial);
    }

    static String npa(Global g) {
        // getNetworkExtrasBundle returns null when no AdMob extras were added, which counts here
        // as no npa.
        Bundle extras = g.mInterstitialAd.getRequest().getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }

    @Test
    public void nonPersonalisedAdsUnlessChosen() {
        Global g = global();
        g.loadFirstInterstitialAd();
        // With no choice saved, the first request carries npa "1", meaning non-personalised.
        assertEquals("1", npa(g));

        // The next ad, asked for when one closes, follows the choice made since.
        g.saveAdsPreference(true);
        // Queued main-looper tasks run before the next show, since ad loads finish only when the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        g.showAndReloadInterstitialAd();
        assertNull(npa(g));
        g.saveAdsPreference(false);
        shadowOf(Looper.getMainLooper()).idle();
        g.showAndReloadInterstitialAd();
        assertEquals("1", npa(g));
    }

    @Test
    public void savedStateSurvivesAReloadAndAMissingKeyChangesNothing() {
        Global g = global();
        g.hasPurchased = true;
        // With nothing saved yet, loading leaves the fields as they were.
        g.loadPurchasedStatus();
        g.loadAdsPreference();
        assertTrue(g.hasPurchased);
        assertEquals("not chosen", g.personalizedAds);

        // The in-memory values are set to the opposite of what was saved, so the asserts prove the
        // load reads storage.
        g.savePurchasedStatus(false);
        g.saveAdsPreference(false);
        g.hasPurchased = true;
        g.personalizedAds = "true";
        g.loadPurchasedStatus();
        g.loadAdsPreference();
        assertFalse(g.hasPurchased);
        assertEquals("false", g.personalizedAds);
    }
}
