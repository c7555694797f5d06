/*
 * Screen step of the navigation graph. It holds the step name, the next node id, the
 * back-navigation options and the presentation mode read from JSON. It also holds a linked
 * nextNode and a stepIndex, both set by callers. Both getNextNode overloads return nextNode
 * without looking at flags. Parcelling appends the JSON fields after NavigationNode's own, so
 * nextNode and stepIndex come back as null and 0.
 */
package com.dalnevan.common.navigation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import app.model2.PresentationMode;

public class NavigationUINode extends NavigationNode {
    @SerializedName("step_name")
    protected String stepName;
    @SerializedName("next_id")
    protected String nextNodeId;
    @SerializedName("skip_on_back")
    protected boolean skipOnBack;
    @SerializedName("back_group_id")
    protected String backSkipGroup;
    /**
     * These initialisers act as defaults: Gson builds the object through the public no-arg
     * constructor, so a missing key leaves true here and FULLSCREEN below.
     */
    @SerializedName("can_go_back")
    protected boolean canGoBack = true;
    @SerializedName("resume_skip_flag")
    protected String resumeSkipFlag;
    @SerializedName("representation")
    protected PresentationMode presentationMode = PresentationMode.FULLSCREEN;

    /**
     * Linked through setNextNode from nextNodeId; not read from JSON.
     */
    protected NavigationNode nextNode;
    /**
     * Neither serialized nor parcelled; starts at 0 until setStepIndex is called.
     */
    protected int stepIndex;

    public NavigationUINode() {
        super();
    }

    @Override
    public NavigationNode getNextNode(HashMap<String, Object> flags) {
        // The flags are not consulted; a UI node has a single outgoing edge.
        return nextNode;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public String getNextNodeId() {
        return nextNodeId;
    }

    public NavigationNode getNextNode() {
        return nextNode;
    }

    public void setNextNode(NavigationNode nextNode) {
        this.nextNode = nextNode;
    }

    public void setNextNodeId(String nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public boolean shouldSkipOnBack() {
        return skipOnBack;
    }

    public void setSkipOnBack(boolean skipOnBack) {
        this.skipOnBack = skipOnBack;
    }

    public String getBackSkipGroup() {
        return backSkipGroup;
    }

    public void setBackSkipGroup(String backSkipGroup) {
        this.backSkipGroup = backSkipGroup;
    }

    public boolean canGoBack() {
        return canGoBack;
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public String getResumeSkipFlag() {
        return resumeSkipFlag;
    }

    public void setResumeSkipFlag(String resumeSkipFlag) {
        this.resumeSkipFlag = resumeSkipFlag;
    }

    public PresentationMode getPresentationMode() {
        return presentationMode;
    }

    public void setPresentationMode(PresentationMode presentationMode) {
        this.presentationMode = presentationMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.stepName);
        dest.writeString(this.nextNodeId);
        // Booleans travel as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte(this.skipOnBack ? (byte) 1 : (byte) 0);
        dest.writeString(this.backSkipGroup);
        dest.writeByte(this.canGoBack ? (byte) 1 : (byte) 0);
        dest.writeString(this.resumeSkipFlag);
        // The enum is stored as its ordinal, with -1 meaning null. Reading indexes
        // PresentationMode.values() with it, so writer and reader need the same constant order.
        dest.writeInt(this.presentationMode == null ? -1 : this.presentationMode.ordinal());
    }

    protected NavigationUINode(Parcel in) {
        super(in);
        this.stepName = in.readString();
        this.nextNodeId = in.readString();
        this.skipOnBack = in.readByte() != 0;
        this.backSkipGroup = in.readString();
        this.canGoBack = in.readByte() != 0;
        this.resumeSkipFlag = in.readString();
        int tmpPresentationMode = in.readInt();
        this.presentationMode = tmpPresentationMode == -1 ? null : PresentationMode.values()[tmpPresentationMode];
    }

    public static final Parcelable.Creator<NavigationUINode> CREATOR = new Parcelable.Creator<NavigationUINode>() {
        @Override
        public NavigationUINode createFromParcel(Parcel source) {
            return new NavigationUINode(source);
        }

        @Override
        public NavigationUINode[] newArray(int size) {
            return new NavigationUINode[size];
        }
    };
}
