/*
 * Each test opens the chat via DartSide, clicks its order button, then plays Dart by hand. Every
 * requestOrderList call is stored with its pending result, and reply() answers the newest one with
 * a page built by page(). Rows are checked through assertViews as text, colour and visibility, and
 * the last test collects the cards sent into the chat.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import static android.view.View.*;
import static org.jalrania.plugins.flutter_qiyu.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.mall.trading.MainActivity;
import com.qiyukf.unicorn.api.*;

import io.flutter.plugin.common.*;

import java.util.*;

import org.jalrania.plugins.flutter_qiyu.DartSide;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

/** The order picker as the chat opens it; the test answers requestOrderList as Dart does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to lay out every row of a reply
public class OrderDialogTest {
    static final String T = "2023/11/14 22:13:20"; // 1700000000000 in UTC
    /**
     * The index matches the tab: trade, withdraw, deposit, shop. The deposit row has an empty icon
     * and no orderId or detailsUrl.
     */
    static final String[] ROWS = { // one row of each tab
            "{'orderType':3,'grossProfit':3.456,'name':'黄金','openCost':12.5,'openPrice':500.5,'quantity':3,"
            + "'direction':2,'limitPointStr':'510','stopPointStr':'490','closedTime':1700000000000,"
            + "'icon':'https://i/1','detailsUrl':'https://d/1'}",
            "{'bank':'招商银行','icon':'https://i/2','stateMessage':'已到账','status':2,'amount':12.5,"
            + "'withdrawTime':1700000000000,'detailsUrl':'https://d/2'}",
            "{'depositTypeName':'银行卡充值','icon':'','amount':100,'depositTime':1700000000000}",
            "{'orderId':41,'statusStr':'待发货','productPic':'https://i/4','orderType':1,'productName':'金条','number':2,"
            + "'createdTime':1700000000000,'amount':12.5,'detailsUrl':'https://d/4'}"};
    /**
     * Every call the Android side sent to Dart, in order.
     */
    final List<MethodCall> calls = new ArrayList<>();
    /**
     * The pending result of each call, answered later by reply().
     */
    final List<MethodChannel.Result> replies = new ArrayList<>();
    /**
     * Saved so that restoreZone can undo the JVM-wide default set below.
     */
    final TimeZone zone = TimeZone.getDefault();
    OrderDialogFragment dialog;

    @Before
    public void openOrderPicker() {
        // UTC, so the shown times equal T.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        BinaryMessenger dart = Robolectric.setupActivity(MainActivity.class).getFlutterEngine().getDartExecutor();
        ChatActivity chat = DartSide.openChat(dart);
        // Stores calls without answering them, so each request stays pending until reply().
        dart.setDartHandler("flutter_qiyu", (call, result) -> {
            calls.add(call);
            replies.add(result);
        });
        click(byText(chat.getWindow().getDecorView(), "订单"));
        // The order action's dialog is the chat's only fragment.
        dialog = (OrderDialogFragment) chat.getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void restoreZone() { TimeZone.setDefault(zone); }

    @Test
    public void orderActionOpensAnExpandedFixedSheetWithFourTabs() {
        View sheet = dialog.requireDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The sheet is fixed at 0.7 of the display height, truncated to an int.
        assertEquals((int) (sheet.getResources().getDisplayMetrics().heightPixels * 0.7), sheet.getHeight());
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertFalse(behavior.isDraggable());
        TabLayout tabs = dialog.requireView().findViewById(tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(List.of("订购", "提现", "充值", "购物"), titles);
        // Swiping between pages is off; only tab clicks change them.
        assertFalse(((ViewPager2) dialog.requireView().findViewById(viewPager)).isUserInputEnabled());
    }

    @Test
    public void tradeRowsFollowTheirOrderTypeAndDirection() {
        RecyclerView list = open(0);
        // Tab 0 is shown on opening, so this is the first call: page 1 of trade with an empty
        // searchDate.
        assertAsked(1, "trade", 1, "");
        // orderType sets the type label and its colour (1 #2962ff, 2 #f7931a, 3 #a258e8);
        // direction sets the settlement label (1 #f23645, 2 #089981).
        reply(page(0, "", "{'orderId':11,'orderType':1,'direction':1,'openedTime':1700000000000},"
                + "{'orderType':2,'openCost':3,'openPrice':20,'quantity':1,'direction':2,'createdTime':1700000000000},"
                + "{'orderType':3,'grossProfit':-1.2,'direction':0}"));
        assertViews(row(list, 0), order_number, "订单编号：11", order_type, "持有订单 #2962ff", label_settlement, "现价 #f23645",
                order_time, "下单时间：" + T, order_grossfit, "gone");
        // A reservation shows openCost and quantity as 3元 * 1件 and openPrice as 订购价 20.
        assertViews(row(list, 1), order_type, "预约单 #f7931a", label_settlement, "结算价 #089981", settlement_price,
                "3元 * 1件", label_order_price, "订购价 20", order_time, "创建时间：" + T, order_grossfit, "gone");
        // History rows show grossProfit, so -1.2 becomes -1.20 in #089981. They hide the
        // settlement label and keep the time row's space as invisible.
        assertViews(row(list, 2), order_type, "历史订单 #a258e8", order_grossfit, "-1.20 #089981",
                label_settlement, "gone", order_time, "invisible");
    }

    @Test
    public void withdrawTipsTakeTheirStatusColourAndDepositRowsTheirAmount() {
        RecyclerView list = open(1);
        // Tab 0's request was the first, so opening tab 1 makes the second.
        assertAsked(2, "withdraw", 1, "");
        // Tip colour follows status: 2 #089981, 3 #f23645, others #010004. A blank message hides
        // the tip, and a negative amount turns from #f23645 to #010004.
        reply(page(0, "", ROWS[1] + ",{'stateMessage':'失败','status':3,'amount':-5},"
                + "{'stateMessage':'处理中','status':1},{'stateMessage':' ','status':2}"));
        assertViews(row(list, 0), orderType, "招商银行", time, T, tip, "已到账 #089981", money, "12.50 #f23645");
        assertViews(row(list, 1), tip, "失败 #f23645", money, "-5.00 #010004");
        assertViews(row(list, 2), tip, "处理中 #010004");
        assertViews(row(list, 3), tip, "gone");
        list = open(2);
        assertAsked(3, "deposit", 1, "");
        reply(page(0, "", ROWS[2]));
        // Deposit rows show the name, the amount to two decimals, and the time.
        assertViews(row(list, 0), orderType, "银行卡充值", money, "100.00", time, T);
    }

    @Test
    public void shopRowsShowTheirTagByOrderType() {
        RecyclerView list = open(3);
        // Tabs 1 and 2 were never shown, so the shop request is only the second.
        assertAsked(2, "shop", 1, "");
        reply(page(0, "", ROWS[3] + ",{'orderType':3},{'orderType':2}"));
        // The price is ￥ with two decimals, so 12.5 shows as ￥12.50.
        assertViews(row(list, 0), order_number, "订单编号：41", order_status, "待发货", item_name, "金条", item_tag, "订制商品",
                item_spec, "X 2", payment_time, "付款时间：" + T, item_price, "￥12.50");
        assertViews(row(list, 1), item_tag, "履约订单");
        assertViews(row(list, 2), item_tag, "gone");
    }

    @Test
    public void loadMoreAsksNextPageAndMonthUntilHasMoreEnds() {
        RecyclerView list = open(0);
        // hasMore 1 makes the footer offer 点击查看更多 instead of ending the list.
        reply(page(1, "", ROWS[0]));
        assertViews(footer(list), tv_load_end, "点击查看更多");
        click(footer(list));
        // The next request takes page and searchDate from the reply's nextPage and month.
        assertAsked(2, "trade", 2, "2024-05");
        // notImplemented counts as a failed load, and the footer turns into a retry.
        replies.get(1).notImplemented();
        idle();
        assertViews(footer(list), tv_load_fail, "加载失败，点击重试");
        click(footer(list));
        // Retrying asks for the same page and month again.
        assertAsked(3, "trade", 2, "2024-05");
        reply(page(0, "没有更多了", ROWS[0]));
        // Two rows plus the footer; with hasMore 0 the footer shows the reply's footerText.
        assertEquals(3, list.getAdapter().getItemCount());
        assertViews(footer(list), tv_load_end, "没有更多了");
    }

    @Test
    public void errorShowsRetryForPageOneAndAnEmptyListTheEmptyView() {
        RecyclerView list = open(0);
        // An orderList of just error fails page one, leaving a retry view whose id is refresh.
        reply("error");
        View retry = byText(list, "重试");
        assertEquals(refresh, retry.getId());
        click(retry);
        assertAsked(2, "trade", 1, "");
        // An empty listItems replaces the retry view with the empty view.
        reply(page(0, "", ""));
        assertNull(byText(list, "重试"));
        assertNotNull(byText(list, "暂无数据"));
    }

    @Test
    public void pullingDownAsksTheFirstPageAgain() {
        RecyclerView list = open(0);
        reply(page(1, "", ROWS[0]));
        RecyclerRefreshLayout layout = (RecyclerRefreshLayout) list.getParent();
        for (int[] e : new int[][]{{0, 10}, {2, 300}, {2, 310}, {1, 310}}) // down, two moves well past 64dp, up
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        idle();
        // The pull starts a refresh that asks for page 1 again with an empty searchDate, not for
        // the next page.
        assertTrue(layout.isRefreshing());
        assertAsked(2, "trade", 1, "");
    }

    @Test
    public void sendButtonPutsTheRowsCardIntoTheChat() {
        // Opens each tab in turn, answers with its ROWS entry and sends that row's card;
        // ChatActivity.open.messages collects what was sent.
        for (int i = 0; i < ROWS.length; i++) {
            RecyclerView list = open(i);
            reply(page(0, "", ROWS[i]));
            click(row(list, 0).findViewById(send_button));
        }
        List<ProductDetail> sent = ChatActivity.open.messages;
        // Trade card: grossProfit 3.456 rounds to +3.46, openCost 12.5 and quantity 3 show as
        // 12.5元 * 3件, and the time is closedTime under 退订时间.
        assertCard(sent.get(0), "历史订单|黄金", "订购价 500.5 止盈510|止损490\n退订时间：" + T, "结算价|12.5元 * 3件  +3.46", 1);
        assertCard(sent.get(1), "招商银行", "已到账\n" + T, "￥12.50", 2);
        // The deposit row's empty icon and missing detailsUrl give a card with neither, and its
        // desc begins with a line holding a single space.
        assertCard(sent.get(2), "银行卡充值", " \n" + T, "￥100.00", 0);
        assertCard(sent.get(3), "金条", "X 2 待发货\n" + T, "￥12.50", 4);
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment f plus its item id, here the tab
     * index.
     */
    private RecyclerView open(int tab) {
        click(((TabLayout) dialog.requireView().findViewById(tabLayout)).getTabAt(tab).view);
        return dialog.getChildFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(recyclerView);
    }

    private void reply(String orderList) {
        // Answers only the newest pending call; single quotes become double quotes so the text is
        // JSON.
        replies.get(replies.size() - 1).success(Map.of("orderList", orderList.replace('\'', '"')));
        idle();
    }

    /**
     * nextPage 2 and the month are the same in every page.
     */
    private static String page(int hasMore, String footerText, String rows) {
        return "{'hasMore':" + hasMore + ",'nextPage':2,'month':'2024-05','footerText':'" + footerText
                + "','listItems':[" + rows + "]}";
    }

    /**
     * count is the total number of calls so far, and only the last call is checked.
     */
    private void assertAsked(int count, String orderType, int page, String searchDate) {
        assertEquals(count, calls.size());
        assertEquals("requestOrderList", calls.get(count - 1).method);
        assertEquals(Map.of("orderType", orderType, "page", page, "searchDate", searchDate),
                calls.get(count - 1).arguments);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Null for a row that is not laid out, which the tall qualifier avoids.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View footer(RecyclerView list) {
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    /** Pairs of view id and what it shows: its text, text and colour as "text #rrggbb", or "gone" or "invisible". */
    private static void assertViews(View row, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            TextView view = row.findViewById((int) pairs[i]);
            String shown = view.getText().toString();
            // Masks off alpha, so 0xFF089981 prints as #089981; the colour is added only when the
            // expected text has one.
            if (pairs[i + 1].toString().contains(" #")) shown += String.format(" #%06x", view.getCurrentTextColor() & 0xFFFFFF);
            // A hidden view reports its visibility instead of its text.
            if (view.getVisibility() != VISIBLE) shown = view.getVisibility() == GONE ? "gone" : "invisible";
            assertEquals(pairs[i + 1], shown);
        }
    }

    /** A card with its row's picture https://i/n and url https://d/n, or neither for n = 0. */
    private static void assertCard(ProductDetail card, String title, String desc, String note, int n) {
        assertEquals(List.of(title, desc, note), List.of(card.title, card.desc, card.note));
        assertEquals(n == 0 ? null : "https://i/" + n, card.picture);
        assertEquals(n == 0 ? null : "https://d/" + n, card.url);
    }

    private static View byText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains text, ignoring case, and the first match wins.
        root.findViewsWithText(found, text, FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
