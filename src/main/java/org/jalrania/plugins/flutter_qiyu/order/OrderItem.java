/*
 * Pairs a row type number with its raw order object; the adapter picks the layout and parser by
 * the number, then casts the object.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderItem implements MultiItemEntity {
    private final int itemType;
    private final Object raw;

    public OrderItem(int itemType, Object raw) {
        this.itemType = itemType;
        this.raw = raw;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getRaw() {
        return raw;
    }
}
