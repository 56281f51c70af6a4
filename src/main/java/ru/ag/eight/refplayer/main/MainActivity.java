package ru.ag.eight.refplayer.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import ru.ag.common.models.Channels;
import ru.ag.common.models.JObject;
import ru.ag.common.tools.StorageCache;
import ru.ag.eight.refplayer.R;

/**
 * The launcher screen. It hosts MainActivityFragment, loads the channels and tells the fragment
 * by the "loading" broadcast with action "catalog" once StorageCache.main and online are set.
 */
public class MainActivity extends FragmentActivity implements JObject.Loader {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Channels.load(this);
    }

    /**
     * The first channel is the main one. The first that has an online stream is the live one.
     */
    @Override
    public void onLoad(JObject[] list) {
        StorageCache.main = (Channels) list[0];
        for (JObject channel : list) {
            if (!TextUtils.isEmpty(channel.url())) {
                StorageCache.online = (Channels) channel;
                break;
            }
        }
        sendBroadcast(new Intent("loading").putExtra("action", "catalog"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class).putExtra("query", query));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_guide) {
            startActivity(new Intent(this, CustomActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
