/*
 * Video model with three API lookups, all of which parse UTF-8 JSON through Gson and skip a null
 * loader. list fetches Videos by an ids parameter, and search uses a q parameter on the same path.
 * playvideo fetches this video's own entry as a Play carrying stream links. mediaInfo carries only
 * the id as its content id, while the playable URL comes from the Play returned by playvideo.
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

public class Video extends JObject {
    /**
     * Both constants hide JObject's constants of the same names and values; buildMediaInfo keeps
     * using JObject's.
     */
    public static final String KEY_DESCRIPTION = "description";

    public static final String TAG = "Play";

    @Override
    protected String api() {
	return null;
    }

    @SerializedName("publication_start_date")
    public String publication_start_date;

    @SerializedName("duration_in_ms")
    public int duration_in_ms;

    @SerializedName("description")
    public String description;

    @SerializedName("channel_id")
    public int channel_id;

    @SerializedName("rightholder")
    public int rightholder;

    @SerializedName("thumbnail")
    public String thumbnail;

    public static void list(String val, final JObject.Loader loader) {
	Map<String, String> param = new HashMap<>();
	// val is passed unchanged as the ids parameter.
	param.put("ids", val);
	String[] aCommand = { "app", "8", "video" };

	ModelMan.getInstance().api(aCommand, param, new DataCallback() {
	    @Override
	    public void callbackCall(byte[] data) {
		Gson gson = new Gson();
		String value = null;
		try {
		    value = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		Video[] video = gson.fromJson(value, Video[].class);
		if (loader != null) {
		    loader.onLoad(video);
		}
	    }
	});
    }

    public static void search(String val, final JObject.Loader loader) {
	Map<String, String> param = new HashMap<>();
	// Same command path as list; only the q parameter distinguishes this request.
	param.put("q", val);
	String[] aCommand = { "app", "8", "video" };

	ModelMan.getInstance().api(aCommand, param, new DataCallback() {
	    @Override
	    public void callbackCall(byte[] data) {
		Gson gson = new Gson();
		String value = null;
		try {
		    value = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		Video[] video = gson.fromJson(value, Video[].class);
		if (loader != null) {
		    loader.onLoad(video);
		}
	    }
	});
    }

    public void playvideo(final JObject.LoaderOne loader) {
	Map<String, String> param = new HashMap<>();
	// The path ends with this video's id, and the reply is parsed as a Play rather than a Video.
	String[] aCommand = { "app", "8", "video", String.valueOf(id) };

	ModelMan.getInstance().api(aCommand, param, new DataCallback() {
	    @Override
	    public void callbackCall(byte[] data) {
		Gson gson = new Gson();
		String value = null;
		try {
		    value = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		Play video = gson.fromJson(value, Play.class);
		if (loader != null) {
		    loader.onLoad(video);
		}
	    }
	});
    }

    public MediaInfo mediaInfo() {
	// The id string fills the media URL slot and the stream type is invalid; a playable MP4
	// MediaInfo comes from the Play that playvideo returns.
	return buildMediaInfo(name, "", "", 0, String.valueOf(id), "video/mp4", thumbnail, thumbnail, null,
		MediaInfo.STREAM_TYPE_INVALID);
    }

    public String img() {
	return thumbnail;
    }

    @Override
    public String description() {
	return description;
    }
}
