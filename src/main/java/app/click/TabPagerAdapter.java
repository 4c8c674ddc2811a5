package app.click;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.l0_2;

/**
 * Pager adapter with a fixed count of 1.
 */
public final class TabPagerAdapter extends l0_2 {
    public final int count;

    public TabPagerAdapter(h0_2 fragmentManager) {
        super(fragmentManager);
        this.count = 1;
    }
}
