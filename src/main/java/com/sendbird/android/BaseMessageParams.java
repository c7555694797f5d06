/*
 * Holds the optional settings shared by outgoing message requests, such as payload data, custom
 * type, mention targets, push option, meta arrays, thread ids, alert options and the reply flag.
 * Each field carries a @JsonKey name, and each setter returns the same instance so calls can be
 * chained. Most setters are package-private, so only code in this package, such as subclasses, can
 * set those fields. The alert-options and reply-to-channel setters are public. Setters for
 * mentions and meta arrays clean their input before storing it; the others store the value as
 * given.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import json.JsonKey;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Abstract, so callers build one of its subclasses; every setter here returns the base type.
 */
public abstract class BaseMessageParams {
    @JsonKey("data")
    @Nullable
    String data = null;

    @JsonKey("customType")
    @Nullable
    String customType = null;

    /**
     * Never null and starts as USERS, so readers can switch on it without a null check.
     */
    @JsonKey("mentionType")
    @NonNull
    MentionType mentionType = MentionType.USERS;

    /**
     * Stays null until setMentionedUserIds runs; after that it is a list, which may be empty.
     */
    @JsonKey("mentionedUserIds")
    @Nullable
    List<String> mentionedUserIds = null;

    @JsonKey("pushNotificationDeliveryOption")
    @Nullable
    PushNotificationDeliveryOption pushNotificationDeliveryOption = null;

    @JsonKey("metaArrays")
    @Nullable
    List<MessageMetaArray> metaArrays = null;

    @JsonKey("rootMessageId")
    long rootMessageId = 0L;

    @JsonKey("parentMessageId")
    long parentMessageId = 0L;

    @JsonKey("appleCriticalAlertOptions")
    @Nullable
    CriticalAlertOptions appleCriticalAlertOptions = null;

    /**
     * A primitive, so it starts false and is never null.
     */
    @JsonKey("replyToChannel")
    boolean replyToChannel;

    @VisibleForTesting
    transient boolean enabled = true;

    @Nullable
    public CriticalAlertOptions getAppleCriticalAlertOptions() {
        return appleCriticalAlertOptions;
    }

    @Nullable
    public String getCustomType() {
        return customType;
    }

    @Nullable
    public String getData() {
        return data;
    }

    @NonNull
    public MentionType getMentionType() {
        return mentionType;
    }

    /**
     * Returns the stored list itself, not a copy, so a later setMentionedUserIds call clears and
     * refills the list the caller already holds.
     */
    @Nullable
    public List<String> getMentionedUserIds() {
        return mentionedUserIds;
    }

    @Nullable
    public List<MessageMetaArray> getMetaArrays() {
        return metaArrays;
    }

    public long getParentMessageId() {
        return parentMessageId;
    }

    @Nullable
    public PushNotificationDeliveryOption getPushNotificationDeliveryOption() {
        return pushNotificationDeliveryOption;
    }

    public boolean isReplyToChannel() {
        return this.replyToChannel;
    }

    @NonNull

    public BaseMessageParams setAppleCriticalAlertOptions(@NonNull CriticalAlertOptions options) {
        this.appleCriticalAlertOptions = options;
        return this;
    }

    BaseMessageParams setCustomType(@Nullable String customType) {
        this.customType = customType;
        return this;
    }

    BaseMessageParams setData(@Nullable String data) {
        this.data = data;
        return this;
    }

    BaseMessageParams setMentionType(@NonNull MentionType mentionType) {
        this.mentionType = mentionType;
        return this;
    }

    /**
     * Reuses and clears the existing list, so null or empty input leaves an empty list rather than
     * null. A LinkedHashSet drops duplicates while keeping first-seen order. Example: with current
     * user "u1", input ["u2", "", "u1", "u2", null] becomes ["u2"].
     */
    BaseMessageParams setMentionedUserIds(@Nullable List<String> userIds) {
        if (this.mentionedUserIds == null) {
            this.mentionedUserIds = new ArrayList();
        }

        mentionedUserIds.clear();
        if (userIds != null && userIds.size() > 0) {
            List<String> uniqueUserList = new ArrayList<>(new LinkedHashSet(userIds));
            String userId = null;
            // When no user is logged in, userId stays null and no id is filtered out for being the
            // caller's own.
            if (CoreUtils.getCurrentUser() != null) {
                userId = CoreUtils.getCurrentUser().getUserId();
            }

            // skip empty ids and the current user
            for (String uniqueUserId : uniqueUserList) {
                if (uniqueUserId != null && uniqueUserId.length() > 0 && (userId == null || !userId.equals(uniqueUserId))) {
                    mentionedUserIds.add(uniqueUserId);
                }
            }
        }

        return this;
    }

    /**
     * Always replaces the field with a fresh list, so null input yields an empty list. indexOf
     * matches by MessageMetaArray.equals. The kept element is the caller's own object, and
     * addValues changes it in place. Synchronized so two concurrent calls cannot interleave their
     * merges.
     */
    synchronized BaseMessageParams setMetaArrays(List<MessageMetaArray> newMetaArrays) {
        this.metaArrays = new ArrayList<>();
        if (newMetaArrays != null && !newMetaArrays.isEmpty()) {
            // equal meta arrays are merged into the first one
            for (MessageMetaArray metaArray : newMetaArrays) {
                int indexOfOldMetaArray = this.metaArrays.indexOf(metaArray);
                if (indexOfOldMetaArray != -1) {
                    MessageMetaArray oldMetaArray = this.metaArrays.get(indexOfOldMetaArray);
                    oldMetaArray.addValues(metaArray.getValues());
                } else {
                    this.metaArrays.add(metaArray);
                }
            }
        }

        return this;
    }

    BaseMessageParams setParentMessageId(long parentMessageId) {
        this.parentMessageId = parentMessageId;
        return this;
    }

    @NonNull
    public BaseMessageParams setReplyToChannel(boolean replyToChannel) {
        this.replyToChannel = replyToChannel;
        return this;
    }

    BaseMessageParams setRootMessageId(long rootMessageId) {
        this.rootMessageId = rootMessageId;
        return this;
    }

    @Override
    public String toString() {
        return "BaseMessageParams{" +
                "data='" + data + '\'' +
                ", customType='" + customType + '\'' +
                ", mentionType=" + mentionType +
                ", mentionedUserIds=" + mentionedUserIds +
                ", pushNotificationDeliveryOption=" + pushNotificationDeliveryOption +
                ", metaArrays=" + metaArrays +
                ", appleCriticalAlertOptions=" + appleCriticalAlertOptions +
                ", replyToChannel=" + replyToChannel +
                '}';
    }

    /**
     * Enum type of push notification delivery option
     *
     * <ul>
     * <li>{@link PushNotificationDeliveryOption#DEFAULT}</li>
     * <li>{@link PushNotificationDeliveryOption#SUPPRESS}</li>
     * </ul>
     */
    public enum PushNotificationDeliveryOption {
        /**
         * Default option.
         */
        DEFAULT,

        /**
         * Suppresses notifications.
         */
        SUPPRESS
    }

    /**
     * Enum type of mention type
     *
     * <ul>
     * <li>{@link MentionType#USERS}</li>
     * <li>{@link MentionType#CHANNEL}</li>
     * </ul>
     */
    public enum MentionType {
        /**
         * Default mention type.
         */
        USERS("users"),
        /**
         * Mentions the channel.
         */
        CHANNEL("channel");

        /**
         * The lower-case string sent for this type, returned by getValue and matched by from.
         */
        private String value;

        MentionType(String value) {
            this.value = value;
        }

        /**
         * Matches the stored value ignoring case; equalsIgnoreCase returns false for null.
         * Example: "Channel" gives CHANNEL, while "all" or null falls through to USERS.
         */
        public static MentionType from(String value) {
            for (MentionType type : MentionType.values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }

            return USERS;
        }

        public String getValue() {
            return value;
        }
    }
}
