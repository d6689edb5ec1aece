/*
 * Fixes T to Trade in a class that reflection can inspect.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

public class TradeDetailList extends DetailList<Trade> {
}
