package velbera.dicionariodelibras;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen of the numbers. Its content is not in the project: the layout shows a placeholder,
 * and its toolbar the screen's name.
 */
public class Num_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout needs a Toolbar with id toolbar, titled like the opening button.
        setContentView(R.layout.activity_num);
    }
}
