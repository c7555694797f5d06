/*
 * Adds nothing to BaseViewModel2; the bottom sheet uses it only to register clicks.
 */
package app.bottomsheet;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class CornerBottomSheetViewModel extends BaseViewModel2 {
}
