package ru.ag.eight.refplayer.mediaplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.Serializable;

import ru.ag.common.models.JObject;
import ru.ag.common.models.Play;
import ru.ag.common.models.Telguide;
import ru.ag.common.models.Video;
import ru.ag.common.views.ApiViewAdapter;
import ru.ag.common.views.TeleguideViewHolder;
import ru.ag.eight.refplayer.R;

/**
 * Plays the "media" extra: a Video by its Play's mp4 link, or the live channel by its online
 * stream, with the channel's programme guide listed under the video. With the "shouldStart" extra
 * it starts at once.
 */
public class LocalPlayerActivity extends Activity implements JObject.Loader {
    private VideoView mVideoView;
    private RecyclerView mGuideView;
    private boolean mShouldStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        mGuideView = (RecyclerView) findViewById(R.id.list);
        mGuideView.setLayoutManager(new LinearLayoutManager(this));
        mShouldStart = getIntent().getBooleanExtra("shouldStart", false);

        JObject media = (JObject) getIntent().getSerializableExtra("media");
        ((TextView) findViewById(R.id.title)).setText(media.name);
        ((TextView) findViewById(R.id.description)).setText(media.description());
        if (media instanceof Video) {
            // A Video carries no playable link: its Play does.
            ((Video) media).playvideo(new JObject.LoaderOne() {
                @Override
                public void onLoad(Serializable play) {
                    play(((Play) play).url());
                }
            });
        } else {
            // The live channel, StorageCache.online, whose guide Telguide.load reads.
            play(media.url());
            Telguide.load(this);
        }
    }

    private void play(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        if (mShouldStart)
            mVideoView.start();
    }

    @Override
    public void onLoad(JObject[] list) {
        mGuideView.setAdapter(new ApiViewAdapter<TeleguideViewHolder>(list, null, TeleguideViewHolder.class, 0, false));
    }
}
