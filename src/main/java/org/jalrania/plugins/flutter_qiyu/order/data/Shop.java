/*
 * A shop-tab row. An orderType such as 2 shows no tag, and number is shown as X 2.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

/**
 * A shop order row: orderType 1 订制商品, 3 履约订单.
 */
public class Shop {
    public long orderId;
    public String statusStr;
    public String productPic;
    public int orderType;
    public String productName;
    public int number;
    public long createdTime;
    public float amount;
    public String detailsUrl;
}
