package res;

import sa.friendimobile.vm.R;

/**
 * View ids that the ui.binding classes look up, under the names they use there.
 */
public final class Ids {
  public static final int appBar = R.id.app_bar;
  public static final int container = R.id.container;
  public static final int emptyText = R.id.empty_text;
  public static final int list = R.id.list;
  public static final int pager = R.id.pager;
  public static final int recycler = R.id.recycler;
  public static final int tabs = R.id.tabs;
  public static final int title = R.id.title;
  public static final int toolbar = R.id.toolbar;
  public static final int toolbarTitle = R.id.toolbar_title;

  private Ids() {}
}
