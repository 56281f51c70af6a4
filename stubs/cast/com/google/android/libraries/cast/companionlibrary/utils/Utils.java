package com.google.android.libraries.cast.companionlibrary.utils;

import android.os.Bundle;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

/**
 * Stand-in for the Cast Companion Library's utils (not served here): copies a MediaInfo's fields
 * into a Bundle.
 */
public class Utils {
    public static final String KEY_CONTENT_ID = "content-id";
    public static final String KEY_CONTENT_TYPE = "content-type";
    public static final String KEY_STREAM_TYPE = "stream-type";
    public static final String KEY_STREAM_DURATION = "stream-duration";
    public static final String KEY_CUSTOM_DATA = "custom-data";
    public static final String KEY_MEDIA_TYPE = "media-type";
    public static final String KEY_IMAGES = "images";

    /**
     * Unlike the Cast Companion Library, which returns null for a null MediaInfo, this stub calls
     * into it at once, so a null argument throws NullPointerException.
     */
    public static Bundle mediaInfoToBundle(MediaInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT_ID, info.getContentId());
        bundle.putString(KEY_CONTENT_TYPE, info.getContentType());
        bundle.putInt(KEY_STREAM_TYPE, info.getStreamType());
        bundle.putLong(KEY_STREAM_DURATION, info.getStreamDuration());
        if (info.getCustomData() != null)
            bundle.putString(KEY_CUSTOM_DATA, info.getCustomData().toString());
        MediaMetadata metadata = info.getMetadata();
        if (metadata != null) {
            bundle.putInt(KEY_MEDIA_TYPE, metadata.getMediaType());
            bundle.putString(MediaMetadata.KEY_TITLE, metadata.getString(MediaMetadata.KEY_TITLE));
            bundle.putString(MediaMetadata.KEY_SUBTITLE, metadata.getString(MediaMetadata.KEY_SUBTITLE));
            ArrayList<String> images = new ArrayList<>();
            for (WebImage image : metadata.getImages())
                images.add(String.valueOf(image.getUrl()));
            bundle.putStringArrayList(KEY_IMAGES, images);
        }
        return bundle;
    }
}
