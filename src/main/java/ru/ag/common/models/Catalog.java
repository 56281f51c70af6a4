/*
 * Catalog entry of a channel that loads its video list cache first. loadVideos looks up
 * StorageCache under "Video" plus this id. Only on a miss does it call ModelMan.api, parse the
 * bytes as a Video array and store that array before notifying the Loader. The request path reads
 * StorageCache.main's id, so main must be non-null whenever the cache misses.
 */
package ru.ag.common.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import ru.ag.common.tools.DataCallback;
import ru.ag.common.tools.ModelMan;
import ru.ag.common.tools.StorageCache;

public class Catalog extends JObject
{

    @SerializedName("parent_id")
    public int parent_id;

    @SerializedName("channel_id")
    public int channel_id;

    @SerializedName("thumbnail")
    public String thumbnail;
    
    

    public void loadVideos(final Loader loader)
    {
	// One key per catalog, e.g. id 42 gives "Video42", shared by the cache lookup and the later
	// add.
	final String sKey = "Video" + id;
	final Video[] videosList = (Video[]) StorageCache.get(sKey);
	if (videosList != null)
	{
	    if (loader != null)
	    {
		loader.onLoad(videosList);
	    }
	}
	else
	{
	    Map<String, String> param = new HashMap<>();
	    String[] aCommand = { "app", "8", "channels", String.valueOf(StorageCache.main.id), "catalog", String.valueOf(id), "video" };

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
		    Video[] videosList = gson.fromJson(value, Video[].class);
		    StorageCache.add(sKey, videosList);
		    // A null loader is allowed; the parsed list is then only cached.
		    if (loader != null)
		    {
			loader.onLoad(videosList);
		    }
		}
	    });
	}
    }

    @Override
    protected String api()
    {
	return "Catalog";
    }
}
