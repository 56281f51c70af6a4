package ru.ag.eight.refplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apistub.ApiStubServer;
import ru.ag.common.tools.ModelMan;
import ru.ag.common.views.JViewHolder;
import ru.ag.eight.refplayer.main.MainActivity;

/**
 * Runs each test against the video API stand-in, started once on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    private static ApiStubServer server;

    @Before
    public void pointAtStubServer() throws IOException {
        if (server == null)
            server = new ApiStubServer(0);
        ModelMan.getInstance().setAddress(url("/"));
    }

    protected static String url(String path) {
        return "http://localhost:" + server.port() + path;
    }

    /**
     * Runs the main looper, where the answers arrive from the request threads, until the
     * condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Starts the app's main screen and runs it until its rows are laid out.
     */
    public static MainActivity mainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() > 1);
        return main;
    }

    /**
     * A list on no screen, over the adapter.
     */
    public static RecyclerView list(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * A list's rows, on screen or not, each bound in a holder of its own.
     */
    public static List<JViewHolder> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<JViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            JViewHolder holder = (JViewHolder) adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder);
        }
        return rows;
    }

    /**
     * The names of what a list shows.
     */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (JViewHolder row : rows(list))
            names.add(row.data().name);
        return names;
    }
}
