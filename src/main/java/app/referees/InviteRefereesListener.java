package app.referees;

/**
 * The refer-a-friend screen, told when the customer taps the invite row of the referees list.
 */
public interface InviteRefereesListener {

    /**
     * Shows the customer's referral code to share with the friends invited.
     */
    void showReferralCodeDialog();
}
