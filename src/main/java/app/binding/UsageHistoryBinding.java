/*
 * Ties the usage history layout, whose root is a ConstraintLayout, to final fields for its bar
 * chart, tab layouts, switch, two Epoxy lists, labels, icons, plain views and two nested progress
 * bindings. inflate builds the tree from fragment_usage_history and passes it to bind, which can
 * also be called on an existing tree. bind looks up each child by id in a fixed order and stops at
 * the first missing one with a NullPointerException naming it, so a binding is either created with
 * every field set or not at all. Callers then reach the views through the fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginTabLayout;

public final class UsageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  /**
   * Nested binding over the view with id progress; the separate progress field wraps the view with
   * id progress_2.
   */
  @NonNull
  public final Progress2Binding binding;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwitchCompat cumulativeSwitch;

  @NonNull
  public final TextIdTextView cumulativeTextView;

  @NonNull
  public final Group detailsLay;

  /**
   * Filled from iv_icon; iconImageView, planTypeImageView (iv_plan_icon) and planIcon (plan_icon)
   * are three distinct views.
   */
  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView planTypeImageView;

  /**
   * bind fills this from id tab_layout_categories, whereas categoriesTabLayout is a different view
   * with id categories_tab_layout.
   */
  @NonNull
  public final VirginTabLayout activeTabLayout;

  @NonNull
  public final AppCompatTextView settingTextView;

  @NonNull
  public final TextIdTextView subTitleTextView;

  @NonNull
  public final TextIdTextView textViewTotalTitle;

  @NonNull
  public final TextIdTextView textViewUsageValue;

  @NonNull
  public final AppCompatTextView usageHistoryTitle;

  @NonNull
  public final AppCompatTextView textViewUsage;

  @NonNull
  public final AppCompatTextView usageHistoryValue;

  @NonNull
  public final View viewCumulative;

  @NonNull
  public final View viewGraph;

  @NonNull
  public final View viewTotalCall;

  @NonNull
  public final TabLayout categoriesTabLayout;

  /**
   * Filled from details_group, a Group separate from detailsLay, which comes from lay_details.
   */
  @NonNull
  public final Group detailsGroup;

  /**
   * Filled from epoxy_list, a second list separate from epoxyRecyclerView, which comes from epoxy.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyList;

  @NonNull
  public final AppCompatImageView planIcon;

  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final AppCompatImageView totalCallView;

  @NonNull
  public final TextIdTextView totalTitle;

  @NonNull
  public final TextIdTextView totalUsageValue;
  
  /**
   * Parameters are positional and many share a type, so swapping two here or in the call inside
   * bind still compiles yet puts views in the wrong fields.
   */
  private UsageHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull Progress2Binding binding, @NonNull ConstraintLayout container,
      @NonNull SwitchCompat cumulativeSwitch, @NonNull TextIdTextView cumulativeTextView,
      @NonNull Group detailsLay, @NonNull AppCompatImageView iconImageView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull AppCompatImageView arrowImageView,
      @NonNull TabLayout tabLayout, @NonNull AppCompatImageView planTypeImageView,
      @NonNull VirginTabLayout activeTabLayout, @NonNull AppCompatTextView settingTextView,
      @NonNull TextIdTextView subTitleTextView, @NonNull TextIdTextView textViewTotalTitle,
      @NonNull TextIdTextView textViewUsageValue, @NonNull AppCompatTextView usageHistoryTitle,
      @NonNull AppCompatTextView textViewUsage, @NonNull AppCompatTextView usageHistoryValue,
      @NonNull View viewCumulative, @NonNull View viewGraph, @NonNull View viewTotalCall, @NonNull TabLayout categoriesTabLayout, @NonNull Group detailsGroup, @NonNull EpoxyRecyclerView epoxyList, @NonNull AppCompatImageView planIcon, @NonNull Progress2Binding progress, @NonNull AppCompatImageView totalCallView, @NonNull TextIdTextView totalTitle, @NonNull TextIdTextView totalUsageValue) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.binding = binding;
    this.container = container;
    this.cumulativeSwitch = cumulativeSwitch;
    this.cumulativeTextView = cumulativeTextView;
    this.detailsLay = detailsLay;
    this.iconImageView = iconImageView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.arrowImageView = arrowImageView;
    this.tabLayout = tabLayout;
    this.planTypeImageView = planTypeImageView;
    this.activeTabLayout = activeTabLayout;
    this.settingTextView = settingTextView;
    this.subTitleTextView = subTitleTextView;
    this.textViewTotalTitle = textViewTotalTitle;
    this.textViewUsageValue = textViewUsageValue;
    this.usageHistoryTitle = usageHistoryTitle;
    this.textViewUsage = textViewUsage;
    this.usageHistoryValue = usageHistoryValue;
    this.viewCumulative = viewCumulative;
    this.viewGraph = viewGraph;
    this.viewTotalCall = viewTotalCall;
    this.categoriesTabLayout = categoriesTabLayout;
    this.detailsGroup = detailsGroup;
    this.epoxyList = epoxyList;
    this.planIcon = planIcon;
    this.progress = progress;
    this.totalCallView = totalCallView;
    this.totalTitle = totalTitle;
    this.totalUsageValue = totalUsageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while attachment is done by the explicit addView below; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_usage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageHistoryBinding bind(@NonNull View rootView) {
    // Assigned just before every lookup, so when a check breaks out it holds the id that was not
    // found.
    int id;
    // Each failed lookup breaks to the code after this block and skips the return; success returns
    // from inside, so the throw runs only for a missing view.
    missingId: {
      id = R.id.bar_chart;
      // findChildViewById searches the children of the root and their descendants, so these views
      // may sit at any depth below it, but the root itself is not matched.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.epoxy;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iv_plan_icon;
      AppCompatImageView planTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (planTypeImageView == null) {
        break missingId;
      }

      id = R.id.lay_details;
      Group detailsLay = ViewBindings.findChildViewById(rootView, id);
      if (detailsLay == null) {
        break missingId;
      }

      id = R.id.lbl_cumulative;
      TextIdTextView cumulativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeTextView == null) {
        break missingId;
      }

      id = R.id.lbl_setting;
      AppCompatTextView settingTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingTextView == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.lbl_usage;
      AppCompatTextView textViewUsage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsage == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress include is found as a plain View and handed to Progress2Binding.bind, which
      // receives this child rather than the screen root.
      View binding = ViewBindings.findChildViewById(rootView, id);
      if (binding == null) {
        break missingId;
      }
      Progress2Binding binding_ = Progress2Binding.bind(binding);

      // Cast only after the lookups above have passed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.switch_cumulative;
      SwitchCompat cumulativeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeSwitch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_categories;
      // The view with id tab_layout_categories is read as a VirginTabLayout;
      // categories_tab_layout, looked up later, is read as a plain TabLayout.
      VirginTabLayout activeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_total;
      TextIdTextView textViewTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_usage_value;
      TextIdTextView textViewUsageValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsageValue == null) {
        break missingId;
      }

      id = R.id.usage_history_title;
      AppCompatTextView usageHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (usageHistoryTitle == null) {
        break missingId;
      }

      id = R.id.usage_history_value;
      AppCompatTextView usageHistoryValue = ViewBindings.findChildViewById(rootView, id);
      if (usageHistoryValue == null) {
        break missingId;
      }

      id = R.id.view_cumulative;
      View viewCumulative = ViewBindings.findChildViewById(rootView, id);
      if (viewCumulative == null) {
        break missingId;
      }

      id = R.id.view_graph;
      View viewGraph = ViewBindings.findChildViewById(rootView, id);
      if (viewGraph == null) {
        break missingId;
      }

      id = R.id.view_total_call;
      View viewTotalCall = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalCall == null) {
        break missingId;
      }

      id = R.id.categories_tab_layout;
      TabLayout categoriesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTabLayout == null) {
        break missingId;
      }

      id = R.id.details_group;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.epoxy_list;
      EpoxyRecyclerView epoxyList = ViewBindings.findChildViewById(rootView, id);
      if (epoxyList == null) {
        break missingId;
      }

      id = R.id.plan_icon;
      AppCompatImageView planIcon = ViewBindings.findChildViewById(rootView, id);
      if (planIcon == null) {
        break missingId;
      }

      id = R.id.progress_2;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // A second, separate nested binding over the progress_2 view, stored in the progress field,
      // while binding_ from the progress view goes into binding.
      Progress2Binding progressFound = Progress2Binding.bind(progressView);

      id = R.id.total_call_view;
      AppCompatImageView totalCallView = ViewBindings.findChildViewById(rootView, id);
      if (totalCallView == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextIdTextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.total_usage_value;
      TextIdTextView totalUsageValue = ViewBindings.findChildViewById(rootView, id);
      if (totalUsageValue == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, and the argument order must match
      // the constructor's parameter list exactly.
      return new UsageHistoryBinding((ConstraintLayout) rootView, barChart, binding_, container,
          cumulativeSwitch, cumulativeTextView, detailsLay, iconImageView, epoxyRecyclerView,
          arrowImageView, tabLayout, planTypeImageView, activeTabLayout, settingTextView,
          subTitleTextView, textViewTotalTitle, textViewUsageValue, usageHistoryTitle,
          textViewUsage, usageHistoryValue, viewCumulative, viewGraph, viewTotalCall, categoriesTabLayout, detailsGroup, epoxyList, planIcon, progressFound, totalCallView, totalTitle, totalUsageValue);
    }
    // E.g. if lbl_setting is absent, the lookups from bar_chart through lbl_cumulative have
    // passed, id still equals R.id.lbl_setting, and the message ends with that entry's resource
    // name; later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
