/*
 * Branching node of a navigation graph. Gson fills the flag key and the two target ids from JSON,
 * and the actual node references are linked afterwards through the setters. Until they are linked,
 * both branches return null. getNextNode looks up decisionKey in the caller's flag map and follows
 * the truthy branch only for a present true value. Parcelling carries only the key and the ids,
 * written after the fields of NavigationNode.
 */
package com.dalnevan.common.navigation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class NavigationDecisionNode extends NavigationNode {
    @SerializedName("check_flag")
    protected String decisionKey;
    @SerializedName("falsy")
    protected String falsyNodeId;
    @SerializedName("truthy")
    protected String truthyNodeId;

    /**
     * Resolved targets, with no JSON key and not parcelled; they are linked from truthyNodeId and
     * falsyNodeId by the caller.
     */
    protected NavigationNode truthyNode;
    protected NavigationNode falsyNode;

    public NavigationDecisionNode() {
        super();
    }

    @Override
    public NavigationNode getNextNode(HashMap<String, Object> flags) {
        // A missing key or null value counts as false. For example, with decisionKey "paid", flags
        // {"paid": true} yield truthyNode, while an empty map or {"paid": false} yields falsyNode.
        if (flags.get(decisionKey) != null && (boolean) flags.get(decisionKey)) {
            return truthyNode;
        } else {
            return falsyNode;
        }
    }

    public String getDecisionKey() {
        return decisionKey;
    }

    public String getFalsyNodeId() {
        return falsyNodeId;
    }

    public NavigationNode getFalsyNode() {
        return falsyNode;
    }

    public String getTruthyNodeId() {
        return truthyNodeId;
    }

    public NavigationNode getTruthyNode() {
        return truthyNode;
    }

    public void setDecisionKey(String decisionKey) {
        this.decisionKey = decisionKey;
    }

    public void setFalsyNodeId(String falsyNodeId) {
        this.falsyNodeId = falsyNodeId;
    }

    public void setFalsyNode(NavigationNode falsyNode) {
        this.falsyNode = falsyNode;
    }

    public void setTruthyNodeId(String truthyNodeId) {
        this.truthyNodeId = truthyNodeId;
    }

    public void setTruthyNode(NavigationNode truthyNode) {
        this.truthyNode = truthyNode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and the three strings follow in this exact order, because the
        // Parcel constructor reads them via super(in) and then in the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.decisionKey);
        dest.writeString(this.falsyNodeId);
        dest.writeString(this.truthyNodeId);
    }

    /**
     * Restores only the ids, so truthyNode and falsyNode stay null until they are linked again
     * after unparcelling.
     */
    protected NavigationDecisionNode(Parcel in) {
        super(in);
        this.decisionKey = in.readString();
        this.falsyNodeId = in.readString();
        this.truthyNodeId = in.readString();
    }

    public static final Parcelable.Creator<NavigationDecisionNode> CREATOR = new Parcelable.Creator<NavigationDecisionNode>() {
        @Override
        public NavigationDecisionNode createFromParcel(Parcel source) {
            return new NavigationDecisionNode(source);
        }

        @Override
        public NavigationDecisionNode[] newArray(int size) {
            return new NavigationDecisionNode[size];
        }
    };
}
