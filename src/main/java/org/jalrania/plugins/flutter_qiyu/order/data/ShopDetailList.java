/*
 * Fixes T to Shop in a class that reflection can inspect.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

public class ShopDetailList extends DetailList<Shop> {
}
