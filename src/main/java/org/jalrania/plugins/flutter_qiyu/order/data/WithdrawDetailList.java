/*
 * Fixes T to Withdraw in a class that reflection can inspect.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

public class WithdrawDetailList extends DetailList<Withdraw> {
}
