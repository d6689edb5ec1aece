/*
 * Handles the customer-service SDK's permission-request events: it explains and requests Android
 * runtime permissions before the SDK goes on. onEvent requests only from a FragmentActivity.
 * handlerEvent first checks the scene's permissions with isGrantPermissons. If any are missing, it
 * shows a scene-specific explanation window and asks PermissionX for the entry's permission list.
 * The window is kept in a field so the request callback can dismiss it when the user answers; on
 * success the SDK callback continues, and on refusal a long toast names the missing permissions
 * using the display names set in the constructor.
 */
package org.jalrania.plugins.flutter_qiyu;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class UniRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {

  public static final String RECORD_TITLE = "麦克风权限使用说明";
  public static final String RECORD_CONTENT = "授权后方便用于发送语音消息";
  public static final String CAMERA_TITLE = "相机权限使用说明";
  public static final String CAMERA_CONTENT = "用于拍照、录制视频、人脸识别中的校验等场景";
  public static final String CAMERA_RCORDAUDIO_TITLE = "相机、录制视频权限使用说明";
  public static final String CAMERA_RCORDAUDIO_CONTENT = "用于拍照、录制视频、人脸识别中的校验等场景";
  public static final String EXTERNAL_STORAGE_TITLE = "存储权限使用说明";
  public static final String EXTERNAL_STORAGE_CONTENT =
    "用于在上传、下载图片或视频场景中读取和写入相册和文件内容";

  public static final String NOTIFICATION_TITLE = "通知权限使用说明";
  public static final String NOTIFICATION_CONTENT = "用于向用户传递重要、及时的信息和服务更新";

  public static final String READ_PHONE_TITLE = "获取手机识别码等信息的权限使用说明";
  public static final String READ_PHONE_CONTENT =
    "为了保障移动互联网应用的业务安全风控，应对反作弊、反欺诈、违法不良信息管控等安全风险，将收集您硬件序列号或唯一设备识别码";

  /**
   * Holds the window made by showPopWindow, so that dismissPopWindow can close it from the
   * PermissionX result callback.
   */
  private PermissonPopWindow permissonPopWindow;

  private Context mApplicationContext;

  /**
   * Maps a permission string to the name shown in the denial toast. Several permissions share a
   * name, for example both storage permissions map to the same label, and permissions not in the
   * map are left out of the toast.
   */
  private Map<String, String> permissionNameMap = new HashMap<>();

  public UniRequestPermissionEvent(Context context) {
    this.mApplicationContext = context;
    permissionNameMap.put(Manifest.permission.RECORD_AUDIO, "麦克风");
    permissionNameMap.put(Manifest.permission.CAMERA, "相机");
    permissionNameMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
    permissionNameMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
    permissionNameMap.put(Manifest.permission.READ_MEDIA_AUDIO, "多媒体文件");
    permissionNameMap.put(Manifest.permission.READ_MEDIA_IMAGES, "多媒体文件");
    permissionNameMap.put(Manifest.permission.READ_MEDIA_VIDEO, "多媒体文件");
    permissionNameMap.put(Manifest.permission.POST_NOTIFICATIONS, "通知栏权限");
  }

  /**
   * Looks up each requested permission in permissionNameMap, collects the names in a HashSet so
   * duplicates collapse, and joins them with the Chinese enumeration comma. A null, empty or
   * wholly unmapped list gives "". For READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA
   * the result holds two names, in HashSet iteration order.
   */
  private String transToPermissionStr(List<String> permissionList) {
    if (permissionList == null || permissionList.size() == 0) {
      return "";
    }
    HashSet<String> permissionNames = new HashSet<>();
    for (int i = 0; i < permissionList.size(); i++) {
      if (!TextUtils.isEmpty(permissionNameMap.get(permissionList.get(i)))) {
        permissionNames.add(permissionNameMap.get(permissionList.get(i)));
      }
    }
    if (permissionNames.isEmpty()) {
      return "";
    } else {
      StringBuilder stringBuilder = new StringBuilder();
      for (String s : permissionNames) {
        stringBuilder.append(s).append("、");
      }
      if (stringBuilder.length() > 0) {
        // Removes the separator appended after the last name.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
      }

      return stringBuilder.toString();
    }
  }

  @Override
  public void onEvent(
    RequestPermissionEventEntry entry,
    Context context,
    EventCallback<RequestPermissionEventEntry> callback) {
    // PermissionX.init needs a FragmentActivity, so any other context skips checking and
    // requesting and lets the SDK continue at once.
    if (context instanceof FragmentActivity) {
      handlerEvent(entry, context, callback);
    } else {
      callback.onProcessEventSuccess(entry);
    }
  }

  private void handlerEvent(
    RequestPermissionEventEntry requestPermissionEventEntry,
    Context context,
    EventCallback<RequestPermissionEventEntry> callback) {
    int scenesType = requestPermissionEventEntry.getScenesType();
    List<String> permissionList = requestPermissionEventEntry.getPermissionList();
    // The grant check is driven by the scene type, while the request uses the entry's permission
    // list. A scene type with no case in isGrantPermissons counts as not granted, so the request
    // always runs for it.
    boolean isAllGranted = isGrantPermissons(context, scenesType);
    if (!isAllGranted) {
      // Shown before the request so the explanation is visible while the system dialog is up.
      // Scene types with no text show no window here.
      showPopWindow(context, scenesType);
      PermissionX.init((FragmentActivity) context)
        .permissions(permissionList)
        .request(
          new RequestCallback() {
            @Override
            public void onResult(
              boolean allGranted,
              @NonNull List<String> grantedList,
              @NonNull List<String> deniedList) {
              // Closes the explanation whatever the outcome, before either continuing or warning.
              dismissPopWindow();
              if (allGranted) {
                callback.onProcessEventSuccess(requestPermissionEventEntry);
              } else {
                // Built from the full requested list, not from deniedList, so the toast names
                // every requested permission that has a display name.
                String permissionList = transToPermissionStr(requestPermissionEventEntry.getPermissionList());
                Toast.makeText(context, "您没有" + permissionList + "相关权限!请前往系统设置中打开相应权限", Toast.LENGTH_LONG).show();
              }
            }
          });
    } else {
      callback.onProcessEventSuccess(requestPermissionEventEntry);
    }
  }

  @Override
  public boolean onDenyEvent(Context context, RequestPermissionEventEntry event) {
    return true;
  }

  // Scene types: 1 camera + microphone, 4 video storage, 6 image storage, 7 camera, 8 microphone
  private boolean isGrantPermissons(Context context, int scenesType) {
    switch (scenesType) {
      case 7:

        return PermissionX.isGranted(context, Manifest.permission.CAMERA);
      case 6:

        // From API 33 (TIRAMISU), an image scene passes if either WRITE_EXTERNAL_STORAGE or
        // READ_MEDIA_IMAGES is granted. Below API 33, only WRITE_EXTERNAL_STORAGE counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          if (PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
          } else {
            return PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES);
          }
        } else {
          return PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

      case 4:

        // Same rule as the image scene, with READ_MEDIA_VIDEO as the API 33+ alternative.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          if (PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
          } else {
            return PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_VIDEO);
          }
        } else {
          return PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

      case 1:
        // Both camera and microphone must be granted; if either is missing, the request runs.
        return PermissionX.isGranted(context, Manifest.permission.CAMERA)
          && PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO);

      case 8:

        return PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO);

    }
    // Reached for any scene type without a case, which handlerEvent treats as not granted.
    return false;
  }

  private void showPopWindow(Context context, int scenesType) {

    Pair<String, String> titleAndContent = getTitleAndContent(scenesType);
    // Scene types without explanation text get no window, but the permission request still goes
    // ahead.
    if (titleAndContent == null) {
      return;
    }

    // Each request gets its own window, on its own activity and with its own scene's text.
    permissonPopWindow = new PermissonPopWindow(context, titleAndContent.first, titleAndContent.second);
    permissonPopWindow.show();
  }

  /**
   * Maps a scene type to its explanation title and body. Types 4 and 6 share the storage text, and
   * any other type yields null.
   */
  private Pair<String, String> getTitleAndContent(int scenesType) {
    if (scenesType == 7) {
      return new Pair<>(CAMERA_TITLE, CAMERA_CONTENT);
    } else if (scenesType == 1) {
      return new Pair<>(CAMERA_RCORDAUDIO_TITLE, CAMERA_RCORDAUDIO_CONTENT);
    } else if (scenesType == 6 || scenesType == 4) {
      return new Pair<>(EXTERNAL_STORAGE_TITLE, EXTERNAL_STORAGE_CONTENT);
    } else if (scenesType == 8) {
      return new Pair<>(RECORD_TITLE, RECORD_CONTENT);
    }

    return null;
  }

  private void dismissPopWindow() {
    // The null check covers the case where no window has been created yet; isShowing skips a
    // window that is already closed.
    if (permissonPopWindow != null && permissonPopWindow.isShowing()) {
      permissonPopWindow.dismiss();
    }
  }
}
