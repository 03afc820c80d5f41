/*
 * Drives the Lists, CustomList and NewList screens and every nav bar under Robolectric. Its static
 * helpers, shared with the other test classes, seed saved lists, start a screen, read its list
 * rows, tap a view and return the next started intent, and read the latest dialog title. The tests
 * cover adding and deleting lists through intent extras, the three-list free limit, the purchase
 * path and the fifteen-list paid limit.
 */
package sytefen.verificateurmots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Robolectric creates the app's Application, which this cast takes to be a Global.
     */
    static Global global() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    /**
     * Every list gets the same words, and titles run L0, L1 and so on, so a count of 2 saves L0
     * and L1.
     */
    static void saveLists(int count, String... words) {
        ListSave l = new ListSave();
        for (int i = 0; i < count; i++) {
            l.titles.add("L" + i);
            l.customLists.add(new ArrayList<>(Arrays.asList(words)));
        }
        global().saveCustomLists(l);
    }

    /**
     * setup() takes the screen through create, start and resume, so onCreate has run and its views
     * exist.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<Object> rows(Activity a) {
        ListView listView = a.findViewById(R.id.listView);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            rows.add(listView.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * getNextStartedActivity returns null when the click started nothing, which the tests use to
     * detect a dialog instead of navigation.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String dialogueTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void showsSavedLists() {
        saveLists(2, "le", "mer");
        assertEquals(Arrays.asList("L0 - 2 mots", "L1 - 2 mots"), rows(start(Lists.class, null)));
    }

    @Test
    public void addsThenDeletesAListAndSavesIt() {
        saveLists(1, "le");
        Intent add = new Intent().putExtra("words", new ArrayList<>(Arrays.asList("la", "mer"))).putExtra("title", "Neuf");
        // recreate() rebuilds the screen with the same intent, and "Neuf" still appears once, so
        // the list is added only once.
        ActivityController<Lists> added = Robolectric.buildActivity(Lists.class, add).setup().recreate();
        assertEquals(Arrays.asList("L0 - 1 mots", "Neuf - 2 mots"), rows(added.get()));

        // A position extra deletes that list. Reloading into a fresh ListSave shows the deletion
        // of L0 was saved, not just displayed.
        Robolectric.buildActivity(Lists.class, new Intent().putExtra("position", 0)).setup().recreate();
        Global g = global();
        g.savedLists = new ListSave();
        g.loadCustomLists();
        assertEquals(Arrays.asList("Neuf"), g.savedLists.titles);
        assertEquals(Arrays.asList(Arrays.asList("la", "mer")), g.savedLists.customLists);
    }

    @Test
    public void opensAListThenGoesBackOrDeletesIt() {
        saveLists(2, "le", "la", "mer");
        Lists lists = start(Lists.class, null);
        ListView listView = lists.findViewById(R.id.listView);
        shadowOf(listView).performItemClick(1);
        Intent open = shadowOf(lists).getNextStartedActivity();
        assertEquals(CustomList.class.getName(), open.getComponent().getClassName());

        CustomList list = start(CustomList.class, open);
        // Words are grouped by length under a header row for each length.
        assertEquals(Arrays.asList("Mots de 2 lettres", "le", "la", "Mots de 3 lettres", "mer"), rows(list));
        TextView name = list.getSupportActionBar().getCustomView().findViewById(R.id.listName);
        assertEquals("L1 - 3 words", name.getText().toString());

        Intent back = click(list, R.id.backBtn);
        assertEquals(Lists.class.getName(), back.getComponent().getClassName());
        // Back sends no position, so nothing is deleted; delete sends the open list's index, here
        // 1.
        assertFalse(back.hasExtra("position"));
        Intent delete = click(list, R.id.deleteBtn);
        assertEquals(Lists.class.getName(), delete.getComponent().getClassName());
        assertEquals(1, delete.getIntExtra("position", -1));

        // This intent uses "name" rather than "title"; an empty word list shows the single "Pas de
        // mots" row.
        Intent empty = new Intent().putExtra("words", new ArrayList<String>()).putExtra("name", "Vide");
        assertEquals(Arrays.asList("Pas de mots"), rows(start(CustomList.class, empty)));
    }

    @Test
    public void addButtonOpensNewListUnderTheFreeLimit() {
        saveLists(2, "le");
        Intent next = click(start(Lists.class, null), R.id.addListBtn);
        assertEquals(NewList.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unpaidFourthListOffersUpgradeThatBillingRefuses() {
        // Three saved lists reach the unpaid limit, so the click starts nothing and offers the
        // upgrade.
        saveLists(3, "le");
        Lists lists = start(Lists.class, null);
        assertNull(click(lists, R.id.addListBtn));
        assertEquals("Passer à la version premium?", dialogueTitle());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Erreur d'achat", dialogueTitle());
        assertFalse(global().hasPurchased);

        Dialog before = ShadowDialog.getLatestDialog();
        // A user-cancelled error opens no new dialog, so the latest dialog is still the same
        // object.
        lists.onBillingError(Constants.BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void purchaseIsSavedAndRaisesTheLimitToFifteen() {
        saveLists(15, "le");
        Lists lists = start(Lists.class, null);
        // The purchase callback is called directly because purchase() only reports errors. The
        // reload below shows the callback saved the status.
        lists.onProductPurchased("produit", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Achat réussi", dialogueTitle());

        Global g = global();
        g.hasPurchased = false;
        g.loadPurchasedStatus();
        assertTrue(g.hasPurchased);

        // Fifteen lists is the paid limit, so even after purchase the add button refuses.
        assertNull(click(lists, R.id.addListBtn));
        assertEquals("Nombre maximum de listes atteint", dialogueTitle());
    }

    @Test
    public void everyScreenReachesTheOthersThroughItsNavBar() {
        Map<Class<? extends Activity>, int[]> bars = Map.of(
                Lists.class, new int[] {R.id.toMain, R.id.toAnagrams, R.id.toSettings},
                MainActivity.class, new int[] {R.id.toLists, R.id.toAnagrams, R.id.toSettings},
                Anagrams.class, new int[] {R.id.toMain, R.id.toLists, R.id.toSettings},
                Settings.class, new int[] {R.id.toMain, R.id.toLists, R.id.toAnagrams});
        Map<Integer, Class<?>> targets = Map.of(R.id.toMain, MainActivity.class, R.id.toLists, Lists.class,
                R.id.toAnagrams, Anagrams.class, R.id.toSettings, Settings.class);
        for (Map.Entry<Class<? extends Activity>, int[]> bar : bars.entrySet()) {
            Activity screen = start(bar.getKey(), null);
            for (int id : bar.getValue()) {
                Intent next = click(screen, id);
                assertEquals(targets.get(id).getName(), next.getComponent().getClassName());
                // getFlags is compared for equality, so each nav intent carries
                // FLAG_ACTIVITY_CLEAR_TOP and no other flag.
                assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
            }
        }
    }
}
