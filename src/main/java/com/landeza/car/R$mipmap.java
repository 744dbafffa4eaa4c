/*
 * Maps each mipmap image name to an int ID in the Android resource layout 0xPPTTEEEE; every value
 * shares 0x7f03 and only the 16-bit entry part differs. The class has only public static final int
 * fields, with no methods, no state and no call order. Entries climb from 0x0000 to 0x01cd, one
 * per field, in the order of the names sorted by character code, where '_' (0x5F) comes before
 * lowercase letters and a name comes before any longer name it is a prefix of. As compile-time
 * constants, the values are copied by javac into each class that reads them, so a changed number
 * reaches a caller only after that caller is recompiled.
 */
package com.landeza.car;

/**
 * mipmap 图片资源 ID 索引
 */
public final class R$mipmap {

	/**
	 * Entry 0x0000 opens the range. A field's entry index is its value minus 0x7f030000, so this
	 * one is 0 and account_arrow_left, next in name order, is 1. Each ID has to match the resource
	 * table packed with the app; a mismatched value makes a lookup load a different image or throw
	 * Resources.NotFoundException.
	 */
	public static final int account_arrow_down = 0x7f030000;

	public static final int account_arrow_left = 0x7f030001;

	public static final int account_arrow_left_blue = 0x7f030002;

	public static final int account_arrow_right = 0x7f030003;

	/**
	 * A suffix such as _blue only lengthens a name, so account_arrow_right (0x03) sorts just
	 * before account_arrow_right_blue (0x04). The same holds for account_arrow_left and its _blue
	 * form at 0x01 and 0x02.
	 */
	public static final int account_arrow_right_blue = 0x7f030004;

	public static final int account_arrow_up = 0x7f030005;

	public static final int account_button = 0x7f030006;

	public static final int account_icon_default = 0x7f030007;

	/**
	 * The default and selected icons sit next to each other only because 'd' sorts before 's'.
	 * Nothing in the two values (0x07 and 0x08) links them, so every place that switches between
	 * the two states has to name both constants.
	 */
	public static final int account_icon_selected = 0x7f030008;

	public static final int account_nav_record_icon_default = 0x7f030009;

	public static final int account_nav_record_icon_pressed = 0x7f03000a;

	public static final int account_project_default = 0x7f03000b;

	public static final int account_project_selected = 0x7f03000c;

	public static final int account_year_list_triangle = 0x7f03000d;

	/**
	 * The name stands as spelled. It sorts between account_year_list_triangle and
	 * add_address_default because 'acc' < 'aci' < 'add', which gives it entry 14 (0x0e).
	 */
	public static final int acitve = 0x7f03000e;

	public static final int add_address_default = 0x7f03000f;

	public static final int add_icon = 0x7f030010;

	public static final int addcar_next_arrow = 0x7f030011;

	/**
	 * A final field set from a literal is a constant expression, so a field like this can be a
	 * switch case label. Labels in one switch must differ, and every value in the class is
	 * distinct because each field takes the next entry.
	 */
	public static final int alipay_icon = 0x7f030012;

	public static final int ask_tag_selected_close = 0x7f030013;

	public static final int baidu_pic = 0x7f030014;

	public static final int bespeak_maintain_icon = 0x7f030015;

	public static final int bespeak_repair_icon = 0x7f030016;

	public static final int bespeak_repair_select = 0x7f030017;

	public static final int bespeak_repair_shade_prompt = 0x7f030018;

	public static final int bg = 0x7f030019;

	/**
	 * bird (0x1a) comes before bird_ (0x1b) and bird_active (0x1c) because a name sorts ahead of
	 * the longer names it starts. The three stay separate IDs, so each one refers to its own
	 * image.
	 */
	public static final int bird = 0x7f03001a;

	public static final int bird_ = 0x7f03001b;

	public static final int bird_active = 0x7f03001c;

	public static final int bird_sad_pic = 0x7f03001d;

	public static final int bird_smile_pic = 0x7f03001e;

	public static final int byd_activity_popup = 0x7f03001f;

	/**
	 * All car_ names fall in one run, entries 32 (0x20) to 108 (0x6c), which makes 77 constants,
	 * because no other name sorts between 'car_addcar_icon' and 'car_smile_icon'.
	 */
	public static final int car_addcar_icon = 0x7f030020;

	public static final int car_back_arrow = 0x7f030021;

	public static final int car_bad_icon = 0x7f030022;

	public static final int car_car_danger = 0x7f030023;

	public static final int car_car_default = 0x7f030024;

	public static final int car_car_good = 0x7f030025;

	public static final int car_car_warning = 0x7f030026;

	public static final int car_check_button = 0x7f030027;

	public static final int car_check_guess_icon = 0x7f030028;

	public static final int car_check_line_car = 0x7f030029;

	public static final int car_check_mantain_icon = 0x7f03002a;

	public static final int car_check_master_icon = 0x7f03002b;

	public static final int car_check_official_icon = 0x7f03002c;

	public static final int car_check_peccancy_icon = 0x7f03002d;

	public static final int car_check_value_bg = 0x7f03002e;

	public static final int car_check_value_down = 0x7f03002f;

	public static final int car_check_value_equal = 0x7f030030;

	public static final int car_check_value_matain_icon = 0x7f030031;

	public static final int car_check_value_minus = 0x7f030032;

	public static final int car_check_value_peccancy_icon = 0x7f030033;

	public static final int car_check_value_up = 0x7f030034;

	public static final int car_check_warning_arrow = 0x7f030035;

	/**
	 * The four car_cirle_ values run danger, default, good, warning (0x36 to 0x39) in spelling
	 * order. Their numeric order carries no ranking, so comparing these ints says nothing about
	 * which state is worse.
	 */
	public static final int car_cirle_danger = 0x7f030036;

	public static final int car_cirle_default = 0x7f030037;

	public static final int car_cirle_good = 0x7f030038;

	public static final int car_cirle_warning = 0x7f030039;

	public static final int car_edit_icon = 0x7f03003a;

	public static final int car_evaluation_arrow_activation_icon = 0x7f03003b;

	public static final int car_evaluation_arrow_default_icon = 0x7f03003c;

	public static final int car_evaluation_health_icon = 0x7f03003d;

	public static final int car_evaluation_notice_close_icon = 0x7f03003e;

	public static final int car_evaluation_selected_icon = 0x7f03003f;

	public static final int car_evaluation_unselected_icon = 0x7f030040;

	public static final int car_evaluation_warning_icon = 0x7f030041;

	public static final int car_icon_default = 0x7f030042;

	public static final int car_icon_selected = 0x7f030043;

	public static final int car_logo = 0x7f030044;

	public static final int car_logo_blue = 0x7f030045;

	public static final int car_logo_round = 0x7f030046;

	public static final int car_maintain_danger_icon = 0x7f030047;

	public static final int car_maintain_icon = 0x7f030048;

	public static final int car_maintain_master = 0x7f030049;

	public static final int car_maintain_polly = 0x7f03004a;

	public static final int car_maintain_warning_icon = 0x7f03004b;

	public static final int car_maintenance_arrow = 0x7f03004c;

	public static final int car_maintenance_camera_icon = 0x7f03004d;

	public static final int car_mileage_bg_danger = 0x7f03004e;

	public static final int car_mileage_bg_good = 0x7f03004f;

	public static final int car_mileage_bg_warning = 0x7f030050;

	public static final int car_mileage_icon = 0x7f030051;

	public static final int car_number_point = 0x7f030052;

	public static final int car_oil_icon = 0x7f030053;

	/**
	 * The three nav icons take 0x54, 0x55 and 0x56 in the alphabetical order month, trend, year,
	 * and not in any order of use.
	 */
	public static final int car_oil_nav_month_icon = 0x7f030054;

	public static final int car_oil_nav_trend_icon = 0x7f030055;

	public static final int car_oil_nav_year_icon = 0x7f030056;

	public static final int car_oil_selected = 0x7f030057;

	public static final int car_oil_unselect = 0x7f030058;

	public static final int car_order_icon = 0x7f030059;

	public static final int car_order_store_close_icon = 0x7f03005a;

	public static final int car_order_title_arrow = 0x7f03005b;

	public static final int car_peccancy_city_add = 0x7f03005c;

	public static final int car_peccancy_city_add_shadow = 0x7f03005d;

	public static final int car_peccancy_city_arrow = 0x7f03005e;

	public static final int car_peccancy_city_delete_icon = 0x7f03005f;

	public static final int car_peccancy_city_selected = 0x7f030060;

	public static final int car_peccancy_fixed_bg = 0x7f030061;

	public static final int car_peccancy_fixed_icon = 0x7f030062;

	public static final int car_peccancy_icon = 0x7f030063;

	public static final int car_peccancy_question_icon = 0x7f030064;

	public static final int car_peccancy_unfix_bg = 0x7f030065;

	public static final int car_peccancy_unfix_icon = 0x7f030066;

	public static final int car_peccancy_warning_icon = 0x7f030067;

	/**
	 * car_point1, car_point2 and car_point3 have consecutive values 0x68, 0x69 and 0x6a.
	 * Arithmetic such as car_point1 + 1 lands on car_point2 only while no name that sorts between
	 * them exists.
	 */
	public static final int car_point1 = 0x7f030068;

	public static final int car_point2 = 0x7f030069;

	public static final int car_point3 = 0x7f03006a;

	public static final int car_rescue_icon = 0x7f03006b;

	public static final int car_smile_icon = 0x7f03006c;

	/**
	 * close (0x6d) comes before close_icon (0x6e) as its prefix. The two are separate IDs even
	 * though their names overlap.
	 */
	public static final int close = 0x7f03006d;

	public static final int close_icon = 0x7f03006e;

	public static final int consumption_icon = 0x7f03006f;

	public static final int coupon_bg = 0x7f030070;

	public static final int coupon_button = 0x7f030071;

	public static final int coupon_image_bg = 0x7f030072;

	public static final int coupon_image_button = 0x7f030073;

	public static final int coupon_image_money = 0x7f030074;

	public static final int coupon_image_text = 0x7f030075;

	public static final int coupon_money = 0x7f030076;

	public static final int coupon_text = 0x7f030077;

	public static final int danger_icon = 0x7f030078;

	public static final int dialog_coupon_bg = 0x7f030079;

	public static final int engine_num_pic = 0x7f03007a;

	public static final int expend_icon = 0x7f03007b;

	public static final int f_pic = 0x7f03007c;

	public static final int f_text = 0x7f03007d;

	public static final int fram_num_pic = 0x7f03007e;

	/**
	 * fresh_icon sorts before fresh_icon1 as a shorter prefix, so the numbered icons fresh_icon1
	 * to fresh_icon6 take 0x80 to 0x85. With single digits, name order and value order agree. A
	 * name fresh_icon10 would sort between fresh_icon1 and fresh_icon2 and break the numeric
	 * pattern.
	 */
	public static final int fresh_icon = 0x7f03007f;

	public static final int fresh_icon1 = 0x7f030080;

	public static final int fresh_icon2 = 0x7f030081;

	public static final int fresh_icon3 = 0x7f030082;

	public static final int fresh_icon4 = 0x7f030083;

	public static final int fresh_icon5 = 0x7f030084;

	public static final int fresh_icon6 = 0x7f030085;

	public static final int group_icon_default = 0x7f030086;

	public static final int group_icon_selected = 0x7f030087;

	/**
	 * The default and pressed forms pair up as 0x88/0x89 and 0x8a/0x8b because 'd' sorts before
	 * 'p'.
	 */
	public static final int group_nav_backarrow_default = 0x7f030088;

	public static final int group_nav_backarrow_pressed = 0x7f030089;

	public static final int group_nav_ok_default = 0x7f03008a;

	public static final int group_nav_ok_pressed = 0x7f03008b;

	public static final int group_picture_close_pressed = 0x7f03008c;

	/**
	 * Zero-padded page numbers keep guide_page01 through guide_page04 in numeric order under
	 * character sorting. Each page has _pic before _text, so page 01 uses 0x8e and 0x8f and page
	 * 04 uses 0x94 and 0x95.
	 */
	public static final int guide = 0x7f03008d;

	public static final int guide_page01_pic = 0x7f03008e;

	public static final int guide_page01_text = 0x7f03008f;

	public static final int guide_page02_pic = 0x7f030090;

	public static final int guide_page02_text = 0x7f030091;

	public static final int guide_page03_pic = 0x7f030092;

	public static final int guide_page03_text = 0x7f030093;

	public static final int guide_page04_pic = 0x7f030094;

	public static final int guide_page04_text = 0x7f030095;

	public static final int guide_page_bg = 0x7f030096;

	public static final int guide_page_cloud = 0x7f030097;

	public static final int guide_point_default = 0x7f030098;

	public static final int guide_point_selected = 0x7f030099;

	public static final int head_logo = 0x7f03009a;

	public static final int home_car_blue = 0x7f03009b;

	public static final int home_car_golden = 0x7f03009c;

	public static final int home_car_green = 0x7f03009d;

	public static final int home_increase_time_icon = 0x7f03009e;

	public static final int home_inside_round = 0x7f03009f;

	public static final int home_light_bule_icon = 0x7f0300a0;

	public static final int home_light_golden_icon = 0x7f0300a1;

	public static final int home_light_green_icon = 0x7f0300a2;

	public static final int home_outside_round = 0x7f0300a3;

	public static final int home_unchecked_icon = 0x7f0300a4;

	/**
	 * ic_launcher sorts before icon_point because '_' (0x5F) is lower than 'o' (0x6F). That places
	 * it at entry 165 (0xa5), ahead of both ic_pulltorefresh names.
	 */
	public static final int ic_launcher = 0x7f0300a5;

	public static final int ic_pulltorefresh_arrow = 0x7f0300a6;

	public static final int ic_pulltorefresh_arrow_up = 0x7f0300a7;

	public static final int icon_point = 0x7f0300a8;

	public static final int icon_point_pre = 0x7f0300a9;

	public static final int importdata_success_icon = 0x7f0300aa;

	public static final int information_cue_icon = 0x7f0300ab;

	public static final int iv_car_add = 0x7f0300ac;

	public static final int keyboard_delete_default = 0x7f0300ad;

	public static final int keyboard_delete_pressed = 0x7f0300ae;

	public static final int lanuch_page_logo = 0x7f0300af;

	public static final int lanuch_page_text_pic = 0x7f0300b0;

	/**
	 * level1 to level4 take 0xb1 to 0xb4. The gap between any two of them equals the difference of
	 * their digits only while no other name sorts between them.
	 */
	public static final int level1 = 0x7f0300b1;

	public static final int level2 = 0x7f0300b2;

	public static final int level3 = 0x7f0300b3;

	public static final int level4 = 0x7f0300b4;

	public static final int limit_icon = 0x7f0300b5;

	public static final int list_arro = 0x7f0300b6;

	public static final int list_comment_half_star = 0x7f0300b7;

	public static final int list_comment_star_activity = 0x7f0300b8;

	public static final int list_comment_star_gray = 0x7f0300b9;

	public static final int list_comment_star_inactivity = 0x7f0300ba;

	public static final int list_parts_arrow = 0x7f0300bb;

	public static final int loading_bg = 0x7f0300bc;

	public static final int location_clear_icon = 0x7f0300bd;

	public static final int location_loading_icon = 0x7f0300be;

	public static final int location_selected = 0x7f0300bf;

	public static final int login_line_left = 0x7f0300c0;

	public static final int login_line_right = 0x7f0300c1;

	public static final int login_popup_close_icon = 0x7f0300c2;

	/**
	 * maintain_icon (0xc3) is followed by maintain_icon_m (0xc4), and maitaince_select_active
	 * comes after both because 'n' sorts before 't' at the fourth letter.
	 */
	public static final int maintain_icon = 0x7f0300c3;

	public static final int maintain_icon_m = 0x7f0300c4;

	public static final int maitaince_select_active = 0x7f0300c5;

	public static final int maitaince_select_inactive = 0x7f0300c6;

	public static final int master_default = 0x7f0300c7;

	public static final int master_icon = 0x7f0300c8;

	/**
	 * mechant_head_default, a name that stands as spelled, comes before every merchant_ entry
	 * because 'c' sorts before 'r' at the third letter.
	 */
	public static final int mechant_head_default = 0x7f0300c9;

	public static final int merchant_location_icon = 0x7f0300ca;

	public static final int merchant_location_refresh_icon = 0x7f0300cb;

	public static final int merchant_location_triangle_blue = 0x7f0300cc;

	public static final int merchant_location_triangle_gray = 0x7f0300cd;

	public static final int merchant_order_arrow = 0x7f0300ce;

	public static final int merchant_sa_icon = 0x7f0300cf;

	public static final int merchant_selected = 0x7f0300d0;

	public static final int merchant_store_detail_defaultpic = 0x7f0300d1;

	public static final int merchant_store_icon = 0x7f0300d2;

	public static final int merchant_store_map_point = 0x7f0300d3;

	public static final int merchant_storel_defaultpic = 0x7f0300d4;

	public static final int merchant_unselect = 0x7f0300d5;

	public static final int mileage_icon = 0x7f0300d6;

	public static final int mileagereport_blue_point = 0x7f0300d7;

	public static final int mileagereport_button_arrow = 0x7f0300d8;

	public static final int mileagereport_cyan_point = 0x7f0300d9;

	public static final int mileagereport_green_point = 0x7f0300da;

	public static final int mileagereport_master_pic = 0x7f0300db;

	public static final int mileagereport_more_arrow = 0x7f0300dc;

	public static final int mileagereport_vs = 0x7f0300dd;

	public static final int money_icon = 0x7f0300de;

	/**
	 * The nav_bar_ entries run 0xdf to 0xe3, and nav_city_ follows because 'b' sorts before 'c'.
	 * navigation_ comes after both because '_' sorts before 'i'.
	 */
	public static final int nav_bar_icon_collection_default = 0x7f0300df;

	public static final int nav_bar_icon_collection_selected = 0x7f0300e0;

	public static final int nav_bar_icon_menu_default = 0x7f0300e1;

	public static final int nav_bar_icon_menu_pressed = 0x7f0300e2;

	public static final int nav_bar_icon_report = 0x7f0300e3;

	public static final int nav_city_arrow = 0x7f0300e4;

	public static final int nav_city_close = 0x7f0300e5;

	public static final int navigation_back_icon_default = 0x7f0300e6;

	public static final int navigation_back_icon_pressed = 0x7f0300e7;

	public static final int navigation_carlist_icon = 0x7f0300e8;

	public static final int navigation_carlistup_icon = 0x7f0300e9;

	public static final int navigation_search_icon = 0x7f0300ea;

	public static final int no_data_icon = 0x7f0300eb;

	public static final int notice_icon = 0x7f0300ec;

	public static final int nsurance_icon = 0x7f0300ed;

	public static final int operate_loading_icon = 0x7f0300ee;

	public static final int order_details_icon = 0x7f0300ef;

	public static final int order_details_note_icon = 0x7f0300f0;

	public static final int order_password_used = 0x7f0300f1;

	public static final int park_icon = 0x7f0300f2;

	public static final int pay_close = 0x7f0300f3;

	public static final int pay_failed = 0x7f0300f4;

	public static final int pay_success = 0x7f0300f5;

	public static final int popup_add_icon = 0x7f0300f6;

	public static final int popup_icon_close = 0x7f0300f7;

	public static final int popup_selected_icon = 0x7f0300f8;

	public static final int prompt_icon = 0x7f0300f9;

	public static final int qq_login_icon = 0x7f0300fa;

	/**
	 * The question_ names fill entries 251 (0xfb) to 305 (0x131), 55 constants, the longest run
	 * after user_.
	 */
	public static final int question_banner_default_point = 0x7f0300fb;

	public static final int question_banner_list_arrow = 0x7f0300fc;

	public static final int question_banner_selected_point = 0x7f0300fd;

	public static final int question_chat_accept_icon = 0x7f0300fe;

	public static final int question_comment_icon_add_pic = 0x7f0300ff;

	public static final int question_comment_icon_arrow = 0x7f030100;

	public static final int question_comment_icon_best = 0x7f030101;

	public static final int question_comment_icon_delete = 0x7f030102;

	public static final int question_comment_icon_edit = 0x7f030103;

	public static final int question_comment_icon_pic = 0x7f030104;

	public static final int question_comment_icon_pic_delete = 0x7f030105;

	public static final int question_comment_user_message_bg = 0x7f030106;

	public static final int question_deviceline_point = 0x7f030107;

	public static final int question_floating_button = 0x7f030108;

	public static final int question_gonglue_sx_arrow_activity = 0x7f030109;

	public static final int question_gonglue_sx_arrow_inactivity = 0x7f03010a;

	public static final int question_icon_answer = 0x7f03010b;

	public static final int question_icon_answer_num = 0x7f03010c;

	public static final int question_icon_finish = 0x7f03010d;

	public static final int question_icon_label = 0x7f03010e;

	public static final int question_icon_over = 0x7f03010f;

	public static final int question_invite_selected = 0x7f030110;

	public static final int question_invite_unselect = 0x7f030111;

	public static final int question_list_car_icon = 0x7f030112;

	public static final int question_list_label_icon = 0x7f030113;

	public static final int question_list_master_icon = 0x7f030114;

	public static final int question_master_delete_icon = 0x7f030115;

	public static final int question_mycar_icon = 0x7f030116;

	public static final int question_nav_close = 0x7f030117;

	public static final int question_nav_close_search_master_page = 0x7f030118;

	public static final int question_pic_add_icon = 0x7f030119;

	public static final int question_pic_camera_icon = 0x7f03011a;

	public static final int question_pic_nav_delete_icon = 0x7f03011b;

	public static final int question_popup_close_icon = 0x7f03011c;

	public static final int question_popup_more_icon = 0x7f03011d;

	public static final int question_raiders_more_icon = 0x7f03011e;

	public static final int question_search_cleaner = 0x7f03011f;

	public static final int question_silver_icon = 0x7f030120;

	public static final int question_smile_bird = 0x7f030121;

	/**
	 * question_strategy_default_icon sorts among the topic icons by its spelling alone. At entry
	 * 290 (0x122) it sits before dongji and doudong only because 'de' < 'do'.
	 */
	public static final int question_strategy_default_icon = 0x7f030122;

	public static final int question_strategy_dongji_icon = 0x7f030123;

	public static final int question_strategy_doudong_icon = 0x7f030124;

	public static final int question_strategy_fangdongye_icon = 0x7f030125;

	public static final int question_strategy_jiyou_icon = 0x7f030126;

	public static final int question_strategy_kongtiao_icon = 0x7f030127;

	public static final int question_strategy_nianjian_icon = 0x7f030128;

	/**
	 * The six share icons run copylink, moments, qq, qzone, sinaweibo, wechat, from 0x129 to
	 * 0x12e. qq comes before qzone because 'q' sorts before 'z' at the second letter.
	 */
	public static final int question_strategy_share_copylink_icon = 0x7f030129;

	public static final int question_strategy_share_moments_icon = 0x7f03012a;

	public static final int question_strategy_share_qq_icon = 0x7f03012b;

	public static final int question_strategy_share_qzone_icon = 0x7f03012c;

	public static final int question_strategy_share_sinaweibo_icon = 0x7f03012d;

	public static final int question_strategy_share_wechat_icon = 0x7f03012e;

	public static final int question_strategy_wumai_icon = 0x7f03012f;

	public static final int question_strategy_yixiang_icon = 0x7f030130;

	public static final int question_strategy_zhishid_icon = 0x7f030131;

	public static final int recharge_bg_pic = 0x7f030132;

	public static final int recharge_order_wallet_bg = 0x7f030133;

	public static final int recharge_pay_disabled_icon = 0x7f030134;

	public static final int recharge_pay_wallet_icon = 0x7f030135;

	public static final int recharge_select_icon = 0x7f030136;

	public static final int recharge_wallet_icon = 0x7f030137;

	public static final int refresh_icon = 0x7f030138;

	public static final int register_scan_icon = 0x7f030139;

	public static final int register_scan_pictures_icon = 0x7f03013a;

	public static final int register_scan_strip = 0x7f03013b;

	public static final int register_success_icon = 0x7f03013c;

	public static final int repair_icon = 0x7f03013d;

	public static final int repair_icon_m = 0x7f03013e;

	public static final int rescue = 0x7f03013f;

	public static final int rescue_m = 0x7f030140;

	public static final int road_icon = 0x7f030141;

	public static final int rotate_white = 0x7f030142;

	public static final int sa_default = 0x7f030143;

	public static final int search_fresh = 0x7f030144;

	public static final int search_history_delete = 0x7f030145;

	public static final int search_hot_icon = 0x7f030146;

	public static final int search_icon = 0x7f030147;

	public static final int search_input_icon = 0x7f030148;

	public static final int select_active = 0x7f030149;

	public static final int select_inactive = 0x7f03014a;

	public static final int select_type_icon_default = 0x7f03014b;

	public static final int select_type_icon_selected = 0x7f03014c;

	public static final int selected_icon = 0x7f03014d;

	public static final int selected_inoperable_icon = 0x7f03014e;

	public static final int shadow = 0x7f03014f;

	public static final int share_icon = 0x7f030150;

	public static final int shop_activity_icon = 0x7f030151;

	public static final int shop_blank_picture_pic = 0x7f030152;

	public static final int shop_choice_adviser_label_pic = 0x7f030153;

	public static final int shop_choice_master_label_pic = 0x7f030154;

	public static final int shop_number_pic = 0x7f030155;

	public static final int shop_selected_frame_corner = 0x7f030156;

	public static final int shop_unchecked_frame_corner = 0x7f030157;

	public static final int sign_icon = 0x7f030158;

	public static final int sina_icon = 0x7f030159;

	public static final int star_active = 0x7f03015a;

	public static final int star_inactive = 0x7f03015b;

	public static final int start_page = 0x7f03015c;

	public static final int store_close = 0x7f03015d;

	public static final int store_list_default_pic = 0x7f03015e;

	public static final int t_pic = 0x7f03015f;

	public static final int t_text = 0x7f030160;

	/**
	 * The tab bar uses four default/selected pairs, car, merchant, question and user, at 0x161 to
	 * 0x168. Each default is even and its selected partner odd here only because the run happens
	 * to start at an odd entry.
	 */
	public static final int tab_bar_icon_car_default = 0x7f030161;

	public static final int tab_bar_icon_car_selected = 0x7f030162;

	public static final int tab_bar_icon_merchant_default = 0x7f030163;

	public static final int tab_bar_icon_merchant_selected = 0x7f030164;

	public static final int tab_bar_icon_question_default = 0x7f030165;

	public static final int tab_bar_icon_question_selected = 0x7f030166;

	public static final int tab_bar_icon_user_default = 0x7f030167;

	public static final int tab_bar_icon_user_selected = 0x7f030168;

	public static final int th_pic = 0x7f030169;

	public static final int th_text = 0x7f03016a;

	public static final int time_icon = 0x7f03016b;

	public static final int topic_button = 0x7f03016c;

	public static final int tv_question_icon_label = 0x7f03016d;

	public static final int unselect_icon = 0x7f03016e;

	/**
	 * The user_ names fill entries 367 (0x16f) to 439 (0x1b7), 73 constants. userguide_ names come
	 * after them because '_' sorts before 'g'.
	 */
	public static final int user_accept_icon = 0x7f03016f;

	public static final int user_activity_icon = 0x7f030170;

	public static final int user_answer_icon = 0x7f030171;

	public static final int user_appraise_icon = 0x7f030172;

	public static final int user_best_icon = 0x7f030173;

	public static final int user_car_add_icon = 0x7f030174;

	public static final int user_car_icon = 0x7f030175;

	public static final int user_car_list_backarrow = 0x7f030176;

	/**
	 * user_car_zhunchezhu (0x177) comes before user_cardefault_icon (0x178) because '_' (0x5F) is
	 * lower than 'd' (0x64), even though 'z' is the last letter.
	 */
	public static final int user_car_zhunchezhu = 0x7f030177;

	public static final int user_cardefault_icon = 0x7f030178;

	public static final int user_carnum_bg = 0x7f030179;

	public static final int user_collection_icon = 0x7f03017a;

	public static final int user_consume_icon = 0x7f03017b;

	public static final int user_finsh_icon = 0x7f03017c;

	public static final int user_good_icon = 0x7f03017d;

	public static final int user_history_icon = 0x7f03017e;

	public static final int user_icon = 0x7f03017f;

	public static final int user_icon_default = 0x7f030180;

	public static final int user_icon_selected = 0x7f030181;

	public static final int user_join_icon = 0x7f030182;

	public static final int user_list_arrow = 0x7f030183;

	public static final int user_master_certificate_icon = 0x7f030184;

	public static final int user_master_evaluation_pic_add = 0x7f030185;

	public static final int user_master_evaluation_pic_icon = 0x7f030186;

	public static final int user_master_evaluation_star_active = 0x7f030187;

	public static final int user_master_evaluation_star_inactive = 0x7f030188;

	public static final int user_master_icon = 0x7f030189;

	public static final int user_master_medal_icon = 0x7f03018a;

	public static final int user_master_score_star = 0x7f03018b;

	public static final int user_message_icon = 0x7f03018c;

	public static final int user_nav_bar_order_icon = 0x7f03018d;

	public static final int user_nav_bar_question_icon = 0x7f03018e;

	public static final int user_order_accept_icon = 0x7f03018f;

	public static final int user_order_evaluation_icon = 0x7f030190;

	public static final int user_order_icon = 0x7f030191;

	public static final int user_order_use_icon = 0x7f030192;

	public static final int user_overdue_icon = 0x7f030193;

	public static final int user_pay_icon = 0x7f030194;

	public static final int user_question_icon = 0x7f030195;

	public static final int user_recharge_wallet_bg = 0x7f030196;

	public static final int user_recruit_icon = 0x7f030197;

	public static final int user_refund_icon = 0x7f030198;

	public static final int user_sa_icon = 0x7f030199;

	public static final int user_score_star = 0x7f03019a;

	public static final int user_selected = 0x7f03019b;

	public static final int user_setting_about_icon = 0x7f03019c;

	public static final int user_setting_about_logo = 0x7f03019d;

	public static final int user_setting_advice_icon = 0x7f03019e;

	public static final int user_setting_changephone_button = 0x7f03019f;

	public static final int user_setting_checkupdate_icon = 0x7f0301a0;

	public static final int user_setting_done_button = 0x7f0301a1;

	public static final int user_setting_icon = 0x7f0301a2;

	public static final int user_setting_password_icon = 0x7f0301a3;

	/**
	 * Each active icon comes directly before its inactive partner, for example phone at 0x1a4 and
	 * 0x1a5, because 'a' sorts before 'i'. Its own value is never the partner's minus one unless
	 * the names line up that way.
	 */
	public static final int user_setting_phone_active_icon = 0x7f0301a4;

	public static final int user_setting_phone_inactive_icon = 0x7f0301a5;

	public static final int user_setting_qq_active_icon = 0x7f0301a6;

	public static final int user_setting_qq_inactive_icon = 0x7f0301a7;

	public static final int user_setting_safety_icon = 0x7f0301a8;

	public static final int user_setting_undo_button = 0x7f0301a9;

	public static final int user_setting_wechat_active_icon = 0x7f0301aa;

	public static final int user_setting_wechat_inactive_icon = 0x7f0301ab;

	public static final int user_setting_weibo_active_icon = 0x7f0301ac;

	public static final int user_setting_weibo_inactive_icon = 0x7f0301ad;

	public static final int user_subscribe_progress_icon = 0x7f0301ae;

	public static final int user_suggest_icon = 0x7f0301af;

	public static final int user_unselected = 0x7f0301b0;

	public static final int user_vouchers_activit = 0x7f0301b1;

	public static final int user_vouchers_copy = 0x7f0301b2;

	public static final int user_vouchers_divice_pic_copy = 0x7f0301b3;

	public static final int user_vouchers_icon = 0x7f0301b4;

	public static final int user_vouchers_logo_copy = 0x7f0301b5;

	public static final int user_vouchers_overdue = 0x7f0301b6;

	public static final int user_vouchers_used = 0x7f0301b7;

	/**
	 * userguide_button (entry 440, 0x1b8) follows user_vouchers_used because the fifth character
	 * '_' sorts before 'g'.
	 */
	public static final int userguide_button = 0x7f0301b8;

	public static final int userguide_oil_pic = 0x7f0301b9;

	public static final int userguide_oil_text = 0x7f0301ba;

	public static final int userguide_point_default = 0x7f0301bb;

	public static final int userguide_point_selected = 0x7f0301bc;

	public static final int userguide_value_pic = 0x7f0301bd;

	public static final int userguide_value_text = 0x7f0301be;

	public static final int userguide_weather_pic = 0x7f0301bf;

	public static final int userguide_weather_text = 0x7f0301c0;

	public static final int userguide_xiaobai_pic = 0x7f0301c1;

	public static final int valuation_icon = 0x7f0301c2;

	public static final int violations_icon = 0x7f0301c3;

	public static final int violations_icon_m = 0x7f0301c4;

	public static final int vouchers = 0x7f0301c5;

	public static final int vouchers_bg = 0x7f0301c6;

	public static final int wechat_icon = 0x7f0301c7;

	public static final int wechat_share_pic = 0x7f0301c8;

	public static final int wechatpay_icon = 0x7f0301c9;

	public static final int xiaobai_logo = 0x7f0301ca;

	public static final int xiaobai_recommend_l_pic = 0x7f0301cb;

	public static final int xiaobai_recommend_s_pic = 0x7f0301cc;

	/**
	 * Last entry, 0x1cd, index 461, so the class holds 462 constants. Under this ordering, a new
	 * name sorting after xiaobaicar would take 0x7f0301ce. A name sorting earlier would move every
	 * later value up by one, which changes IDs that compiled callers have already copied in.
	 */
	public static final int xiaobaicar = 0x7f0301cd;
}
