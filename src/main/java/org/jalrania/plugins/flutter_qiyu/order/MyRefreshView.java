/*
 * Having only the Context constructor, it must be built in code, not inflated from XML.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The refresh indicator of the order lists: a spinner, shown by the refresh layout while it
 * refreshes.
 */
public class MyRefreshView extends ProgressBar {
    public MyRefreshView(Context context) {
        super(context);
    }
}
