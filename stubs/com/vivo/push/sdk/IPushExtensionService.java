// Stand-in for the vivo push SDK (no registry serves it here): the app's extension service.
package com.vivo.push.sdk;

import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.model.RemoteNotificationInfo;

public interface IPushExtensionService {
    /** Gives the content to show for an arrived notification. */
    RemoteNotificationContent contentToShow(RemoteNotificationInfo info);
}
