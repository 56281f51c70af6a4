/*
 * Drives ApiViewAdapter on a live main screen and on a list on no screen. The first test pins the
 * d-pad rules through which keys the focused row handles, and shows that focus alone moves the
 * active row while the marker, getFocusedItem, moves only in the cases described there. The second
 * checks that FilterViewHolder rows show the name.
 */
package ru.ag.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import ru.ag.common.models.Catalog;
import ru.ag.common.models.JObject;
import ru.ag.eight.refplayer.R;
import ru.ag.eight.refplayer.StubServerTest;
import ru.ag.eight.refplayer.main.MainActivity;

public class ApiViewAdapterTest extends StubServerTest {

    /**
     * A key pressed on the main screen reaches the focused row.
     */
    private static boolean key(MainActivity main, int keyCode) {
        // dispatchKeyEvent returns true when some view handled the key, so the asserts below read
        // which arrows the focused row takes.
        return main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void mainListRowsApplyTheDpadAndSelectionRules() throws Exception {
        MainActivity main = mainScreen();
        RecyclerView list = main.findViewById(R.id.list);
        ApiViewAdapter adapter = (ApiViewAdapter) list.getAdapter();
        // Out of touch mode a focusable view takes focus from requestFocus, which the focus steps
        // below rely on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);

        // Focus selects the row. The marker follows it only while no view holds the marker. A row
        // takes focus once its image has loaded and given it a size.
        waitFor(() -> list.getChildAt(0).getWidth() > 0);
        assertTrue(list.getChildAt(0).requestFocus());
        assertEquals(0, adapter.getActive());
        assertEquals(0, adapter.getFocusedItem());
        // With the first row focused and marked, up is handled while down, right and left pass on.
        assertTrue(key(main, KeyEvent.KEYCODE_DPAD_UP));
        assertFalse(key(main, KeyEvent.KEYCODE_DPAD_DOWN));
        assertFalse(key(main, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(key(main, KeyEvent.KEYCODE_DPAD_LEFT));

        // The last row may not be laid out yet, so the list scrolls to it and waits until its
        // holder exists and has a width.
        int lastPosition = adapter.getItemCount() - 1;
        list.scrollToPosition(lastPosition);
        waitFor(() -> list.findViewHolderForAdapterPosition(lastPosition) != null
                && list.findViewHolderForAdapterPosition(lastPosition).itemView.getWidth() > 0);
        View last = list.findViewHolderForAdapterPosition(lastPosition).itemView;
        assertTrue(last.requestFocus());
        assertEquals(lastPosition, adapter.getActive());
        // The marker stays at 0: focus moved to the last row, but row 0 already held the marker.
        assertEquals(0, adapter.getFocusedItem());
        // With the marker on another row, the last row handles down and right and lets up pass on.
        assertTrue(key(main, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(key(main, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(key(main, KeyEvent.KEYCODE_DPAD_UP));

        // A touch or a click moves the marker to the row as well.
        last.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(lastPosition, adapter.getFocusedItem());
        // With the marker now on this row, right is no longer handled.
        assertFalse(key(main, KeyEvent.KEYCODE_DPAD_RIGHT));
        // A click on the row before it moves both the active row and the marker there.
        list.findViewHolderForAdapterPosition(lastPosition - 1).itemView.performClick();
        assertEquals(lastPosition - 1, adapter.getActive());
        assertEquals(lastPosition - 1, adapter.getFocusedItem());
    }

    @Test
    public void filterRowsShowTheObjectsName() {
        Catalog films = new Catalog();
        films.name = "Films";
        // rows binds a holder off screen, so the text is read with no layout pass.
        View row = rows(list(new ApiViewAdapter<FilterViewHolder>(new JObject[]{films}, null, FilterViewHolder.class, 0, false))).get(0).itemView;
        assertEquals("Films", ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }
}
