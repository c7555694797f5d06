/*
 * Pager adapter that serves a caller-supplied list of welcome page fragments, one per position.
 */
package welcome.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class WelcomePagerAdapter extends FragmentPagerAdapter {
    List<WelcomePageFragment> pages;

    public WelcomePagerAdapter(FragmentManager fm, List<WelcomePageFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself; position must be below getCount.
        return pages.get(position);
    }
}
