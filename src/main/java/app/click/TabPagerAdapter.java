/*
 * Supplies a pager with a single page: count is fixed at 1, and getItem returns a new
 * InputFragment whatever position is asked for.
 */
package app.click;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.InputFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final int count;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.count = 1;
    }

    @Override
    public int getCount() {
        return count;
    }

    // The converter's one page
    @Override
    public Fragment getItem(int position) {
        return new InputFragment();
    }
}
