package ru.ag.eight.refplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

import java.io.Serializable;

import ru.ag.common.models.JObject;
import ru.ag.common.models.Play;
import ru.ag.common.models.Video;
import ru.ag.common.views.JViewHolder;
import ru.ag.common.views.VideoViewHolder;
import ru.ag.eight.refplayer.R;
import ru.ag.eight.refplayer.mediaplayer.LocalPlayerActivity;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * A click in a video row of any list. The row's ImageButton is its menu. It fetches the Play
     * for the video first, because the queue popup needs that play's media info, anchored at the
     * button. Any other view in the row opens the player.
     */
    public static void videoRowClicked(final Activity activity, final View view, JViewHolder holder) {
        if(view instanceof ImageButton){
            Log.d(TAG, "menu was clicked");
            Video vd=(Video)holder.data();
            vd.playvideo(new JObject.LoaderOne() {
                @Override
                public void onLoad(Serializable loaded){
                    Play pl = (Play)loaded;
                    showQueuePopup(activity, view, pl.mediaInfo());
                }
            });
        }else {
            String transitionName = activity.getString(R.string.transition_image);
            VideoViewHolder viewHolder= (VideoViewHolder)holder;

            // Pairing the row image with the shared transition name lets the player's scene
            // animation start from this image.
            Pair<View, String> imagePair = Pair.create(viewHolder.getImageView(),transitionName);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,imagePair);

            Log.i(TAG,"old start:"+holder.toString());
            Intent intent = new Intent(activity, LocalPlayerActivity.class);
            intent.putExtra("media", holder.data());
            intent.putExtra("shouldStart", true);
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        }
    }

    /**
     * Shows the cast queue menu anchored at the view: play the media now, or add it to the cast
     * queue.
     */
    public static void showQueuePopup(Context context, View view, final MediaInfo mediaInfo) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.queue_popup);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_play_now) {
                    VideoCastManager.getInstance().loadMedia(mediaInfo);
                } else {
                    VideoCastManager.getInstance().queueAppendItem(mediaInfo);
                }
                return true;
            }
        });
        popup.show();
    }
}
