package com.umeng.message.push;

public final class R {
  private R() {}

  public static final class color {
    public static int upush_notification_content_color = 0x7f060366;
    public static int upush_notification_title_color = 0x7f060367;

    private color() {}
  }

  public static final class drawable {
    public static int umeng_p_btn_blue = 0x7f080142;
    public static int umeng_p_fb_close = 0x7f080143;
    public static int umeng_p_fb_mark = 0x7f080144;
    public static int umeng_p_fi_close = 0x7f080145;
    public static int umeng_p_fi_mark = 0x7f080146;
    public static int umeng_p_interstitial_mark = 0x7f080147;
    public static int umeng_p_sound_off = 0x7f080148;
    public static int umeng_p_sound_on = 0x7f080149;

    private drawable() {}
  }

  public static final class id {
    public static int um_interstitial_bottom = 0x7f0903b8;
    public static int um_interstitial_btn_detail = 0x7f0903b9;
    public static int um_interstitial_content = 0x7f0903ba;
    public static int um_interstitial_frame = 0x7f0903bb;
    public static int um_interstitial_iv_close = 0x7f0903bc;
    public static int um_interstitial_iv_logo = 0x7f0903bd;
    public static int um_interstitial_mark = 0x7f0903be;
    public static int um_interstitial_tv_content = 0x7f0903bf;
    public static int um_interstitial_tv_title = 0x7f0903c0;
    public static int umeng_fi_close = 0x7f0903c1;
    public static int umeng_fi_img = 0x7f0903c2;
    public static int umeng_fi_mark = 0x7f0903c3;
    public static int upush_notification_app_name = 0x7f0903c8;
    public static int upush_notification_banner = 0x7f0903c9;
    public static int upush_notification_content = 0x7f0903ca;
    public static int upush_notification_content_layout = 0x7f0903cb;
    public static int upush_notification_date = 0x7f0903cc;
    public static int upush_notification_large_iv = 0x7f0903cd;
    public static int upush_notification_shade_iv = 0x7f0903ce;
    public static int upush_notification_small_icon = 0x7f0903cf;
    public static int upush_notification_title = 0x7f0903d0;
    public static int upush_notification_top_layout = 0x7f0903d1;

    private id() {}
  }

  public static final class layout {
    public static int umeng_p_fi_layout = 0x7f0c0535;
    public static int umeng_p_interstitial_btm_layout = 0x7f0c0536;
    public static int umeng_p_interstitial_layout = 0x7f0c0537;
    public static int upush_notification_banner_layout = 0x7f0c0538;
    public static int upush_notification_shade_layout = 0x7f0c0539;

    private layout() {}
  }

  public static final class string {
    public static int umeng_p_btn_detail = 0x7f110160;

    private string() {}
  }
}
