package velbera.dicionariodelibras;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Shows the sign of the word that Tela3Activity sends in the extra "Palavra". The sign's video is
 * not in the project: the layout shows a placeholder where it would play.
 */
public class VideoActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // The layout must hold R.id.toolbar, or the next line throws NullPointerException.
        toolbar = findViewById(R.id.toolbar);
        // The title is the word exactly as the list shows it.
        toolbar.setTitle(getIntent().getStringExtra("Palavra"));
    }
}
