/*
 * Feeds a ViewPager2 from a list of page fragments built up front: addFragment appends, and the
 * pager asks for the count and for the fragment at each index, getting back the very instance that
 * was added.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.payment.ui.PageFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {

    List<PageFragment> fragments = new ArrayList<>();
    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void addFragment(PageFragment fragment){
        this.fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return  fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return  fragments.size();
    }
}
