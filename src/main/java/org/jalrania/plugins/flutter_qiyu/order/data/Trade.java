/*
 * A trade-tab row. openCost and quantity show as 3元 * 1件 and grossProfit to two decimals. The time
 * used is openedTime for orderType 1, createdTime for 2, and closedTime on a history card.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

/**
 * A trade order row: orderType 1 holding, 2 reservation, others history; direction 1 现价, 2 结算价.
 */
public class Trade {
    public long orderId;
    public int orderType;
    public double grossProfit;
    public String name;
    public double openCost;
    public double openPrice;
    public int quantity;
    public int direction;
    public String limitPointStr;
    public String stopPointStr;
    public long openedTime;
    public long createdTime;
    public long closedTime;
    public String icon;
    public String detailsUrl;
}
