/*
 * Copies each R.styleable array reference into a constant of its own, so views can name their
 * attribute set through this class. Each constant is the very array R holds, not a copy, so
 * writing into one changes what every reader of that set sees.
 */
package app.styles;

import sa.friendimobile.vm.R;

/**
 * The attribute sets (declare-styleable) that the app's custom views read in their constructors,
 * under the names the views use. The views read the values by index, so each set's attributes must
 * keep the order of the views' reads (see each view).
 */
public final class StyleableIds {
  /**
   * Each right-hand name is generated from a declare-styleable of the same name in the resources,
   * so renaming or removing that set stops this line from compiling.
   */
  public static final int[] BlackCardView = R.styleable.BlackCardView;
  public static final int[] BlockNumberItemView = R.styleable.BlockNumberItemView;
  public static final int[] DataPoolProgressView = R.styleable.DataPoolProgressView;
  public static final int[] FamilyOptionView = R.styleable.FamilyOptionView;
  public static final int[] FreePromotionView = R.styleable.FreePromotionView;
  public static final int[] HTMLTextView = R.styleable.HTMLTextView;
  public static final int[] MaskedEditText = R.styleable.MaskedEditText;
  public static final int[] NotificationComponentView = R.styleable.NotificationComponentView;
  public static final int[] PasswordEditTextSA = R.styleable.PasswordEditTextSA;
  public static final int[] PayRadioButton = R.styleable.PayRadioButton;
  public static final int[] PriceSubtitle = R.styleable.PriceSubtitle;
  public static final int[] TextIdButton = R.styleable.TextIdButton;
  public static final int[] TextIdTextView = R.styleable.TextIdTextView;
  public static final int[] TextInputLayoutSA = R.styleable.TextInputLayoutSA;
  public static final int[] TutorialCardView = R.styleable.TutorialCardView;
  public static final int[] VirginExpandableLayout = R.styleable.VirginExpandableLayout;
  public static final int[] VirginSliderPanel = R.styleable.VirginSliderPanel;
  public static final int[] WhiteButtonView = R.styleable.WhiteButtonView;
  /**
   * As with the sets above, the constant's name repeats the declare-styleable name unchanged,
   * lower-case first letter included.
   */
  public static final int[] automirroredImageViewAttrs = R.styleable.automirroredImageViewAttrs;
  public static final int[] countriesViewAttrs = R.styleable.countriesViewAttrs;
  public static final int[] onboardingStepperAttrs = R.styleable.onboardingStepperAttrs;
  public static final int[] progressBarView = R.styleable.progressBarView;
  public static final int[] socialMediaViewAttrs = R.styleable.socialMediaViewAttrs;
  public static final int[] stepViewAttrs = R.styleable.stepViewAttrs;
  public static final int[] storiesProgressView = R.styleable.storiesProgressView;
  public static final int[] totalSummaryViewAttrs = R.styleable.totalSummaryViewAttrs;
  public static final int[] viewFinderVoucherAttrs = R.styleable.viewFinderVoucherAttrs;

  /**
   * Private and empty: the class only holds constants and cannot be instantiated from outside.
   */
  private StyleableIds() {}
}
