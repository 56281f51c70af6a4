package ru.ag.eight.refplayer;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiStubServer;
import ru.ag.common.models.Catalog;
import ru.ag.common.views.JViewHolder;

/**
 * The app's start here (see README): runs the video API stand-in on the port of the app's address
 * setting and, as Android's host would, creates and resumes MainActivity, lets the loads finish and
 * prints what the main screen lists. The test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_address));
        ApiStubServer server = new ApiStubServer(address.getPort());
        try {
            RecyclerView list = StubServerTest.mainScreen().findViewById(R.id.list);
            System.out.println("The main screen lists:");
            for (JViewHolder holder : StubServerTest.rows(list)) {
                Catalog row = (Catalog) holder.data();
                System.out.println(row.id == -1 ? "  live: " + row.name + " (" + row.thumbnail + ")" : "  catalog: " + row.name);
            }
        } finally {
            server.stop();
        }
    }
}
