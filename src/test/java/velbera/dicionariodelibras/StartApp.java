package velbera.dicionariodelibras;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, the way the launcher does, and prints the main
 * screen. Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // This goes through launch(), so it fails if the manifest's launcher is not Tela3Activity.
        print(Tela3ActivityTest.launch().getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line += " \"" + text.getText() + "\"" + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\"");
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Only the first two words and the last are printed, so the list needs at least two
            // rows.
            line += " " + list.getCount() + " words: " + list.getItemAtPosition(0) + ", " + list.getItemAtPosition(1) + " ... "
                    + list.getItemAtPosition(list.getCount() - 1);
        }
        System.out.println(line);
        // A ListView's children are only the rows on screen, which the count above already covers.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
