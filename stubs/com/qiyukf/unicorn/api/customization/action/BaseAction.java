// Stand-in for the Qiyu customer-service SDK (not served here): an action of the chat's input panel.
package com.qiyukf.unicorn.api.customization.action;

import android.app.Activity;

public abstract class BaseAction {
    private final int iconResId;
    private final int titleId;
    private transient Activity activity;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Called by the chat screen that shows this action. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void onClick();
}
