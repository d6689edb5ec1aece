/*
 * Feeds ViewPager2 four pages, each an OrderListFragment for its position; positions 0–3 match the
 * TAB_ constants, so the count must stay in step with them.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class OrderTabAdapter extends FragmentStateAdapter {

    public OrderTabAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return OrderListFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
