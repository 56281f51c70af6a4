/*
 * Lists catalog categories from StorageCache.main with an extra first row for the online stream.
 * The view is filled at once if StorageCache.main already exists. Otherwise it is filled when a
 * "loading" broadcast carrying action "catalog" arrives. The receiver is registered on the
 * activity in onAttach and removed in onDetach. Selecting a row opens one of two screens: the row
 * with id -1 starts LocalPlayerActivity with StorageCache.online, and any other row opens
 * VideoBrowserActivity for that Catalog. StorageCache's static fields are the state shared between
 * these steps.
 */
package ru.ag.eight.refplayer.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

import ru.ag.common.models.Catalog;
import ru.ag.common.models.JObject;
import ru.ag.common.tools.StorageCache;
import ru.ag.common.views.ApiViewAdapter;
import ru.ag.common.views.CatalogViewHolder;
import ru.ag.common.views.FocusType;
import ru.ag.common.views.JViewHolder;
import ru.ag.eight.refplayer.R;
import ru.ag.eight.refplayer.VideoBrowserActivity;
import ru.ag.eight.refplayer.browser.VideoListAdapter;
import ru.ag.eight.refplayer.mediaplayer.LocalPlayerActivity;

public class MainActivityFragment extends Fragment implements ApiViewAdapter.onSelectItem {
    private static final String TAG = "MainActivityFragment";
    private VideoCastConsumerImpl mCastConsumer;
    private VideoCastManager mCastManager;
    private VideoListAdapter mAdapter;
    private View mEmptyView;
    private View mLoadingView;
    private RecyclerView mRecyclerView;
    ApiViewAdapter category;
    /**
     * Reacts only to broadcasts whose "action" extra is "catalog" by rebuilding the list; other
     * action values fall through the switch and are ignored.
     */
    private BroadcastReceiver mMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getStringExtra("action");
            Log.i(TAG,"action:"+action);
            switch (action){
                case "catalog":
                    Log.i(TAG, StorageCache.main.name);
                    showList();
                    break;
            }

        }
    };

    public MainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) getView().findViewById(R.id.list);
        mEmptyView = getView().findViewById(R.id.empty_view);
        mLoadingView = getView().findViewById(R.id.progress_indicator);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Without cached catalog data nothing is loaded here, and the list appears only after a
        // "catalog" broadcast calls showList.
        if(StorageCache.main!=null) {
            Log.i(TAG, StorageCache.main.name);
            showList();
        }

    }
    /**
     * Dereferences both StorageCache.main and StorageCache.online, so callers must only invoke it
     * once both are set.
     */
    protected void showList(){
        StorageCache.main.loadCategory(0, new JObject.Loader() {
            @Override
            public void onLoad(JObject list[]){
                // First entry is the online stream, followed by the loaded catalogs
                JObject items[]=new Catalog[list.length+1];
                int index=1;
                Catalog cat=new Catalog();
                // The id -1 marks this synthetic row, and select relies on it to start the player
                // instead of opening a catalog.
                cat.id = -1;
                cat.name = StorageCache.online.name;
                cat.thumbnail = StorageCache.online.bg;
                items[0]=cat;
                for(JObject ctg:list){
                    items[index++]=ctg;
                }
                category= new ApiViewAdapter(items, MainActivityFragment.this, CatalogViewHolder.class, 0, false);
                mRecyclerView.setAdapter(category);
                mLoadingView.setVisibility(View.GONE);
                // The empty check uses the loaded list, not items, so with zero catalogs the empty
                // view is shown while the online row is still listed.
                mEmptyView.setVisibility(list == null || list.length == 0 ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The receiver listens on the activity for the "loading" action and must stay paired
            // with the unregister in onDetach to avoid a leaked registration.
            activity.registerReceiver(mMessage, new IntentFilter("loading"));
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the same activity the receiver was registered on in onAttach.
        getActivity().unregisterReceiver(mMessage);
    }
    @Override
    public void itemClicked(View view, JViewHolder holder, int position){

    }
    @Override
    public void select(JObject data, FocusType type, JViewHolder holder) {
        Log.i(TAG,"click:"+type);
        if(type==FocusType.click) {
            // Only the synthetic online row has id -1, so it is sent to the local player with
            // autostart enabled through the "shouldStart" extra.
            if(data.id==-1) {
                Intent intent = new Intent(getActivity(), LocalPlayerActivity.class);
                intent.putExtra("media", StorageCache.online);
                intent.putExtra("shouldStart", true);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getActivity(), VideoBrowserActivity.class);
                // The cast holds because every row was stored in a Catalog[] array in showList.
                intent.putExtra("Catalog", (Catalog) data);
                startActivity(intent);
            }
        }
    }

}
