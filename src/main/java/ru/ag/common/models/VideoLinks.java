/*
 * Gson mapping of stream links as string maps under the flv and mp4 keys; Play.url reads mp4.
 */
package ru.ag.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class VideoLinks implements Serializable
{
    @SerializedName("flv")
    public Map<String, String> flv;

    @SerializedName("mp4")
    public Map<String, String> mp4;
}
