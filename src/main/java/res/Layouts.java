package res;

import sa.friendimobile.vm.R;

/**
 * Layouts that the ui.binding classes inflate, under the names they use there.
 */
public final class Layouts {
  public static final int recyclerEmpty = R.layout.recycler_empty;
  public static final int recyclerList = R.layout.recycler_list;
  public static final int tabsPager = R.layout.tabs_pager;
  public static final int tabsTextPager = R.layout.tabs_text_pager;
  public static final int toolbarText = R.layout.toolbar_text;

  private Layouts() {}
}
