// Stand-in for the Qiyu customer-service SDK's chat screen and its server (not served here): one
// button per action of the configured action list, and the messages sent into the chat.
package com.qiyukf.unicorn.api;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qiyukf.unicorn.api.customization.action.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends FragmentActivity {
    /** The chat on screen, which messages go to. */
    public static ChatActivity open;
    public final List<ProductDetail> messages = new ArrayList<>();
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        layout.addView(title);
        YSFOptions options = Unicorn.getOptions();
        for (BaseAction action : options.inputPanelOptions.actionPanelOptions.actionListProvider.getActionList()) {
            action.setActivity(this);
            Button button = new Button(this);
            button.setText(action.getTitleId());
            button.setTag(action);
            button.setOnClickListener(v -> action.onClick());
            layout.addView(button);
        }
        setContentView(layout);
        open = this;
    }

    /** The stand-in server delivers a message sent into this chat. */
    public void receive(ProductDetail detail) {
        messages.add(detail);
        TextView card = new TextView(this);
        card.setText(detail.title + "\n" + detail.desc + "\n" + detail.note);
        layout.addView(card);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (open == this) open = null;
    }
}
