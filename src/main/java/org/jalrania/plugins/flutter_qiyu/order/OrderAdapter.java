/*
 * Binds four kinds of order rows (trade, withdrawal, deposit, shop purchase) in one multi-layout
 * list, and lets each row be sent as a product message through MessageService. The constructor
 * registers one layout per ITEM_ constant. parseItem reads the OrderItem's type and hands it to
 * the matching parse method. That method casts getRaw() to its data class, fills the row's views
 * and installs a click listener on the send button. On click, the listener first notifies
 * sendClickListener, then builds a title, a two-line body and a bottom note from strings captured
 * at bind time, and passes them through buildProductDetail to sendProductMessage. The row type and
 * the raw object's class must agree; otherwise the instanceof check fails and the row is left
 * unbound.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.msg.MessageService;

import java.text.DecimalFormat;
import java.util.List;

import org.jalrania.plugins.flutter_qiyu.R;
import org.jalrania.plugins.flutter_qiyu.order.data.Deposit;
import org.jalrania.plugins.flutter_qiyu.order.data.Shop;
import org.jalrania.plugins.flutter_qiyu.order.data.Trade;
import org.jalrania.plugins.flutter_qiyu.order.data.Withdraw;

public class OrderAdapter extends BaseOrderAdapter<OrderItem> {

    /**
     * Item type numbers. Each one must match an addItemType registration in the constructor and a
     * case in parseItem. OrderItem carries one of them to choose both the layout and the parser.
     */
    public final static int ITEM_TRADE = 0;
    public final static int ITEM_WITHDRAW = 1;
    public final static int ITEM_DEPOSIT = 2;
    public final static int ITEM_SHOPPING = 3;

    public OrderAdapter(List<OrderItem> data) {
        super(data);

        // Type 0 (trade) uses the item_position layout, while the other three use layouts named
        // after their kind.
        addItemType(ITEM_TRADE, R.layout.item_position);
        addItemType(ITEM_WITHDRAW, R.layout.item_withdraw);
        addItemType(ITEM_DEPOSIT, R.layout.item_deposit);
        addItemType(ITEM_SHOPPING, R.layout.item_goods);
    }

    @Override
    protected void parseItem(BaseViewHolder helper, OrderItem item) {
        // Any type other than 0 to 3 falls to the default case and leaves the row's views
        // untouched.
        switch (item.getItemType()) {
            case ITEM_TRADE:
                parseTrade(helper, item);
                break;
            case ITEM_WITHDRAW:
                parseWithDraw(helper, item);
                break;
            case ITEM_DEPOSIT:
                parseDeposit(helper, item);
                break;
            case ITEM_SHOPPING:
                parseShop(helper, item);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getSendButtonId() {
        // Every parse method looks up its send button through this id, so all four layouts share
        // one button id.
        return R.id.send_button;
    }

    /**
     * Builds the card that is sent on click. orderId, title, desc and note are set as given, along
     * with fixed card type and show flags. The picture and link are set only when their string is
     * non-null and non-empty, so a missing icon or details URL leaves those fields at the
     * builder's defaults.
     */
    protected ProductDetail buildProductDetail(int itemType, String orderId, String title, String desc, String note, String url, String urlAndroid) {
        ProductDetail.Builder builder = new ProductDetail.Builder()
                .setOrderId(orderId)
                .setTitle(title)
                .setDesc(desc)
                .setNote(note)
                .setCardType(1)
                .setShow(1);

        if (url != null && !url.isEmpty()) {
            builder.setPicture(url);
        }

        if (urlAndroid != null && !urlAndroid.isEmpty()) {
            builder.setUrl(urlAndroid);
        }

        return builder.build();
    }

    /**
     * Fills a trade row and prepares its send card. orderType picks the tag (1 held, 2 reserved,
     * anything else history), which timestamp is shown, and whether the profit appears. direction
     * picks the price label.
     */
    private void parseTrade(BaseViewHolder helper, OrderItem orderItem) {
        Object raw = orderItem.getRaw();
        if (raw instanceof Trade) {
            Trade trade = (Trade) raw;
            if (trade == null) return;

            // 1. 处理头部信息
            helper.setText(R.id.order_number, "订单编号：" + trade.orderId);

            // 标签类型
            TextView orderType = helper.getView(R.id.order_type);
            int tradeOrderType = trade.orderType;
            String orderID = String.valueOf(trade.orderId);

            // 2. 盈亏信息
            TextView orderGrossfit = helper.getView(R.id.order_grossfit);
            double grossPoint = trade.grossProfit;
            // Non-negative values get an explicit plus sign: 12.5 becomes "+12.50", -3.1 becomes
            // "-3.10" and 0 becomes "+0.00". The color check below tests for that plus sign, so
            // zero gets the same color_f23645 as gains.
            String format = grossPoint >= 0 ? "+%.2f" : "%.2f";
            String profit = String.format(format, grossPoint);
            if (profit.contains("+")) {
                orderGrossfit.setTextColor(orderGrossfit.getContext().getResources().getColor(R.color.color_f23645));
            } else {
                orderGrossfit.setTextColor(orderGrossfit.getContext().getResources().getColor(R.color.color_089981));
            }
            helper.setText(R.id.order_grossfit, profit);

            String timeText = "";
            String typeName = "";

            // Each branch sets the text, color and background, and the profit view's visibility.
            // Row views are reused between items, so skipping one of these would leave another
            // item's tag style behind.
            if (tradeOrderType == 1) {// 持有订单
                orderGrossfit.setVisibility(View.GONE);
                typeName = "持有订单";
                orderType.setText(typeName);
                orderType.setTextColor(orderType.getContext().getResources().getColor(R.color.color_2962FF));
                orderType.setBackground(orderType.getContext().getResources().getDrawable(R.drawable.position_order_bg));
                // The profit view was already filled above but is now hidden. Clearing the string
                // also removes the profit from the sent card's note. The reserved branch below
                // does the same.
                profit = "";
            } else if (tradeOrderType == 2) {// 预约单
                orderGrossfit.setVisibility(View.GONE);
                typeName = "预约单";
                orderType.setText(typeName);
                orderType.setTextColor(orderType.getContext().getResources().getColor(R.color.color_F7931A));
                orderType.setBackground(orderType.getContext().getResources().getDrawable(R.drawable.position_mach_bg));
                profit = "";
            } else {// 历史订单
                orderGrossfit.setVisibility(View.VISIBLE);
                typeName = "历史订单";
                orderType.setText(typeName);
                orderType.setTextColor(orderType.getContext().getResources().getColor(R.color.color_A258E8));
                orderType.setBackground(orderType.getContext().getResources().getDrawable(R.drawable.position_his_bg));
            }

            // 3. 处理商品名称
            String name = trade.name;
            helper.setText(R.id.item_name, name);

            // 4. 处理结算价格
            DecimalFormat df = new DecimalFormat("0.##");
            // DecimalFormat "0.##" keeps at most two decimals and drops trailing zeros. For
            // example, openCost 12.50 with quantity 3 gives "12.5元 * 3件", and a cost of 3.0 shows
            // as "3".
            String settlement = df.format(trade.openCost);
            String settlementPrice = settlement + "元 * " + trade.quantity + "件";
            helper.setText(R.id.settlement_price, settlementPrice);

            // 5. 处理订购价
            String retailPrice = df.format(trade.openPrice);
            String orderPrice = "订购价 " + retailPrice; // 单位 元
            helper.setText(R.id.label_order_price, orderPrice);
            TextView settlementLabel = helper.getView(R.id.label_settlement);
            int direction = trade.direction; // 1: 现价，2 结算价
            String settlementLabelText = "";

            // Any direction other than 1 or 2 hides the label. The card's note then starts with an
            // empty segment before the "|".
            if (direction == 1) {// 现价
                settlementLabel.setVisibility(View.VISIBLE);
                settlementLabel.setTextColor(settlementLabel.getContext().getResources().getColor(R.color.color_f23645));
                settlementLabel.setBackground(settlementLabel.getContext().getResources().getDrawable(R.drawable.up_bg));
                settlementLabelText = "现价";
            } else if (direction == 2) {// 结算价
                settlementLabel.setVisibility(View.VISIBLE);
                settlementLabel.setTextColor(settlementLabel.getContext().getResources().getColor(R.color.color_089981));
                settlementLabel.setBackground(settlementLabel.getContext().getResources().getDrawable(R.drawable.down_bg));
                settlementLabelText = "结算价";
            } else {// 无
                settlementLabel.setVisibility(View.GONE);
                settlementLabelText = "";
            }
            settlementLabel.setText(settlementLabelText);

            // 6. 处理止盈止损
            String takeProfit = String.format("止盈%s", trade.limitPointStr);
            String stopLoss = String.format("止损%s", trade.stopPointStr);
            // The combined "止盈…|止损…" string is used only in the card body; the row shows the two
            // parts in separate views.
            String takeProfitStopLoss = String.format("%s|%s", takeProfit, stopLoss);

            helper.setText(R.id.take_profit, takeProfit);
            helper.setText(R.id.stop_loss, stopLoss);

            // 7. 订单时间
            TextView orderTime = helper.getView(R.id.order_time);
            // A timestamp of 0 or less makes the view INVISIBLE, which keeps its space, and leaves
            // timeText empty. The card's last body line is then blank.
            if (tradeOrderType == 1) {
                long openedTime = trade.openedTime;
                if (openedTime > 0) {
                    String time = getCreateTime(openedTime);
                    timeText = String.format("下单时间：%s", time);
                    orderTime.setVisibility(View.VISIBLE);
                    orderTime.setText(timeText);
                } else {
                    orderTime.setVisibility(View.INVISIBLE);
                }
            } else if (tradeOrderType == 2) {
                long createTime = trade.createdTime;
                if (createTime > 0) {
                    String time = getCreateTime(createTime);
                    timeText = String.format("创建时间：%s", time);
                    orderTime.setVisibility(View.VISIBLE);
                    orderTime.setText(timeText);
                } else {
                    orderTime.setVisibility(View.INVISIBLE);
                }
            } else {
                // Any orderType other than 1 or 2 shows the close time, matching the history
                // branch above.
                long closedTime = trade.closedTime;
                if (closedTime > 0) {
                    String time = getCreateTime(closedTime);
                    timeText = String.format("退订时间：%s", time);
                    orderTime.setVisibility(View.VISIBLE);
                    orderTime.setText(timeText);
                } else {
                    orderTime.setVisibility(View.INVISIBLE);
                }
            }

            String icon = trade.icon;
            String detailsUrl = trade.detailsUrl;
            // 点击发送按钮时发送订单卡片
            View sendButton = helper.getView(getSendButtonId());
            if (sendButton != null) {
                // Lambda captures must be effectively final. typeName, timeText,
                // settlementLabelText and profit are reassigned above, so they are copied into
                // locals that freeze their values at bind time.
                String finalTypeName = typeName;
                String finalTimeText = timeText;
                String finalSettlementLabelText = settlementLabelText;
                String finalProfit = profit;
                // setOnClickListener replaces any listener left by an earlier item bound to this
                // view holder, so a click sends the item bound most recently.
                sendButton.setOnClickListener(v -> {
                    // The callback runs before the card is built. The card is sent whether or not
                    // a callback is set.
                    if (sendClickListener != null) sendClickListener.onSendClick(orderItem);

                    // 构建标题（类型+商品名）
                    String title = !finalTypeName.isEmpty() ? finalTypeName + "|" + name : name;

                    // 构建正文（订购价+止盈止损+时间）
                    String desc = String.format("%s %s\n%s",
                            orderPrice, takeProfitStopLoss, finalTimeText);

                    // 构建右下角金和盈亏信息
                    String bottom = String.format("%s|%s  %s",
                            finalSettlementLabelText, settlementPrice, finalProfit);

                    // 构建产品详情
                    final ProductDetail detail = buildProductDetail(orderItem.getItemType(),
                            orderID,
                            title,
                            desc,
                            bottom,
                            icon,
                            detailsUrl);

                    // Example for a held order: title "持有订单|name", body "订购价 12.5 止盈…|止损…" over
                    // the open-time line, and note "现价|12.5元 * 3件  " with the profit part empty.
                    if (detail != null) MessageService.sendProductMessage(detail);

                });
            }
        }
    }

    private void parseWithDraw(BaseViewHolder helper, OrderItem orderItem) {
        // Any exception thrown while binding a withdrawal row is caught and dropped. The row keeps
        // whatever was set before the failure, and its send listener is replaced only if binding
        // reaches that step. Exceptions inside the click listener are not covered, because it runs
        // later.
        try {
            Object raw = orderItem.getRaw();
            if (raw instanceof Withdraw) {
                Withdraw withdraw = (Withdraw) raw;
                if (withdraw == null) return;

                // 设置订单类型（使用银行信息）
                String orderType = withdraw.bank;
                // The bank string serves as the row's type label and, on click, as the card title.
                helper.setText(R.id.orderType, orderType);
                String orderID = String.valueOf(withdraw.orderId);

                // 加载图标
                String icon = withdraw.icon;
                loadImageWithGlide(helper, R.id.iconImage, icon);

                TextView tip = helper.getView(R.id.tip);
                String stateMessage = withdraw.stateMessage;
                int state = withdraw.status;
                // A null or blank message hides the tip. Otherwise status 2 selects color_089981,
                // status 3 selects color_f23645, and any other status selects color_010004.
                if (stateMessage == null || stateMessage.trim().isEmpty()) {
                    tip.setVisibility(View.GONE);
                } else {
                    tip.setVisibility(View.VISIBLE);
                    tip.setText(stateMessage);
                    if (state == 2) {
                        tip.setTextColor(tip.getContext().getResources().getColor(R.color.color_089981));
                    } else if (state == 3) {
                        tip.setTextColor(tip.getContext().getResources().getColor(R.color.color_f23645));
                    } else {
                        tip.setTextColor(tip.getContext().getResources().getColor(R.color.color_010004));
                    }
                }

                // 设置金额
                float amount = withdraw.amount;
                // %.2f on the float amount turns 100 into "100.00"; the card note then shows
                // "￥100.00".
                String money = String.format("%.2f", amount);
                setMoney(helper, R.id.money, money);

                // 格式化时间
                String time = getCreateTime(withdraw.withdrawTime);
                // The same formatted time becomes the second line of the card body.
                helper.setText(R.id.time, time);

                // 获取详情URL
                String urlAndroid = withdraw.detailsUrl;

                View sendButton = helper.getView(getSendButtonId());
                if (sendButton != null) {
                    // The card body is the state message above the time. It is used even when the
                    // tip view was hidden because the message was empty.
                    sendButton.setOnClickListener(v -> {
                        if (sendClickListener != null) {
                            sendClickListener.onSendClick(orderItem);
                        }

                        // 构建标题（订单类型）
                        String title = orderType;

                        // 构建正文（状态信息+格式化时间）
                        String desc = String.format("%s\n%s", stateMessage, time);

                        // 构建提款金额
                        String bottom = String.format("￥%s", money);

                        final ProductDetail detail = buildProductDetail(orderItem.getItemType(),
                                orderID,
                                title,
                                desc,
                                bottom,
                                icon,
                                urlAndroid);
                        if (detail != null) MessageService.sendProductMessage(detail);
                    });
                }

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Deposit rows use the same orderType, iconImage, money and time view ids as withdrawal rows,
     * but have no tip. The card body is a single-space first line followed by the deposit time,
     * and the note is the amount with a ￥ prefix.
     */
    private void parseDeposit(BaseViewHolder helper, OrderItem orderItem) {
        Object raw = orderItem.getRaw();
        if (raw instanceof Deposit) {
            Deposit deposit = (Deposit) raw;
            if (deposit == null) return;

            // 获取订单ID字符串
            String orderId = String.valueOf(deposit.orderId);

            // 设置储值类型（直接使用原始字符串）
            String depositTypeName = deposit.depositTypeName;
            helper.setText(R.id.orderType, depositTypeName);

            // 加载图标
            String icon = deposit.icon;
            loadImageWithGlide(helper, R.id.iconImage, icon);

            // 格式化金额并设置
            float amount = deposit.amount;
            // A float of 19.9 formats as "19.90", which the card note shows as "￥19.90".
            String moneyStr = String.format("%.2f", amount);
            setMoney(helper, R.id.money, moneyStr);

            // 格式化时间并设置
            long depositTime = deposit.depositTime;
            String formattedTime = getCreateTime(depositTime);
            helper.setText(R.id.time, formattedTime);

            // 获取详情URL
            String urlAndroid = deposit.detailsUrl;

            View sendButton = helper.getView(getSendButtonId());
            if (sendButton != null) {
                sendButton.setOnClickListener(v -> {
                    if (sendClickListener != null) {
                        sendClickListener.onSendClick(orderItem);
                    }

                    // 构建标题（储值类型）
                    String title = depositTypeName;

                    // 构建正文（空格+格式化时间）
                    String desc = String.format("%s\n%s", " ", formattedTime);

                    // 构建金额信息
                    String bottom = String.format("￥%s", moneyStr);

                    final ProductDetail detail = buildProductDetail(orderItem.getItemType(),
                            orderId,
                            title,
                            desc,
                            bottom,
                            icon,
                            urlAndroid);
                    if (detail != null) MessageService.sendProductMessage(detail);
                });
            }
        }
    }

    /**
     * Fills a purchase row from Shop with the order number, status text, product image, tag, name,
     * quantity, payment time and price. It sends a card whose note is the same price string shown
     * in the row.
     */
    private void parseShop(BaseViewHolder helper, OrderItem orderItem) {
        Object raw = orderItem.getRaw();
        if (raw instanceof Shop) {
            Shop shop = (Shop) raw;
            if (shop == null) return;

            // 获取订单ID并转换字符串
            String orderId = String.valueOf(shop.orderId);

            // 设置订单编号标签
            String label = "订单编号：";
            helper.setText(R.id.order_number, label + orderId);

            // 设置订单状态（已有字符串描述）
            String statusStr = shop.statusStr;
            helper.setText(R.id.order_status, statusStr);

            // 加载商品图片（直接使用字符串URL）
            String productPic = shop.productPic;
            loadImageWithGlide(helper, R.id.item_image, productPic);

            // 设置商品标签（订制商品/履约订单）
            int orderType = shop.orderType;
            TextView item_tag = helper.getView(R.id.item_tag);
            // Only orderType 1 and 3 show a tag. Any other value clears and hides it, so a reused
            // row does not keep a tag from an earlier item.
            if (orderType == 1) { // 订制商品
                item_tag.setVisibility(View.VISIBLE);
                item_tag.setText("订制商品");
            } else if (orderType == 3) { // 履约订单
                item_tag.setText("履约订单");
                item_tag.setVisibility(View.VISIBLE);
            } else {
                item_tag.setText("");
                item_tag.setVisibility(View.GONE);
            }

            // 设置商品名称（直接使用字符串）
            String productName = shop.productName;
            helper.setText(R.id.item_name, productName);

            // 设置商品数量（格式化数字）
            int number = shop.number;
            // A quantity of 2 shows as "X 2". The same string starts the card body, for example "X
            // 2 statusStr", followed by the time line.
            String numberStr = String.format("X %d", number);
            helper.setText(R.id.item_spec, numberStr);

            // 格式化付款时间（使用已有工具方法）
            long createdTime = shop.createdTime;
            String formattedTime = getCreateTime(createdTime);
            helper.setText(R.id.payment_time, "付款时间：" + formattedTime);

            // 格式化金额并添加货币符号
            float amount = shop.amount;
            // An amount of 19.9 displays as "￥19.90", and this exact string becomes the card note.
            String priceStr = String.format("￥%.2f", amount); // 中文标准货币符号
            helper.setText(R.id.item_price, priceStr);

            // 获取详情URL
            String detailsUrl = shop.detailsUrl;

            // 安全获取发送按钮并设置监听
            View sendButton = helper.getView(getSendButtonId());
            if (sendButton != null) {
                sendButton.setOnClickListener(v -> {
                    // 通知回调
                    if (sendClickListener != null) {
                        sendClickListener.onSendClick(orderItem);
                    }

                    // 构建标题（商品名称）
                    String title = productName;

                    // 构建正文（数量+状态描述+付款时间）
                    String desc = String.format("%s %s\n%s", numberStr, statusStr, formattedTime);

                    // 构建价格信息
                    String bottom = priceStr;

                    // 构建产品详情
                    final ProductDetail detail = buildProductDetail(orderItem.getItemType(),
                            orderId,
                            title,
                            desc,
                            bottom,
                            productPic,
                            detailsUrl);
                    if (detail != null) MessageService.sendProductMessage(detail);
                });
            }
        }
    }

}
