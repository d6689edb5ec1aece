/*
 * A blank stateMessage hides the row's tip; statuses other than 2 or 3 show it in #010004.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

/**
 * A withdrawal row: status 2 succeeded, 3 failed.
 */
public class Withdraw {
    public long orderId;
    public String bank;
    public String icon;
    public String stateMessage;
    public int status;
    public float amount;
    public long withdrawTime;
    public String detailsUrl;
}
