/*
 * Gson mapping of two image URL variants; the JSON key img is read into big.
 */
package ru.ag.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScalesImage implements Serializable
{
    @SerializedName("small")
    public String small;

    @SerializedName("img")
    public String big;
}
