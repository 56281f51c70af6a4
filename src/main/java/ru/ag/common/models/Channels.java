/*
 * Channel model that lists all channels and, for one channel, its catalogs. Each list is read from
 * StorageCache first, and on a miss it is fetched through ModelMan.api, parsed by Gson and cached.
 * load fills the "channels" key, loadAll fills "cat" plus the channel id, and loadCategory filters
 * loadAll's result by parent_id. The media accessors point playback at the online stream URL and
 * use bg as the image.
 */
package ru.ag.common.models;

import com.google.android.gms.cast.MediaInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import ru.ag.common.tools.DataCallback;
import ru.ag.common.tools.ModelMan;
import ru.ag.common.tools.StorageCache;

public class Channels extends JObject
{

    @SerializedName("type")
    public String   type;

    @SerializedName("bg")
    public String   bg;

    @SerializedName("slogon")
    public String   slogon;

    @SerializedName("online")
    public String   online;

    @Override
    protected String api()
    {
	return "channels";
    }

    @Override
    public String url()
    {
	return online;
    }

    @Override
    public String img()
    {
	return bg;
    }

    @Override
    public MediaInfo mediaInfo()
    {
	// Live HLS stream: online is the media URL, bg serves as both images, and the duration is 0
	// with no tracks.
	return buildMediaInfo(name, "", "", 0, online, "application/x-mpegurl", bg, bg, null, MediaInfo.STREAM_TYPE_LIVE);
    }

    public static void load(final JObject.Loader loader)
    {
	// The cached array is reused as is; load calls the loader without a null check on both paths,
	// so unlike loadAll it needs a non-null loader.
	final JObject[] channelsList = (JObject[]) StorageCache.get("channels");
	if (channelsList != null)
	{
	    loader.onLoad(channelsList);
	}
	else
	{
	    Map<String, String> param = new HashMap<>();
	    String[] aCommand = { "app", "8", "channels" };

	    ModelMan.getInstance().api(aCommand, param, new DataCallback()
	    {
		@Override
		public void callbackCall(byte[] data)
		{
		    Gson gson = new Gson();
		    String value = null;
		    try
		    {
			value = new String(data, "UTF-8");
		    }
		    catch (UnsupportedEncodingException e)
		    {
			e.printStackTrace();
		    }
		    Channels[] channelsList = gson.fromJson(value, Channels[].class);
		    StorageCache.add("channels", channelsList);
		    loader.onLoad(channelsList);
		}
	    });
	}
    }

    public void loadCategory(int nParent, final JObject.Loader loader)
    {
	// On a cache hit loadAll answers before returning. Every element is cast to Catalog, which
	// relies on loadAll producing Catalog arrays.
	loadAll(new JObject.Loader()
	{
	    @Override
	    public void onLoad(JObject[] list)
	    {
		// Counts the catalogs whose parent_id is nParent first so the copy below fits exactly.
		int nCtn = 0;
		for (JObject jcat : list)
		{
		    Catalog catalog = (Catalog) jcat;
		    if (catalog.parent_id == nParent)
			nCtn++;
		}
		// E.g. parent_ids [0, 5, 0] with nParent 0 give an array of 2 catalogs, in source order.
		JObject[] top = new JObject[nCtn];
		nCtn = 0;
		for (JObject jcat : list)
		{
		    Catalog cat = (Catalog) jcat;
		    if (cat.parent_id != nParent)
			continue;
		    top[nCtn] = cat;
		    nCtn++;
		}
		if (loader != null)
		{
		    loader.onLoad(top);
		}
	    }
	});
    }

    public void loadAll(final JObject.Loader loader)
    {
	Map<String, String> param = new HashMap<>();
	// One key per channel, e.g. id 3 gives "cat3"; param stays empty.
	final Catalog[] catalogsList = (Catalog[]) StorageCache.get("cat" + id);

	if (catalogsList != null)
	{
	    if (loader != null)
	    {
		loader.onLoad(catalogsList);
	    }
	}
	else
	{
	    String[] aCommand = { "app", "8", "channels", String.valueOf(id), "catalog" };
	    ModelMan.getInstance().api(aCommand, param, new DataCallback()
	    {
		@Override
		public void callbackCall(byte[] data)
		{
		    Gson gson = new Gson();
		    String value = null;
		    try
		    {
			value = new String(data, "UTF-8");
		    }
		    catch (UnsupportedEncodingException e)
		    {
			e.printStackTrace();
		    }
		    Catalog[] catalogsList = gson.fromJson(value, Catalog[].class);
		    StorageCache.add("cat" + id, catalogsList);
		    if (loader != null)
		    {
			loader.onLoad(catalogsList);
		    }
		}
	    });
	}
    }

}
