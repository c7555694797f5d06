package listeners;

/** Told when the user's vote on a feature request changed. */
public interface VoteListener {
    void onVoteChanged();
}
