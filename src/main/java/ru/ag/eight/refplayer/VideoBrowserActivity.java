/*
 * Shows one catalog's videos. onCreate reads the serialized Catalog, titles the screen with its
 * name, sets up the list and then asks the catalog to load its videos with this activity as the
 * loader. onLoad puts a VideoListAdapter over the answer, and row clicks go to
 * Utils.videoRowClicked.
 */
package ru.ag.eight.refplayer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.ag.common.models.Catalog;
import ru.ag.common.models.JObject;
import ru.ag.common.views.ApiViewAdapter;
import ru.ag.common.views.FocusType;
import ru.ag.common.views.JViewHolder;
import ru.ag.eight.refplayer.browser.VideoListAdapter;
import ru.ag.eight.refplayer.utils.Utils;

/**
 * Lists the videos of the "Catalog" extra under the catalog's name. Its rows act as those of the
 * search and guide lists.
 */
public class VideoBrowserActivity extends Activity implements JObject.Loader, ApiViewAdapter.onSelectItem {
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_browser);
        // The extra must be present: without it catalog is null and setTitle's argument throws.
        Catalog catalog = (Catalog) getIntent().getSerializableExtra("Catalog");
        setTitle(catalog.name);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The load comes last so that mRecyclerView and its layout manager are ready even when the
        // cache answers at once, inside this call.
        catalog.loadVideos(this);
    }

    @Override
    public void onLoad(JObject[] list) {
        // Each answer replaces the adapter, with this activity as the listener for row clicks.
        mRecyclerView.setAdapter(new VideoListAdapter(list, this));
    }

    @Override
    public void itemClicked(View view, JViewHolder holder, int position) {
        Utils.videoRowClicked(this, view, holder);
    }

    @Override
    public void select(JObject o, FocusType type, JViewHolder holder) {
    }
}
