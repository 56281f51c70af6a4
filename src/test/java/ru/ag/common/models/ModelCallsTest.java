package ru.ag.common.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ru.ag.common.tools.StorageCache;
import ru.ag.eight.refplayer.StubServerTest;

public class ModelCallsTest extends StubServerTest {

    @Test
    public void accessLoadHandsOnTheParsedAccess() throws Exception {
        // A one-slot array lets the lambda store a result that the test thread reads, since a
        // lambda can't assign a local.
        Access[] access = new Access[1];
        Access.load(loaded -> access[0] = loaded);
        waitFor(() -> access[0] != null);
        assertEquals("RU", access[0].geo);
        assertEquals("8", access[0].partnerid);
    }

    @Test
    public void loadAllParsesAnArrayOfTheObjectsOwnClass() throws Exception {
        JObject[][] answer = new JObject[1][];
        // The parts are joined by '/' into the request path, and the answer must come back as
        // Catalog[], the class of the caller.
        new Catalog().loadAll(new String[]{"app", "8", "channels", "2", "catalog"}, list -> answer[0] = list);
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0] instanceof Catalog[]);
        assertEquals("News", answer[0][0].name);
    }

    @Test
    public void channelCatalogsAndCatalogVideosComeFromTheCacheTheSecondTime() throws Exception {
        Channels live = new Channels();
        live.id = 2;
        assertEquals("News", loadTwice(live::loadAll).name);

        StorageCache.main = new Channels();
        StorageCache.main.id = 1;
        Catalog series = new Catalog();
        series.id = 11;
        assertEquals("Night City", loadTwice(series::loadVideos).name);
    }

    /**
     * Loads from the server, then again: the cache answers at once, with no request. Gives the
     * first object loaded.
     */
    private static JObject loadTwice(Consumer<JObject.Loader> load) throws Exception {
        List<JObject[]> answers = new ArrayList<>();
        load.accept(answers::add);
        waitFor(() -> answers.size() == 1);
        // This load is not waited for, so a count of 2 proves the cache answered inside the call.
        load.accept(answers::add);
        assertEquals(2, answers.size());
        // assertSame shows that the very same array came back, not a second parse.
        assertSame(answers.get(0), answers.get(1));
        return answers.get(0)[0];
    }
}
