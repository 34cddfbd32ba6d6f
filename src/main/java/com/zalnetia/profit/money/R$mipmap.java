/*
 * Maps every mipmap image name of the app to the integer ID that Android resource APIs take, so
 * callers name an image by a compile-time constant instead of looking it up by string. Each value
 * follows the 0xPPTTEEEE layout. 0x7f in the top byte is the application package, 0x0f is the type
 * byte shared by every field here, and the low 16 bits count entries from zero in ASCII name
 * order. The class has no methods and no mutable state, and every field is final. A caller just
 * passes a constant wherever a resource ID is expected, and Android resolves it to the image file
 * for the current device configuration.
 */
package com.zalnetia.profit.money;

/**
 * Only static constants live here, so an instance would carry nothing. No constructor is declared,
 * so Java still supplies a public default one.
 */
public final class R$mipmap {
  /**
   * Entry index 0x0000, because this name sorts first. Each later field adds exactly one, so a
   * field's low 16 bits equal its position in this list counted from zero.
   */
  public static final int ad_bg_1 = 0x7f0f0000;
  
  /**
   * These are static final int fields with constant initializers, so Java copies the literal into
   * every class that reads them. If a value here changes, code built against the old number keeps
   * using it until it is recompiled. Being constants, they may also serve as case labels in a
   * switch.
   */
  public static final int ad_bg_2 = 0x7f0f0001;
  
  /**
   * answer_bf_df (0x0002) comes before answer_bg (0x0003) because the letters are compared one at
   * a time and 'f' is below 'g'. Both differ from main_answer_bg further down, which has its own
   * ID.
   */
  public static final int answer_bf_df = 0x7f0f0002;
  
  public static final int answer_bg = 0x7f0f0003;
  
  public static final int back_black = 0x7f0f0004;
  
  public static final int back_white = 0x7f0f0005;
  
  /**
   * The unsuffixed name takes 0x0006, and its five _c_box_ variants follow at 0x0007 to 0x000b. A
   * shorter name always sorts ahead of the longer names that begin with it.
   */
  public static final int bg_invite_can_tx = 0x7f0f0006;
  
  public static final int bg_invite_can_tx_c_box_br = 0x7f0f0007;
  
  public static final int bg_invite_can_tx_c_box_flb = 0x7f0f0008;
  
  public static final int bg_invite_can_tx_c_box_id = 0x7f0f0009;
  
  public static final int bg_invite_can_tx_c_box_th = 0x7f0f000a;
  
  public static final int bg_invite_can_tx_c_box_us = 0x7f0f000b;
  
  public static final int bg_pt_red_bag02 = 0x7f0f000c;
  
  public static final int blue_bg = 0x7f0f000d;
  
  public static final int bp_dialog_bg = 0x7f0f000e;
  
  public static final int bp_top_bg_01 = 0x7f0f000f;
  
  public static final int bp_top_bg_02 = 0x7f0f0010;
  
  /**
   * btn_bp (0x0011) and its br, flb and id forms (0x0012 to 0x0014) are separate entries. Suffixed
   * variants are distinct resource names, so Android's configuration qualifiers never choose
   * between them; the caller decides by passing one constant or another.
   */
  public static final int btn_bp = 0x7f0f0011;
  
  public static final int btn_bp_br = 0x7f0f0012;
  
  public static final int btn_bp_flb = 0x7f0f0013;
  
  public static final int btn_bp_id = 0x7f0f0014;
  
  /**
   * btn_close (0x0015) and btn_close_red (0x0016) are unrelated to close at 0x0046 and cir_close02
   * at 0x0044. A shared word in two names never makes them share an ID or an image.
   */
  public static final int btn_close = 0x7f0f0015;
  
  public static final int btn_close_red = 0x7f0f0016;
  
  public static final int btn_fk2 = 0x7f0f0017;
  
  public static final int btn_lqhb = 0x7f0f0018;
  
  public static final int btn_lqjl = 0x7f0f0019;
  
  public static final int btn_open = 0x7f0f001a;
  
  public static final int btn_open_hb = 0x7f0f001b;
  
  /**
   * The btn_open_mj_ family covers 0x001c to 0x0034. Within it, names are ordered by their full
   * text, so the gray form precedes every red form.
   */
  public static final int btn_open_mj_gray = 0x7f0f001c;
  
  public static final int btn_open_mj_red = 0x7f0f001d;
  
  public static final int btn_open_mj_red_br = 0x7f0f001e;
  
  public static final int btn_open_mj_red_flb = 0x7f0f001f;
  
  /**
   * The red_green block (eight names, 0x0020 to 0x0027) sits between red_flb and red_hi because
   * 'g' falls between 'f' and 'h'. The plain red_hi therefore resumes at 0x0028. Adding one to
   * btn_open_mj_red_flb (0x001f) gives red_green, not red_hi.
   */
  public static final int btn_open_mj_red_green = 0x7f0f0020;
  
  public static final int btn_open_mj_red_green_br = 0x7f0f0021;
  
  public static final int btn_open_mj_red_green_flb = 0x7f0f0022;
  
  public static final int btn_open_mj_red_green_hi = 0x7f0f0023;
  
  public static final int btn_open_mj_red_green_id = 0x7f0f0024;
  
  public static final int btn_open_mj_red_green_my = 0x7f0f0025;
  
  public static final int btn_open_mj_red_green_th = 0x7f0f0026;
  
  public static final int btn_open_mj_red_green_vn = 0x7f0f0027;
  
  public static final int btn_open_mj_red_hi = 0x7f0f0028;
  
  public static final int btn_open_mj_red_id = 0x7f0f0029;
  
  public static final int btn_open_mj_red_my = 0x7f0f002a;
  
  /**
   * The red_purple block spans 0x002b to 0x0032, eight names, and falls before red_th (0x0033) and
   * red_vn (0x0034) since 'p' sorts below 't'.
   */
  public static final int btn_open_mj_red_purple = 0x7f0f002b;
  
  public static final int btn_open_mj_red_purple_br = 0x7f0f002c;
  
  public static final int btn_open_mj_red_purple_flb = 0x7f0f002d;
  
  public static final int btn_open_mj_red_purple_hi = 0x7f0f002e;
  
  public static final int btn_open_mj_red_purple_id = 0x7f0f002f;
  
  public static final int btn_open_mj_red_purple_my = 0x7f0f0030;
  
  public static final int btn_open_mj_red_purple_th = 0x7f0f0031;
  
  public static final int btn_open_mj_red_purple_vn = 0x7f0f0032;
  
  public static final int btn_open_mj_red_th = 0x7f0f0033;
  
  public static final int btn_open_mj_red_vn = 0x7f0f0034;
  
  public static final int btn_qq = 0x7f0f0035;
  
  public static final int btn_sign = 0x7f0f0036;
  
  public static final int btn_task = 0x7f0f0037;
  
  public static final int btn_task_finish = 0x7f0f0038;
  
  public static final int btn_task_lq = 0x7f0f0039;
  
  public static final int btn_task_ylq = 0x7f0f003a;
  
  public static final int btn_tx03 = 0x7f0f003b;
  
  public static final int btn_wx_login = 0x7f0f003c;
  
  public static final int bubble_bg_icon = 0x7f0f003d;
  
  /**
   * The three numbered names run 0x003e, 0x003f, 0x0040. They are contiguous only because their
   * zero-padded digits sort in numeric order and no other name starts with this prefix.
   */
  public static final int but_getcoin24_01 = 0x7f0f003e;
  
  public static final int but_getcoin24_02 = 0x7f0f003f;
  
  public static final int but_getcoin24_03 = 0x7f0f0040;
  
  public static final int but_keep_going = 0x7f0f0041;
  
  public static final int but_yellow_bg = 0x7f0f0042;
  
  public static final int champion_bg = 0x7f0f0043;
  
  public static final int cir_close02 = 0x7f0f0044;
  
  public static final int city_icon = 0x7f0f0045;
  
  public static final int close = 0x7f0f0046;
  
  public static final int coin24_in = 0x7f0f0047;
  
  /**
   * cqg_icon has an unsuffixed form plus four suffixed ones (0x0048 to 0x004c). The new_cqg_icon_
   * set at 0x010c has no unsuffixed entry, so no constant exists for that bare name.
   */
  public static final int cqg_icon = 0x7f0f0048;
  
  public static final int cqg_icon_br = 0x7f0f0049;
  
  public static final int cqg_icon_flb = 0x7f0f004a;
  
  public static final int cqg_icon_id = 0x7f0f004b;
  
  public static final int cqg_icon_th = 0x7f0f004c;
  
  public static final int dialog_amazon_top = 0x7f0f004d;
  
  public static final int dialog_auto_invite_bg = 0x7f0f004e;
  
  public static final int dialog_bg = 0x7f0f004f;
  
  public static final int dialog_btn = 0x7f0f0050;
  
  public static final int dialog_btn_open_mj_red_th = 0x7f0f0051;
  
  public static final int dialog_but_bg_input = 0x7f0f0052;
  
  public static final int dialog_close02 = 0x7f0f0053;
  
  public static final int dialog_invite_friend_bg = 0x7f0f0054;
  
  public static final int dialog_invite_friend_but_bg = 0x7f0f0055;
  
  public static final int dialog_invite_friend_top = 0x7f0f0056;
  
  /**
   * Only the hi, my, th and vn forms of this name start with dialog_ (0x0057 to 0x005a). The br,
   * id, ph and ph_gcash forms of the similar limit_dialog_bg02 name sit at 0x00d7 to 0x00db. A
   * caller picking by suffix must use the right prefix for each.
   */
  public static final int dialog_limit_dialog_bg02_hi = 0x7f0f0057;
  
  public static final int dialog_limit_dialog_bg02_my = 0x7f0f0058;
  
  public static final int dialog_limit_dialog_bg02_th = 0x7f0f0059;
  
  public static final int dialog_limit_dialog_bg02_vn = 0x7f0f005a;
  
  public static final int double_ico2 = 0x7f0f005b;
  
  public static final int f_list_sele = 0x7f0f005c;
  
  public static final int facebook_login_icon = 0x7f0f005d;
  
  public static final int fun_game_cir_close02 = 0x7f0f005e;
  
  public static final int fun_game_dialog_close04 = 0x7f0f005f;
  
  /**
   * The fun_game_pay_type_ block holds 23 names at 0x0060 to 0x0076, far from the pay_type_ block
   * at 0x013c to 0x0151 (22 names). A word that appears after both prefixes still yields two IDs
   * and two separate images.
   */
  public static final int fun_game_pay_type_amazon = 0x7f0f0060;
  
  public static final int fun_game_pay_type_bank = 0x7f0f0061;
  
  public static final int fun_game_pay_type_dana = 0x7f0f0062;
  
  public static final int fun_game_pay_type_doku = 0x7f0f0063;
  
  public static final int fun_game_pay_type_gcash = 0x7f0f0064;
  
  public static final int fun_game_pay_type_go_pay = 0x7f0f0065;
  
  public static final int fun_game_pay_type_icon_01 = 0x7f0f0066;
  
  public static final int fun_game_pay_type_lazada = 0x7f0f0067;
  
  public static final int fun_game_pay_type_linepay = 0x7f0f0068;
  
  public static final int fun_game_pay_type_linkaja = 0x7f0f0069;
  
  public static final int fun_game_pay_type_momo = 0x7f0f006a;
  
  public static final int fun_game_pay_type_nubank = 0x7f0f006b;
  
  public static final int fun_game_pay_type_ovo = 0x7f0f006c;
  
  public static final int fun_game_pay_type_pagbank = 0x7f0f006d;
  
  public static final int fun_game_pay_type_paypal = 0x7f0f006e;
  
  public static final int fun_game_pay_type_picpay = 0x7f0f006f;
  
  public static final int fun_game_pay_type_pix = 0x7f0f0070;
  
  public static final int fun_game_pay_type_qiwi = 0x7f0f0071;
  
  public static final int fun_game_pay_type_shopee = 0x7f0f0072;
  
  public static final int fun_game_pay_type_touch_go = 0x7f0f0073;
  
  public static final int fun_game_pay_type_truw_money = 0x7f0f0074;
  
  public static final int fun_game_pay_type_visa = 0x7f0f0075;
  
  public static final int fun_game_pay_type_vnpay = 0x7f0f0076;
  
  public static final int game_bg = 0x7f0f0077;
  
  public static final int game_bg_br = 0x7f0f0078;
  
  public static final int game_close = 0x7f0f0079;
  
  public static final int get_coin_top = 0x7f0f007a;
  
  public static final int get_red_bag_amazon = 0x7f0f007b;
  
  public static final int get_red_bag_mj = 0x7f0f007c;
  
  public static final int get_red_bag_mj_br = 0x7f0f007d;
  
  public static final int get_red_bag_mj_flb = 0x7f0f007e;
  
  public static final int get_red_bag_mj_hi = 0x7f0f007f;
  
  public static final int get_red_bag_mj_id = 0x7f0f0080;
  
  public static final int get_red_bag_mj_my = 0x7f0f0081;
  
  public static final int get_red_bag_mj_th = 0x7f0f0082;
  
  public static final int get_red_bag_mj_vn = 0x7f0f0083;
  
  public static final int get_red_bag_paypel = 0x7f0f0084;
  
  public static final int get_red_bag_paypel_br = 0x7f0f0085;
  
  /**
   * A name followed by _new always sorts right after the name itself, so each _new form here is
   * exactly one above its base. For example, br is 0x0085 and br_new is 0x0086.
   */
  public static final int get_red_bag_paypel_br_new = 0x7f0f0086;
  
  public static final int get_red_bag_paypel_hi = 0x7f0f0087;
  
  public static final int get_red_bag_paypel_hi_new = 0x7f0f0088;
  
  public static final int get_red_bag_paypel_id = 0x7f0f0089;
  
  public static final int get_red_bag_paypel_id_new = 0x7f0f008a;
  
  public static final int get_red_bag_paypel_my = 0x7f0f008b;
  
  public static final int get_red_bag_paypel_my_new = 0x7f0f008c;
  
  public static final int get_red_bag_paypel_ph = 0x7f0f008d;
  
  /**
   * The ph forms order as ph (0x008d), ph_gcash (0x008e), ph_new (0x008f), ph_new_gcash (0x0090),
   * because 'g' sorts below 'n'. The two _gcash forms are therefore not adjacent.
   */
  public static final int get_red_bag_paypel_ph_gcash = 0x7f0f008e;
  
  public static final int get_red_bag_paypel_ph_new = 0x7f0f008f;
  
  public static final int get_red_bag_paypel_ph_new_gcash = 0x7f0f0090;
  
  public static final int get_red_bag_paypel_th = 0x7f0f0091;
  
  public static final int get_red_bag_paypel_th_new = 0x7f0f0092;
  
  public static final int get_red_bag_paypel_vn = 0x7f0f0093;
  
  public static final int get_red_bag_paypel_vn_new = 0x7f0f0094;
  
  public static final int get_red_bag_top_amazon = 0x7f0f0095;
  
  public static final int get_red_bag_top_paypal = 0x7f0f0096;
  
  public static final int get_spin_c01 = 0x7f0f0097;
  
  public static final int get_spin_c02 = 0x7f0f0098;
  
  public static final int get_to_double_num = 0x7f0f0099;
  
  public static final int go_get_coin_top = 0x7f0f009a;
  
  public static final int google_login_icon = 0x7f0f009b;
  
  public static final int gou = 0x7f0f009c;
  
  public static final int group_hb_bg_dark02 = 0x7f0f009d;
  
  public static final int group_look_video_get_df = 0x7f0f009e;
  
  public static final int group_look_video_get_df_c = 0x7f0f009f;
  
  public static final int group_txt_mag_bg = 0x7f0f00a0;
  
  public static final int group_yuan = 0x7f0f00a1;
  
  public static final int guanghuan2 = 0x7f0f00a2;
  
  public static final int hand = 0x7f0f00a3;
  
  public static final int have_tx_tip_icon = 0x7f0f00a4;
  
  /**
   * hb_bg1 and hb_bg2 are consecutive (0x00a5, 0x00a6), but hb_chou_ico follows directly at
   * 0x00a7. Any numbered series ends wherever the next name in sort order begins.
   */
  public static final int hb_bg1 = 0x7f0f00a5;
  
  public static final int hb_bg2 = 0x7f0f00a6;
  
  public static final int hb_chou_ico = 0x7f0f00a7;
  
  public static final int head_bg = 0x7f0f00a8;
  
  public static final int head_df_icon = 0x7f0f00a9;
  
  public static final int icon_back = 0x7f0f00aa;
  
  public static final int icon_dialog_close = 0x7f0f00ab;
  
  public static final int income_notice_left = 0x7f0f00ac;
  
  public static final int income_notice_right = 0x7f0f00ad;
  
  public static final int invite_friend_act_add = 0x7f0f00ae;
  
  public static final int invite_friend_act_bg = 0x7f0f00af;
  
  public static final int invite_friend_act_tip = 0x7f0f00b0;
  
  public static final int invite_friend_act_top_right = 0x7f0f00b1;
  
  public static final int invite_friend_act_top_right_con = 0x7f0f00b2;
  
  public static final int invite_friend_act_top_text_bg = 0x7f0f00b3;
  
  public static final int invite_friend_act_yqm_con = 0x7f0f00b4;
  
  public static final int invite_friend_top_left = 0x7f0f00b5;
  
  public static final int invite_how_get1 = 0x7f0f00b6;
  
  public static final int invite_how_get2 = 0x7f0f00b7;
  
  public static final int invite_icon = 0x7f0f00b8;
  
  public static final int invite_now = 0x7f0f00b9;
  
  public static final int invite_share1 = 0x7f0f00ba;
  
  public static final int invite_share2 = 0x7f0f00bb;
  
  public static final int invite_share3 = 0x7f0f00bc;
  
  public static final int invite_share4 = 0x7f0f00bd;
  
  public static final int invite_share_messenger = 0x7f0f00be;
  
  public static final int invite_share_whatsapp = 0x7f0f00bf;
  
  public static final int invite_share_whatsapp2 = 0x7f0f00c0;
  
  public static final int jt_down = 0x7f0f00c1;
  
  public static final int keep_going_bg = 0x7f0f00c2;
  
  public static final int keep_going_yuan = 0x7f0f00c3;
  
  public static final int left_video = 0x7f0f00c4;
  
  public static final int level = 0x7f0f00c5;
  
  public static final int level_get_bg = 0x7f0f00c6;
  
  public static final int level_get_but = 0x7f0f00c7;
  
  public static final int level_get_tip = 0x7f0f00c8;
  
  public static final int level_get_title = 0x7f0f00c9;
  
  /**
   * Numbered names sort as text, not as numbers. The order is lhj_1 (0x00ca), lhj_10 (0x00cb),
   * lhj_10_02 (0x00cc), lhj_11 and on, with lhj_3 reaching only 0x00d1. Adding 2 to lhj_1 yields
   * lhj_10_02, not lhj_3.
   */
  public static final int lhj_1 = 0x7f0f00ca;
  
  public static final int lhj_10 = 0x7f0f00cb;
  
  public static final int lhj_10_02 = 0x7f0f00cc;
  
  public static final int lhj_11 = 0x7f0f00cd;
  
  public static final int lhj_12 = 0x7f0f00ce;
  
  public static final int lhj_15 = 0x7f0f00cf;
  
  public static final int lhj_17 = 0x7f0f00d0;
  
  public static final int lhj_3 = 0x7f0f00d1;
  
  public static final int lhj_4 = 0x7f0f00d2;
  
  public static final int lhj_6 = 0x7f0f00d3;
  
  public static final int lhj_6_02 = 0x7f0f00d4;
  
  public static final int lhj_8 = 0x7f0f00d5;
  
  public static final int lhj_9 = 0x7f0f00d6;
  
  public static final int limit_dialog_bg02 = 0x7f0f00d7;
  
  public static final int limit_dialog_bg02_br = 0x7f0f00d8;
  
  public static final int limit_dialog_bg02_id = 0x7f0f00d9;
  
  public static final int limit_dialog_bg02_ph = 0x7f0f00da;
  
  public static final int limit_dialog_bg02_ph_gcash = 0x7f0f00db;
  
  /**
   * This name has only three suffixed forms (hi, my, vn, at 0x00dc to 0x00de) and no unsuffixed
   * entry. Any other suffix has no constant here.
   */
  public static final int limit_icon_left_top_hi = 0x7f0f00dc;
  
  public static final int limit_icon_left_top_my = 0x7f0f00dd;
  
  public static final int limit_icon_left_top_vn = 0x7f0f00de;
  
  /**
   * limit_luck_box (0x00df) is followed by its _frame, _sele01 and _sele02 forms up to 0x00e2.
   * luck_box at 0x00ee is a different name with its own ID.
   */
  public static final int limit_luck_box = 0x7f0f00df;
  
  public static final int limit_luck_box_frame = 0x7f0f00e0;
  
  public static final int limit_luck_box_sele01 = 0x7f0f00e1;
  
  public static final int limit_luck_box_sele02 = 0x7f0f00e2;
  
  public static final int limit_tx_but_bg = 0x7f0f00e3;
  
  public static final int linit_mj_bg = 0x7f0f00e4;
  
  public static final int linit_mj_bg_br = 0x7f0f00e5;
  
  public static final int linit_mj_bg_flb = 0x7f0f00e6;
  
  public static final int linit_mj_bg_hi = 0x7f0f00e7;
  
  public static final int linit_mj_bg_id = 0x7f0f00e8;
  
  public static final int linit_mj_bg_my = 0x7f0f00e9;
  
  public static final int linit_mj_bg_th = 0x7f0f00ea;
  
  public static final int linit_mj_bg_vn = 0x7f0f00eb;
  
  public static final int logo = 0x7f0f00ec;
  
  public static final int lpk_bg = 0x7f0f00ed;
  
  public static final int luck_box = 0x7f0f00ee;
  
  public static final int luck_cry = 0x7f0f00ef;
  
  public static final int luck_title_new = 0x7f0f00f0;
  
  public static final int luck_zz = 0x7f0f00f1;
  
  /**
   * The main_ names (0x00f2 to 0x00f4) come before the mian_ names (0x00f5 to 0x00f7) because the
   * second letters differ and 'a' sorts below 'i'. Runtime lookups by name string must match each
   * spelling exactly.
   */
  public static final int main_answer_bg = 0x7f0f00f2;
  
  public static final int main_share_icon = 0x7f0f00f3;
  
  public static final int main_stat = 0x7f0f00f4;
  
  public static final int mian_cer_logo = 0x7f0f00f5;
  
  public static final int mian_cer_logo_br = 0x7f0f00f6;
  
  public static final int mian_cer_logo_id = 0x7f0f00f7;
  
  public static final int mian_top_wordle = 0x7f0f00f8;
  
  /**
   * mj_balloon and mj_ico2 each have a base name plus seven suffixed forms, at 0x00f9 to 0x0100
   * and 0x0101 to 0x0108. The suffix sets here include forms that the cqg names lack.
   */
  public static final int mj_balloon = 0x7f0f00f9;
  
  public static final int mj_balloon_br = 0x7f0f00fa;
  
  public static final int mj_balloon_flb = 0x7f0f00fb;
  
  public static final int mj_balloon_hi = 0x7f0f00fc;
  
  public static final int mj_balloon_id = 0x7f0f00fd;
  
  public static final int mj_balloon_my = 0x7f0f00fe;
  
  public static final int mj_balloon_th = 0x7f0f00ff;
  
  public static final int mj_balloon_vn = 0x7f0f0100;
  
  public static final int mj_ico2 = 0x7f0f0101;
  
  public static final int mj_ico2_br = 0x7f0f0102;
  
  public static final int mj_ico2_flb = 0x7f0f0103;
  
  public static final int mj_ico2_hi = 0x7f0f0104;
  
  public static final int mj_ico2_id = 0x7f0f0105;
  
  public static final int mj_ico2_my = 0x7f0f0106;
  
  public static final int mj_ico2_th = 0x7f0f0107;
  
  public static final int mj_ico2_vn = 0x7f0f0108;
  
  public static final int msg = 0x7f0f0109;
  
  public static final int my_hb_tx_box1 = 0x7f0f010a;
  
  public static final int my_hb_tx_box2 = 0x7f0f010b;
  
  public static final int new_cqg_icon_br = 0x7f0f010c;
  
  public static final int new_cqg_icon_flb = 0x7f0f010d;
  
  public static final int new_cqg_icon_id = 0x7f0f010e;
  
  public static final int new_cqg_icon_th = 0x7f0f010f;
  
  public static final int new_cqg_icon_us = 0x7f0f0110;
  
  public static final int new_main_tab_bg = 0x7f0f0111;
  
  public static final int new_main_tab_bom_bg = 0x7f0f0112;
  
  public static final int new_main_tab_chat = 0x7f0f0113;
  
  public static final int new_main_tab_game = 0x7f0f0114;
  
  public static final int new_main_tab_qa = 0x7f0f0115;
  
  public static final int new_main_tab_top = 0x7f0f0116;
  
  /**
   * new_main_tab_xstx and its seven suffixed forms take 0x0117 to 0x011e. The next name,
   * new_main_tab_yqhy, follows at 0x011f because 'y' sorts after 'x'.
   */
  public static final int new_main_tab_xstx = 0x7f0f0117;
  
  public static final int new_main_tab_xstx_br = 0x7f0f0118;
  
  public static final int new_main_tab_xstx_flb = 0x7f0f0119;
  
  public static final int new_main_tab_xstx_hi = 0x7f0f011a;
  
  public static final int new_main_tab_xstx_id = 0x7f0f011b;
  
  public static final int new_main_tab_xstx_my = 0x7f0f011c;
  
  public static final int new_main_tab_xstx_th = 0x7f0f011d;
  
  public static final int new_main_tab_xstx_vn = 0x7f0f011e;
  
  public static final int new_main_tab_yqhy = 0x7f0f011f;
  
  public static final int new_pig_big_br = 0x7f0f0120;
  
  public static final int new_pig_big_flb = 0x7f0f0121;
  
  public static final int new_pig_big_id = 0x7f0f0122;
  
  public static final int new_pig_big_us = 0x7f0f0123;
  
  public static final int new_rolu_bg = 0x7f0f0124;
  
  public static final int new_rolu_left = 0x7f0f0125;
  
  public static final int new_rolu_right = 0x7f0f0126;
  
  public static final int new_slot_bom = 0x7f0f0127;
  
  public static final int new_spin_but01 = 0x7f0f0128;
  
  public static final int new_spin_but02 = 0x7f0f0129;
  
  public static final int notify_bg_01 = 0x7f0f012a;
  
  public static final int notify_name_icon = 0x7f0f012b;
  
  public static final int notify_pay_icon = 0x7f0f012c;
  
  public static final int notify_wordle_logo = 0x7f0f012d;
  
  public static final int other = 0x7f0f012e;
  
  public static final int pass_lv1_get_bg = 0x7f0f012f;
  
  public static final int pay_top_bg_cion = 0x7f0f0130;
  
  public static final int pay_top_cion_amazon = 0x7f0f0131;
  
  public static final int pay_top_cion_dana = 0x7f0f0132;
  
  public static final int pay_top_cion_df = 0x7f0f0133;
  
  public static final int pay_top_cion_gcash = 0x7f0f0134;
  
  public static final int pay_top_cion_hi = 0x7f0f0135;
  
  public static final int pay_top_cion_lazada = 0x7f0f0136;
  
  public static final int pay_top_cion_pagbank = 0x7f0f0137;
  
  public static final int pay_top_cion_paypal = 0x7f0f0138;
  
  public static final int pay_top_cion_touch = 0x7f0f0139;
  
  public static final int pay_top_cion_true_menoy = 0x7f0f013a;
  
  public static final int pay_top_cion_vn = 0x7f0f013b;
  
  public static final int pay_type_amazon = 0x7f0f013c;
  
  public static final int pay_type_bank = 0x7f0f013d;
  
  public static final int pay_type_cashapp = 0x7f0f013e;
  
  public static final int pay_type_dana = 0x7f0f013f;
  
  public static final int pay_type_doku = 0x7f0f0140;
  
  public static final int pay_type_gcash = 0x7f0f0141;
  
  public static final int pay_type_go_pay = 0x7f0f0142;
  
  public static final int pay_type_lazada = 0x7f0f0143;
  
  public static final int pay_type_linkaja = 0x7f0f0144;
  
  public static final int pay_type_mae_by_maybank2u = 0x7f0f0145;
  
  public static final int pay_type_meesho = 0x7f0f0146;
  
  public static final int pay_type_opay = 0x7f0f0147;
  
  public static final int pay_type_ovo = 0x7f0f0148;
  
  public static final int pay_type_pagbank = 0x7f0f0149;
  
  public static final int pay_type_papara = 0x7f0f014a;
  
  public static final int pay_type_paypal = 0x7f0f014b;
  
  public static final int pay_type_pix = 0x7f0f014c;
  
  public static final int pay_type_qiwi = 0x7f0f014d;
  
  public static final int pay_type_shein = 0x7f0f014e;
  
  public static final int pay_type_shopee = 0x7f0f014f;
  
  public static final int pay_type_touch_go = 0x7f0f0150;
  
  public static final int pay_type_truw_money = 0x7f0f0151;
  
  /**
   * pig_big (0x0152) stands alone. Its new_pig_big_ counterparts at 0x0120 to 0x0123 carry only
   * suffixed forms, so each one is a separate image.
   */
  public static final int pig_big = 0x7f0f0152;
  
  public static final int pig_mark = 0x7f0f0153;
  
  public static final int pop_icon = 0x7f0f0154;
  
  /**
   * pt_tx_right_ has nine forms (0x0155 to 0x015d), including _df and flb_gcash, and no bare name.
   * flb_gcash sits right after flb because a longer name follows its own prefix.
   */
  public static final int pt_tx_right_br = 0x7f0f0155;
  
  public static final int pt_tx_right_df = 0x7f0f0156;
  
  public static final int pt_tx_right_flb = 0x7f0f0157;
  
  public static final int pt_tx_right_flb_gcash = 0x7f0f0158;
  
  public static final int pt_tx_right_hi = 0x7f0f0159;
  
  public static final int pt_tx_right_id = 0x7f0f015a;
  
  public static final int pt_tx_right_my = 0x7f0f015b;
  
  public static final int pt_tx_right_th = 0x7f0f015c;
  
  public static final int pt_tx_right_vn = 0x7f0f015d;
  
  public static final int q_reset = 0x7f0f015e;
  
  public static final int qd_boxbg = 0x7f0f015f;
  
  public static final int qr_code = 0x7f0f0160;
  
  public static final int questions_bg_df = 0x7f0f0161;
  
  public static final int questions_bg_sel = 0x7f0f0162;
  
  public static final int rank_in_icon = 0x7f0f0163;
  
  public static final int rank_money_card01 = 0x7f0f0164;
  
  /**
   * rank_money_card01_am (0x0165) sorts before _br (0x0166) because 'a' sorts below 'b'. Base 01
   * has six forms and base 02 has ten, so the two sets do not line up by offset.
   */
  public static final int rank_money_card01_am = 0x7f0f0165;
  
  public static final int rank_money_card01_br = 0x7f0f0166;
  
  public static final int rank_money_card01_flb = 0x7f0f0167;
  
  public static final int rank_money_card01_id = 0x7f0f0168;
  
  public static final int rank_money_card01_th = 0x7f0f0169;
  
  public static final int rank_money_card02 = 0x7f0f016a;
  
  public static final int rank_money_card02_am = 0x7f0f016b;
  
  public static final int rank_money_card02_br = 0x7f0f016c;
  
  public static final int rank_money_card02_flb = 0x7f0f016d;
  
  public static final int rank_money_card02_flb_gcash = 0x7f0f016e;
  
  public static final int rank_money_card02_hi = 0x7f0f016f;
  
  public static final int rank_money_card02_id = 0x7f0f0170;
  
  public static final int rank_money_card02_my = 0x7f0f0171;
  
  public static final int rank_money_card02_th = 0x7f0f0172;
  
  public static final int rank_money_card02_vn = 0x7f0f0173;
  
  /**
   * The rank_pay_ group spans ten names, 0x0174 to 0x017d. The flb_gcash form again follows flb
   * directly.
   */
  public static final int rank_pay_amazon = 0x7f0f0174;
  
  public static final int rank_pay_br = 0x7f0f0175;
  
  public static final int rank_pay_flb = 0x7f0f0176;
  
  public static final int rank_pay_flb_gcash = 0x7f0f0177;
  
  public static final int rank_pay_hi = 0x7f0f0178;
  
  public static final int rank_pay_id = 0x7f0f0179;
  
  public static final int rank_pay_my = 0x7f0f017a;
  
  public static final int rank_pay_th = 0x7f0f017b;
  
  public static final int rank_pay_us = 0x7f0f017c;
  
  public static final int rank_pay_vn = 0x7f0f017d;
  
  public static final int rank_top_bg = 0x7f0f017e;
  
  public static final int rank_top_tips = 0x7f0f017f;
  
  public static final int red_bag_top = 0x7f0f0180;
  
  public static final int share_bg = 0x7f0f0181;
  
  public static final int share_btn = 0x7f0f0182;
  
  /**
   * share_img_1, share_img_2 and share_img_4 take 0x0183, 0x0184 and 0x0185, and there is no
   * share_img_3. Adding 3 to share_img_1 gives 0x0186, which is share_tittle.
   */
  public static final int share_img_1 = 0x7f0f0183;
  
  public static final int share_img_2 = 0x7f0f0184;
  
  public static final int share_img_4 = 0x7f0f0185;
  
  public static final int share_tittle = 0x7f0f0186;
  
  public static final int sign_7day = 0x7f0f0187;
  
  public static final int sign_mac_book = 0x7f0f0188;
  
  /**
   * slot_01 to slot_08 are contiguous at 0x0189 to 0x0190, so slot_01 plus 7 equals slot_08 here.
   * That arithmetic holds only as long as no name is ever inserted inside this range.
   */
  public static final int slot_01 = 0x7f0f0189;
  
  public static final int slot_02 = 0x7f0f018a;
  
  public static final int slot_03 = 0x7f0f018b;
  
  public static final int slot_04 = 0x7f0f018c;
  
  public static final int slot_05 = 0x7f0f018d;
  
  public static final int slot_06 = 0x7f0f018e;
  
  public static final int slot_07 = 0x7f0f018f;
  
  public static final int slot_08 = 0x7f0f0190;
  
  /**
   * The slot_card_ block holds 27 names, 0x0191 to 0x01ab, in strict name order, and its digits
   * and underscores sort as plain characters.
   */
  public static final int slot_card_a101_plus = 0x7f0f0191;
  
  public static final int slot_card_akbank = 0x7f0f0192;
  
  public static final int slot_card_aliexpress = 0x7f0f0193;
  
  public static final int slot_card_bandbank = 0x7f0f0194;
  
  public static final int slot_card_brimo_bri = 0x7f0f0195;
  
  public static final int slot_card_cashapp = 0x7f0f0196;
  
  public static final int slot_card_cpf_mobile = 0x7f0f0197;
  
  public static final int slot_card_flipkart = 0x7f0f0198;
  
  public static final int slot_card_gcash = 0x7f0f0199;
  
  public static final int slot_card_google_wallet = 0x7f0f019a;
  
  public static final int slot_card_jiji_nigeria = 0x7f0f019b;
  
  public static final int slot_card_krungthai_next = 0x7f0f019c;
  
  public static final int slot_card_lazada = 0x7f0f019d;
  
  public static final int slot_card_mae_by_maybank2u = 0x7f0f019e;
  
  public static final int slot_card_meesho = 0x7f0f019f;
  
  public static final int slot_card_nubank = 0x7f0f01a0;
  
  public static final int slot_card_opay = 0x7f0f01a1;
  
  public static final int slot_card_palmpay = 0x7f0f01a2;
  
  public static final int slot_card_papara = 0x7f0f01a3;
  
  public static final int slot_card_paytm = 0x7f0f01a4;
  
  public static final int slot_card_phone_pe_upi = 0x7f0f01a5;
  
  public static final int slot_card_picpay = 0x7f0f01a6;
  
  public static final int slot_card_shein = 0x7f0f01a7;
  
  public static final int slot_card_shopee = 0x7f0f01a8;
  
  public static final int slot_card_temu = 0x7f0f01a9;
  
  public static final int slot_card_youxin = 0x7f0f01aa;
  
  public static final int slot_card_ziraat_mobilb = 0x7f0f01ab;
  
  public static final int slot_coin_icon = 0x7f0f01ac;
  
  public static final int slot_icon = 0x7f0f01ad;
  
  /**
   * slot_machine01 to 04 (0x01ae to 0x01b1) are immediately followed by slot_tip_icon01 to 08
   * (0x01b2 to 0x01b9). The two series are adjacent but distinct.
   */
  public static final int slot_machine01 = 0x7f0f01ae;
  
  public static final int slot_machine02 = 0x7f0f01af;
  
  public static final int slot_machine03 = 0x7f0f01b0;
  
  public static final int slot_machine04 = 0x7f0f01b1;
  
  public static final int slot_tip_icon01 = 0x7f0f01b2;
  
  public static final int slot_tip_icon02 = 0x7f0f01b3;
  
  public static final int slot_tip_icon03 = 0x7f0f01b4;
  
  public static final int slot_tip_icon04 = 0x7f0f01b5;
  
  public static final int slot_tip_icon05 = 0x7f0f01b6;
  
  public static final int slot_tip_icon06 = 0x7f0f01b7;
  
  public static final int slot_tip_icon07 = 0x7f0f01b8;
  
  public static final int slot_tip_icon08 = 0x7f0f01b9;
  
  public static final int spb_box = 0x7f0f01ba;
  
  public static final int stragegy_tittle = 0x7f0f01bb;
  
  public static final int strategy_img = 0x7f0f01bc;
  
  public static final int su_light = 0x7f0f01bd;
  
  public static final int su_progress = 0x7f0f01be;
  
  public static final int su_progress_bg = 0x7f0f01bf;
  
  /**
   * su_redbag (0x01c0) and su_redbag_gray (0x01c1) differ by one only because nothing sorts
   * between them.
   */
  public static final int su_redbag = 0x7f0f01c0;
  
  public static final int su_redbag_gray = 0x7f0f01c1;
  
  public static final int tab_hb_w = 0x7f0f01c2;
  
  public static final int tab_hb_y = 0x7f0f01c3;
  
  public static final int task_bar = 0x7f0f01c4;
  
  public static final int task_boxbg = 0x7f0f01c5;
  
  public static final int task_hb = 0x7f0f01c6;
  
  public static final int task_jdbg = 0x7f0f01c7;
  
  /**
   * task_mj and its seven suffixed forms fill 0x01c8 to 0x01cf. The same suffix set appears again
   * for tixian_top_mj at 0x01d7 to 0x01de.
   */
  public static final int task_mj = 0x7f0f01c8;
  
  public static final int task_mj_br = 0x7f0f01c9;
  
  public static final int task_mj_flb = 0x7f0f01ca;
  
  public static final int task_mj_hi = 0x7f0f01cb;
  
  public static final int task_mj_id = 0x7f0f01cc;
  
  public static final int task_mj_my = 0x7f0f01cd;
  
  public static final int task_mj_th = 0x7f0f01ce;
  
  public static final int task_mj_vn = 0x7f0f01cf;
  
  /**
   * tcbox_bg2 (0x01d0) and tcbox_bg3 (0x01d1) come before tcbox_bg_2 (0x01d2) because digits sort
   * below the underscore in ASCII.
   */
  public static final int tcbox_bg2 = 0x7f0f01d0;
  
  public static final int tcbox_bg3 = 0x7f0f01d1;
  
  public static final int tcbox_bg_2 = 0x7f0f01d2;
  
  public static final int tips_gray = 0x7f0f01d3;
  
  public static final int tips_green = 0x7f0f01d4;
  
  public static final int tips_red = 0x7f0f01d5;
  
  public static final int tixian_kuang_bg = 0x7f0f01d6;
  
  public static final int tixian_top_mj = 0x7f0f01d7;
  
  public static final int tixian_top_mj_br = 0x7f0f01d8;
  
  public static final int tixian_top_mj_flb = 0x7f0f01d9;
  
  public static final int tixian_top_mj_hi = 0x7f0f01da;
  
  public static final int tixian_top_mj_id = 0x7f0f01db;
  
  public static final int tixian_top_mj_my = 0x7f0f01dc;
  
  public static final int tixian_top_mj_th = 0x7f0f01dd;
  
  public static final int tixian_top_mj_vn = 0x7f0f01de;
  
  public static final int trumpet = 0x7f0f01df;
  
  /**
   * tx_1 (0x01e0) is followed by tx_1_new (0x01e1), then tx_2 (0x01e2) and tx_3 (0x01e3). Adding
   * one to tx_1 therefore gives the _new form, not tx_2.
   */
  public static final int tx_1 = 0x7f0f01e0;
  
  public static final int tx_1_new = 0x7f0f01e1;
  
  public static final int tx_2 = 0x7f0f01e2;
  
  public static final int tx_3 = 0x7f0f01e3;
  
  public static final int tx_history_state = 0x7f0f01e4;
  
  public static final int tx_list_accent_bg = 0x7f0f01e5;
  
  public static final int tx_list_top_back = 0x7f0f01e6;
  
  public static final int tx_list_top_day = 0x7f0f01e7;
  
  public static final int tx_list_top_tips = 0x7f0f01e8;
  
  public static final int tx_pay_type_sele = 0x7f0f01e9;
  
  public static final int tx_success_top = 0x7f0f01ea;
  
  public static final int tx_tittle = 0x7f0f01eb;
  
  public static final int video_123 = 0x7f0f01ec;
  
  public static final int wbk_bg2 = 0x7f0f01ed;
  
  public static final int withdraw = 0x7f0f01ee;
  
  public static final int withdraw_invite = 0x7f0f01ef;
  
  public static final int word_pay_type_linepay = 0x7f0f01f0;
  
  public static final int word_pay_type_paypal = 0x7f0f01f1;
  
  public static final int wordle_logo = 0x7f0f01f2;
  
  public static final int world_icon = 0x7f0f01f3;
  
  /**
   * wx (0x01f4) and wx_circle (0x01f5) are adjacent because a name always sorts directly before
   * the names that extend it, when no other name falls between.
   */
  public static final int wx = 0x7f0f01f4;
  
  public static final int wx_circle = 0x7f0f01f5;
  
  public static final int yesterday_top_bg = 0x7f0f01f6;
  
  /**
   * The last entry index is 0x01f7, which is 503, so the table holds 504 names. A new name is
   * placed by sort order, and every entry after it shifts up by one; any ID stored outside the
   * build would then point to a different image.
   */
  public static final int yesterday_top_c_bg = 0x7f0f01f7;
}
