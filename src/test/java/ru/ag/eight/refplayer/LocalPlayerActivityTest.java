/*
 * Follows the player from two entry points: the main list's live entry and a search hit's text.
 * Each clicked screen records an intent, and the player is built from it. The tests check the URI
 * given to the VideoView, the title, the guide rows and that a Video starts once its Play arrives.
 * The last test binds guide rows directly to show what a start time that does not parse leaves on
 * screen.
 */
package ru.ag.eight.refplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

import ru.ag.common.models.Telguide;
import ru.ag.common.views.ApiViewAdapter;
import ru.ag.common.views.JViewHolder;
import ru.ag.common.views.TeleguideViewHolder;
import ru.ag.eight.refplayer.main.MainActivity;
import ru.ag.eight.refplayer.main.SearchActivity;
import ru.ag.eight.refplayer.mediaplayer.LocalPlayerActivity;

public class LocalPlayerActivityTest extends StubServerTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void liveEntryPlaysTheOnlineStreamAndListsItsGuide() throws Exception {
        MainActivity main = mainScreen();
        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0).performClick();

        // Under Robolectric the click only records the intent; getNextStartedActivity hands it
        // over with its media and shouldStart extras.
        LocalPlayerActivity player = Robolectric.buildActivity(LocalPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The live URI is set inside onCreate, so no wait is needed, unlike the guide below, which
        // comes from a load.
        assertEquals(url("/live/stream.m3u8"), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        assertEquals("Eight Live", text(player.getWindow().getDecorView(), R.id.title));
        RecyclerView guide = player.findViewById(R.id.list);
        waitFor(() -> guide.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (JViewHolder row : rows(guide))
            shown.add(text(row.itemView, R.id.textView) + " " + text(row.itemView, R.id.timeView));
        // The third programme's time text is empty, so its string ends in the space.
        assertEquals(List.of("Morning News 08:00", "Weather 08:30", "Late Film "), shown);
    }

    @Test
    public void videoRowTextPlaysItsMp4Link() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("query", "winter")).setup().get();
        RecyclerView list = search.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        // The text container is not an ImageButton, so videoRowClicked opens the player instead of
        // the queue menu.
        list.getChildAt(0).findViewById(R.id.text_container).performClick();

        LocalPlayerActivity player = Robolectric.buildActivity(LocalPlayerActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        // A Video's URI is set only once its Play has loaded, after onCreate.
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals(url("/video/100.mp4"), shadowOf(video).getVideoURIString());
        // START shows that play began at once, since the click set shouldStart.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void programmeWhoseStartDoesNotParseKeepsTheTimeText() {
        Telguide morning = new Telguide();
        morning.start = "2026-12-18 08:00:00";
        Telguide late = new Telguide();
        late.name = "Late Film";
        late.start = "after the match";
        ApiViewAdapter<TeleguideViewHolder> adapter = new ApiViewAdapter<>(new Telguide[]{morning, late}, null, TeleguideViewHolder.class, 0, false);
        TeleguideViewHolder row = adapter.createViewHolder(list(adapter), 0);
        adapter.bindViewHolder(row, 0);
        // The same holder is bound twice: the second start does not parse, so the time view keeps
        // 08:00 from the first bind while the name turns to Late Film.
        adapter.bindViewHolder(row, 1);
        assertEquals("Late Film 08:00", text(row.itemView, R.id.textView) + " " + text(row.itemView, R.id.timeView));
    }
}
