/*
 * Fetches one access record from the app API and hands it to the caller's Loader. load builds the
 * command path and passes it to ModelMan.api, which delivers raw bytes to the DataCallback. Those
 * bytes are decoded as UTF-8, parsed by Gson into an Access and sent to onLoad. Nothing is cached,
 * so every call issues a new request.
 */
package ru.ag.common.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import ru.ag.common.tools.DataCallback;
import ru.ag.common.tools.ModelMan;

public class Access implements Serializable
{
    public static void load(final Access.Loader loader)
    {
	Map<String, String> param = new HashMap<>();
	// Path segments for ModelMan.api; param stays empty, so no query parameters are sent.
	String[] aCommand = { "app", "8", "access" };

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
		Access access = gson.fromJson(value, Access.class);
		loader.onLoad(access);
	    }
	});
    }

    @SerializedName("ip")
    public String   ip;

    @SerializedName("domain")
    public String   domain;

    @SerializedName("adriver")
    public String   adriver;

    @SerializedName("partnerid")
    public String   partnerid;

    @SerializedName("geo")
    public String   geo;

    public interface Loader
    {
	void onLoad(Access access);
    }
}
