package app.choice;

import sa.friendimobile.vm.R;

/**
 * View ids that the choice rows look up, under the names they use there.
 */
public final class ViewIds {
  public static final int checkable = R.id.checkable;
  public static final int label = R.id.label;

  private ViewIds() {}
}
