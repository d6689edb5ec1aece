/*
 * One deposit-tab row, its fields named as the keys of a listItems entry.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

public class Deposit {
    public long orderId;
    public String depositTypeName;
    public String icon;
    public float amount;
    public long depositTime;
    public String detailsUrl;
}
