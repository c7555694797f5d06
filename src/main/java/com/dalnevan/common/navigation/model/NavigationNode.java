package com.dalnevan.common.navigation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * A node of the route graph, known by its id. Each kind of node picks the node that follows it
 * from the flow flags.
 */
public abstract class NavigationNode implements Parcelable {
    @SerializedName("id")
    protected String id;

    public NavigationNode() {
    }

    public abstract NavigationNode getNextNode(HashMap<String, Object> flags);

    public String getId() {
        return id;
    }

    /**
     * Subclasses write their own fields after the id; the Parcel constructor reads it first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    protected NavigationNode(Parcel in) {
        this.id = in.readString();
    }
}
