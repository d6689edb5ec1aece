/*
 * Unit checks of QiYuUtils' colour parsing and drawable-name lookup.
 */
package org.jalrania.plugins.flutter_qiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QiYuUtilsTest {
    @Test
    public void parseColorGivesZeroForWhatItCannotParse() {
        assertEquals(0xFFFF0000, QiYuUtils.parseColor("#FF0000"));
        // Unparsable text yields 0 rather than an exception.
        assertEquals(0, QiYuUtils.parseColor("red-ish"));
    }

    @Test
    public void imageUriNamesTheDrawableOrNothing() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("res:///" + R.drawable.icon_info, QiYuUtils.getImageUri(context, "./icon_info.png"));
        assertNull(QiYuUtils.getImageUri(context, "./no_such_icon.png"));
        // An unknown name or an empty path gives null.
        assertNull(QiYuUtils.getImageUri(context, ""));
    }
}
