/*
 * Top-level description of a navigation graph as parsed from JSON: decision and UI nodes, the id
 * of the root node, and an optional product node. Here nodes refer to each other only by string
 * id; turning those ids into linked references is left to the code that reads these lists.
 * Parcelling writes the four fields in a fixed order, which the Parcel constructor mirrors.
 */
package com.dalnevan.common.navigation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NavigationRouteDefinition implements Parcelable {
    @SerializedName("decisions")
    private ArrayList<NavigationDecisionNode> decisionNodes;
    @SerializedName("ui")
    private ArrayList<NavigationUINode> uiNodes;
    @SerializedName("root_id")
    private String rootNodeId;
    @SerializedName("get_product")
    private NavigationProductNode productNode;

    public NavigationRouteDefinition() {
    }

    public String getRootNodeId() {
        return rootNodeId;
    }

    public NavigationProductNode getProductNode() {
        return productNode;
    }

    public ArrayList<NavigationDecisionNode> getDecisionNodes() {
        // A null list yields a new empty list on every call, so adding to the result does not
        // change this definition.
        if (decisionNodes == null) {
            return new ArrayList<>();
        }

        return decisionNodes;
    }

    public ArrayList<NavigationUINode> getUiNodes() {
        if (uiNodes == null) {
            return new ArrayList<>();
        }

        return uiNodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its class name; readList needs a class loader that can
        // resolve those names.
        dest.writeList(this.decisionNodes);
        dest.writeList(this.uiNodes);
        dest.writeString(this.rootNodeId);
        dest.writeParcelable(this.productNode, flags);
    }

    protected NavigationRouteDefinition(Parcel in) {
        // The lists are created before readList fills them, so after unparcelling both are
        // non-null, even if they were null when written.
        this.decisionNodes = new ArrayList<NavigationDecisionNode>();
        in.readList(this.decisionNodes, NavigationDecisionNode.class.getClassLoader());
        this.uiNodes = new ArrayList<NavigationUINode>();
        in.readList(this.uiNodes, NavigationUINode.class.getClassLoader());
        this.rootNodeId = in.readString();
        // productNode may be null; writeParcelable stores a null marker that readParcelable turns
        // back into null.
        this.productNode = in.readParcelable(NavigationProductNode.class.getClassLoader());
    }

    public static final Parcelable.Creator<NavigationRouteDefinition> CREATOR = new Parcelable.Creator<NavigationRouteDefinition>() {
        @Override
        public NavigationRouteDefinition createFromParcel(Parcel source) {
            return new NavigationRouteDefinition(source);
        }

        @Override
        public NavigationRouteDefinition[] newArray(int size) {
            return new NavigationRouteDefinition[size];
        }
    };
}
