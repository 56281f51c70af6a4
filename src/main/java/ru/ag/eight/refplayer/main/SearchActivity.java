package ru.ag.eight.refplayer.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ru.ag.eight.refplayer.R;

/**
 * Hosts SearchActivityFragment, which reads the "query" extra of this activity's intent.
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
