/*
 * Turns caller-supplied color strings and image paths into Android values, returning a fallback
 * instead of throwing.
 */
package org.jalrania.plugins.flutter_qiyu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

public class QiYuUtils {
    public static int parseColor(String colorString) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getImageUri(Context context, String imageString) {
        String imageUri = null;

        if (!TextUtils.isEmpty(imageString)){
            if (imageString.startsWith("./")){
                imageString = imageString.replace("./", "");
            }
            // For example, "./images/icon.png" becomes "images/icon.png", is cut at the first dot
            // to "images/icon", then becomes "images_icon" for the drawable lookup.
            String imageAssetName = imageString.contains(".") ? imageString.substring(0, imageString.indexOf(".")) : imageString;
            imageAssetName = imageAssetName.replace("/", "_");
            int imageResId = context.getResources().getIdentifier(imageAssetName, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable matches, which leaves the result null.
            if (imageResId > 0){
                imageUri = "res:///"+imageResId;
            }
        }

        return imageUri;
    }
}
