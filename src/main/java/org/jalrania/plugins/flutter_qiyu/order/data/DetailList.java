/*
 * Shared by all four tabs, each subclass fixing T to its row type.
 */
package org.jalrania.plugins.flutter_qiyu.order.data;

import java.util.List;

/**
 * One page of a tab's "orderList" JSON as Dart returns it. hasMore is 1 while more pages exist;
 * nextPage and month are sent with the next request.
 */
public class DetailList<T> {
    public int hasMore;
    public int nextPage;
    /**
     * Shown in the footer once hasMore is 0.
     */
    public String footerText;
    public String month;
    private List<T> listItems;

    public List<T> getListItems() {
        return listItems;
    }
}
