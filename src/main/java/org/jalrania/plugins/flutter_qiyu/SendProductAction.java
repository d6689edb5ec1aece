/*
 * Defines a custom action with an icon and a title resource; clicking it opens the order selection
 * dialog over the host activity.
 */
package org.jalrania.plugins.flutter_qiyu;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.qiyukf.unicorn.api.customization.action.BaseAction;

import java.io.Serializable;

import org.jalrania.plugins.flutter_qiyu.order.OrderDialogFragment;

/**
 * 点击后弹出订单选择对话框
 */

public class SendProductAction extends BaseAction implements Serializable {

    public SendProductAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        Activity activity = getActivity();
        // The dialog is shown only for a FragmentActivity; for any other host the click does
        // nothing.
        if (activity instanceof FragmentActivity){
            OrderDialogFragment.show(activity);
        }
    }
}
