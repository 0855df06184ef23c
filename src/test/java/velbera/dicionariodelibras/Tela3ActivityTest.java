/*
 * Tests the main screen under Robolectric by starting it through the launcher intent, then typing
 * into its search field, clicking buttons found by their labels and tapping list rows. Tests read
 * the list back through its adapter. They check the Intents that Robolectric's shadow records, and
 * build each started screen from its Intent to check the toolbar title. setUp launches a new
 * activity before every test, so no typed text or started Intent carries over between tests.
 */
package velbera.dicionariodelibras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's jobs, through Tela3Activity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class Tela3ActivityTest {
    private Tela3Activity activity;
    private ListView list;

    /** Launches the activity that the manifest names for the launcher. */
    static Tela3Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving a MAIN/LAUNCHER intent limited to the app's package checks the manifest
        // itself: the assertion fails if the launcher entry names any other activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        assertEquals(Tela3Activity.class.getName(), launcher.activityInfo.name);
        // setup() runs create, start, resume and visible, so the views and their listeners exist
        // before a test touches them.
        return Robolectric.buildActivity(Tela3Activity.class, main).setup().get();
    }

    @Before
    public void setUp() {
        activity = launch();
        list = activity.findViewById(R.id.list);
    }

    private List<String> shown() {
        // Reads every item the adapter holds, not just rows laid out on screen; the cast assumes
        // each item is a String.
        ListAdapter adapter = list.getAdapter();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            words.add((String) adapter.getItem(i));
        }
        return words;
    }

    private void type(String text) {
        // The assertions after each call read the list at once, so filtering must follow from
        // setText alone, with no key events.
        activity.editText.setText(text);
    }

    private void click(int text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case; the
        // loop clicks the first Button among them and skips plain TextViews.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(text));
    }

    private static String title(Activity activity) {
        // Opened screens use R.id.toolbar, while the main screen's toolbar is R.id.toolbarmain.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void launchShowsTitleAndEveryWord() {
        Toolbar toolbar = activity.findViewById(R.id.toolbarmain);
        assertEquals("Libras", toolbar.getTitle().toString());
        assertEquals(Arrays.asList(activity.palavra), shown());
    }

    @Test
    public void searchFiltersAndShorterOrEmptyQueryBringsWordsBack() {
        type("abacaxi");
        assertEquals(Arrays.asList("abacaxi"), shown());

        type("aba");
        List<String> shorter = shown();
        assertTrue(shorter.contains("abacaxi"));
        assertTrue(shorter.contains("abandonar/largar"));
        for (String word : shorter) {
            // A row may keep "aba" anywhere after folding, so "abandonar/largar" passes as well as
            // "abacaxi".
            assertTrue(word, Tela3Activity.fold(word).contains("aba"));
        }

        // Capitals and missing accents still find the lower-case, accented entry
        type("Acucar");
        assertEquals(Arrays.asList("açúcar"), shown());

        type("");
        // An empty query must bring back every word in palavra's own order.
        assertEquals(Arrays.asList(activity.palavra), shown());
    }

    @Test
    public void clearButtonRestoresWholeList() {
        type("abacaxi");
        click(R.string.limpar);
        assertEquals("", activity.editText.getText().toString());
        assertEquals(Arrays.asList(activity.palavra), shown());
    }

    @Test
    public void tappingAWordOpensItsVideoScreen() {
        for (String word : new String[] {"abacaxi", "bom dia"}) {
            // After a search the row's position is in the filtered list, not in palavra
            type(word);
            int position = shown().indexOf(word);
            list.performItemClick(null, position, list.getItemIdAtPosition(position));

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(word, started.getStringExtra("Palavra"));
            // Building VideoActivity from the recorded Intent checks that the extra "Palavra"
            // becomes its toolbar title.
            assertEquals(word, title(Robolectric.buildActivity(VideoActivity.class, started).setup().get()));
        }
    }

    @Test
    public void eachButtonOpensItsOwnScreen() {
        int[] buttons = {R.string.alfabeto, R.string.numeros, R.string.categorias, R.string.informacoes};
        Class<?>[] screens = {Alfabeto_Activity.class, Num_Activity.class, Categoria_Activity.class,
                VideoInfoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // asSubclass gives buildActivity the Class<? extends Activity> it needs; each screen's
            // title must equal its button's label string.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started)
                    .setup().get();
            assertEquals(activity.getString(buttons[i]), title(screen));
        }
    }
}
