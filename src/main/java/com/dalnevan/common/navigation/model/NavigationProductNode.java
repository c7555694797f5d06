/*
 * Navigation node that branches on a product id. Gson fills nextNodeIds with product-id and
 * node-id pairs, and the resolved targets are put into the SparseArray from getNextNodes keyed by
 * product id. getNextNode reads "product_id" from the flag map and looks it up there. Only
 * nextNodeIds is parcelled, after the base fields.
 */
package com.dalnevan.common.navigation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class NavigationProductNode extends NavigationNode {
    @SerializedName("ids")
    private ArrayList<NavigationProductIdNode> nextNodeIds;
    /**
     * Initialised here, so the array is never null, including after unparcelling, where it starts
     * empty because it is not written to the Parcel.
     */
    private SparseArray<NavigationNode> nextNodes = new SparseArray<>();

    public NavigationProductNode() {
        super();
    }

    @Override
    public NavigationNode getNextNode(HashMap<String, Object> flags) {
        // Returns null for a null map, a missing key, or a value that is not an Integer. A Long
        // such as 7L is therefore rejected rather than converted.
        if (flags == null ||
                !flags.containsKey("product_id") ||
                !(flags.get("product_id") instanceof Integer)) {
            return null;
        }

        int productId = (int) flags.get("product_id");
        // Returns null when nothing is registered for that id; for example, product_id 7 with only
        // 3 and 5 mapped gives null.
        return nextNodes.get(productId);
    }

    public SparseArray<NavigationNode> getNextNodes() {
        // Hands out the live array, which is how targets get registered.
        return nextNodes;
    }

    public ArrayList<NavigationProductIdNode> getNextNodeIds() {
        return nextNodeIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the size and then each entry without class names;
        // createTypedArrayList rebuilds them with NavigationProductIdNode.CREATOR and returns null
        // for a list written as null.
        dest.writeTypedList(nextNodeIds);
    }

    protected NavigationProductNode(Parcel in) {
        super(in);
        this.nextNodeIds = in.createTypedArrayList(NavigationProductIdNode.CREATOR);
    }

    public static final Parcelable.Creator<NavigationProductNode> CREATOR = new Parcelable.Creator<NavigationProductNode>() {
        @Override
        public NavigationProductNode createFromParcel(Parcel source) {
            return new NavigationProductNode(source);
        }

        @Override
        public NavigationProductNode[] newArray(int size) {
            return new NavigationProductNode[size];
        }
    };
}
