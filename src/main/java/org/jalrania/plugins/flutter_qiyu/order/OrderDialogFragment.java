/*
 * Shows a bottom sheet with four tabs, each backed by an OrderListFragment page built from the tab
 * position. show() attaches the sheet only for a FragmentActivity. onCreateView links a TabLayout
 * and a ViewPager2 through TabLayoutMediator. onStart sizes the sheet to 70% of the screen height,
 * makes its container transparent, and fixes it in the expanded state.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.jalrania.plugins.flutter_qiyu.R;

public class OrderDialogFragment extends BottomSheetDialogFragment {
    /**
     * Any other Activity type returns without showing anything, because the fragment manager comes
     * from FragmentActivity. The tag "order_dialog" names the fragment in that manager.
     */
    public static void show(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return;
        OrderDialogFragment orderDialogFragment = new OrderDialogFragment();
        orderDialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "order_dialog");
    }

    /**
     * The pager's page count is this array's length, and page i gets title i. The order matches
     * the adapter's ITEM_ numbers 0 to 3.
     */
    private String[] tabTitle = {"订购", "提现", "充值", "购物"};

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            // 获取bottom sheet的根view
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // 设置背景为透明
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);

                // 计算70%的高度
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                // For example, a 2400-pixel-high screen gives a 1680-pixel sheet; the cast drops
                // any fraction.
                int height = (int) (screenHeight * 0.7);
                bottomSheet.getLayoutParams().height = height;

                // 设置初始状态
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                // With dragging off and the state forced to expanded, the sheet cannot be swiped
                // down or collapsed and stays at the height set above.
                behavior.setDraggable(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_select, container, false);

        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager2 viewPager2 = view.findViewById(R.id.viewPager);
        // The adapter is set before the mediator attaches, because attach needs it to create one
        // tab per page and label each from tabTitle.
        viewPager2.setAdapter(new OrderTabAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            tab.setText(tabTitle[position]);
        }).attach();

        // 去掉标签点击背景
        removeTabClickBackground(tabLayout);

        viewPager2.setUserInputEnabled(false); // 禁止滑动
        viewPager2.setPageTransformer((page, position) -> {
        }); // 移除所有页面切换动画

        return view;
    }

    private void removeTabClickBackground(TabLayout tabLayout) {
        // Posted so that the loop runs later on the UI thread, over the tabs the mediator has
        // already created.
        tabLayout.post(() -> {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // 设置无水波纹背景
                    tab.view.setBackgroundResource(R.drawable.tab_background_no_ripple);
                }
            }
        });
    }

    /**
     * An inner, non-static class so it can read tabTitle from the enclosing fragment. Passing the
     * fragment ties the pages to that fragment's child fragment manager and lifecycle.
     */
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
            return tabTitle.length;
        }
    }


}
