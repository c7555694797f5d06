/*
 * Hosts a two-tab pager of feature lists that share one sort choice, acting both as the page
 * source for FeaturesPagerAdapter and as the view for FeaturesRequestPresenter. onCreate builds
 * the presenter and the list of sortable pages, and reads the stored sort option. View setup then
 * creates the adapter, links tabs and pager to each other and prepares the sort control. Pages are
 * built lazily in getPage and registered, so a sort picked from the popup menu is saved to
 * SortPreferences and pushed to every page built so far.
 */
package app.brabera;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.custom.g;
import com.instabug.featuresrequest.ui.custom.l_2;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.c_2;

import app.featurerequest.FeatureRequestFragment;
import features.FeaturesFragment;
import featureslist.PageProvider;
import featureslist.SortableList;
import instrumentation.ClickCallback;
import myfeatures.MyFeaturesFragment;
import placeholder.PlaceholderResolver;
import settings.SortPreferences;
import text.TextFormatter;

import java.util.ArrayList;

public class FeaturesRequestFragment extends g implements FeaturesRequestView, PageProvider {

    /**
     * True exactly when sortOption is 0; onCreate and the menu listener always set the two
     * together.
     */
    protected Boolean sortSelected = false;
    /**
     * Position of the checked item in menu a: 0 pairs with item v0 and label N, 1 with item u0 and
     * label M. It stays 1 until onCreate reads the stored value.
     */
    private int sortOption = 1;
    @Nullable
    private Button sortButton;
    @Nullable
    TabLayout tabLayout;
    @Nullable

    private LinearLayout tabsContainer;
    @Nullable
    private ViewPager viewPager;

    private FeaturesPagerAdapter pagerAdapter;
    private FeaturesFragment featuresFragment;
    private MyFeaturesFragment bugsFragment;

    /**
     * Every page created by getPage is added here so notifySortChanged can reach it; it becomes
     * null after onDestroy.
     */
    private ArrayList<SortableList> fragments;

    private void applyTabBackground() {
        // Both fields are set only when setupTabs completes, so if it returned early this method
        // does nothing.
        if (tabLayout == null || tabsContainer == null) return;
        int color;
        // The light theme colors the container and tabs with the value of c_2.l(); other themes
        // use color resource k.
        if (c_2.n() == InstabugColorTheme.InstabugColorThemeLight) {
            tabsContainer.setBackgroundColor(c_2.l());
            color = c_2.l();
        } else {
            tabsContainer.setBackgroundColor(getResources().getColor(R.color.k));
            color = getResources().getColor(R.color.k);
        }

        tabLayout.setBackgroundColor(color);
    }

    private void setupSortButton() {
        if (getContext() == null) {
            return;
        }

        // Clicks on container w0 go to this fragment's onClick, which opens the sort menu; a
        // missing icon, container or button is simply skipped.
        LinearLayout sortContainer = (LinearLayout) T4(R.id.w0);
        ImageView sortIcon = (ImageView) T4(R.id.K);
        if (sortIcon != null) {
            Drawable sortDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.h);
            sortIcon.setImageDrawable(sortDrawable);
        }
        sortButton = (Button) T4(R.id.b);
        if (sortContainer != null) {
            sortContainer.setOnClickListener(this);
        }
        if (sortButton == null) {
            return;
        }

        // Label N for option 0 and label M otherwise, the same pairing the menu listener uses, so
        // the button matches the stored choice.
        if (sortSelected) {
            sortButton.setText(TextFormatter.format(m(R.string.N)));
        } else {
            sortButton.setText(TextFormatter.format(m(R.string.M)));
        }

    }

    private void setupTabs() {
        // Works on local views and copies them into the fields only at the end, so a missing view
        // leaves all three fields null rather than partly set.
        TabLayout tabLayout = (TabLayout) T4(R.id.y0);
        LinearLayout tabsContainer = (LinearLayout) T4(R.id.z0);
        ViewPager viewPager = (ViewPager) T4(R.id.o0);
        if (tabLayout == null || tabsContainer == null || viewPager == null) return;
        // Two tabs, matching the adapter's fixed count of 2 and the page order in getPage.
        tabLayout.addTab(tabLayout.newTab().setText(m(R.string.C)));
        tabLayout.addTab(tabLayout.newTab().setText(m(R.string.D)));
        tabLayout.setBackgroundColor(c_2.l());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabsContainer.setBackgroundColor(c_2.l());
        // pagerAdapter must already exist here. The page listener moves the tab indicator when the
        // user swipes, and the tab listener below moves the pager when a tab is tapped, keeping
        // the two in step.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            final ViewPager pager = viewPager;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (pager != null) {
                    pager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        this.tabLayout = tabLayout;
        this.tabsContainer = tabsContainer;
        this.viewPager = viewPager;
    }

    void notifySortChanged(boolean shouldRevertSort) {
        // Reaches only pages getPage has already built; pages created later receive sortSelected
        // through newInstance instead.
        for (SortableList fragment : fragments) {
            fragment.onSortChanged(shouldRevertSort);
        }
    }

    @Override
    public void openSearch() {
        if (getActivity_2() == null) {
            return;
        }
        // Adds the search screen in container b0 and puts it on the back stack, so pressing back
        // returns to this screen.
        getActivity_2().getSupportFragmentManager().beginTransaction()
                .add(R.id.b0, new FeatureRequestFragment())
                .addToBackStack("search_features")
                .commit();
    }


    @Override
    protected int c5() {
        return R.layout.e;
    }

    @Nullable
    @Override
    protected String d5() {
        return PlaceholderResolver.resolve(com.instabug.library.f_2.a_2.FEATURES_REQUEST, m(R.string.K));
    }

    @Override
    public Fragment getPage(int pageNumber) {
        Fragment fragment;
        // Page 1 is MyFeaturesFragment; any other number, including an out-of-range one, yields
        // FeaturesFragment. Each is built once with the current sort and registered in fragments.
        if (pageNumber == 1) {
            if (bugsFragment == null) {
                bugsFragment = MyFeaturesFragment.newInstance(sortSelected);
                fragments.add(bugsFragment);
            }
            fragment = bugsFragment;
        } else {
            if (featuresFragment == null) {
                featuresFragment = FeaturesFragment.newInstance(sortSelected);
                fragments.add(featuresFragment);
            }
            fragment = featuresFragment;

        }
        return fragment;
    }

    @Override
    protected l_2 e5() {
        return new l_2(R.drawable.c, R.string.b,
                new l_2.a_2() {
                    @Override
                    public void a() {
                        // t holds the presenter created in onCreate; if it is null the close click
                        // is ignored.
                        if (t != null) {
                            ((FeaturesRequestPresenter) t).onCloseClick();
                        }
                    }
                },
                l_2.b_2.ICON);
    }

    @Override
    protected void h5(View view, @Nullable Bundle savedInstanceState) {
        // The adapter must exist before setupTabs attaches it, and the tab background comes last
        // because it reads the fields setupTabs stores.
        pagerAdapter = new FeaturesPagerAdapter(getChildFragmentManager(), this);
        setupTabs();
        setupSortButton();
        applyTabBackground();
    }

    @Override
    public void closeScreen() {
        finishActivity();
    }

    @Override
    public void onClick(View view) {
        // The finally block makes sure every onClickEnter is matched by onClickExit, even if
        // opening the menu throws.
        ClickCallback.onClickEnter(view);
        try {
            if (view.getId() == R.id.w0) {
                showSortMenu(view);
            }
        } finally {
            ClickCallback.onClickExit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the presenter, the cached pages and the sort state across
        // configuration changes.
        setRetainInstance(true);
        t = new FeaturesRequestPresenter(this);
        fragments = new ArrayList<>();
        sortOption = SortPreferences.getSortOption();
        // Example: a stored option 0 gives sortSelected true, and 1 gives false.
        sortSelected = sortOption == 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragments = null;
    }

    public void refreshFragments() {
        if (viewPager != null) {
            // Switches to page 1, then refreshes both pages. getItem goes through getPage, so a
            // page not yet built is created before its onRefresh call.
            viewPager.setCurrentItem(1);
        }
        FeaturesFragment featuresFragment = (FeaturesFragment) pagerAdapter.getItem(0);
        featuresFragment.onRefresh();

        MyFeaturesFragment bugsFragment = (MyFeaturesFragment) pagerAdapter.getItem(1);

        bugsFragment.onRefresh();

    }

    @Override
    protected void v() {
        w.add(new l_2(R.drawable.f, -1,
                new l_2.a_2() {
                    @Override
                    public void a() {
                        // Same guard as the close action; the presenter's openSearch calls back
                        // into this fragment's openSearch.
                        if (t != null) {
                            ((FeaturesRequestPresenter) t).openSearch();
                        }
                    }
                },
                l_2.b_2.ICON));
    }

    public void showSortMenu(View view) {
        if (getContext() == null) {
            return;
        }
        ContextThemeWrapper contextThemeWrapper;
        // Menu style d is used for the light theme and style c otherwise.
        if (c_2.n() == InstabugColorTheme.InstabugColorThemeLight) {
            contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.d);
        } else {
            contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.c);
        }
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view, Gravity.RIGHT);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.a, popupMenu.getMenu());
        // Checks the current choice by position, relying on menu a listing v0 first and u0 second
        // so that option 0 and option 1 line up.
        popupMenu.getMenu().getItem(sortOption).setChecked(true);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Without the button the selection is ignored and nothing is saved.
                if (sortButton == null) {
                    return false;
                }
                item.setChecked(true);

                int id = item.getItemId();

                if (id == R.id.v0) {
                    sortButton.setText(TextFormatter.format(m(R.string.N)));
                    sortSelected = true;
                    sortOption = 0;
                } else if (id == R.id.u0) {
                    sortButton.setText(TextFormatter.format(m(R.string.M)));
                    sortSelected = false;
                    sortOption = 1;
                } else {
                    // Any other item returns false before anything is saved or any page is
                    // notified.
                    return false;
                }
                // Saves the choice first, then pushes the new value to every registered page.
                SortPreferences.setSortOption(sortOption);
                notifySortChanged(sortSelected);
                return true;
            }
        });

        popupMenu.show();
    }
}
