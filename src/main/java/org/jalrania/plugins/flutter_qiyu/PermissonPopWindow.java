/*
 * Builds a dialog with no title bar that fills the screen, anchored to the top, and shows a title
 * and body text in two TextViews from the popup layout. The text can be swapped later without
 * rebuilding the dialog.
 */
package org.jalrania.plugins.flutter_qiyu;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class PermissonPopWindow extends Dialog {

    public PermissonPopWindow(Context context, String title, String content){
        super(context, R.style.TopDialogTheme);
        // The no-title feature has to be requested before setContentView adds content, or Android
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popup_layout);

        Window dialogWindow = this.getWindow();
        // Size and gravity are applied only when a window is returned.
        if (dialogWindow != null){
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.TOP);
        }

        TextView mTvTitle = findViewById(R.id.title);
        TextView mTvContent = findViewById(R.id.content);

        mTvTitle.setText(title);
        mTvContent.setText(content);
    }


    /**
     * Looks the views up on each call, so it depends on the constructor having set the content
     * view.
     */
    public void setTitleContent(String title, String content) {
        TextView mTvTitle = findViewById(R.id.title);
        TextView mTvContent = findViewById(R.id.content);

        mTvTitle.setText(title);
        mTvContent.setText(content);
    }
}
