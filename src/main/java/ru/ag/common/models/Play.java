/*
 * Playable video details returned by Video.playvideo, with Gson-mapped metadata and a links object
 * of stream URLs. url picks an entry from links.mp4. mediaInfo wraps it as a buffered MP4 stream
 * with thumbnail images. getBundle converts that MediaInfo into a Bundle through the Cast
 * companion Utils.
 */
package ru.ag.common.models;

import android.os.Bundle;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Play extends JObject
{
    @Override
    protected String api()
    {
	return null;
    }

    public String url()
    {
	String url="";
	// Each pass overwrites url, so the result is the last entry in the map's iteration order, or
	// "" when the map is empty.
	for (Map.Entry<String, String> me : links.mp4.entrySet())
	{
	    url=me.getValue();
	}
	return url;
    }



    public MediaInfo mediaInfo()
    {
	return buildMediaInfo(name, "", "", 0, url(), "video/mp4", thumbnail, thumbnail, null, MediaInfo.STREAM_TYPE_BUFFERED);
    }


    public String img()
    {
	return thumbnail;
    }
    
    @Override
    public String description()
    {
	return description;
    }


    public Bundle getBundle()
    {
        return Utils.mediaInfoToBundle(mediaInfo());
    }

    @SerializedName("channel_id")
    public int		channel_id;

    @SerializedName("isGeoAccess")
    public Boolean	isGeoAccess;

    @SerializedName("category_id")
    public int		category_id;

    @SerializedName("description")
    public String	description;

    @SerializedName("src_id")
    public int		src_id;

    @SerializedName("rightholder")
    public int		rightholder;

    @SerializedName("thumbnail")
    public String	thumbnail;

    @SerializedName("links")
    public VideoLinks	links;
}
