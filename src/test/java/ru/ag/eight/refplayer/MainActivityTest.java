package ru.ag.eight.refplayer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.List;

import ru.ag.common.models.Catalog;
import ru.ag.eight.refplayer.main.MainActivity;

public class MainActivityTest extends StubServerTest {

    @Test
    public void listsTheLiveEntryThenTheMainChannelsTopLevelCatalogs() throws Exception {
        MainActivity activity = mainScreen();
        RecyclerView list = activity.findViewById(R.id.list);

        assertEquals(List.of("Eight Live", "Films", "Series", "Cartoons"), names(list));
        assertEquals(url("/resource/live.png"), ((Catalog) rows(list).get(0).data()).thumbnail);
        // GONE shows the screen left its empty state once rows arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
