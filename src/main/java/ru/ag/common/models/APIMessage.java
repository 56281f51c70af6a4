/*
 * Serializable Gson mapping of an API reply with message and res string fields.
 */
package ru.ag.common.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APIMessage implements Serializable
{
    @SerializedName("message")
    public String       message;

    @SerializedName("res")
    public String       res;
}
