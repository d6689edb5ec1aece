// Stand-in for the Qiyu customer-service SDK (not served here): the app's handler of an SDK event.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    int REQUEST_PERMISSION = 5;

    void onEvent(T event, Context context, EventCallback<T> callback);

    boolean onDenyEvent(Context context, T event);
}
