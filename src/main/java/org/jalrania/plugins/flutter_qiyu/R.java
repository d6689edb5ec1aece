package org.jalrania.plugins.flutter_qiyu;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int bottom = 2131296386;
    public static int container = 2131296533;
    public static int content = 2131296534;
    public static int divider = 2131296571;
    public static int iconImage = 2131296663;
    public static int item_image = 2131296687;
    public static int item_name = 2131296688;
    public static int item_price = 2131296689;
    public static int item_spec = 2131296690;
    public static int item_tag = 2131296691;
    public static int label_order_price = 2131296706;
    public static int label_settlement = 2131296707;
    public static int left = 2131296714;
    public static int load_more_root = 2131296738;
    public static int money = 2131296808;
    public static int orderType = 2131296927;
    public static int order_grossfit = 2131296928;
    public static int order_number = 2131296929;
    public static int order_status = 2131296930;
    public static int order_time = 2131296931;
    public static int order_type = 2131296932;
    public static int payment_time = 2131296945;
    public static int progress_bar = 2131296994;
    public static int recyclerView = 2131297005;
    public static int refresh = 2131297008;
    public static int refreshLayout = 2131297009;
    public static int send_btn = 2131297056;
    public static int send_button = 2131297057;
    public static int settlement_price = 2131297059;
    public static int stop_loss = 2131297100;
    public static int tabLayout = 2131297112;
    public static int take_profit = 2131297130;
    public static int time = 2131297149;
    public static int tip = 2131297150;
    public static int title = 2131297151;
    public static int tv_load_end = 2131297184;
    public static int tv_load_fail = 2131297185;
    public static int viewPager = 2131297242;
  }

  public static final class string {
    private string() {}

    public static int action_camera = 2131820571;
    public static int action_file = 2131820572;
    public static int action_native_album = 2131820573;
    public static int action_native_video = 2131820574;
    public static int action_product = 2131820575;
    public static int action_take_video = 2131820576;
    public static int order_dialog_title = 2131820871;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_order_select = 2131493206;
    public static int fragment_order_list_brvah = 2131493226;
    public static int item_deposit = 2131493532;
    public static int item_goods = 2131493533;
    public static int item_position = 2131493534;
    public static int item_withdraw = 2131493535;
    public static int popup_layout = 2131493605;
    public static int view_load_more = 2131494202;
    public static int view_order_empty = 2131494203;
    public static int view_order_error = 2131494204;
  }

  public static final class drawable {
    private drawable() {}

    public static int btn_rounded = 2131230871;
    public static int dialog_backgroud = 2131230879;
    public static int down_bg = 2131230880;
    public static int empty_data = 2131230887;
    public static int goods_tag_bg = 2131230917;
    public static int ic_action_album = 2131230918;
    public static int ic_action_camera = 2131230919;
    public static int ic_action_pick_file = 2131230920;
    public static int ic_action_video = 2131230921;
    public static int icon_action_order = 2131230944;
    public static int icon_info = 2131230945;
    public static int network_error = 2131231006;
    public static int position_his_bg = 2131231026;
    public static int position_mach_bg = 2131231027;
    public static int position_order_bg = 2131231028;
    public static int position_type_bg = 2131231029;
    public static int rect_big_corner_8 = 2131231031;
    public static int rect_round_white_big_corner_24 = 2131231032;
    public static int tab_background_no_ripple = 2131231034;
    public static int top_divider = 2131231039;
    public static int up_bg = 2131231051;
    public static int ysf_msg_blue_back_right = 2131231349;
    public static int ysf_msg_blue_back_right_press = 2131231350;
  }

  public static final class color {
    private color() {}

    public static int color_010004 = 2131099699;
    public static int color_089981 = 2131099700;
    public static int color_1a2962FF = 2131099701;
    public static int color_1aA258E8 = 2131099702;
    public static int color_1aF7931A = 2131099703;
    public static int color_2962FF = 2131099704;
    public static int color_66010004 = 2131099705;
    public static int color_99010004 = 2131099706;
    public static int color_A258E8 = 2131099707;
    public static int color_F7931A = 2131099708;
    public static int color_e0e3eb = 2131099709;
    public static int color_f23645 = 2131099710;
    public static int color_ffffff = 2131099711;
  }

  public static final class dimen {
    private dimen() {}

    public static int base_dpi = 2131165266;
    public static int dp_25 = 2131165331;
  }

  public static final class style {
    private style() {}

    public static int TopDialogTheme = 2131886897;
  }
}
