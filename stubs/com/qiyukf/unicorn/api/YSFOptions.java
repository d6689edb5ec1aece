// Stand-in for the Qiyu customer-service SDK (not served here): the options the app configures it
// with: the chat's action list and the handlers of the SDK's events.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.customization.action.BaseAction;
import com.qiyukf.unicorn.api.event.UnicornEventBase;

import java.util.List;

public class YSFOptions {
    public InputPanelOptions inputPanelOptions;
    public SDKEvents sdkEvents;

    public static class InputPanelOptions {
        public ActionPanelOptions actionPanelOptions;
    }

    public static class ActionPanelOptions {
        public ActionListProvider actionListProvider;
    }

    public interface ActionListProvider {
        List<BaseAction> getActionList();
    }

    public static class SDKEvents {
        public EventProcessFactory eventProcessFactory;
    }

    public interface EventProcessFactory {
        UnicornEventBase eventOf(int eventType);
    }
}
