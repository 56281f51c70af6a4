/*
 * Serializable Gson mapping of an image record with url, name, ext, storage and size fields, plus
 * nested imgs holding the small and big variants as a ScalesImage.
 */
package ru.ag.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable   
{
    @SerializedName("name")
    public String      name;

    @SerializedName("url")
    public String      url;

    @SerializedName("w")
    public int         w;

    @SerializedName("h")
    public int         h;

    @SerializedName("size")
    public int         size;

    @SerializedName("v")
    public int         v;

    @SerializedName("ext")
    public String      ext;

    @SerializedName("storage")
    public String      storage;

    @SerializedName("imgs")
    public ScalesImage imgs;

}
