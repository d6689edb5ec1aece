// Stand-in for the Qiyu customer-service SDK and its server (not served here): sends messages
// into the open chat.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.unicorn.api.ChatActivity;
import com.qiyukf.unicorn.api.ProductDetail;

public class MessageService {
    public static void sendProductMessage(ProductDetail detail) {
        if (ChatActivity.open != null) ChatActivity.open.receive(detail);
    }
}
