/*
 * Base for API-backed models. Each model has a Gson-mapped id and name, and subclasses override
 * url, img, description and mediaInfo. The shared buildMediaInfo turns those values into a Cast
 * MediaInfo. loadAll sends a caller-given command through ModelMan.api and parses the reply as an
 * array of the runtime subclass, so one method serves every model type. Loader carries lists and
 * LoaderOne carries a single object.
 */
package ru.ag.common.models;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ag.common.tools.DataCallback;
import ru.ag.common.tools.ModelMan;

public abstract class JObject implements Serializable
{
    public static final String KEY_DESCRIPTION = "description";

    public static final String TAG = "Play";

    @SerializedName("id")
    public int                 id;

    @SerializedName("name")
    public String              name;

    protected abstract String api();
    
    public String url()
    {
	return "";
    }
    
    public String img()
    {
	return "";
    }
    
    public MediaInfo mediaInfo()
    {
	// The default puts url() in both image slots, while the media URL is empty and the stream type
	// is invalid.
	return buildMediaInfo(name, "", "", 0, "", "application/x-mpegurl", url(), url(), null, MediaInfo.STREAM_TYPE_INVALID);
    }

    public static MediaInfo buildMediaInfo(String title, String studio, String subTitle, int duration, String url, String mimeType, String imgUrl, String bigImageUrl, List<MediaTrack> tracks, int streamType)
    {

	MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
	movieMetadata.putInt("stream-type", streamType);
	movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, studio);
	movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
	// Adds the two images in order, first imgUrl and then bigImageUrl.
	movieMetadata.addImage(new WebImage(Uri.parse(imgUrl)));
	movieMetadata.addImage(new WebImage(Uri.parse(bigImageUrl)));
	JSONObject jsonObj = null;

	try
	{
	    // The description goes into custom data under KEY_DESCRIPTION. A JSONException is only
	    // logged, and jsonObj, already created, is still passed on without that key.
	    jsonObj = new JSONObject();
	    jsonObj.put(KEY_DESCRIPTION, subTitle);
	}
	catch (JSONException e)
	{
	    Log.e(TAG, "Failed to add description to the json object", e);
	}

	// duration is taken in seconds and scaled to milliseconds, e.g. 90 becomes 90000.
	return new MediaInfo.Builder(url).setStreamType(streamType).setContentType(mimeType).setMetadata(movieMetadata).setMediaTracks(tracks).setStreamDuration(duration * 1000).setCustomData(jsonObj).build();
    }
    public String description()
    {
	return "";
    }
    

    public interface Loader
    {
	void onLoad(JObject[] list);
    }

    public interface LoaderOne
    {
	void onLoad(Serializable object);
    }

    public void loadAll(String[] command, final Loader loader)
    {

	Map<String, String> param = new HashMap<>();
	// Parsed as an array of this object's own class.
	final Type arrayType=Array.newInstance(this.getClass(), 0).getClass();
	ModelMan.getInstance().api(command, param, new DataCallback()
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
		// For a Channels instance this yields Channels[]. The list goes to the loader without a
		// null check and is not cached.
		JObject[] list = gson.fromJson(value, arrayType);
		loader.onLoad(list);
	    }
	});
    }

}
