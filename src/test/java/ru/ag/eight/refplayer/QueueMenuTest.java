/*
 * Covers the cast side of a video row. Clicking a search hit's menu button loads its Play and
 * opens the queue popup at that button; one item appends to the VideoCastManager queue and the
 * other plays at once. The second test pins how JObject.buildMediaInfo fills a MediaInfo and what
 * a loaded Play's bundle carries.
 */
package ru.ag.eight.refplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.List;

import ru.ag.common.models.JObject;
import ru.ag.common.models.Play;
import ru.ag.common.models.Video;
import ru.ag.eight.refplayer.main.SearchActivity;

public class QueueMenuTest extends StubServerTest {

    @Test
    public void rowMenuButtonQueuesOrPlaysThePlay() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("query", "night")).setup().get();
        RecyclerView list = search.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        // imageView1 is the row's menu button; videoRowClicked takes the menu path only for an
        // ImageButton.
        View button = list.getChildAt(0).findViewById(R.id.imageView1);
        button.performClick();
        waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // mAnchor is read by reflection to prove the popup sits on the button that was clicked.
        assertSame(button, ReflectionHelpers.getField(popup, "mAnchor"));

        List<MediaInfo> queue = VideoCastManager.getInstance().getQueue();
        // Counting first keeps the asserts right whatever earlier tests left in the shared
        // manager's queue.
        int queued = queue.size();
        popup.getMenu().performIdentifierAction(R.id.action_add_to_queue, 0);
        assertEquals(queued + 1, queue.size());
        assertEquals(url("/video/102.mp4"), queue.get(queued).getContentId());
        assertEquals("video/mp4", queue.get(queued).getContentType());

        popup.getMenu().performIdentifierAction(R.id.action_play_now, 0);
        assertEquals(url("/video/102.mp4"), VideoCastManager.getInstance().getPlaying().getContentId());
        // Play now loads the media without touching the queue, so its length stays at queued + 1.
        assertEquals(queued + 1, queue.size());
    }

    @Test
    public void mediaInfoFollowsBuildMediaInfosRules() throws Exception {
        MediaInfo built = JObject.buildMediaInfo("Title", "Studio", "About", 90, "http://host/a.mp4", "video/mp4",
                "http://host/small.png", "http://host/big.png", null, MediaInfo.STREAM_TYPE_BUFFERED);
        // The duration is passed in seconds: 90 becomes 90000 ms.
        assertEquals(90000, built.getStreamDuration());
        assertEquals("Studio", built.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
        // The description travels in the custom data under KEY_DESCRIPTION, not in the metadata.
        assertEquals("About", built.getCustomData().getString(JObject.KEY_DESCRIPTION));
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, built.getMetadata().getInt("stream-type"));

        Video video = new Video();
        video.id = 101;
        Play[] play = new Play[1];
        video.playvideo((Serializable loaded) -> play[0] = (Play) loaded);
        waitFor(() -> play[0] != null);
        Bundle bundle = play[0].getBundle();
        assertEquals(url("/video/101.mp4"), bundle.getString("content-id"));
        assertEquals("Summer River", bundle.getString(MediaMetadata.KEY_TITLE));
        // The list holds two entries, both the video's thumbnail.
        assertEquals(List.of(url("/resource/v101.png"), url("/resource/v101.png")), bundle.getStringArrayList("images"));
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, bundle.getInt("stream-type"));
    }
}
