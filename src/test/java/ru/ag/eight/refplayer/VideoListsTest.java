/*
 * Robolectric tests of three video lists: a catalog's videos opened from the main screen, search
 * results, and the guide built from videos checked in search results. Each helper acts on the main
 * activity and then opens the activity that it started, taking the intent from the Robolectric
 * shadow. Checked videos carry over from the search screen to every later guide screen.
 */
package ru.ag.eight.refplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import ru.ag.common.models.Catalog;
import ru.ag.eight.refplayer.main.CustomActivity;
import ru.ag.eight.refplayer.main.MainActivity;
import ru.ag.eight.refplayer.main.SearchActivity;

public class VideoListsTest extends StubServerTest {

    /**
     * setup() takes the activity through create, start and resume. The list's adapter may still be
     * unset then, so the helper waits for it before returning.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    private static SearchActivity search(MainActivity main, String query) throws Exception {
        // Submitting the query (the second argument is true) makes the main activity start
        // SearchActivity, and that intent is then opened.
        SearchView searchView = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery(query, true);
        return open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static CustomActivity guide(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_guide);
        return open(CustomActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void catalogRowOpensItsVideos() throws Exception {
        MainActivity main = mainScreen();
        // Child 1 is the second row, which the test expects to be the Films catalog.
        list(main).getChildAt(1).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The catalog travels in the intent as a Serializable under the key "Catalog".
        assertEquals("Films", ((Catalog) intent.getSerializableExtra("Catalog")).name);
        VideoBrowserActivity browser = open(VideoBrowserActivity.class, intent);
        assertEquals("Films", browser.getTitle().toString());
        assertEquals(List.of("Winter Road", "Summer River"), names(list(browser)));
    }

    @Test
    public void searchListsVideosWhoseNameOrDescriptionHoldsTheWord() throws Exception {
        MainActivity main = mainScreen();
        SearchActivity found = search(main, "RIVER");
        // The upper-case query still matches, so the matching ignores case. "The Lost Hat" has no
        // such word in its name, so it must match through its description.
        assertEquals(List.of("Summer River", "The Lost Hat"), names(list(found)));
        assertEquals(View.GONE, found.findViewById(R.id.empty_view).getVisibility());

        // Each search starts a new SearchActivity from the same main activity.
        SearchActivity none = search(main, "zebra");
        assertEquals(0, list(none).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void guideListsTheCheckedVideos() throws Exception {
        MainActivity main = mainScreen();
        RecyclerView found = list(search(main, "a"));
        // The wait needs at least three rows because row 2 is clicked below.
        waitFor(() -> found.getChildCount() > 2);
        CheckBox first = found.getChildAt(0).findViewById(R.id.checkBox);
        first.performClick();
        ((CheckBox) found.getChildAt(2).findViewById(R.id.checkBox)).performClick();
        assertEquals(List.of("Winter Road", "Night City"), names(list(guide(main))));

        // A second click unchecks the first row, so only "Night City" should remain in the guide.
        first.performClick();
        // A row bound again to another video leaves the guide as it was.
        found.getAdapter().onBindViewHolder(found.getChildViewHolder(found.getChildAt(2)), 1);
        assertEquals(List.of("Night City"), names(list(guide(main))));
        CustomActivity guide = guide(main);
        // The guide's rows are bound after its adapter is set, so the test waits for the single
        // row before reading its box.
        waitFor(() -> list(guide).getChildCount() == 1);
        assertEquals(true, ((CheckBox) list(guide).getChildAt(0).findViewById(R.id.checkBox)).isChecked());
    }
}
