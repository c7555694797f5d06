/*
 * Holds one feature request as mutable state, with the author's name, email and requester id fixed
 * at construction, and writes it out through toJson as a flat JSON object with snake_case keys.
 * Enum values are stored and written by their constant names, so renaming a constant changes the
 * JSON text.
 */
package model;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feature request: what was asked for, by whom, its state and votes, and the current user's vote
 * on it.
 */
public class FeatureRequest implements Serializable {

    /**
     * Written as status.name() in toJson, for example "InProgress"; only Completed makes
     * isCompleted true.
     */
    public enum Status {
        Open, Planned, InProgress, Completed, MaybeLater
    }

    /**
     * Kept apart from the voted flag; nothing here keeps the two in step.
     */
    public enum VoteType {
        NOTHING, USER_VOTED_UP, USER_UN_VOTED
    }

    private long id;
    @Nullable
    private String title;
    @Nullable
    private String description;
    @Nullable
    private final String authorName;
    @Nullable
    private final String email;
    @Nullable
    private final String requesterId;
    @Nullable
    private String authorAvatar;
    /**
     * A new request starts Open, with no vote recorded.
     */
    private Status status = Status.Open;
    private long date;
    private int votesCount;
    private int supportCount;
    private boolean voted;
    private VoteType voteType = VoteType.NOTHING;

    public FeatureRequest(@Nullable String authorName, @Nullable String email, @Nullable String requesterId) {
        this.authorName = authorName;
        this.email = email;
        this.requesterId = requesterId;
        // Id and date both take the same creation time in milliseconds; setId later changes only
        // id, and date has no setter.
        this.id = System.currentTimeMillis();
        this.date = this.id;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    @Nullable public String getTitle() { return title; }
    public void setTitle(@Nullable String title) { this.title = title; }
    @Nullable public String getDescription() { return description; }
    public void setDescription(@Nullable String description) { this.description = description; }
    @Nullable public String getAuthorName() { return authorName; }
    @Nullable public String getEmail() { return email; }
    @Nullable public String getRequesterId() { return requesterId; }
    @Nullable public String getAuthorAvatar() { return authorAvatar; }
    public void setAuthorAvatar(@Nullable String authorAvatar) { this.authorAvatar = authorAvatar; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public boolean isCompleted() { return status == Status.Completed; }
    public long getDate() { return date; }
    public int getVotesCount() { return votesCount; }
    public void setVotesCount(int votesCount) { this.votesCount = votesCount; }
    public int getSupportCount() { return supportCount; }
    public void setSupportCount(int supportCount) { this.supportCount = supportCount; }
    public boolean isVoted() { return voted; }
    public void setVoted(boolean voted) { this.voted = voted; }
    public VoteType getVoteType() { return voteType; }
    public void setVoteType(VoteType voteType) { this.voteType = voteType; }

    /**
     * Null string fields are left out, since JSONObject.put with a null value removes the key.
     * Status and voteType must not be null here, as name() is called on each. The avatar is not
     * written.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("id", id)
                .put("title", title)
                .put("description", description)
                .put("author_name", authorName)
                .put("email", email)
                .put("requester_id", requesterId)
                .put("status", status.name())
                .put("date", date)
                .put("votes_count", votesCount)
                .put("support_count", supportCount)
                .put("voted", voted)
                .put("vote_type", voteType.name());
    }

    @Override
    public String toString() {
        // Only id, title, status and vote count appear; a null title prints as 'null'.
        return "FeatureRequest{id=" + id + ", title='" + title + "', status=" + status + ", votes=" + votesCount + '}';
    }
}
