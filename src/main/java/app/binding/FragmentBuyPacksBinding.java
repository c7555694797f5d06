/*
 * Binds the views of the fragment_buy_packs layout to typed, final fields so callers can reach
 * them without doing their own id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required child by id, wraps the included progress view in its
 * own binding, and only then calls the private constructor. If any required view is absent, bind
 * stops at the first missing id and throws a NullPointerException naming it, so a binding object
 * exists only when every view was found. The root must be a ConstraintLayout, because bind casts
 * it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.balance_view.BalanceView;
import sa.dalnevan.vm.view.chipgroup.ChipGroupView;
import sa.dalnevan.vm.view.expandalble.ExpandableLayout;
import sa.dalnevan.vm.view.fab_menu.SpeedDialOverlayLayout;

public final class FragmentBuyPacksBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout. It is kept private and exposed through getRoot,
   * which returns it typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionShowSortFilter;

  @NonNull
  public final BalanceView balanceView;

  @NonNull
  public final ConstraintLayout containerFilterInfo;

  @NonNull
  public final ConstraintLayout containerSortFilter;

  /**
   * This is a ConstraintLayout Group. Changing its visibility changes the visibility of every view
   * it references, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group countryGroupFilter;

  @NonNull
  public final CircleImageView countryImg;

  @NonNull
  public final AppCompatImageView countryIndicator;

  @NonNull
  public final TextIdTextView countryName;

  @NonNull
  public final ExpandableLayout expandableSortFilter;

  @NonNull
  public final AppCompatImageView icIndicator;

  @NonNull
  public final TextIdTextView lblFilterName;

  @NonNull
  public final TextIdTextView lblFilterSub;

  @NonNull
  public final TextIdTextView lblNotEligibleTitle;

  @NonNull
  public final EpoxyRecyclerView listAvailablePacks;

  @NonNull
  public final Group optionalFilterGroup;

  @NonNull
  public final EpoxyRecyclerView optionalList;

  @NonNull
  public final SpeedDialOverlayLayout overlay;

  /**
   * This holds the binding of the included progress layout, not a view. Its own fields reach the
   * views inside that layout, and the include's root view itself is not stored here.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final HorizontalScrollView scrollSecondLevelFilter;

  @NonNull
  public final ChipGroupView secondLevelFilter;

  /**
   * Space views take up layout room but draw nothing. Both Space fields are still required, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Space showcaseSecondLevelFilter;

  @NonNull
  public final Space showcaseSortFilter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextIdTextView tvNoData;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBuyPacksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionShowSortFilter, @NonNull BalanceView balanceView,
      @NonNull ConstraintLayout containerFilterInfo, @NonNull ConstraintLayout containerSortFilter,
      @NonNull Group countryGroupFilter, @NonNull CircleImageView countryImg,
      @NonNull AppCompatImageView countryIndicator, @NonNull TextIdTextView countryName,
      @NonNull ExpandableLayout expandableSortFilter, @NonNull AppCompatImageView icIndicator,
      @NonNull TextIdTextView lblFilterName, @NonNull TextIdTextView lblFilterSub,
      @NonNull TextIdTextView lblNotEligibleTitle, @NonNull EpoxyRecyclerView listAvailablePacks,
      @NonNull Group optionalFilterGroup, @NonNull EpoxyRecyclerView optionalList,
      @NonNull SpeedDialOverlayLayout overlay, @NonNull Progress2Binding progress,
      @NonNull HorizontalScrollView scrollSecondLevelFilter,
      @NonNull ChipGroupView secondLevelFilter, @NonNull Space showcaseSecondLevelFilter,
      @NonNull Space showcaseSortFilter, @NonNull TabLayout tabLayout,
      @NonNull TextIdTextView tvNoData, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionShowSortFilter = actionShowSortFilter;
    this.balanceView = balanceView;
    this.containerFilterInfo = containerFilterInfo;
    this.containerSortFilter = containerSortFilter;
    this.countryGroupFilter = countryGroupFilter;
    this.countryImg = countryImg;
    this.countryIndicator = countryIndicator;
    this.countryName = countryName;
    this.expandableSortFilter = expandableSortFilter;
    this.icIndicator = icIndicator;
    this.lblFilterName = lblFilterName;
    this.lblFilterSub = lblFilterSub;
    this.lblNotEligibleTitle = lblNotEligibleTitle;
    this.listAvailablePacks = listAvailablePacks;
    this.optionalFilterGroup = optionalFilterGroup;
    this.optionalList = optionalList;
    this.overlay = overlay;
    this.progress = progress;
    this.scrollSecondLevelFilter = scrollSecondLevelFilter;
    this.secondLevelFilter = secondLevelFilter;
    this.showcaseSecondLevelFilter = showcaseSecondLevelFilter;
    this.showcaseSortFilter = showcaseSortFilter;
    this.tabLayout = tabLayout;
    this.tvNoData = tvNoData;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout. This is the view to
   * attach or hand to the host, and the public fields point into its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add the root itself.
   */
  @NonNull
  public static FragmentBuyPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without attaching it. Attaching is done below by hand, so bind always
    // receives the layout's own root rather than the parent, which inflate would return if it
    // attached.
    View root = inflater.inflate(R.layout.fragment_buy_packs, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root that is already inflated. Lookups run in field order, and the first one that
   * returns null leaves the labeled block early, so only that one id is reported even if several
   * views are missing.
   */
  @NonNull
  public static FragmentBuyPacksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the variable's type on assignment.
      // A view with this id but of another class fails there with ClassCastException instead of
      // reaching the null check.
      id = R.id.action_show_sort_filter;
      AppCompatImageView actionShowSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionShowSortFilter == null) {
        break missingId;
      }

      id = R.id.balance_view;
      BalanceView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.container_filter_info;
      ConstraintLayout containerFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerFilterInfo == null) {
        break missingId;
      }

      id = R.id.container_sort_filter;
      ConstraintLayout containerSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerSortFilter == null) {
        break missingId;
      }

      id = R.id.country_group_filter;
      Group countryGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (countryGroupFilter == null) {
        break missingId;
      }

      id = R.id.country_img;
      CircleImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.country_indicator;
      AppCompatImageView countryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countryIndicator == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextIdTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.expandable_sort_filter;
      ExpandableLayout expandableSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (expandableSortFilter == null) {
        break missingId;
      }

      id = R.id.ic_indicator;
      AppCompatImageView icIndicator = ViewBindings.findChildViewById(rootView, id);
      if (icIndicator == null) {
        break missingId;
      }

      id = R.id.lbl_filter_name;
      TextIdTextView lblFilterName = ViewBindings.findChildViewById(rootView, id);
      if (lblFilterName == null) {
        break missingId;
      }

      id = R.id.lbl_filter_sub;
      TextIdTextView lblFilterSub = ViewBindings.findChildViewById(rootView, id);
      if (lblFilterSub == null) {
        break missingId;
      }

      id = R.id.lbl_not_eligible_title;
      TextIdTextView lblNotEligibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblNotEligibleTitle == null) {
        break missingId;
      }

      id = R.id.list_available_packs;
      EpoxyRecyclerView listAvailablePacks = ViewBindings.findChildViewById(rootView, id);
      if (listAvailablePacks == null) {
        break missingId;
      }

      id = R.id.optional_filter_group;
      Group optionalFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionalFilterGroup == null) {
        break missingId;
      }

      id = R.id.optional_list;
      EpoxyRecyclerView optionalList = ViewBindings.findChildViewById(rootView, id);
      if (optionalList == null) {
        break missingId;
      }

      id = R.id.overlay;
      SpeedDialOverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Kept as a plain View because only its nested binding is stored. Progress2Binding.bind runs
      // after the null check, so it never receives null.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // This binding is made only after the include root is found, so a missing include is
      // reported by its own id and not by anything inside it.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.scroll_second_level_filter;
      HorizontalScrollView scrollSecondLevelFilter = ViewBindings.findChildViewById(rootView, id);
      if (scrollSecondLevelFilter == null) {
        break missingId;
      }

      id = R.id.second_level_filter;
      ChipGroupView secondLevelFilter = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelFilter == null) {
        break missingId;
      }

      id = R.id.showcase_second_level_filter;
      Space showcaseSecondLevelFilter = ViewBindings.findChildViewById(rootView, id);
      if (showcaseSecondLevelFilter == null) {
        break missingId;
      }

      id = R.id.showcase_sort_filter;
      Space showcaseSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (showcaseSortFilter == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextIdTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // given to bind is not a ConstraintLayout, which can happen when bind is called directly on
      // some other view.
      return new FragmentBuyPacksBinding((ConstraintLayout) rootView, actionShowSortFilter,
          balanceView, containerFilterInfo, containerSortFilter, countryGroupFilter, countryImg,
          countryIndicator, countryName, expandableSortFilter, icIndicator, lblFilterName,
          lblFilterSub, lblNotEligibleTitle, listAvailablePacks, optionalFilterGroup, optionalList,
          overlay, binding_progress, scrollSecondLevelFilter, secondLevelFilter,
          showcaseSecondLevelFilter, showcaseSortFilter, tabLayout, tvNoData, viewPager);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. getResourceName
    // turns that integer into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws a NullPointerException rather than returning null. A layout that lacks a
    // required view therefore fails at bind time, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
