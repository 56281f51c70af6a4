package ru.ag.eight.refplayer.browser;

import ru.ag.common.models.JObject;
import ru.ag.common.views.ApiViewAdapter;
import ru.ag.common.views.VideoViewHolder;

/**
 * The list of a catalog's videos, in VideoViewHolder rows.
 */
public class VideoListAdapter extends ApiViewAdapter<VideoViewHolder> {

    public VideoListAdapter(JObject[] dataSet, onSelectItem aSelect) {
        super(dataSet, aSelect, VideoViewHolder.class, 0, false);
    }
}
