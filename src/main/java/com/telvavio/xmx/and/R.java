package com.telvavio.xmx.and;

public final class R {
    public static final class anim {
        /** 进入右边动画
         */
        public static final int sg_dialog_anim_enter_right=0x7f040000;
        /** 退出到右边动画
         */
        public static final int sg_dialog_anim_exit_right=0x7f040001;
        /**
         * 登录form动画
         */
        public static final int sg_login_anim=0x7f040002;
        /**
         * 不透明度动画
         */
        public static final int sg_my_alpha_action=0x7f040003;
        /**
         * 缩放动画
         */
        public static final int sg_my_scale_action=0x7f040004;
    }
    public static final class attr {
        /**
         * Drawable to use as the background of the view.
         */
        public static final int sg_custom_background=0x7f010007;
        /**
         * size of round corner
         */
        public static final int sg_corner_radius=0x7f010008;
        /**
         * <p>This is the color of the ball/circle.</p>
         */
        public static final int sg_rb_color=0x7f010000;
        /**
         * <p>This is <code>radius</code> of the ball/circle.</p>
         */
        public static final int sg_rb_radius=0x7f010002;
        /**
         * <p>This is <code>strokeWidth</code> of the wave/circle.</p>
         */
        public static final int sg_rb_strokeWidth=0x7f010001;
        /**
         * <p>This is amount of ripple animation on the wave/circle.</p>
         */
        public static final int sg_rb_rippleAmount=0x7f010004;
        /**
         * <p>This is <code>duration</code> of ripple animation.</p>
         */
        public static final int sg_rb_duration=0x7f010003;
        /**
         * <p>This is <code>scale</code> of ripple animation.</p>
         */
        public static final int sg_rb_scale=0x7f010005;
        /**
         * <p>This is <code>type</code> of ripple animation.</p>
         */
        public static final int sg_rb_type=0x7f010006;
    }
    public static final class color {
        /**
         * 背景色
         */
        public static final int sg_background=0x7f070000;
        public static final int sg_black=0x7f070001;
        public static final int sg_blue_color_xiaomi=0x7f070002;
        public static final int sg_blue_vivo=0x7f070003;
        /**
         * 修改密码颜色
         */
        public static final int sg_changepwd_color=0x7f070004;
        public static final int sg_dialog_button=0x7f070005;
        public static final int sg_dialog_edittext=0x7f070006;
        /**
         * 绑定手机/忘记密码颜色
         */
        public static final int sg_forget_password=0x7f070007;
        /**
         * 灰色字体，未获取状态
         */
        public static final int sg_gray_color=0x7f070008;
        /**
         * 灰色背景，未获取状态
         */
        public static final int sg_gray_color_background=0x7f070009;
        /**
         * 灰色字体，未获取状态--vivo
         */
        public static final int sg_gray_color_vivo=0x7f07000a;
        /**
         * ysdk灰色背景
         */
        public static final int sg_gray_color_ysdk=0x7f07000b;
        /**
         * 灰色线条颜色-vivo
         */
        public static final int sg_gray_line_color_vivo=0x7f07000c;
        /**
         * 灰色字体-vivo--
         */
        public static final int sg_graytext_color_vivo=0x7f07000d;
        /**
         * 输入框字体色
         */
        public static final int sg_input_text_color=0x7f07000e;
        /**
         * 修改密码颜色
         */
        public static final int sg_light_blue=0x7f07000f;
        /**
         * 小米选中背景颜色
         */
        public static final int sg_pay_select_color_xiaomi=0x7f070010;
        /**
         * vivo--huawei,oppo支付方式色
         */
        public static final int sg_paykind_text_color=0x7f070011;
        public static final int sg_progress_text=0x7f070012;
        /**
         * 主题蓝色
         */
        public static final int sg_theme_color=0x7f070013;
        public static final int sg_theme_color_press=0x7f070014;
        public static final int sg_white=0x7f070015;
        /**
         * 半透明背景
         */
        public static final int translucent_background=0x7f070016;
        public static final int black=0x7f070017;
        /**
         * 蓝色字
         */
        public static final int blue=0x7f070018;
        /**
         * 红色字
         */
        public static final int red=0x7f070019;
        /**
         * vivo--huawei,oppo支付方式色
         */
        public static final int sg_pay_kind_color=0x7f07001a;
    }
    public static final class dimen {
        /**
         * 关闭按钮高
         */
        public static final int close_btn_height=0x7f060016;
        /**
         * 关闭按钮宽
         */
        public static final int close_btn_width=0x7f060015;
        public static final int sg_20=0x7f06000d;
        /**
         * 关闭按钮高
         */
        public static final int sg_close_btn_height=0x7f060000;
        /**
         * 关闭按钮宽
         */
        public static final int sg_close_btn_width=0x7f060001;
        /**
         * 普通高
         */
        public static final int sg_homepage_part_account_height=0x7f060002;
        /**
         * 账号图片高
         */
        public static final int sg_homepage_part_account_image_height=0x7f060003;
        /**
         * 账号头离顶部的距离
         */
        public static final int sg_homepage_part_account_marginTop=0x7f060004;
        /**
         * 按钮高
         */
        public static final int sg_homepage_part_button_height=0x7f060005;
        /**
         * 按钮离底部的距离
         */
        public static final int sg_homepage_part_button_marginBottom=0x7f060006;
        /**
         * 按钮离顶部的距离
         */
        public static final int sg_homepage_part_button_marginTop=0x7f060007;
        /**
         * 按钮字体大小
         */
        public static final int sg_homepage_part_button_textsize=0x7f060008;
        /**
         * 普通字体大小
         */
        public static final int sg_homepage_part_nomal_textsize=0x7f060009;
        /**
         * 简单框高
         */
        public static final int sg_homepage_part_personal_center_height=0x7f06000a;
        /**
         * 箭头大小
         */
        public static final int sg_homepage_part_right_arrow=0x7f06000b;
        /**
         * QQ框离顶部的距离
         */
        public static final int sg_kefu_part_frame_marginTop=0x7f06000c;
        public static final int sg_margin_size=0x7f06000e;
        /**
         * 简单输入项左右内边距
         */
        public static final int sg_option_item_marginLeft=0x7f06000f;
        public static final int sg_option_margin_top=0x7f060010;
        /**
         * 支付提示字体
         */
        public static final int sg_pay_tip_text_size=0x7f060011;
        /**
         * 平台图片大小
         */
        public static final int sg_platform_image_size=0x7f060012;
        /**
         * 头像添加字体大小
         */
        public static final int sg_portrait_add_text_size=0x7f060013;
        public static final int sg_register_asgeement_text_size=0x7f060014;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int sg_account=0x7f020001;
        public static final int sg_alipay=0x7f020002;
        public static final int sg_alipay_land=0x7f020003;
        public static final int sg_alipay_port=0x7f020004;
        public static final int sg_already_gotomsg=0x7f020005;
        public static final int sg_back=0x7f020006;
        public static final int sg_background_sy=0x7f020007;
        public static final int sg_bbs_logo=0x7f020008;
        public static final int sg_bluebutton=0x7f020009;
        public static final int sg_bluebuttonpress=0x7f02000a;
        public static final int sg_btn_cencaldownload=0x7f02000b;
        public static final int sg_btn_confirm_selector=0x7f02000c;
        public static final int sg_btn_download_selector=0x7f02000d;
        public static final int sg_btn_forgetpwd_getcode_selector=0x7f02000e;
        public static final int sg_btn_logout_background=0x7f02000f;
        public static final int sg_btn_personcenter_suggest=0x7f020010;
        public static final int sg_btn_register_selector=0x7f020011;
        public static final int sg_btn_ysdk_confirm_selector=0x7f020012;
        public static final int sg_changepwd_input_bg=0x7f020013;
        public static final int sg_checkbox_autologin=0x7f020014;
        public static final int sg_checkbox_false=0x7f020015;
        public static final int sg_checkbox_true=0x7f020016;
        public static final int sg_dialog_account=0x7f020017;
        public static final int sg_dialog_back=0x7f020018;
        public static final int sg_dialog_background=0x7f020019;
        public static final int sg_dialog_check_success=0x7f02001a;
        public static final int sg_dialog_checked=0x7f02001b;
        public static final int sg_dialog_clear=0x7f02001c;
        public static final int sg_dialog_close=0x7f02001d;
        public static final int sg_dialog_code=0x7f02001e;
        public static final int sg_dialog_fuli=0x7f02001f;
        public static final int sg_dialog_gou=0x7f020020;
        public static final int sg_dialog_password=0x7f020021;
        public static final int sg_dialog_phone=0x7f020022;
        public static final int sg_dialog_rechagne_selected=0x7f020023;
        public static final int sg_dialog_rechagne_unselect=0x7f020024;
        public static final int sg_dialog_uncheck=0x7f020025;
        public static final int sg_dialog_user_code=0x7f020026;
        public static final int sg_download_check_menu=0x7f020027;
        public static final int sg_fcm=0x7f020028;
        public static final int sg_float_back=0x7f020029;
        /**
         * 向右图标
         */
        public static final int sg_float_back_right=0x7f02002a;
        public static final int sg_floatview_msg_check=0x7f02002b;
        public static final int sg_forgetpwd_user_=0x7f02002c;
        public static final int sg_game_error_bg=0x7f02002d;
        public static final int sg_game_face=0x7f02002e;
        public static final int sg_gamenotice_background=0x7f02002f;
        public static final int sg_getcode_succe=0x7f020030;
        public static final int sg_gift_check_menu=0x7f020031;
        public static final int sg_giftchange=0x7f020032;
        public static final int sg_giftcontent=0x7f020033;
        public static final int sg_gifttype_get_selector=0x7f020034;
        public static final int sg_gotomsg=0x7f020035;
        public static final int sg_gray_bg=0x7f020036;
        /**
         * vivo灰色背景
         */
        public static final int sg_gray_bg_vivo=0x7f02003a;
        public static final int sg_gray_bg_round=0x7f020037;
        public static final int sg_gray_bg_round_bang=0x7f020038;
        public static final int sg_gray_bg_round_bang_=0x7f020039;
        public static final int sg_gray_input_bg=0x7f02003b;
        public static final int sg_h5_progressdialog_icon=0x7f02003c;
        public static final int sg_head=0x7f02003d;
        public static final int sg_history_dropdown_select=0x7f02003e;
        public static final int sg_history_dropdown_user=0x7f02003f;
        public static final int sg_homepage_check_menu=0x7f020040;
        public static final int sg_hongbao_button=0x7f020041;
        public static final int sg_hongbao_checked=0x7f020042;
        public static final int sg_hongbao_dialog_button=0x7f020043;
        public static final int sg_hongbao_dialog_gray_button=0x7f020044;
        public static final int sg_hongbao_drak_red_button=0x7f020045;
        public static final int sg_hongbao_float_big=0x7f020046;
        public static final int sg_hongbao_float_small=0x7f020047;
        public static final int sg_hongbao_item_button=0x7f020048;
        public static final int sg_hongbao_item_button_rechange=0x7f020049;
        public static final int sg_hongbao_item_button_white=0x7f02004a;
        public static final int sg_hongbao_item_gray_bg_round=0x7f02004b;
        public static final int sg_hongbao_radio_checked=0x7f02004c;
        public static final int sg_hongbao_radio_uncheck=0x7f02004d;
        public static final int sg_hongbao_radiobutton_selected=0x7f02004e;
        public static final int sg_hongbao_radiobutton_unselect=0x7f02004f;
        public static final int sg_hongbao_red_button=0x7f020050;
        public static final int sg_hongbao_uncheck=0x7f020051;
        public static final int sg_hongbao_user_checked=0x7f020052;
        public static final int sg_hongbao_user_uncheck=0x7f020053;
        public static final int sg_hongbao_white_button=0x7f020054;
        public static final int sg_huawei_pay_button=0x7f020055;
        /**
         * 标题栏椭圆栏
         */
        public static final int sg_img_back=0x7f020056;
        public static final int sg_kefu=0x7f020057;
        public static final int sg_login_bg=0x7f020058;
        /**
         * shiguang登录菜单红色选中背景图
         */
        public static final int sg_login_bg_red=0x7f020059;
        public static final int sg_login_default_del=0x7f02005a;
        public static final int sg_login_dialog_top_bg=0x7f02005b;
        public static final int sg_login_dropdown_icon=0x7f02005c;
        public static final int sg_login_logo=0x7f02005d;
        public static final int sg_login_logo_tab=0x7f02005e;
        public static final int sg_login_remote=0x7f02005f;
        public static final int sg_logo_off=0x7f020060;
        public static final int sg_message=0x7f020061;
        public static final int sg_msg_check_menu=0x7f020062;
        public static final int sg_msg_notice=0x7f020063;
        public static final int sg_msg_notice_already=0x7f020064;
        public static final int sg_nickname=0x7f020065;
        public static final int sg_online_close_btn=0x7f020066;
        public static final int sg_online_service=0x7f020067;
        public static final int sg_oppo_alipay_img=0x7f020068;
        public static final int sg_oppo_arrow_left=0x7f020069;
        public static final int sg_oppo_pay_bluebutton=0x7f02006a;
        public static final int sg_oppo_weichat_img=0x7f02006b;
        public static final int sg_password=0x7f02006c;
        public static final int sg_password_confirm=0x7f02006d;
        public static final int sg_password_login=0x7f02006e;
        public static final int sg_pay_alipay_huawei=0x7f02006f;
        public static final int sg_pay_alipay_vivo=0x7f020070;
        public static final int sg_pay_comfirm_text_xiaomi=0x7f020071;
        public static final int sg_pay_content_bg=0x7f020072;
        public static final int sg_pay_discount_bg=0x7f020073;
        public static final int sg_pay_intercept_ysdk_bg=0x7f020074;
        public static final int sg_pay_select_false_huawei=0x7f020075;
        public static final int sg_pay_select_false_oppo=0x7f020076;
        public static final int sg_pay_select_false_vivo=0x7f020077;
        public static final int sg_pay_select_true_huawei=0x7f020078;
        public static final int sg_pay_select_true_oppo=0x7f020079;
        public static final int sg_pay_select_true_vivo=0x7f02007a;
        public static final int sg_pay_zentavo_alipay=0x7f02007b;
        public static final int sg_pay_zentavo_wechat=0x7f02007c;
        public static final int sg_pay_text_frame=0x7f02007d;
        public static final int sg_pay_wechat_huawei=0x7f02007e;
        public static final int sg_pay_wechat_vivo=0x7f02007f;
        public static final int sg_personcenter_msg_selector=0x7f020080;
        public static final int sg_phone_binding=0x7f020081;
        public static final int sg_pop_back=0x7f020082;
        public static final int sg_pop_suredownload_background=0x7f020083;
        public static final int sg_progress_black=0x7f020084;
        public static final int sg_progress_black_ring=0x7f020085;
        public static final int sg_progress_large=0x7f020086;
        public static final int sg_progressdialog_bg=0x7f020087;
        public static final int sg_progressdialog_icon=0x7f020088;
        public static final int sg_qrcode=0x7f020089;
        public static final int sg_register_auto_selector=0x7f02008a;
        public static final int sg_right_arrow_big=0x7f02008b;
        public static final int sg_sms=0x7f02008c;
        public static final int sg_sms_forgetpwd=0x7f02008d;
        public static final int sg_smyz=0x7f02008e;
        public static final int sg_title_help=0x7f02008f;
        public static final int sg_title_leftback=0x7f020090;
        public static final int sg_toolbar_normalbtn=0x7f020091;
        public static final int sg_toolbar_normalbtn_left=0x7f020092;
        public static final int sg_vivo_pay_bluebutton=0x7f020093;
        /**
         * vivo支付选中背景图片
         */
        public static final int sg_vivo_pay_select_background=0x7f020094;
        public static final int sg_welcome_bg=0x7f020095;
        public static final int sg_white_bg_round=0x7f020096;
        /**
         * shiguang小米
         */
        public static final int sg_white_bg_xiaomi=0x7f020097;
        public static final int sg_widget_float_button_left_bg=0x7f020098;
        public static final int sg_widget_float_button_right_bg=0x7f020099;
        public static final int sg_widget_float_red_button=0x7f02009a;
        public static final int sg_xiaomi_dialog_top_bg=0x7f02009b;
        public static final int sg_xiaomi_pay_bluebutton=0x7f02009c;
        /**
         * 支付场景，支付平台选中背景图片
         */
        public static final int sg_xiaomi_pay_select_background=0x7f02009d;
        /**
         * 支付场景，支付平台未选中背景图片
         */
        public static final int sg_xiaomi_pay_unselected_background=0x7f02009e;
        public static final int sg_xuanxian=0x7f02009f;
        public static final int sg_ysdk_arrow_left=0x7f0200a0;
        public static final int sg_ysdk_close=0x7f0200a1;
        public static final int sg_ysdk_phonecard_icon=0x7f0200a2;
        public static final int sg_ysdk_qqcard_icon=0x7f0200a3;
        public static final int sg_ysdk_qqcoin_icon=0x7f0200a4;
        public static final int sg_ysdk_qqwallet_icon=0x7f0200a5;
        public static final int sg_ysdk_weichat_icon=0x7f0200a6;
        public static final int webview_loadingbar=0x7f0200a7;
    }
    public static final class id {
        public static final int areyousure=0x7f080015;
        public static final int background=0x7f080047;
        public static final int content=0x7f08005a;
        public static final int imageView1=0x7f080049;
        public static final int img_floatwindows=0x7f080123;
        public static final int img_hongbao=0x7f080052;
        public static final int img_hongbao_user=0x7f080056;
        public static final int img_icon=0x7f080075;
        public static final int img_user=0x7f08006b;
        public static final int img_user_weixin=0x7f080071;
        public static final int layout_float_account_left=0x7f080121;
        public static final int layout_float_account_right=0x7f080124;
        public static final int layout_float_back_left=0x7f08011e;
        public static final int layout_float_back_right=0x7f080127;
        public static final int layout_float_kefu_left=0x7f080120;
        public static final int layout_float_kefu_right=0x7f080125;
        public static final int layout_float_message_left=0x7f08011f;
        public static final int layout_float_message_right=0x7f080126;
        public static final int layout_float_view_content=0x7f080122;
        public static final int layout_float_view_content_left=0x7f08011d;
        public static final int layout_floatwindows=0x7f08011c;
        public static final int layout_floatwindows_child=0x7f080128;
        public static final int layout_hongbao=0x7f080051;
        public static final int layout_hongbao_item_icon=0x7f080074;
        public static final int layout_hongbao_packmoney_details_close=0x7f080060;
        public static final int layout_hongbao_title=0x7f080064;
        public static final int layout_hongbao_user=0x7f080055;
        public static final int layout_money_rechange_select=0x7f080066;
        public static final int libao=0x7f080103;
        public static final int list_view=0x7f08005f;
        public static final int listview_packmoney_detail=0x7f080063;
        public static final int mswipeRefreshLayout=0x7f08005b;
        public static final int progress_bar=0x7f08001b;
        public static final int progressbar=0x7f080032;
        public static final int rg_hongbao_rechange=0x7f080068;
        public static final int sg_account_fast_reg=0x7f0800a1;
        public static final int sg_account_forgetpwd_log_dialog=0x7f08002e;
        public static final int sg_account_is_select=0x7f080096;
        public static final int sg_account_layout=0x7f080097;
        public static final int sg_account_layout_dialog=0x7f080028;
        public static final int sg_account_login_account=0x7f080098;
        public static final int sg_account_login_log=0x7f08009f;
        public static final int sg_account_login_more=0x7f08009a;
        public static final int sg_account_login_password=0x7f08002a;
        public static final int sg_account_login_reg=0x7f0800a0;
        public static final int sg_account_register_account_dialog=0x7f080110;
        public static final int sg_account_register_log_dialog=0x7f080118;
        public static final int sg_account_register_password_dialog=0x7f080112;
        public static final int sg_bindingphone_code_btn=0x7f080009;
        public static final int sg_bindingphone_code_edit=0x7f080007;
        public static final int sg_bindingphone_phone_Btn=0x7f080008;
        public static final int sg_bindingphone_phone_edit=0x7f080006;
        public static final int sg_btn_download=0x7f080088;
        public static final int sg_btn_getgift=0x7f08008b;
        public static final int sg_btn_lookforgamecode=0x7f08003f;
        public static final int sg_btn_lookforgamecode_port=0x7f080042;
        public static final int sg_cbox_register_agreement=0x7f080114;
        public static final int sg_cbox_showpwd=0x7f08009e;
        public static final int sg_cbox_yinsi_agreement=0x7f080116;
        public static final int sg_changepwd_confirm_btn=0x7f08000d;
        public static final int sg_changepwd_confirm_pwd=0x7f08000c;
        public static final int sg_changepwd_new_pwd=0x7f08000b;
        public static final int sg_changepwd_old_pwd=0x7f08000a;
        public static final int sg_close_btn=0x7f0800b2;
        public static final int sg_code_forgetpwd_dialog=0x7f08002c;
        public static final int sg_current_account=0x7f08004a;
        public static final int sg_dialog_title_bar_button=0x7f080012;
        public static final int sg_dialog_title_bar_button_left=0x7f08000e;
        public static final int sg_dialog_title_bar_button_right=0x7f08000f;
        public static final int sg_dialog_title_bar_reg=0x7f080010;
        public static final int sg_dialog_title_bar_text=0x7f080013;
        public static final int sg_download_cencal=0x7f080017;
        public static final int sg_download_sure=0x7f080018;
        public static final int sg_error_desc=0x7f0800aa;
        public static final int sg_error_image=0x7f0800a9;
        /**
         * 注销
         */
        public static final int sg_exit_cencal=0x7f080019;
        public static final int sg_exit_sure=0x7f08001a;
        public static final int sg_fcm_confirm_btn=0x7f080020;
        public static final int sg_fillRipple=0x7f080004;
        public static final int sg_float_menu_gift=0x7f080023;
        public static final int sg_float_menu_homepage=0x7f080021;
        public static final int sg_float_menu_kf=0x7f080024;
        public static final int sg_float_menu_msg=0x7f080022;
        public static final int sg_forget_password_layout=0x7f08009d;
        public static final int sg_forgetpwd_account_dialog=0x7f080029;
        public static final int sg_forgetpwd_phone_dialog=0x7f08002b;
        public static final int sg_game_error_layout=0x7f0800b5;
        public static final int sg_game_main=0x7f0800b3;
        public static final int sg_getcode_forgetpwd_dialog=0x7f08002d;
        public static final int sg_getgiftcode_copy=0x7f080039;
        public static final int sg_gift_gameicon=0x7f080089;
        public static final int sg_gift_gameicon_detail=0x7f08003a;
        public static final int sg_gift_part_logo=0x7f080045;
        public static final int sg_giftcode=0x7f080037;
        public static final int sg_giftname_detail=0x7f080035;
        public static final int sg_h5_reg_req_code_gif_view=0x7f080048;
        public static final int sg_history_account=0x7f080095;
        public static final int sg_huawei_dialog_pay_money=0x7f0800ba;
        public static final int sg_huawei_dialog_pay_name=0x7f0800b9;
        /**
         * 关闭
         */
        public static final int sg_huawei_dialog_title_bar_button_back=0x7f0800b8;
        /**
         * 充值币数
         */
        public static final int sg_huawei_dialog_will_pay_money=0x7f0800bb;
        public static final int sg_huawei_img_wechat=0x7f0800bd;
        public static final int sg_huawei_pay_comfirm=0x7f0800c2;
        public static final int sg_huawei_pay_part_layout_alipay=0x7f0800c0;
        public static final int sg_huawei_pay_part_layout_wechat=0x7f0800bc;
        public static final int sg_huawei_select_alipay=0x7f0800c1;
        public static final int sg_huawei_select_wechat=0x7f0800bf;
        public static final int sg_huawei_text_wechat=0x7f0800be;
        public static final int sg_idCard=0x7f08001f;
        public static final int sg_img_closegamenotice=0x7f080030;
        public static final int sg_img_gameicon=0x7f080085;
        public static final int sg_img_gamenotife=0x7f08002f;
        public static final int sg_img_icon_giftdetail=0x7f080034;
        public static final int sg_img_icon_suregame=0x7f080014;
        public static final int sg_img_notify_gameicon=0x7f0800ab;
        public static final int sg_kefu_online_layout_dialog=0x7f080083;
        public static final int sg_kefu_phone_layout_dialog=0x7f080080;
        public static final int sg_kefu_phone_tv_dialog=0x7f080081;
        public static final int sg_kefu_qqonline_layout_dialog=0x7f080082;
        public static final int sg_kefu_sdkversion=0x7f080084;
        public static final int sg_listview_fragment_gift=0x7f080107;
        public static final int sg_listview_fragment_msg=0x7f080108;
        public static final int sg_ll_getgiftdata=0x7f080106;
        public static final int sg_ll_login_progress=0x7f080046;
        public static final int sg_login_del_account=0x7f080099;
        public static final int sg_login_del_password=0x7f08009b;
        public static final int sg_login_forget_password=0x7f08009c;
        public static final int sg_login_progress=0x7f080094;
        public static final int sg_login_progress_dialog=0x7f080109;
        public static final int sg_login_remote_dialog=0x7f08010a;
        public static final int sg_logout_account=0x7f080050;
        public static final int sg_msg_gotomsg=0x7f080091;
        public static final int sg_msg_img=0x7f08008f;
        public static final int sg_msg_part_logo=0x7f0800a8;
        public static final int sg_online_close_btn=0x7f0800b7;
        public static final int sg_online_service_forgetpwd=0x7f080027;
        public static final int sg_online_webview=0x7f0800b1;
        public static final int sg_oppo_dialog_pay_money=0x7f0800c4;
        /**
         * 关闭
         */
        public static final int sg_oppo_dialog_title_bar_button_back=0x7f0800c3;
        public static final int sg_oppo_img_alipay=0x7f0800c9;
        public static final int sg_oppo_pay_comfirm=0x7f0800cc;
        public static final int sg_oppo_pay_part_layout_alipay=0x7f0800c8;
        public static final int sg_oppo_pay_part_layout_weichat=0x7f0800c6;
        public static final int sg_oppo_select_alipay=0x7f0800cb;
        public static final int sg_oppo_select_weichat=0x7f0800c7;
        public static final int sg_oppo_text_alipay=0x7f0800ca;
        public static final int sg_pay_choosekind_zentavo=0x7f0800d4;
        public static final int sg_pay_gamename_zentavo=0x7f0800d1;
        public static final int sg_pay_gamename_zentavo_line=0x7f0800d0;
        public static final int sg_pay_intercept_msg=0x7f080101;
        public static final int sg_pay_intercept_ok=0x7f080102;
        public static final int sg_pay_paymoney_zentavo=0x7f0800cf;
        public static final int sg_pay_paymoney_zentavo_line=0x7f0800ce;
        public static final int sg_pay_rolename_zentavo=0x7f0800d3;
        public static final int sg_pay_rolename_zentavo_line=0x7f0800d2;
        public static final int sg_pay_sdkversion=0x7f0800df;
        public static final int sg_pay_zentavo_kf_phone=0x7f0800de;
        public static final int sg_pay_zentavo_layout_alipay=0x7f0800db;
        public static final int sg_pay_zentavo_layout_alipay_discount=0x7f0800dd;
        public static final int sg_pay_zentavo_layout_alipay_way=0x7f0800dc;
        public static final int sg_pay_zentavo_layout_landscape=0x7f0800d7;
        public static final int sg_pay_zentavo_layout_wechat=0x7f0800d8;
        public static final int sg_pay_zentavo_layout_wechat_discount=0x7f0800da;
        public static final int sg_pay_zentavo_layout_wechat_way=0x7f0800d9;
        public static final int sg_pay_zentavo_leftline=0x7f0800d5;
        public static final int sg_pay_zentavo_rightline=0x7f0800d6;
        public static final int sg_pb_notify=0x7f0800b0;
        public static final int sg_personal_center_changebindphone_layout=0x7f08004e;
        public static final int sg_personal_center_changebindphone_status=0x7f08004f;
        public static final int sg_personal_center_changepwd_layout=0x7f08004b;
        public static final int sg_personal_center_fcm_layout=0x7f08004c;
        public static final int sg_personal_center_fcm_status=0x7f08004d;
        public static final int sg_personcenter_fragment=0x7f080044;
        public static final int sg_phone_code_layout_dialog=0x7f080119;
        public static final int sg_phone_layout_dialog=0x7f08012c;
        public static final int sg_progress_tip=0x7f08013c;
        public static final int sg_progressdialog_content=0x7f08010b;
        public static final int sg_rbtn_gift_allgift=0x7f080104;
        public static final int sg_rbtn_gift_alreadygift=0x7f080105;
        public static final int sg_realname_edit=0x7f08001e;
        public static final int sg_register_del_account_dialog=0x7f080111;
        public static final int sg_register_del_password_dialog=0x7f080113;
        public static final int sg_register_progress=0x7f080025;
        public static final int sg_register_remote=0x7f080026;
        public static final int sg_relat_getgift_getting=0x7f080031;
        public static final int sg_relat_giftcode=0x7f080036;
        public static final int sg_relat_gifttitle=0x7f080033;
        public static final int sg_setpwd_account_dialog=0x7f08012a;
        public static final int sg_setpwd_del_account_dialog=0x7f08012b;
        public static final int sg_setpwd_del_password_dialog=0x7f080130;
        public static final int sg_setpwd_del_phone_dialog=0x7f08012e;
        public static final int sg_setpwd_get_code=0x7f08011b;
        public static final int sg_setpwd_log_dialog=0x7f080131;
        public static final int sg_setpwd_password_dialog=0x7f08012f;
        public static final int sg_setpwd_phone_code_dialog=0x7f08011a;
        public static final int sg_setpwd_phone_dialog=0x7f08012d;
        public static final int sg_zentavo_dialog_title_bar_button_close=0x7f080132;
        public static final int sg_zentavo_dialog_title_bar_titletext=0x7f080133;
        public static final int sg_strokeRipple=0x7f080005;
        public static final int sg_time=0x7f08013d;
        public static final int sg_tip_dialogfragment_cancel_btn=0x7f080135;
        public static final int sg_tip_dialogfragment_confirm_btn=0x7f080136;
        public static final int sg_tip_dialogfragment_msg=0x7f080134;
        public static final int sg_title=0x7f08013a;
        public static final int sg_title_bar_button_left=0x7f080137;
        public static final int sg_title_bar_progressbar=0x7f080139;
        public static final int sg_title_bar_title=0x7f080138;
        public static final int sg_title_left_btn_id=0x7f080000;
        public static final int sg_title_progress_bar_id=0x7f080001;
        public static final int sg_title_right_btn_id=0x7f080002;
        public static final int sg_title_txt_id=0x7f080003;
        public static final int sg_tv_back_detail=0x7f080043;
        public static final int sg_tv_game_introduce=0x7f080087;
        public static final int sg_tv_gamename=0x7f080086;
        public static final int sg_tv_gamename_suregame=0x7f080016;
        public static final int sg_tv_gift_content_detail=0x7f080040;
        public static final int sg_tv_gift_deadline=0x7f08008d;
        public static final int sg_tv_gift_deadline_detail=0x7f08003e;
        public static final int sg_tv_gift_getgift_detail=0x7f080041;
        public static final int sg_tv_gift_name=0x7f08008a;
        public static final int sg_tv_gift_name_detail=0x7f08003b;
        public static final int sg_tv_gift_surplus=0x7f08008c;
        public static final int sg_tv_gift_surplus_detail=0x7f08003d;
        public static final int sg_tv_giftcode=0x7f080038;
        public static final int sg_tv_msg_account_detail=0x7f0800a3;
        public static final int sg_tv_msg_back_detail=0x7f0800a5;
        public static final int sg_tv_msg_content=0x7f080092;
        public static final int sg_tv_msg_content_detail=0x7f0800a4;
        public static final int sg_tv_msg_date=0x7f080093;
        public static final int sg_tv_msg_date_detail=0x7f0800a6;
        public static final int sg_tv_msg_from_detail=0x7f0800a7;
        public static final int sg_tv_msg_title=0x7f080090;
        public static final int sg_tv_notify_apklength=0x7f0800ae;
        public static final int sg_tv_notify_apkname=0x7f0800ac;
        public static final int sg_tv_notify_percentum=0x7f0800af;
        public static final int sg_tv_notify_speed=0x7f0800ad;
        public static final int sg_tv_register_agreement=0x7f080115;
        public static final int sg_tv_yinsi_agreement=0x7f080117;
        public static final int sg_version_update=0x7f08013b;
        public static final int sg_vivo_dialog_title_bar_button_close=0x7f08013f;
        public static final int sg_vivo_dialog_title_bar_titletext=0x7f08013e;
        public static final int sg_vivo_pay_comfirm=0x7f0800e6;
        public static final int sg_vivo_pay_frame_part_1=0x7f0800e0;
        public static final int sg_vivo_pay_frame_part_2=0x7f0800c5;
        public static final int sg_vivo_pay_game_coin=0x7f0800e1;
        public static final int sg_vivo_pay_part_layout_alipay=0x7f0800e4;
        public static final int sg_vivo_pay_part_layout_weichat=0x7f0800e2;
        public static final int sg_vivo_select_alipay=0x7f0800e5;
        public static final int sg_vivo_select_weichat=0x7f0800e3;
        public static final int sg_web_load_progress=0x7f0800b4;
        public static final int sg_web_recharge=0x7f080140;
        public static final int sg_web_recharge_close=0x7f080142;
        public static final int sg_web_recharge_layout=0x7f080141;
        public static final int sg_webview_online_service=0x7f0800b6;
        public static final int sg_webview_register_agreement=0x7f08010f;
        public static final int sg_xiaomi_pay_comfirm=0x7f0800ef;
        public static final int sg_xiaomi_pay_comfirm_text=0x7f0800f0;
        public static final int sg_xiaomi_pay_frame_part_1=0x7f0800e7;
        public static final int sg_xiaomi_pay_frame_part_2=0x7f0800ea;
        public static final int sg_xiaomi_pay_game_coin=0x7f0800e8;
        public static final int sg_xiaomi_pay_game_price=0x7f0800e9;
        public static final int sg_xiaomi_pay_part_layout_alipay=0x7f0800ed;
        public static final int sg_xiaomi_pay_part_layout_weichat=0x7f0800eb;
        public static final int sg_xiaomi_pay_select_iv_alipay=0x7f0800ee;
        public static final int sg_xiaomi_pay_select_iv_weichat=0x7f0800ec;
        public static final int sg_ysdk_dialog_title_bar_button_back=0x7f080144;
        public static final int sg_ysdk_dialog_title_bar_button_close=0x7f080146;
        public static final int sg_ysdk_dialog_title_bar_titletext=0x7f080145;
        public static final int sg_ysdk_pay_frame_part_1=0x7f0800f1;
        public static final int sg_ysdk_pay_frame_part_2=0x7f0800f4;
        public static final int sg_ysdk_pay_game_coin=0x7f0800f2;
        public static final int sg_ysdk_pay_part_img_alipay=0x7f080100;
        public static final int sg_ysdk_pay_part_img_phonecard=0x7f0800fe;
        public static final int sg_ysdk_pay_part_img_qqcard=0x7f0800fc;
        public static final int sg_ysdk_pay_part_img_qqcoin=0x7f0800fa;
        public static final int sg_ysdk_pay_part_img_qqwallet=0x7f0800f8;
        public static final int sg_ysdk_pay_part_img_weichat=0x7f0800f6;
        public static final int sg_ysdk_pay_part_layout_alipay=0x7f0800ff;
        public static final int sg_ysdk_pay_part_layout_phonecard=0x7f0800fd;
        public static final int sg_ysdk_pay_part_layout_qqcard=0x7f0800fb;
        public static final int sg_ysdk_pay_part_layout_qqcoin=0x7f0800f9;
        public static final int sg_ysdk_pay_part_layout_qqwallet=0x7f0800f7;
        public static final int sg_ysdk_pay_part_layout_weichat=0x7f0800f5;
        public static final int sg_ysdk_pay_rmb_coin=0x7f0800f3;
        public static final int shengyu=0x7f08003c;
        public static final int zentavo_register_progress=0x7f08010d;
        public static final int zentavo_register_remote=0x7f08010e;
        public static final int text_change_fast_login=0x7f08001d;
        public static final int text_connect_us=0x7f080073;
        public static final int text_content=0x7f080078;
        public static final int text_copy_qrcode=0x7f08010c;
        public static final int text_fast_login_account=0x7f08001c;
        public static final int text_float_red_button=0x7f080129;
        public static final int text_hongbao_account=0x7f08006c;
        public static final int text_hongbao_amonut_detail=0x7f08006e;
        public static final int text_hongbao_amount=0x7f08006d;
        public static final int text_hongbao_bang=0x7f080072;
        public static final int text_hongbao_bang_status=0x7f080070;
        public static final int text_hongbao_dialog_bang=0x7f0800a2;
        public static final int text_hongbao_gou=0x7f08007f;
        public static final int text_hongbao_num=0x7f08007e;
        public static final int text_hongbao_packmoney_details_close=0x7f080061;
        public static final int text_hongbao_rechange=0x7f08006f;
        public static final int text_hongbao_rechange_close=0x7f080065;
        public static final int text_hongbao_rechange_message=0x7f080067;
        public static final int text_hongbao_rechange_sure=0x7f080069;
        public static final int text_hongbao_tab=0x7f080053;
        public static final int text_hongbao_tab_line=0x7f080054;
        public static final int text_hongbao_task_id=0x7f080079;
        public static final int text_huodong_rule=0x7f08005e;
        public static final int text_message=0x7f08006a;
        public static final int text_packmoney_action=0x7f08007a;
        public static final int text_packmoney_details_empty=0x7f080062;
        public static final int text_packmoney_money=0x7f08007b;
        public static final int text_packmoney_status=0x7f08007d;
        public static final int text_packmoney_time=0x7f08007c;
        public static final int text_reg_type=0x7f080011;
        public static final int text_sg_remaining_money=0x7f08005c;
        public static final int text_sg_remaining_time=0x7f08005d;
        public static final int text_status=0x7f080076;
        public static final int text_title=0x7f080077;
        public static final int text_user_tab=0x7f080057;
        public static final int text_user_tab_line=0x7f080058;
        public static final int view_loading=0x7f0800cd;
        public static final int viewpager=0x7f080059;
        public static final int webviewxx=0x7f080143;
        public static final int xitongtongzhi=0x7f08008e;
    }
    public static final class layout {
        public static final int sg_bindingphone=0x7f030000;
        public static final int sg_bindingphone_part=0x7f030001;
        public static final int sg_changepwd=0x7f030002;
        public static final int sg_changepwd_part=0x7f030003;
        public static final int sg_dialog_title_bar=0x7f030004;
        public static final int sg_downloadgame_sure=0x7f030005;
        public static final int sg_exit_fragment=0x7f030006;
        public static final int sg_fast_login=0x7f030007;
        public static final int sg_fcm=0x7f030008;
        public static final int sg_fcm_layout=0x7f030009;
        public static final int sg_fcm_part=0x7f03000a;
        public static final int sg_float_menu=0x7f03000b;
        public static final int sg_float_menu_part=0x7f03000c;
        public static final int sg_forgetpwd=0x7f03000d;
        public static final int sg_forgetpwd_part=0x7f03000e;
        public static final int sg_gamenotice=0x7f03000f;
        public static final int sg_getgiftcode_pop=0x7f030010;
        public static final int sg_gift=0x7f030011;
        public static final int sg_gift_fragment_detail=0x7f030012;
        public static final int sg_gift_part=0x7f030013;
        public static final int sg_home=0x7f030014;
        public static final int sg_homepage=0x7f030015;
        public static final int sg_homepage_part=0x7f030016;
        public static final int sg_hongbao_activity=0x7f030017;
        public static final int sg_hongbao_fragment=0x7f030018;
        public static final int sg_hongbao_packmoney_details=0x7f030019;
        public static final int sg_hongbao_rechange=0x7f03001a;
        public static final int sg_hongbao_user_fragment=0x7f03001b;
        public static final int sg_item_hongbao=0x7f03001c;
        public static final int sg_item_hongbao_packmoney_details=0x7f03001d;
        public static final int sg_item_hongbao_rechange=0x7f03001e;
        public static final int sg_kefu=0x7f03001f;
        public static final int sg_kefu_part=0x7f030020;
        public static final int sg_listview_fragment_personcenter_download=0x7f030021;
        public static final int sg_listview_fragment_personcenter_gift=0x7f030022;
        public static final int sg_listview_fragment_personcenter_msg=0x7f030023;
        public static final int sg_login=0x7f030024;
        public static final int sg_login_history_popup=0x7f030025;
        public static final int sg_login_part=0x7f030026;
        public static final int sg_message=0x7f030027;
        public static final int sg_msg=0x7f030028;
        public static final int sg_msg_fragment_detail=0x7f030029;
        public static final int sg_msg_part=0x7f03002a;
        public static final int sg_network_error=0x7f03002b;
        public static final int sg_notificationbar=0x7f03002c;
        public static final int sg_online=0x7f03002d;
        public static final int sg_online_service=0x7f03002e;
        public static final int sg_pay_frame_huawei=0x7f03002f;
        public static final int sg_pay_frame_oppo=0x7f030030;
        public static final int sg_pay_frame_zentavo=0x7f030031;
        public static final int sg_pay_frame_zentavo_part=0x7f030032;
        public static final int sg_pay_frame_vivo=0x7f030033;
        public static final int sg_pay_frame_vivo_part=0x7f030034;
        public static final int sg_pay_frame_xiaomi=0x7f030035;
        public static final int sg_pay_frame_xiaomi_part=0x7f030036;
        public static final int sg_pay_frame_ysdk=0x7f030037;
        public static final int sg_pay_frame_ysdk_part=0x7f030038;
        public static final int sg_pay_intercept=0x7f030039;
        public static final int sg_pay_intercept_ysdk=0x7f03003a;
        public static final int sg_permissions=0x7f03003b;
        public static final int sg_personcenter_gift_fragment=0x7f03003c;
        public static final int sg_personcenter_msg_fragment=0x7f03003d;
        public static final int sg_phone_setpwd_part=0x7f03003e;
        public static final int sg_progressdialog=0x7f03003f;
        public static final int sg_qrcode=0x7f030040;
        public static final int sg_register=0x7f030041;
        public static final int sg_register_agreement=0x7f030042;
        public static final int sg_register_part=0x7f030043;
        public static final int sg_register_phone=0x7f030044;
        public static final int sg_register_phone_part=0x7f030045;
        public static final int sg_service_floatwindow=0x7f030046;
        public static final int sg_setpwd=0x7f030047;
        public static final int sg_setpwd_part=0x7f030048;
        public static final int sg_zentavo_dialog_title_bar=0x7f030049;
        public static final int sg_tip_dialogfragment=0x7f03004a;
        public static final int sg_title_bar=0x7f03004b;
        public static final int sg_version_update=0x7f03004c;
        public static final int sg_vivo_dialog_title_bar=0x7f03004d;
        /**
         * 充值布局
         */
        public static final int sg_web_recharge=0x7f03004e;
        public static final int sg_webview=0x7f03004f;
        public static final int sg_welcome_back=0x7f030050;
        public static final int sg_xiaomi_dialog_title_bar=0x7f030051;
        public static final int sg_ysdk_dialog_title_bar=0x7f030052;
    }
    public static final class string {
        public static final int action_settings=0x7f090059;
        public static final int app_name=0x7f090058;
        public static final int hello_world=0x7f09005a;
        public static final int fore_update_loading=0x7f09005b;
        public static final int no_sd=0x7f09005c;
        public static final int sg_account_fast_login=0x7f090000;
        public static final int sg_cancel=0x7f090008;
        public static final int sg_show_cancel=0x7f090046;
        /**
         * 账号
         */
        public static final int sg_account_input_hint=0x7f090001;
        /**
         * 登录
         */
        public static final int sg_account_login_button_left=0x7f090002;
        /**
         * 忘记密码
         */
        public static final int sg_account_login_tip_forget_password=0x7f090003;
        /**
         * 账号登录
         */
        public static final int sg_account_login_title=0x7f090004;
        /**
         * app安装文案
         */
        public static final int sg_app_download_progress_1=0x7f090005;
        /**
         * app安装文案
         */
        public static final int sg_app_download_progress_2=0x7f090006;
        /**
         * app安装文案
         */
        public static final int sg_app_download_progress_3=0x7f090007;
        /**
         * 修改密码
         */
        public static final int sg_changepwd_title=0x7f090009;
        public static final int sg_check_update_network_error=0x7f09000a;
        /**
         * 立即安装
         */
        public static final int sg_downapp_finish_instant=0x7f09000b;
        /**
         * 即刻安装
         */
        public static final int sg_downapp_install_confirm_title=0x7f09000c;
        public static final int sg_error_input=0x7f09000d;
        public static final int sg_error_parameters=0x7f09000e;
        public static final int sg_error_pay_input=0x7f09000f;
        public static final int sg_error_sdcard_overflow=0x7f090010;
        public static final int sg_fcm_title=0x7f090011;
        public static final int sg_help=0x7f090012;
        public static final int sg_help_quit=0x7f090013;
        public static final int sg_help_setting=0x7f090014;
        public static final int sg_help_text=0x7f090015;
        public static final int sg_img_desc=0x7f090016;
        /**
         * 重要更新
         */
        public static final int sg_important_update=0x7f090017;
        public static final int sg_input_form_error=0x7f090018;
        /**
         * 立即下载
         */
        public static final int sg_instant=0x7f090019;
        public static final int sg_is_checking=0x7f09001a;
        public static final int sg_is_logining=0x7f09001b;
        public static final int sg_is_paying=0x7f09001c;
        public static final int sg_is_registering=0x7f09001d;
        public static final int sg_limit_input_num=0x7f09001e;
        public static final int sg_limit_input_password_str=0x7f09001f;
        public static final int sg_loginfail=0x7f090020;
        public static final int sg_logout_account=0x7f090021;
        public static final int sg_network_error=0x7f090022;
        public static final int sg_no_login=0x7f090023;
        public static final int sg_operation_frequently=0x7f090024;
        /**
         * 输入密码
         */
        public static final int sg_password_input_hint=0x7f090025;
        public static final int sg_password_null=0x7f090026;
        public static final int sg_pay_button_view_consumes=0x7f090027;
        /**
         * 账号
         */
        public static final int sg_personal_center_account=0x7f090028;
        /**
         * 官方论坛
         */
        public static final int sg_personal_center_bbs=0x7f090029;
        public static final int sg_personal_center_bind_no=0x7f09002a;
        public static final int sg_personal_center_bindphone=0x7f09002b;
        public static final int sg_personal_center_changepwd=0x7f09002c;
        public static final int sg_personal_center_fcm=0x7f09002d;
        public static final int sg_personal_center_fcm_no=0x7f09002e;
        public static final int sg_personal_center_gift=0x7f09002f;
        public static final int sg_personal_center_homepage=0x7f090030;
        public static final int sg_personal_center_link=0x7f090031;
        public static final int sg_personal_center_msg=0x7f090032;
        public static final int sg_personal_center_persondata=0x7f090033;
        public static final int sg_personal_center_title=0x7f090034;
        public static final int sg_phoneandqq=0x7f090035;
        public static final int sg_progress_wait=0x7f090036;
        /**
         * 注册
         */
        public static final int sg_register_account=0x7f090037;
        /**
         * 请输入账号
         */
        public static final int sg_register_account_prompt=0x7f090038;
        public static final int sg_register_account_prompt2=0x7f090039;
        /**
         * 输入密码
         */
        public static final int sg_register_password=0x7f09003a;
        /**
         * 请输入密码
         */
        public static final int sg_register_password_prompt2=0x7f09003b;
        public static final int sg_register_success=0x7f09003c;
        public static final int sg_register_text=0x7f09003d;
        /**
         * 重置密码
         */
        public static final int sg_resetpwd_title=0x7f09003e;
        public static final int sg_set_password_password=0x7f09003f;
        public static final int sg_set_password_password_again=0x7f090040;
        public static final int sg_set_password_password_hint=0x7f090041;
        public static final int sg_set_password_phone=0x7f090042;
        public static final int sg_set_password_phone_code=0x7f090043;
        public static final int sg_set_password_username=0x7f090044;
        public static final int sg_sgAcount_check=0x7f090045;
        /**
         * 确定
         */
        public static final int sg_show_ensure=0x7f090047;
        /**
         * 返回
         */
        public static final int sg_title_back=0x7f090048;
        /**
         * 退出
         */
        public static final int sg_title_exit=0x7f090049;
        public static final int sg_title_help=0x7f09004a;
        public static final int sg_topbar_ret=0x7f09004b;
        public static final int sg_unknown_error=0x7f09004c;
        public static final int sg_update_now=0x7f09004d;
        public static final int sg_update_tip=0x7f09004e;
        public static final int sg_version_download_progress=0x7f09004f;
        public static final int sg_version_download_progress_2=0x7f090050;
        public static final int sg_version_force_normal=0x7f090051;
        public static final int sg_version_force_normal_2=0x7f090052;
        public static final int sg_version_intro_normal=0x7f090053;
        public static final int sg_version_intro_normal_2=0x7f090054;
        public static final int sg_version_update_download_percent=0x7f090055;
        public static final int sg_version_update_loaded=0x7f090056;
        /**
         * 下载进度
         */
        public static final int sg_version_update_loading=0x7f090057;
    }
    public static final class style {
        public static final int DialogTheme=0x7f0a0000;
        public static final int myTransparent=0x7f0a0001;
        public static final int sg_AppTheme=0x7f0a0002;
        public static final int sg_LoginDialog=0x7f0a0003;
        public static final int sg_LoginDialog_red=0x7f0a0004;
        public static final int sg_PayDialog_vivo=0x7f0a0005;
        public static final int sg_PayDialog_ysdk=0x7f0a0006;
        public static final int sg_TipDialog=0x7f0a0007;
        public static final int sg_content_text_style=0x7f0a0008;
        public static final int sg_dialogWindowAnim=0x7f0a0009;
        public static final int sg_login_input_area=0x7f0a000a;
        public static final int sg_option_edittext_style=0x7f0a000b;
        public static final int sg_option_item_margin_style=0x7f0a000c;
        public static final int sg_option_margin_style=0x7f0a000d;
        public static final int sg_option_textview_style=0x7f0a000e;
        public static final int sg_pay_choice_view_style=0x7f0a000f;
        public static final int sg_pay_inner_area=0x7f0a0010;
        public static final int sg_pay_outer_area=0x7f0a0011;
        public static final int sg_pay_text_clause=0x7f0a0012;
        public static final int sg_pay_text_yellow=0x7f0a0013;
        public static final int sg_pay_text_yellow_more=0x7f0a0014;
        public static final int sg_popwindow_anim_style=0x7f0a0015;
        /**
         * 注册区域单项的左右margin样式
         */
        public static final int sg_register_option_item_margin_style = 0x7f0a0016;
        /**
         * 标题栏按钮文字的样式
         */
        public static final int sg_title_btn_text_style = 0x7f0a0017;
        public static final int sg_title_text_style = 0x7f0a0018;
    }
    public static final class styleable {
        /**
         * <p>This is the styleable for the ripple view</p>
         */
        public static final int[] sgRippleBackground={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};
        /**
         * <p>This is the styleable for the round corner relative layout</p>
         */
        public static final int[] sgRoundBGRelativeLayout={0x7f010007, 0x7f010008};
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_rb_color}
         * attribute's value can be found in the {@link #sgRippleBackground} array.
         */
        public static final int sgRippleBackground_sg_rb_color=0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_rb_duration}
         * attribute's value can be found in the {@link #sgRippleBackground} array.
         */
        public static final int sgRippleBackground_sg_rb_duration=3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_rb_radius}
         * attribute's value can be found in the {@link #sgRippleBackground} array.
         */
        public static final int sgRippleBackground_sg_rb_radius=2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_rb_rippleAmount}
         * attribute's value can be found in the {@link #sgRippleBackground} array.
         */
        public static final int sgRippleBackground_sg_rb_rippleAmount=4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_rb_scale}
         * attribute's value can be found in the {@link #sgRippleBackground} array.
         */
        public static final int sgRippleBackground_sg_rb_scale=5;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_rb_type}
         * attribute's value can be found in the {@link #sgRippleBackground} array.
         */
        public static final int sgRippleBackground_sg_rb_type=6;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_rb_strokeWidth}
         * attribute's value can be found in the {@link #sgRippleBackground} array.
         */
        public static final int sgRippleBackground_sg_rb_strokeWidth=1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_custom_background}
         * attribute's value can be found in the {@link #sgRoundBGRelativeLayout} array.
         */
        public static final int sgRoundBGRelativeLayout_sg_custom_background=0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sg_corner_radius}
         * attribute's value can be found in the {@link #sgRoundBGRelativeLayout} array.
         */
        public static final int sgRoundBGRelativeLayout_sg_corner_radius=1;
    }
    public static final class xml {
        public static final int file_paths=0x7f050000;
        public static final int network_security_config=0x7f050001;
    }
}
