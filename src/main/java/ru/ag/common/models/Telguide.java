/*
 * Programme guide entries with start and end strings, fetched for the channel held in
 * StorageCache.online. load sends the guide command through ModelMan.api and parses the UTF-8
 * reply as a Telguide array. The array is passed to the loader without caching, so each call makes
 * a request.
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

public class Telguide extends JObject
{
    @Override
    protected String api()
    {
	return "teleguide";
    }

    @SerializedName("start")
    public String		start;

    @SerializedName("end")
    public String		end;
    
    public static void load(final JObject.Loader loader)
    {
	Map<String, String> param = new HashMap<>();
	// StorageCache.online must be non-null here; its id selects the channel in the path.
	String[] aCommand = { "app", "8", "channels",  String.valueOf(StorageCache.online.id), "guide" };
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
		Telguide[] guideList = gson.fromJson(value, Telguide[].class);
		loader.onLoad(guideList);
	    }
	});
    }
}
