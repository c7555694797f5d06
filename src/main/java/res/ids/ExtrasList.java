package res.ids;

import sa.friendimobile.vm.R;

/** The page titles of the network-call screen's tabs. */
public final class ExtrasList {
  public static final int transactionsTitle = R.string.chucker_share_all_transactions_subject;

  public static final int resultsTitle = R.string.chucker_search_results_title;
}
