/*
 * Runs the main screens under Robolectric with the helpers from ListsTest. The launch test finds
 * the entry screen through the package manager, as the launcher would. It then checks that
 * starting it loads saved state and the word list. Other tests type into fields, click, and read
 * the result text, the list rows or the intent sent to Lists.
 */
package sytefen.verificateurmots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sytefen.verificateurmots.ListsTest.click;
import static sytefen.verificateurmots.ListsTest.global;
import static sytefen.verificateurmots.ListsTest.rows;
import static sytefen.verificateurmots.ListsTest.start;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The start (MainActivity, found as Android finds it), the word check, Anagrams, Settings and NewList. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void startsFromLauncherAndLoadsSavedState() throws Exception {
        Global g = global();
        // Saved values are true while the in-memory ones are reset, so the asserts after launch
        // pass only if MainActivity loads them.
        g.savePurchasedStatus(true);
        g.saveAdsPreference(true);
        g.hasPurchased = false;
        g.personalizedAds = "not chosen";

        Intent launch = g.getPackageManager().getLaunchIntentForPackage(g.getPackageName());
        // The class comes from the manifest's launcher entry, so the test fails if another screen
        // becomes the entry point.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        assertEquals(MainActivity.class, launcher);
        assertNotNull(Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup().get());

        assertTrue(g.hasPurchased);
        assertEquals("true", g.personalizedAds);
        // The test word list has 43 entries, and the last, at index 42, is "papillon".
        assertEquals(43, g.ODSList.size());
        assertEquals("papillon", g.ODSList.get(42));
        assertTrue(g.ODSset.contains("chien"));
    }

    static String check(MainActivity main, String word) {
        ((EditText) main.findViewById(R.id.wordInput)).setText(word);
        click(main, R.id.checkBtn);
        return ((TextView) main.findViewById(R.id.resultText)).getText().toString();
    }

    @Test
    public void checksAWordAndClosesTheKeyboard() {
        MainActivity main = start(MainActivity.class, null);
        // The keyboard is opened first so the check can show that it gets hidden.
        Global.showKeyboard(main);
        assertEquals("chien est valide", check(main, " Chien "));
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals("chienne n'est pas valide", check(main, "chienne"));
    }

    @Test
    public void everySixthCheckShowsAnInterstitialAndLoadsTheNext() {
        MainActivity main = start(MainActivity.class, null);
        Global g = global();
        for (int i = 0; i < 5; i++) {
            check(main, "mer");
        }
        // During the first five checks no interstitial is even requested; after the sixth one is
        // loaded.
        assertNull(g.mInterstitialAd);
        check(main, "mer");
        assertTrue(g.mInterstitialAd.isLoaded());

        for (int i = 0; i < 5; i++) {
            check(main, "mer");
        }
        // Shown on the 12th: closing it asks for the next ad, which is not loaded until the looper runs.
        main.findViewById(R.id.checkBtn).performClick();
        assertFalse(g.mInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(g.mInterstitialAd.isLoaded());
    }

    static Object[] anagrams(Anagrams screen, String letters) {
        ((EditText) screen.findViewById(R.id.lettersInput)).setText(letters);
        click(screen, R.id.searchBtn);
        return rows(screen).toArray();
    }

    @Test
    public void findsAnagramsOrNone() {
        Anagrams screen = start(Anagrams.class, null);
        // The input is lowercased, so "INCHE" finds the three five-letter words with those
        // letters.
        assertEquals(Arrays.asList("chien", "niche", "chine"), Arrays.asList(anagrams(screen, "INCHE")));
        // No six-letter word uses the letters of "chiens", so only the placeholder row shows.
        assertEquals(Arrays.asList("Pas de mots"), Arrays.asList(anagrams(screen, "chiens")));
    }

    @Test
    public void settingsSavesTheAdsChoiceAndShowsItAgain() {
        Global g = global();
        CheckBox box = start(Settings.class, null).findViewById(R.id.personalizedAdsBox);
        assertFalse(box.isChecked());
        box.performClick();
        // The in-memory value is reset before loading, so "true" must come from what the click
        // saved.
        g.personalizedAds = "not chosen";
        g.loadAdsPreference();
        assertEquals("true", g.personalizedAds);
        assertTrue(((CheckBox) start(Settings.class, null).findViewById(R.id.personalizedAdsBox)).isChecked());
    }

    @Test
    public void newListFiltersTheDictionaryAndListsAddsIt() {
        NewList screen = start(NewList.class, null);
        ((EditText) screen.findViewById(R.id.titleInput)).setText("Ch");
        ((EditText) screen.findViewById(R.id.startsWithInput)).setText("CH");
        ((EditText) screen.findViewById(R.id.cannotContainInput)).setText("s");
        // "CH" becomes "ch", and cannotContain "s" drops any ch-word with an s; the four left come
        // shortest first.
        Intent toLists = click(screen, R.id.createBtn);

        assertEquals(Lists.class.getName(), toLists.getComponent().getClassName());
        assertEquals(new ArrayList<>(Arrays.asList("chat", "chien", "chine", "chanter")),
                toLists.getStringArrayListExtra("words"));
        // Starting Lists with the intent NewList sent adds the list under the title as typed.
        assertEquals(Arrays.asList("Ch - 4 mots"), rows(start(Lists.class, toLists)));
    }
}
