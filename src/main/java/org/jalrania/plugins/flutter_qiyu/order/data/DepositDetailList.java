/*
 * Fixes T to Deposit in a class that reflection can inspect.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

public class DepositDetailList extends DetailList<Deposit> {
}
