/*
 * Supplies the two pages of the features screen: each fragment is obtained from the PageProvider
 * given to the constructor, and each title is a fixed string chosen by position.
 */
package app.brabera;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import featureslist.PageProvider;

public class FeaturesPagerAdapter extends FragmentPagerAdapter {

    PageProvider provider;

    public FeaturesPagerAdapter(FragmentManager fm, PageProvider provider) {
        super(fm);
        this.provider = provider;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, so only positions 0 and 1 are ever requested; the title switch below
        // returns an empty string for any other position.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return provider.getPage(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Features";
            case 1:
                return "My features";
            default:
                return "";
        }
    }
}
