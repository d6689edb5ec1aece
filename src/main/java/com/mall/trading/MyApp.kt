/*
 * Sets up Umeng analytics when the application process starts, choosing the app key from the
 * running package name. The class pairs package-name constants with key constants. onCreate calls
 * getAppkey with the application itself as the Context and passes the result to
 * UMConfigure.preInit with the channel "main". getAppkey compares the package name against each
 * package constant in turn and returns the key paired with the first match, so a build's
 * applicationId alone decides which key is sent. All fields are fixed vals, and no state changes
 * after construction.
 */
package com.mall.trading

import android.content.Context
import android.text.TextUtils
import com.umeng.commonsdk.UMConfigure
import io.flutter.app.FlutterApplication

/**
 * Android runs this onCreate at process start only when the class is declared as the application
 * in the manifest.
 */
class MyApp:FlutterApplication(){


    /**
     * Each value is compared with the exact runtime package name. It must match a build's
     * applicationId character for character, or that build falls through to the final else branch.
     */
    val MUZHI = "com.muzhi.dinggou.android"
    val PALM = "com.palm.sheng.cai"
    val TOPING = "com.toping.order.mall"
    val DEEP = "com.deep.mall.zd"
    val HUATAI = "com.huatai.order.android"
    val REDBUD = "com.yx.zjshop"
    val YIGO = "com.yigo.android"
    val PGYER = "com.pgydg.android"
    val HAYUN = "com.hayun.mall.order"
    val ZHIYI = "com.zhiyi.mall.order"
    val ZHICHUANG = "com.zhichuang.mall.order"
    val HUISHAN = "com.huishan.mall.order"
    val HAYUNSHAN = "com.hayunshan.mall.order"
    val YOUJI = "com.youji.mall.order"
    val JISHAN = "com.jishan.mall.order"
    val HANONG = "com.hanong.mall.order"
    val QIONGHAI = "com.qionghai.mall.order"
    val HALIN = "com.halin.order.android"
    val JINXIA = "com.jinxia.rush.android"
    val KUAIXUAN = "com.kuaixuan.mall.order"
    val YUNQI = "com.yunqi.mall.order"
    val NANSHANG = "com.nanshang.mall.order"
    val HAIGUANG = "com.haiguang.zmall"
    val YEHAI = "com.nutcocooo.surf.android"


    // Umeng app keys, one per package name above
    val MUZHI_UMENG_APP_KEY = "UMENG_APP_KEY_PLACEHOLDER_01"
    /**
     * These keys are read only by getAppkey, which returns one of them unchanged.
     */
    val PALM_UMENG_APP_KEY= "UMENG_APP_KEY_PLACEHOLDER_02"
    val TOPING_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_03"
    val DEEP_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_04"
    val HUATAI_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_05"
    val REDBUD_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_06"
    val YIGO_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_07"
    val PGYER_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_08"
    val HAYUN_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_09"
    val ZHIYI_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_10"
    val ZHICHUANG_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_11"
    val HUISHAN_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_12"
    val HAYUNSHAN_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_13"
    val YOUJI_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_14"
    val JISHAN_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_15"
    val HANONG_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_16"
    val QIONGHAI_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_17"
    val HALIN_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_18"
    val JINXIA_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_19"
    val KUAIXUAN_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_20"
    val YUNQI_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_21"
    val NANSHANG_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_22"
    val HAIGUANG_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_23"
    val YEHAI_UMENG_APP_KEY="UMENG_APP_KEY_PLACEHOLDER_24"


    override fun onCreate() {
        super.onCreate()
        // super.onCreate runs first so the FlutterApplication base finishes its own setup before
        // analytics is touched. The Application is itself a Context, and its packageName is
        // available by now, so getAppkey can run here.
        UMConfigure.preInit(this, getAppkey(this), "main")
    }

    /**
     * Returns the key paired with context.packageName, testing branches top to bottom, so if two
     * constants held the same name the first branch would win. Each package pairs with the key of
     * its own prefix. A new package needs a constant, a key and a branch here.
     */
    fun getAppkey(context: Context): String {
        // The package name is read once and reused by every comparison below.
        val packageName = context.packageName
        // TextUtils.equals compares content and accepts null on either side, so a null package
        // name matches no branch instead of throwing. For example, a build named com.yigo.android
        // fails the first six tests and returns YIGO_UMENG_APP_KEY at the seventh.
        if (TextUtils.equals(packageName, MUZHI)){
            return MUZHI_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, PALM)){
            return PALM_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, TOPING)){
            return TOPING_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, DEEP)){
            return DEEP_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, HUATAI)){
            return HUATAI_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, REDBUD)){
            return REDBUD_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, YIGO)){
            return YIGO_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, PGYER)){
            return PGYER_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, HAYUN)){
            return HAYUN_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, ZHIYI)){
            return ZHIYI_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, ZHICHUANG)){
            return ZHICHUANG_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, HUISHAN)){
            return HUISHAN_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, HAYUNSHAN)){
            return HAYUNSHAN_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, YOUJI)){
            return YOUJI_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, JISHAN)){
            return JISHAN_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, HANONG)){
            return HANONG_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, QIONGHAI)){
            return QIONGHAI_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, HALIN)){
            return HALIN_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, JINXIA)){
            return JINXIA_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, KUAIXUAN)){
            return KUAIXUAN_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, YUNQI)){
            return YUNQI_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, NANSHANG)){
            return NANSHANG_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, HAIGUANG)){
            return HAIGUANG_UMENG_APP_KEY
        }else if (TextUtils.equals(packageName, YEHAI)){
            // YEHAI's package name does not follow the naming pattern of the others, so only this
            // exact string selects its key.
            return YEHAI_UMENG_APP_KEY
        }else {
            // This branch is reached by any package that matches none of the constants above.
            // onCreate passes the result to preInit without checking it, so a new build variant
            // must also be added to the chain.
            return ""
        }
    }

}
