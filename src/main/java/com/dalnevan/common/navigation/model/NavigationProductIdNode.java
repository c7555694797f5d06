/*
 * One row of a product branch table, pairing an integer product id with the id of the node to go
 * to for that product, read from the JSON keys product_id and next_id. Parcelling writes the int
 * and then the string, and the Parcel constructor reads them back in that same order.
 */
package com.dalnevan.common.navigation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NavigationProductIdNode implements Parcelable {
    /**
     * Stays 0 when the JSON omits the key.
     */
    @SerializedName("product_id")
    private int productId;
    @SerializedName("next_id")
    private String nodeId;

    public NavigationProductIdNode() {
    }

    public String getNodeId() {
        return nodeId;
    }

    public int getProductId() {
        return productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeString(this.nodeId);
    }

    protected NavigationProductIdNode(Parcel in) {
        this.productId = in.readInt();
        this.nodeId = in.readString();
    }

    public static final Parcelable.Creator<NavigationProductIdNode> CREATOR = new Parcelable.Creator<NavigationProductIdNode>() {
        @Override
        public NavigationProductIdNode createFromParcel(Parcel source) {
            return new NavigationProductIdNode(source);
        }

        @Override
        public NavigationProductIdNode[] newArray(int size) {
            return new NavigationProductIdNode[size];
        }
    };
}
