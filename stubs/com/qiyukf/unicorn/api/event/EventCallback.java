// Stand-in for the Qiyu customer-service SDK (not served here): how a handler answers an event.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T event);
}
