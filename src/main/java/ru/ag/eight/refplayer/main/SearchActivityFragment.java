/*
 * Runs a video search for the "query" extra of the hosting activity's intent and lists the results
 * vertically. onViewCreated binds the list and status views, shows the progress indicator and
 * calls Video.search with this fragment as the loader. onLoad then installs the adapter and
 * toggles the status views. Row clicks go to Utils.videoRowClicked.
 */
package ru.ag.eight.refplayer.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

import ru.ag.common.models.JObject;
import ru.ag.common.models.Video;
import ru.ag.common.views.ApiViewAdapter;
import ru.ag.common.views.FocusType;
import ru.ag.common.views.JViewHolder;
import ru.ag.common.views.VideoViewHolder;
import ru.ag.eight.refplayer.R;
import ru.ag.eight.refplayer.utils.Utils;

public class SearchActivityFragment extends Fragment implements JObject.Loader, ApiViewAdapter.onSelectItem {
    private VideoCastConsumerImpl mCastConsumer;
    private VideoCastManager mCastManager;
    private ApiViewAdapter mAdapter;
    private View mEmptyView;
    private View mLoadingView;
    private RecyclerView mRecyclerView;

    public SearchActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups rely on onCreateView having inflated fragment_search, which must contain
        // the list, empty_view and progress_indicator ids.
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.list);
        mEmptyView = getView().findViewById(R.id.empty_view);
        mLoadingView = getView().findViewById(R.id.progress_indicator);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The query comes from the hosting activity's launch intent, not from fragment arguments,
        // so that activity must be started with a "query" extra.
        String query = getActivity().getIntent().getStringExtra("query");
        // The indicator is made visible before the search starts and hidden again in onLoad, so it
        // covers the whole wait for results.
        mLoadingView.setVisibility(View.VISIBLE);
        Video.search(query, this);
    }
    @Override
    public void onLoad(JObject list[]) {
        // Each result set gets a fresh adapter, with this fragment receiving its click and select
        // callbacks.
        mAdapter = new ApiViewAdapter<>(list, this,VideoViewHolder.class,0, false);
        mRecyclerView.setAdapter(mAdapter);
        mLoadingView.setVisibility(View.GONE);
        // A null or empty result shows the empty view, e.g. a search with 0 matches shows it and
        // one with 4 matches hides it.
        mEmptyView.setVisibility(list == null || list.length == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void itemClicked(View view, JViewHolder holder, int position){
        Utils.videoRowClicked(getActivity(), view, holder);
    }

    @Override
    public void select(JObject data, FocusType type, JViewHolder holder) {
        // A click selection is accepted but does nothing, because row clicks are already handled
        // in itemClicked.
        if(type==FocusType.click) {
        }
    }

}
