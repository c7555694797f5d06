package resids;

import res.ids.DimenIds;

/**
 * The placeholder dimension of the special resource ids (beside app.resids' attr, layout, colour,
 * drawable and string ones): an attribute that points at it counts as unset.
 */
public final class ExtraResIds {

  public static final int ID = DimenIds.dimenId;

  private ExtraResIds() {}
}
