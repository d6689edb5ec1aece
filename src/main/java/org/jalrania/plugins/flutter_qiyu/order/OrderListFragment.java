/*
 * Shows one paged order list (trade, withdraw, deposit or shopping, picked by the tab index in its
 * arguments) in a RecyclerView with pull-to-refresh and load-more. Rows come from the Flutter
 * side. requestData sends "requestOrderList" over the plugin's method channel with the order type,
 * page and searchDate. The reply's JSON string is parsed with Gson into the matching list class
 * and passed to handleListResult. That method wraps each item in an OrderItem, adds it to the list
 * the adapter shares, and stores the reply's next page and month so the next load-more continues
 * from there. noMore blocks load-more until a refresh resets the paging state.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalrania.plugins.flutter_qiyu.FlutterQiyuPlugin;
import org.jalrania.plugins.flutter_qiyu.R;
import org.jalrania.plugins.flutter_qiyu.order.data.DepositDetailList;
import org.jalrania.plugins.flutter_qiyu.order.data.ShopDetailList;
import org.jalrania.plugins.flutter_qiyu.order.data.TradeDetailList;
import org.jalrania.plugins.flutter_qiyu.order.data.WithdrawDetailList;

public class OrderListFragment extends Fragment {
    /**
     * Tab indexes; they match the ViewPager2 positions OrderTabAdapter passes to newInstance and
     * are mapped to request strings by getRequestType.
     */
    public static final int TAB_TRADE = 0;
    public static final int TAB_WITHDRAW = 1;
    public static final int TAB_DEPOSIT = 2;
    public static final int TAB_SHOPPING = 3;
    private OrderAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerRefreshLayout refreshLayout;
    private OrderLoadMoreView loadMoreView;

    /**
     * One of the TAB_ constants, read from the arguments in onCreate.
     */
    private int type;
    /**
     * Page number sent with the next request: reset to 1 on refresh and replaced by the reply's
     * nextPage after each non-empty result.
     */
    private int page = 1;
    /**
     * Month from the last reply, echoed back on load-more; emptied on refresh.
     */
    private String searchDate = "";
    /**
     * hasLoaded turns true only in the success callback; noMore makes requestData ignore load-more
     * calls until a refresh.
     */
    private boolean hasLoaded = false, noMore = false;
    /**
     * The same list instance is handed to OrderAdapter, so rows are changed here and then
     * announced with notify calls.
     */
    private final List<OrderItem> data = new ArrayList<>();

    /**
     * The tab index travels in the arguments bundle under "type", which onCreate reads back.
     */
    public static OrderListFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt("type", tab);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to the trade tab.
        type = getArguments() != null ? getArguments().getInt("type") : TAB_TRADE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_list_brvah, container, false);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(data);
        recyclerView.setAdapter(adapter);
        loadMoreView = new OrderLoadMoreView();
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // Load-more does not fire by itself when the first page does not fill the screen;
        // handleListResult sets a prompt footer for that case.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        MyRefreshView myRefreshView = new MyRefreshView(getContext());
        // Pull-to-refresh restarts from page 1, while the load-more listener below asks for the
        // next page.
        refreshLayout.setOnRefreshListener(() -> requestData(true));
        int dp25 = getResources().getDimensionPixelSize(R.dimen.dp_25);
        refreshLayout.setRefreshView(myRefreshView, new RecyclerRefreshLayout.LayoutParams(dp25, dp25));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> requestData(false));
        adapter.setOnSendClickListener(this::sendOrder);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasLoaded is set only on a successful reply, so after a failure the next resume tries
        // again.
        if (!hasLoaded) {
            refreshLayout.setRefreshing(true);
            requestData(true);
        }
    }

    private void requestData(boolean isRefresh) {
        // Load-more requests after the last page are dropped.
        if (!isRefresh && noMore) return;
        if (isRefresh) {
            page = 1;
            searchDate = "";
            noMore = false;
            // Re-enables load-more, which an earlier setLoadMoreEnd may have ended.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            refreshLayout.setRefreshing(true);
        }
        Map<String, Object> args = new HashMap<>();
        args.put("orderType", getRequestType(type));
        args.put("page", page);
        args.put("searchDate", searchDate);
        // The reply arrives asynchronously, so page is read again in the callback and holds
        // whatever value it has at that time.
        FlutterQiyuPlugin.getChannel().invokeMethod("requestOrderList", args, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                refreshLayout.setRefreshing(false);
                hasLoaded = true;
                // The reply is expected to be a map whose "orderList" entry is a JSON string, or
                // the string "error" on failure.
                Map<String, Object> data = (Map<String, Object>) result;
                String json = (String) data.get("orderList");
                if ("error".equals(json)) {
                    // A failure on page 1 replaces the list with the error view and its retry
                    // button. On later pages only the footer shows the fail state.
                    if (page == 1) {
                        showErrorView();
                    } else {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    return;
                }
                // A missing or empty JSON string counts as an empty result: handleListResult gets
                // null items and runs only its empty branch.
                if (json == null || json.isEmpty()) {
                    handleListResult(isRefresh, null, 0, page, "暂无数据", -1, "");
                    return;
                }
                // Each order type has its own list class. A type string matching no case changes
                // nothing, but the refresh spinner has already been stopped.
                switch (getRequestType(type)) {
                    case "trade":
                        TradeDetailList tradeList = new Gson().fromJson(json, TradeDetailList.class);
                        // hasMore is an int where 1 means another page exists.
                        handleListResult(isRefresh, tradeList.getListItems(), tradeList.hasMore, tradeList.nextPage, tradeList.footerText, TAB_TRADE, tradeList.month);
                        break;
                    case "withdraw":
                        WithdrawDetailList withdrawList = new Gson().fromJson(json, WithdrawDetailList.class);
                        handleListResult(isRefresh, withdrawList.getListItems(), withdrawList.hasMore, withdrawList.nextPage, withdrawList.footerText, TAB_WITHDRAW, withdrawList.month);
                        break;
                    case "deposit":
                        DepositDetailList depositList = new Gson().fromJson(json, DepositDetailList.class);
                        handleListResult(isRefresh, depositList.getListItems(), depositList.hasMore, depositList.nextPage, depositList.footerText, TAB_DEPOSIT, depositList.month);
                        break;
                    case "shop":
                        ShopDetailList shopList = new Gson().fromJson(json, ShopDetailList.class);
                        handleListResult(isRefresh, shopList.getListItems(), shopList.hasMore, shopList.nextPage, shopList.footerText, TAB_SHOPPING, shopList.month);
                        break;
                }
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                // Channel errors only mark load-more as failed; no error view is shown, even on
                // page 1.
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void notImplemented() {
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Merges one reply into data and sets the footer state. type is the tab constant stored in
     * each OrderItem.
     */
    private <T> void handleListResult(boolean isRefresh, List<T> listItems, int hasMore, int nextPage, String footerText, int type, String month) {
        if (isRefresh) {
            // Old rows are cleared before the empty check, so an empty refresh shows the empty
            // view and not stale rows.
            data.clear();
            adapter.notifyDataSetChanged();
        }
        if (listItems == null || listItems.isEmpty()) {
            if (isRefresh) {
                showEmptyView();
            } else {
                setLoadMoreEnd(footerText);
            }
            // page and searchDate stay unchanged when nothing comes back.
            noMore = true;
        } else {
            // Rows are added after the current end. For example, with 20 rows and 10 new ones,
            // positions 20 to 29 are announced as inserted.
            int start = data.size();
            for (T item : listItems) {
                data.add(new OrderItem(type, item));
            }
            if (isRefresh) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(start, listItems.size());
            }
            // The next page comes from the reply, not from incrementing page.
            page = nextPage;
            searchDate = month;
            // Any hasMore value other than 1 ends paging.
            noMore = hasMore != 1;
            if (hasMore != 1) {
                setLoadMoreEnd(footerText);
            } else if (isRefresh) {
                // After a refresh that fits on screen (the list cannot scroll down), load-more
                // will not fire by itself, so the Complete footer shows a prompt text instead.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMoreView.setEndText("点击查看更多");
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * Passing false to loadMoreEnd keeps the end footer visible, showing footerText through
     * OrderLoadMoreView.
     */
    private void setLoadMoreEnd(String footerText) {
        if (loadMoreView != null) {
            loadMoreView.setEndText(footerText);
        }
        adapter.getLoadMoreModule().loadMoreEnd(false);
    }

    /**
     * The adapter shows this view while data is empty.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_order_empty, recyclerView, false);
        adapter.setEmptyView(emptyView);
    }

    private void showErrorView() {
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.view_order_error, recyclerView, false);
        // The retry button runs a full refresh.
        errorView.findViewById(R.id.refresh).setOnClickListener(v -> requestData(true));
        adapter.setEmptyView(errorView);
    }

    /**
     * Maps a tab constant to the orderType string sent over the channel; any other value gives an
     * empty string.
     */
    private String getRequestType(int type) {
        switch (type) {
            case TAB_DEPOSIT:
                return "deposit";
            case TAB_SHOPPING:
                return "shop";
            case TAB_WITHDRAW:
                return "withdraw";
            case TAB_TRADE:
                return "trade";
        }
        return "";
    }

    private void sendOrder(OrderItem orderItem) {
    }
}
