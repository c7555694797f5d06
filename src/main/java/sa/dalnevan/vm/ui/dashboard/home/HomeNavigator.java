/*
 * Builds and drives the home screen's bottom navigation bar from the business configuration. At
 * construction it reads the configured item names in order, adds a menu entry for each, and
 * installs a listener that forwards taps to PlanCallbacks. Every menu item id is the ordinal of
 * its NavigationItem, which is how adding, selecting and looking up tabs agree. Items whose
 * feature flag is off are never added, so the select methods check that an id exists first.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.NavigationItem;

import app.feature.FeatureGate;

import com.annimon.stream.Stream;

import plans2.PlanCallbacks;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class HomeNavigator {

	private HomeActivity activity;

	/**
	 * Taken from the activity's binding in the constructor, so the binding must be inflated before
	 * this object is created.
	 */
	BottomNavigationView bottomNavigation;

	private PlanCallbacks listener = null;

	public HomeNavigator(@NonNull HomeActivity activity, PlanCallbacks listener) {
		this.activity = activity;
		this.bottomNavigation = activity.binding.bottomNavigation;
		this.listener = listener;
		setupNavigation();
	}

	private boolean isFeatureEnabled(FeatureFlag value) {
		return FeatureGate.isEnabled(value);
	}

	/**
	 * Marks the item checked without going through setSelectedItemId, so the selection listener is
	 * not called. findItem must find the item, which selectTabDeferred checks before posting.
	 */
	private void selectMenuItem(NavigationItem item) {
		if (bottomNavigation != null) {
			bottomNavigation.getMenu().findItem(item.ordinal()).setChecked(true);
		}
	}

	/**
	 * index is the item's position in the configured list and becomes its menu order. REDEEM and
	 * MESSAGE_CENTRE are added only when their flag is enabled; with [DASHBOARD, REDEEM, MORE] and
	 * redeem off, the orders used are 0 and 2.
	 */
	private void addMenuItem(Menu menu, int index, String value) {
		NavigationItem item = NavigationItem.ofValue(value);
		switch (item) {
			case DASHBOARD:
				menu.add(Menu.NONE, NavigationItem.DASHBOARD.ordinal(), index, R.string.scr_3100_a_menu_dashboard).setIcon(R.drawable.ic_home);
				break;
			case PAYMENT:
				menu.add(Menu.NONE, NavigationItem.PAYMENT.ordinal(), index, R.string.scr_3100_a_menu_payment).setIcon(R.drawable.ic_payments);
				break;
			case SERVICES:
				menu.add(Menu.NONE, NavigationItem.SERVICES.ordinal(), index, R.string.scr_3100_a_menu_services).setIcon(R.drawable.ic_more_services);
				break;
			case REDEEM:
				if (isFeatureEnabled(FeatureFlag.PROMO_CODE_REDEEM_DASHBOARD)) {
					menu.add(Menu.NONE, NavigationItem.REDEEM.ordinal(), index, R.string.scr_3100_a_menu_redeem).setIcon(R.drawable.ic_redeem);
				}
				break;
			case USAGE:
				menu.add(Menu.NONE, NavigationItem.USAGE.ordinal(), index, R.string.scr_3100_a_menu_usage).setIcon(R.drawable.ic_history);
				break;
			case MORE:
				menu.add(Menu.NONE, NavigationItem.MORE.ordinal(), index, R.string.scr_3100_a_menu_more).setIcon(R.drawable.ic_menu);
				break;
			case SETTINGS:
				menu.add(Menu.NONE, NavigationItem.SETTINGS.ordinal(), index, R.string.scr_3100_a_menu_settings).setIcon(R.drawable.ic_settings);
				break;
			case MESSAGE_CENTRE:
				if (isFeatureEnabled(FeatureFlag.MESSAGE_CENTRE)) {
					menu.add(Menu.NONE, NavigationItem.MESSAGE_CENTRE.ordinal(), index, R.string.scr_3103_a_menu_message_centre).setIcon(R.drawable.ic_message_centre);
				}
				break;
			case PLANS:
				menu.add(Menu.NONE, NavigationItem.PLANS.ordinal(), index, R.string.scr_3100_aa_menu_plans).setIcon(R.drawable.ic_plans);
				break;
			case OFFERS:
				menu.add(Menu.NONE, NavigationItem.OFFERS.ordinal(), index, R.string.scr_3280_a_offers).setIcon(R.drawable.ic_spin_wheel_gift);
				break;

			case REFER_A_FRIEND:
				menu.add(Menu.NONE, NavigationItem.REFER_A_FRIEND.ordinal(), index, R.string.scr_3840_title_refer_a_friend).setIcon(R.drawable.ic_icon_refer_a_friend);
				break;

			case PLAY_AND_WIN:
				menu.add(Menu.NONE, NavigationItem.PLAY_AND_WIN.ordinal(), index, R.string.scr_3600_AA_item_play_and_win).setIcon(R.drawable.ic_play_win);
				break;
		}
	}

	/**
	 * Maps the tapped item's id back to a NavigationItem by ordinal and passes it to the listener
	 * with false; returning true lets the bar show the item as selected.
	 */
	private boolean onMenuItemSelected(MenuItem item) {
		NavigationItem navItem = NavigationItem.ofOrdinal(item.getItemId());

		switch (navItem) {
			case DASHBOARD:
				listener.onPackSelected(NavigationItem.DASHBOARD, false);
				break;
			case PAYMENT:
				listener.onPackSelected(NavigationItem.PAYMENT, false);
				break;
			case SERVICES:
				listener.onPackSelected(NavigationItem.SERVICES, false);
				break;
			case REDEEM:
				listener.onPackSelected(NavigationItem.REDEEM, false);
				break;
			case USAGE:
				listener.onPackSelected(NavigationItem.USAGE, false);
				break;
			case MORE:
				listener.onPackSelected(NavigationItem.MORE, false);
				break;
			case SETTINGS:
				listener.onPackSelected(NavigationItem.SETTINGS, false);
				break;
			case MESSAGE_CENTRE:
				listener.onPackSelected(NavigationItem.MESSAGE_CENTRE, false);
				break;
			case PLANS:
				listener.onPackSelected(NavigationItem.PLANS, false);
				break;
			case OFFERS:
				listener.onPackSelected(NavigationItem.OFFERS, false);
				break;
			case REFER_A_FRIEND:
				listener.onPackSelected(NavigationItem.REFER_A_FRIEND, false);
				break;
			case PLAY_AND_WIN:
				listener.onPackSelected(NavigationItem.PLAY_AND_WIN, false);
				break;
		}
		item.setChecked(true);

		return true;
	}

	private void setupNavigation() {
		Menu menu = bottomNavigation.getMenu();
		// With no navigation section or no main items, the menu stays empty and no selection
		// listener is attached.
		if (activity.getBusinessConfig().getNavigation() == null) {
			return;
		}
		String[] mainItems = activity.getBusinessConfig().getNavigation().getMainItems();
		if (ListUtils.isEmpty(mainItems)) {
			return;
		}

		Stream.of(mainItems)
				.limit(mainItems.length)
				.forEachIndexed((i, element) -> addMenuItem(menu, i, element));

		bottomNavigation.setOnNavigationItemSelectedListener(this::onMenuItemSelected);
	}

	public void selectTabDeferred(NavigationItem item) {
		if (bottomNavigation != null && item != null && bottomNavigation.getMenu().findItem(item.ordinal()) != null) {
			// Runs the selection from the view's message queue, after work already queued on the
			// UI thread; nothing happens when the bar, the item or its menu entry is missing.
			bottomNavigation.post(() -> selectMenuItem(item));
		}
	}

	/**
	 * setSelectedItemId also fires the selection listener and so notifies PlanCallbacks; an item
	 * not in the menu falls back to MORE and returns false.
	 */
	public boolean selectTab(NavigationItem navItem) {
		if (bottomNavigation.getMenu().findItem(navItem.ordinal()) != null) {
			bottomNavigation.setSelectedItemId(navItem.ordinal());
			return true;
		} else {
			bottomNavigation.setSelectedItemId(NavigationItem.MORE.ordinal());
			return false;
		}
	}

	public void setBottomBarVisible(boolean visible) {
		// Only showing is handled; passing false leaves the bar's visibility as it is.
		if (visible) {
			ViewUtils.show(bottomNavigation);
		}
	}
}
