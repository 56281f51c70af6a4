/*
 * Shows a vertical list of videos for the guide value held in GlobalVar. Once the view exists, it
 * asks Video.list for that value and passes itself as the loader. onLoad then builds the adapter,
 * hides the progress indicator and shows or hides the empty view. Row clicks are handed to
 * Utils.videoRowClicked, and select does nothing even for a click.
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
import ru.ag.common.tools.GlobalVar;
import ru.ag.common.views.ApiViewAdapter;
import ru.ag.common.views.FocusType;
import ru.ag.common.views.JViewHolder;
import ru.ag.common.views.VideoViewHolder;
import ru.ag.eight.refplayer.R;
import ru.ag.eight.refplayer.utils.Utils;

public class CustomActivityFragment extends Fragment implements JObject.Loader, ApiViewAdapter.onSelectItem {
    private VideoCastConsumerImpl mCastConsumer;
    private VideoCastManager mCastManager;
    private ApiViewAdapter mAdapter;
    private View mEmptyView;
    private View mLoadingView;
    private RecyclerView mRecyclerView;

    public CustomActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() is non-null here because onViewCreated runs after onCreateView has returned
        // the inflated layout, so these lookups must stay in this method and not move into the
        // constructor.
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.list);
        mEmptyView = getView().findViewById(R.id.empty_view);
        mLoadingView = getView().findViewById(R.id.progress_indicator);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        String lists = GlobalVar.GlobalVars().Guide();
        // This fragment is the loader, so the results reach onLoad below, which needs the list and
        // the two status views already bound above.
        Video.list(lists, this);

    }
    @Override
    public void onLoad(JObject[] list) {
        // A new adapter replaces any earlier one on each load, and this fragment is registered to
        // receive its row clicks and selections.
        mAdapter = new ApiViewAdapter(list, this, VideoViewHolder.class, 0, false);
        mRecyclerView.setAdapter(mAdapter);
        // The progress indicator is hidden whatever the result, so an empty or null result still
        // ends the loading state.
        mLoadingView.setVisibility(View.GONE);
        // The empty view is shown for a null or zero-length result, for example 0 videos gives
        // VISIBLE and 5 videos gives GONE.
        mEmptyView.setVisibility(list == null || list.length == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void itemClicked(View view, JViewHolder holder, int position){
        Utils.videoRowClicked(getActivity(), view, holder);
    }

    @Override
    public void select(JObject data, FocusType type, JViewHolder holder) {
        if(type==FocusType.click) {
        }
    }
}
