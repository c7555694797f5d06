package com.sendbird.android;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import logging.Logger;

/**
 * Parameters for loading messages.
 */
class BaseMessageListParams {
    /**
     * Both sizes default to 0, so nothing is requested in either direction until they are set.
     */
    protected int previousResultSize = 0;
    protected int nextResultSize = 0;
    protected BaseChannel.MessageTypeFilter messageType = BaseChannel.MessageTypeFilter.ALL;
    protected String customType;
    protected Collection<String> customTypes = null;
    protected List<String> senderUserIds = null;
    protected boolean reverse = false;
    protected boolean inclusive = false;
    /**
     * Each instance starts with its own options built from the default builder settings.
     */
    protected MessageListOptions options = new MessageListOptions.Builder().build();

    /**
     * Returns custom type of messages.
     *
     * @return Custom type of messages.
     */
    public String getCustomType() {
        return customType;
    }

    /**
     * Returns list of custom types to filter messages. In case this is set, customType value is disregarded.
     *
     * @return List of custom type of filtered messages.
     */
    public Collection<String> getCustomTypes() {
        // customTypes is exposed as a read-only view, never as the stored collection itself. A
        // null collection reads as empty.
        if (customTypes != null) {
            return Collections.unmodifiableCollection(customTypes);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Returns the options.
     *
     * @return Options of this `BaseMessageListParams` instance.
     */
    public MessageListOptions getOptions() {
        return options;
    }

    /**
     * Returns message type of {@link BaseMessage}. The default value is {@code ALL}.
     *
     * @return Message type of messages.
     */
    public BaseChannel.MessageTypeFilter getMessageType() {
        return messageType;
    }

    /**
     * Max limit of loaded messages from the next position of reference timestamp. A default value is 0.
     */
    public int getNextResultSize() {
        return nextResultSize;
    }

    /**
     * Max limit of loaded messages from the previous position of reference timestamp. A default value is 0.
     */
    public int getPreviousResultSize() {
        return previousResultSize;
    }

    /**
     * Returns an unmodifiableCollection wrapper view of customTypes if not null, otherwise, a list with a single element ("this.customType"), if not null, or an empty list even if both are null.
     */
    @NonNull
    Collection<String> getCustomTypeFilter() {
        // customTypes wins whenever it is set, even when empty, and customType is used only on its
        // own. Example: customType "a" with customTypes ["b"] yields ["b"], while customType "a"
        // alone yields ["a"]. Both null yield an empty list.
        if (customTypes == null && customType != null) {
            return Collections.singletonList(customType);
        }
        // Reached with customType set only when customTypes is also set, so the warning fires only
        // when both are present.
        if (customType != null) {
            Logger.warn("customType value %s will be overwritten by customTypes value.", customType);
        }
        return getCustomTypes();
    }

    /**
     * User ID list to get {@link BaseMessage}
     *
     * @return User ID list to get {@link BaseMessage}
     */
    public List<String> getSenderUserIds() {
        return senderUserIds;
    }

    /**
     * Returns whether results is in reverse order or not.
     *
     * @return {@code true} if result is reversed, {@code false} in other cases.
     */
    public boolean isReverse() {
        return reverse;
    }

    /**
     * Specifies custom types to get messages.
     *
     * @param customTypes Custom types of messages.
     */
    public void setCustomTypes(Collection<String> customTypes) {
        this.customTypes = CollectionUtils.copy(customTypes);
    }

    /**
     * Specifies whether results is in reverse order or not.
     *
     * @param reverse A Boolean value that indicates whether a query returns results in reverse order or not.<b>{@code true}</b> to retrieve in reverse order, <b>{@code false}</b> otherwise.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Specifies options.
     *
     * @param options Options of this `BaseMessageListParams` instance.
     */
    public void setOptions(@NonNull MessageListOptions options) {
        // Stored as passed, without the clone the constructor makes, so later changes to that
        // object show up here.
        this.options = options;
    }

    /**
     * Specifies message type to get messages.
     *
     * @param messageType Message type of messages. The default value is {@link BaseChannel.MessageTypeFilter#ALL}.
     */
    public void setMessageType(BaseChannel.MessageTypeFilter messageType) {
        this.messageType = messageType;
    }

    /**
     * Specifies max limit of messages of after point. The default value is 0.
     *
     * @param nextResultSize Maximum number of messages for the load from the next position of reference timestamp.
     */
    public void setNextResultSize(int nextResultSize) {
        this.nextResultSize = nextResultSize;
    }

    /**
     * Specifies max limit of messages of before point. The default value is 0.
     *
     * @param previousResultSize Maximum number of messages for the load from the previous position of reference timestamp.
     */
    public void setPreviousResultSize(int previousResultSize) {
        this.previousResultSize = previousResultSize;
    }

    /**
     * Specifies whether results should be inclusive or not.
     *
     * @param inclusive A Boolean value to return the results inclusive of current point or not. <b>{@code true}</b> to retrieve inclusively, <b>{@code false}</b> otherwise.
     */
    public void setInclusive(boolean inclusive) {
        this.inclusive = inclusive;
    }

    /**
     * Specifies User ID list to get {@link BaseMessage}.
     *
     * @param senderUserIds User ID list to get {@link BaseMessage}
     */
    public void setSenderUserIds(List<String> senderUserIds) {
        if (senderUserIds != null) {
            // Copied so later changes to the caller's list do not affect this instance. Null stays
            // null.
            this.senderUserIds = new ArrayList<>(senderUserIds);
        } else {
            this.senderUserIds = null;
        }
    }

    /**
     * Returns whether results of the range should be inclusive or not.
     *
     * @return {@code true} for inclusive, {@code false} for exclusive.
     */
    public boolean isInclusive() {
        return inclusive;
    }

    public BaseMessageListParams() {
    }

    BaseMessageListParams(
            int previousResultSize,
            int nextResultSize,
            BaseChannel.MessageTypeFilter messageType,
            Collection<String> customTypes,
            List<String> senderUserIds,
            boolean reverse,
            boolean inclusive,
            @NonNull MessageListOptions options
    ) {
        // customType is not a parameter, so it stays null here and only customTypes carries the
        // type filter.
        this.previousResultSize = previousResultSize;
        this.nextResultSize = nextResultSize;
        this.messageType = messageType;
        this.customTypes = CollectionUtils.copy(customTypes);
        this.senderUserIds = CollectionUtils.copy(senderUserIds);
        this.reverse = reverse;
        this.inclusive = inclusive;
        // Cloned so that changes to the caller's options after construction do not reach this
        // instance.
        this.options = options.clone();
    }
}
