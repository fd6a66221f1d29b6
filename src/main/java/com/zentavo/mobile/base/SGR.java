/*
 * Looks up, at run time and by name, the integer ids of the resources this code uses, searching
 * the resource table of the app it runs in, and stores them in public static int fields. The
 * fields are grouped into nested classes named after resource types, in the shape of an R class.
 * init does the work in one pass: for each field it fills, it calls Resources.getIdentifier with
 * the field's name as a string literal, the matching type string and the app's package name. Every
 * field reads 0 until init runs, and any name the package lacks stays 0 afterwards, because
 * getIdentifier returns 0 for a miss. Readers therefore get usable ids only after init has
 * returned. At the end, init also copies two resolved attribute ids into the styleable array that
 * custom attribute reading indexes.
 */
package com.zentavo.mobile.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * 用于适配宿主包名下的R类问题.
 */
public final class SGR {

	/**
	 * These strings are the type argument of the getIdentifier calls in init and must be spelled
	 * exactly as Android names its resource types. A lookup matches on name, type and package
	 * together, so "anim" finds only animations and "color" only colors. A name declared under one
	 * type is invisible under another: asking for sg_login under "drawable" returns 0 even when a
	 * layout with that name exists.
	 */
	private static String animType = "anim";
	private static String colorType = "color";
	private static String dimenType = "dimen";
	private static String drawableType = "drawable";
	/**
	 * Holds "layout". Only the string value takes part in the lookup, so the unusual Java
	 * identifier has no effect on what is found.
	 */
	private static String layoutleType = "layout";
	/**
	 * View ids declared in layout files are resources of type "id", and the id class below is
	 * filled with this string. Ids share one space per package: every layout that declares the
	 * same id name gets the same integer, so a single field such as id.text_title matches that
	 * view in any layout that declares it.
	 */
	private static String idType = "id";
	private static String styleType = "style";
	/**
	 * Resolves text resources. The field receives only the id; the text itself is fetched later
	 * through getString, which picks the variant that matches the device's current locale.
	 */
	private static String stringType = "string";
	private static String stringArrayType = "array";
	/**
	 * Custom attribute ids are resolved with this type only at the very end of init, where they
	 * also feed the styleable array.
	 */
	private static String attrType = "attr";
	
	/**
	 * Assigns the fields of the nested classes one by one, each through a by-name getIdentifier
	 * lookup, so nothing here depends on ids fixed at compile time. It must run before any code
	 * reads a field, because each field holds 0 until its line here has executed. Running it again
	 * is harmless: the same package yields the same ids, and each assignment simply repeats with
	 * the same value. A null context throws NullPointerException at the first statement, before
	 * any field is written.
	 */
	public static void init(Context context) {
		// Any Context of the running app works here. An activity and the application belong to the
		// same package, so their lookups resolve to the same ids. The Resources object is taken
		// once and reused for every lookup below.
		Resources resource = context.getResources();
		// The package name is the third argument of every lookup, so names are searched only in
		// this app's own package. A framework resource with a matching name is never returned,
		// because the framework's resources live in the android package rather than this one.
		String packName = context.getPackageName();
		
		// Each string lookup yields the id of the named text, or 0 when the package declares no
		// string with that name. The literal alone decides what is found; the field is only a
		// holder, so the literal must repeat the field's spelling exactly. A 0 later passed to
		// getString throws Resources.NotFoundException instead of yielding empty text, so a
		// missing string surfaces at its first use, not here.
		string.sg_topbar_ret = resource.getIdentifier("sg_topbar_ret", stringType, packName);
		string.sg_img_desc = resource.getIdentifier("sg_img_desc", stringType, packName);
		string.sg_network_error = resource.getIdentifier("sg_network_error", stringType, packName);
		string.sg_unknown_error = resource.getIdentifier("sg_unknown_error", stringType, packName);
		string.sg_input_form_error = resource.getIdentifier("sg_input_form_error", stringType, packName);
		string.sg_is_logining = resource.getIdentifier("sg_is_logining", stringType, packName);
		string.sg_register_success = resource.getIdentifier("sg_register_success", stringType, packName);
		string.sg_is_registering = resource.getIdentifier("sg_is_registering", stringType, packName);
		string.sg_error_parameters = resource.getIdentifier("sg_error_parameters", stringType, packName);
		string.sg_password_null = resource.getIdentifier("sg_password_null", stringType, packName);
		// Field and literal share the mixed-case spelling sgAcount. Renaming only the field keeps
		// the old lookup. Renaming only the literal makes the field 0 unless the string resource
		// is renamed to match.
		string.sg_sgAcount_check = resource.getIdentifier("sg_sgAcount_check", stringType, packName);
		string.sg_error_input = resource.getIdentifier("sg_error_input", stringType, packName);
		string.sg_progress_wait = resource.getIdentifier("sg_progress_wait", stringType, packName);
		string.sg_fcm_title = resource.getIdentifier("sg_fcm_title", stringType, packName);
		string.sg_changepwd_title = resource.getIdentifier("sg_changepwd_title", stringType, packName);
		string.sg_personal_center_bindphone = resource.getIdentifier("sg_personal_center_bindphone", stringType, packName);
		string.sg_phoneandqq = resource.getIdentifier("sg_phoneandqq", stringType, packName);
		string.sg_show_cancel = resource.getIdentifier("sg_show_cancel", stringType, packName);
		string.sg_show_ensure = resource.getIdentifier("sg_show_ensure", stringType, packName);
		string.sg_title_back = resource.getIdentifier("sg_title_back", stringType, packName);
		string.sg_title_help = resource.getIdentifier("sg_title_help", stringType, packName);
		string.sg_title_exit = resource.getIdentifier("sg_title_exit", stringType, packName);
		string.sg_important_update = resource.getIdentifier("sg_important_update", stringType, packName);
		// The _2 entries are resources distinct from their unsuffixed partners on the following
		// lines. Each is looked up on its own, so a package that defines only one of a pair leaves
		// the other field at 0.
		string.sg_version_force_normal_2 = resource.getIdentifier("sg_version_force_normal_2", stringType, packName);
		string.sg_version_force_normal = resource.getIdentifier("sg_version_force_normal", stringType, packName);
		string.sg_version_intro_normal_2 = resource.getIdentifier("sg_version_intro_normal_2", stringType, packName);
		string.sg_version_intro_normal = resource.getIdentifier("sg_version_intro_normal", stringType, packName);
		 string.sg_update_tip = resource.getIdentifier("sg_update_tip", stringType, packName);
		 string.sg_update_now = resource.getIdentifier("sg_update_now", stringType, packName);
		 string.sg_cancel = resource.getIdentifier("sg_cancel", stringType, packName);
		 // The three numbered download-progress strings are separate resources. Code that shows
		 // all three needs each one to resolve, since any field left at 0 makes its own getString
		 // call throw.
		 string.sg_app_download_progress_1 = resource.getIdentifier("sg_app_download_progress_1", stringType, packName);
		 string.sg_app_download_progress_2 = resource.getIdentifier("sg_app_download_progress_2", stringType, packName);
		 string.sg_app_download_progress_3 = resource.getIdentifier("sg_app_download_progress_3", stringType, packName);
		 string.sg_version_update_download_percent = resource.getIdentifier("sg_version_update_download_percent", stringType, packName);
		 string.sg_downapp_finish_instant = resource.getIdentifier("sg_downapp_finish_instant", stringType, packName);
		 string.sg_downapp_install_confirm_title = resource.getIdentifier("sg_downapp_install_confirm_title", stringType, packName);
		 string.sg_instant = resource.getIdentifier("sg_instant", stringType, packName);
		 string.sg_version_update_loaded = resource.getIdentifier("sg_version_update_loaded", stringType, packName);
		 string.sg_version_update_loading = resource.getIdentifier("sg_version_update_loading", stringType, packName);
		 string.sg_version_download_progress = resource.getIdentifier("sg_version_download_progress", stringType, packName);
		 string.sg_version_download_progress_2 = resource.getIdentifier("sg_version_download_progress_2", stringType, packName);
		 string.sg_operation_frequently = resource.getIdentifier("sg_operation_frequently", stringType, packName);
		 string.sg_personal_center_bindphone_no = resource.getIdentifier("sg_personal_center_bindphone_no", stringType, packName);
		 // Unlike its neighbours, this name carries no sg_ prefix. The lookup therefore returns
		 // the package's own app_name string, whatever label that app declares for itself.
		 string.app_name = resource.getIdentifier("app_name", stringType, packName);
		
		 // Style ids are resolved the same way. A style field of 0 fails quietly in one common
		 // use: passed as the theme to a Dialog constructor, 0 selects the default dialog theme,
		 // so a missing style shows a plainly styled dialog instead of throwing. sg_AppTheme's
		 // declaration has no initializer, but Java still gives it 0 until this line runs.
		 style.sg_AppTheme = resource.getIdentifier("sg_AppTheme", styleType, packName);
		 style.sg_LoginDialog = resource.getIdentifier("sg_LoginDialog", styleType, packName);
		 // sg_LoginDialog_red is a resource in its own right, not something derived from
		 // sg_LoginDialog. It resolves independently and can be 0 while its partner is not.
		 style.sg_LoginDialog_red = resource.getIdentifier("sg_LoginDialog_red", styleType, packName);
		 style.sg_TipDialog = resource.getIdentifier("sg_TipDialog", styleType, packName);
		 // The pay dialog styles are looked up whichever pay flow a build actually shows. A style
		 // the package lacks just leaves its field at 0, with no error raised here.
		 style.sg_PayDialog_ysdk = resource.getIdentifier("sg_PayDialog_ysdk", styleType, packName);
		 style.sg_PayDialog_vivo = resource.getIdentifier("sg_PayDialog_vivo", styleType, packName);
		 style.sg_dialogWindowAnim = resource.getIdentifier("sg_dialogWindowAnim", styleType, packName);
		 style.sg_login_input_area = resource.getIdentifier("sg_login_input_area", styleType, packName);
		 style.sg_pay_outer_area = resource.getIdentifier("sg_pay_outer_area", styleType, packName);
		 style.sg_pay_inner_area = resource.getIdentifier("sg_pay_inner_area", styleType, packName);
		style.sg_pay_choice_view_style = resource.getIdentifier("sg_pay_choice_view_style", styleType, packName);
		style.sg_title_text_style = resource.getIdentifier("sg_title_text_style", styleType, packName);
		style.sg_title_btn_text_style = resource.getIdentifier("sg_title_btn_text_style", styleType, packName);
		style.sg_content_text_style = resource.getIdentifier("sg_content_text_style", styleType, packName);
		style.sg_pay_text_clause = resource.getIdentifier("sg_pay_text_clause", styleType, packName);
		style.sg_pay_text_yellow = resource.getIdentifier("sg_pay_text_yellow", styleType, packName);
		style.sg_pay_text_yellow_more = resource.getIdentifier("sg_pay_text_yellow_more", styleType, packName);
		style.sg_option_edittext_style = resource.getIdentifier("sg_option_edittext_style", styleType, packName);
		style.sg_option_textview_style = resource.getIdentifier("sg_option_textview_style", styleType, packName);
		style.sg_option_margin_style = resource.getIdentifier("sg_option_margin_style", styleType, packName);
		style.sg_option_item_margin_style = resource.getIdentifier("sg_option_item_margin_style", styleType, packName);
		// Resolved under the style type even though its name mentions animation. The type argument
		// must match how the resource is declared; asking for the same name under "anim" searches
		// a different resource type and would most likely return 0.
		style.sg_popwindow_anim_style = resource.getIdentifier("sg_popwindow_anim_style", styleType, packName);
		
		// The only animation resource. A missing style can pass unnoticed, but a 0 here does not:
		// AnimationUtils.loadAnimation throws Resources.NotFoundException when given it.
		anim.sg_login_anim = resource.getIdentifier("sg_login_anim", animType, packName);
		
		// These fields hold color resource ids, not ARGB values. A caller must convert them, for
		// example through Resources.getColor. Passing the id itself where a color is expected
		// would paint whatever color its bits happen to encode.
		color.sg_white = resource.getIdentifier("sg_white", colorType, packName);
		color.sg_black = resource.getIdentifier("sg_black", colorType, packName);
		color.sg_progress_text = resource.getIdentifier("sg_progress_text", colorType, packName);
		color.sg_theme_color = resource.getIdentifier("sg_theme_color", colorType, packName);


		// Dimension fields hold ids, not sizes, and converting them is the caller's job. With a
		// dimen declared as 10dp on a screen of density 2.0, Resources.getDimensionPixelSize
		// returns 20 pixels, while the field itself still holds the id.
		dimen.sg_margin_size = resource.getIdentifier("sg_margin_size", dimenType, packName);
		dimen.sg_option_item_marginLeft = resource.getIdentifier("sg_option_item_marginLeft", dimenType, packName);
		dimen.sg_register_agreement_text_size = resource.getIdentifier("sg_register_agreement_text_size", dimenType, packName);
		dimen.sg_portrait_add_text_size = resource.getIdentifier("sg_portrait_add_text_size", dimenType, packName);

		// The blank line above separates nothing: these lookups continue the dimen block, and each
		// writes only its own field.
		dimen.sg_option_margin_top = resource.getIdentifier("sg_option_margin_top", dimenType, packName);
		dimen.sg_pay_tip_text_size = resource.getIdentifier("sg_pay_tip_text_size", dimenType, packName);
		dimen.sg_platform_image_size = resource.getIdentifier("sg_platform_image_size", dimenType, packName);
		dimen.sg_20 = resource.getIdentifier("sg_20", dimenType, packName);
		
		// A color lookup sits here among the dimen and drawable ones. Placement does not matter:
		// every lookup reads only the shared Resources object and package name and writes a single
		// field, so reordering these lines changes no result.
		color.sg_dialog_button = resource.getIdentifier("sg_dialog_button", colorType, packName);
		// Drawable lookups start here, in selected and unselected pairs for several pay flows.
		// Each half of a pair is a resource of its own. If one half resolves and the other does
		// not, a view that swaps between them shows an image in one state and nothing in the
		// other, because setImageResource(0) clears an ImageView's image rather than throwing.
		drawable.sg_pay_select_true_vivo = resource.getIdentifier("sg_pay_select_true_vivo",drawableType, packName);
		drawable.sg_pay_select_false_vivo = resource.getIdentifier("sg_pay_select_false_vivo",drawableType, packName);
		drawable.sg_pay_select_true_oppo = resource.getIdentifier("sg_pay_select_true_oppo",drawableType, packName);
		drawable.sg_pay_select_false_oppo = resource.getIdentifier("sg_pay_select_false_oppo",drawableType, packName);
		drawable.sg_pay_select_true_huawei = resource.getIdentifier("sg_pay_select_true_huawei",drawableType, packName);
		drawable.sg_pay_select_false_huawei = resource.getIdentifier("sg_pay_select_false_huawei",drawableType, packName);

		// Backgrounds for a selected and an unselected state. As with the other pairs,
		// View.setBackgroundResource(0) removes a background instead of failing, so a missing
		// entry shows up as a bare view.
		drawable.sg_xiaomi_pay_select_background = resource.getIdentifier("sg_xiaomi_pay_select_background",drawableType, packName);
		drawable.sg_xiaomi_pay_unselected_background = resource.getIdentifier("sg_xiaomi_pay_unselected_background",drawableType, packName);
		drawable.sg_progress_black = resource.getIdentifier("sg_progress_black",drawableType, packName);
		drawable.sg_progress_black_ring = resource.getIdentifier("sg_progress_black_ring",drawableType, packName);
		// Three toolbar button drawables whose names differ only by a _right or _left suffix. Each
		// is a separate resource, and the plain name on the line after next is a third drawable,
		// not a fallback for the other two.
		drawable.sg_toolbar_normalbtn_right = resource.getIdentifier("sg_toolbar_normalbtn_right",drawableType, packName);
		drawable.sg_toolbar_normalbtn_left = resource.getIdentifier("sg_toolbar_normalbtn_left",drawableType, packName);
		drawable.sg_toolbar_normalbtn = resource.getIdentifier("sg_toolbar_normalbtn",drawableType, packName);

		//hongbao
		drawable.sg_hongbao_float_big = resource.getIdentifier("sg_hongbao_float_big",drawableType, packName);
		drawable.sg_hongbao_float_small = resource.getIdentifier("sg_hongbao_float_small",drawableType, packName);
		// The notice drawable and its _already counterpart are two distinct names, one for each
		// state, resolved independently like the other pairs.
		drawable.sg_msg_notice = resource.getIdentifier("sg_msg_notice",drawableType, packName);
		drawable.sg_msg_notice_already = resource.getIdentifier("sg_msg_notice_already",drawableType, packName);
		
		// floatview_msg, homepage_check and msg_check carry no sg_ prefix. Lookup is by bare name
		// within the package, so whichever drawable in the package bears that exact name is
		// returned; nothing checks that it is the image this code expects.
		drawable.floatview_msg = resource.getIdentifier("floatview_msg",drawableType, packName);
		drawable.sg_floatview_msg_check = resource.getIdentifier("sg_floatview_msg_check",drawableType, packName);
		drawable.homepage_check = resource.getIdentifier("homepage_check",drawableType, packName);
		drawable.msg_check = resource.getIdentifier("msg_check",drawableType, packName);
		// sg_already_gotomsg and sg_gotomsg are two separate drawables, one per state, in the same
		// pattern as sg_msg_notice and sg_msg_notice_already above.
		drawable.sg_already_gotomsg = resource.getIdentifier("sg_already_gotomsg",drawableType, packName);
		drawable.sg_gotomsg = resource.getIdentifier("sg_gotomsg",drawableType, packName);



		// Drawables for an error screen. They resolve independently of the layout and view ids
		// that show them, so the screen can inflate while these images are still 0.
		drawable.sg_game_error_bg = resource.getIdentifier("sg_game_error_bg",drawableType, packName);
		drawable.sg_game_face = resource.getIdentifier("sg_game_face",drawableType, packName);


		drawable.sg_input_bg = resource.getIdentifier("sg_input_bg",drawableType, packName);
		drawable.sg_login_dropdown_icon = resource.getIdentifier("sg_login_dropdown_icon",drawableType, packName);
		drawable.sg_login_to_register_selector = resource.getIdentifier("sg_login_to_register_selector",drawableType, packName);
		drawable.sg_progress_large = resource.getIdentifier("sg_progress_large",drawableType, packName);
		drawable.sg_history_dropdown_select = resource.getIdentifier("sg_history_dropdown_select",drawableType, packName);
		drawable.sg_history_dropdown_user = resource.getIdentifier("sg_history_dropdown_user",drawableType, packName);
		drawable.sg_login_bg = resource.getIdentifier("sg_login_bg",drawableType, packName);

		// The logo and its _tab variant are different names; a screen that picks one over the
		// other must read the matching field, since neither stands in for the other.
		drawable.sg_login_logo = resource.getIdentifier("sg_login_logo",drawableType, packName);
		drawable.sg_login_logo_tab = resource.getIdentifier("sg_login_logo_tab",drawableType, packName);
		// drawable.sg_login_remote shares its name with the view id sg_login_remote resolved
		// later. Because drawable and id are different types, the two lookups return different
		// integers even though the names match.
		drawable.sg_login_remote = resource.getIdentifier("sg_login_remote",drawableType, packName);
		drawable.sg_pay_content_bg = resource.getIdentifier("sg_pay_content_bg",drawableType, packName);
		drawable.sg_login_default_del = resource.getIdentifier("sg_login_default_del",drawableType, packName);
		drawable.sg_progressdialog_bg = resource.getIdentifier("sg_progressdialog_bg",drawableType, packName);
		drawable.sg_progressdialog_icon = resource.getIdentifier("sg_progressdialog_icon",drawableType, packName);
		drawable.sg_bbs_logo = resource.getIdentifier("sg_bbs_logo",drawableType, packName);
		drawable.sg_password = resource.getIdentifier("sg_password",drawableType, packName);
		drawable.sg_pop_back = resource.getIdentifier("sg_pop_back",drawableType, packName);
		// The land and port drawables are two separately named resources. This code does not
		// choose between them by orientation, so the caller must pick the right field. That
		// differs from one name placed in drawable-land and drawable-port folders, where the
		// system picks on its own.
		drawable.sg_alipay_land = resource.getIdentifier("sg_alipay_land",drawableType, packName);
		drawable.sg_alipay_port = resource.getIdentifier("sg_alipay_port",drawableType, packName);
		
		drawable.sg_demo_u16_original = resource.getIdentifier("sg_demo_u16_original",drawableType, packName);



		/** 登录页面**/
		drawable.sg_checkbox_true = resource.getIdentifier("sg_checkbox_true",drawableType, packName);
		// Checkbox images for the checked and unchecked states. Both names must resolve for a
		// checkbox that switches between them to show an image in either state.
		drawable.sg_checkbox_false = resource.getIdentifier("sg_checkbox_false",drawableType, packName);

		drawable.sg_checkbox_autologin = resource.getIdentifier("sg_checkbox_autologin",drawableType, packName);

		// More checked and unchecked pairs follow. Each state is its own name, so for a toggle
		// between them to show an image in both states, both halves must resolve.
		drawable.sg_hongbao_checked = resource.getIdentifier("sg_hongbao_checked",drawableType, packName);
		drawable.sg_hongbao_uncheck = resource.getIdentifier("sg_hongbao_uncheck",drawableType, packName);

		drawable.sg_hongbao_user_checked = resource.getIdentifier("sg_hongbao_user_checked",drawableType, packName);
		drawable.sg_hongbao_user_uncheck = resource.getIdentifier("sg_hongbao_user_uncheck",drawableType, packName);

		drawable.sg_hongbao_red_button = resource.getIdentifier("sg_hongbao_red_button",drawableType, packName);
		// Spelled drak in both field and literal, so the lookup is consistent. The resource in the
		// package must carry that same spelling, and changing only one side leaves the field at 0
		// or points it at a different resource.
		drawable.sg_hongbao_drak_red_button = resource.getIdentifier("sg_hongbao_drak_red_button",drawableType, packName);
		drawable.sg_hongbao_white_button = resource.getIdentifier("sg_hongbao_white_button",drawableType, packName);

		// The radiobutton pair here and the radio pair three lines below are four distinct names.
		// The pairs are not aliases for each other, and each field resolves only through its own
		// literal.
		drawable.sg_hongbao_radiobutton_unselect = resource.getIdentifier("sg_hongbao_radiobutton_unselect",drawableType, packName);
		drawable.sg_hongbao_radiobutton_selected = resource.getIdentifier("sg_hongbao_radiobutton_selected",drawableType, packName);

		drawable.sg_hongbao_radio_uncheck = resource.getIdentifier("sg_hongbao_radio_uncheck",drawableType, packName);
		drawable.sg_hongbao_radio_checked = resource.getIdentifier("sg_hongbao_radio_checked",drawableType, packName);

		drawable.sg_hongbao_dialog_gray_button = resource.getIdentifier("sg_hongbao_dialog_gray_button",drawableType, packName);

		drawable.sg_hongbao_item_button = resource.getIdentifier("sg_hongbao_item_button",drawableType, packName);

		drawable.sg_dialog_uncheck = resource.getIdentifier("sg_dialog_uncheck",drawableType, packName);
		drawable.sg_dialog_checked = resource.getIdentifier("sg_dialog_checked",drawableType, packName);

		// rechagne is spelled identically in field and literal; the drawable in the package must
		// use the same spelling, or the field stays 0.
		drawable.sg_dialog_rechagne_unselect = resource.getIdentifier("sg_dialog_rechagne_unselect",drawableType, packName);
		drawable.sg_dialog_rechagne_selected = resource.getIdentifier("sg_dialog_rechagne_selected",drawableType, packName);

		drawable.sg_gray_bg_round_bang = resource.getIdentifier("sg_gray_bg_round_bang",drawableType, packName);
		// The trailing underscore makes this a different name from the line above. It is a second,
		// separate drawable lookup, not an alias.
		drawable.sg_gray_bg_round_bang_ = resource.getIdentifier("sg_gray_bg_round_bang_",drawableType, packName);
		// Layout lookups begin here. A layout field is what LayoutInflater.inflate or
		// setContentView receives, and unlike an image, a 0 there throws
		// Resources.NotFoundException. A missing layout therefore fails at the moment its screen
		// is built.
		layout.sg_layout_sybviewpager = resource.getIdentifier("sg_layout_sybviewpager", layoutleType, packName);
		// sg_item_hongbao_rechange and the later sg_hongbao_rechange are different layout names;
		// each needs its own entry in the package.
		layout.sg_item_hongbao_rechange = resource.getIdentifier("sg_item_hongbao_rechange", layoutleType, packName);
		
		layout.sg_item_sybviewpager_title = resource.getIdentifier("sg_item_sybviewpager_title", layoutleType, packName);
		layout.sg_container_gift_list = resource.getIdentifier("sg_container_gift_list", layoutleType, packName);
		layout.sg_service_floatwindow = resource.getIdentifier("sg_service_floatwindow", layoutleType, packName);
		// The right and left background layouts are two separate resources. The caller decides
		// which one to inflate, so both need to exist if both sides are used.
		layout.sg_floatview_right_bg = resource.getIdentifier("sg_floatview_right_bg", layoutleType, packName);
		layout.sg_floatview_left_bg = resource.getIdentifier("sg_floatview_left_bg", layoutleType, packName);
		layout.sg_floatview_popumenu = resource.getIdentifier("sg_floatview_popumenu", layoutleType, packName);
		layout.sg_getgiftcode_pop = resource.getIdentifier("sg_getgiftcode_pop", layoutleType, packName);
		layout.sg_downloadgame_sure = resource.getIdentifier("sg_downloadgame_sure", layoutleType, packName);
		layout.sg_personcenter_gameintroduce = resource.getIdentifier("sg_personcenter_gameintroduce", layoutleType, packName);
		layout.sg_msg_fragment_detail = resource.getIdentifier("sg_msg_fragment_detail", layoutleType, packName);
		layout.sg_gift_fragment_detail = resource.getIdentifier("sg_gift_fragment_detail", layoutleType, packName);
		layout.sg_listview_fragment_personcenter_gift = resource.getIdentifier("sg_listview_fragment_personcenter_gift", layoutleType, packName);
		layout.sg_notificationbar = resource.getIdentifier("sg_notificationbar", layoutleType, packName);
		layout.sg_listview_fragment_personcenter_download = resource.getIdentifier("sg_listview_fragment_personcenter_download", layoutleType, packName);
		layout.sg_listview_fragment_personcenter_msg = resource.getIdentifier("sg_listview_fragment_personcenter_msg", layoutleType, packName);
		layout.sg_personcenter_msg_fragment = resource.getIdentifier("sg_personcenter_msg_fragment", layoutleType, packName);
		layout.sg_personcenter_gift_fragment = resource.getIdentifier("sg_personcenter_gift_fragment", layoutleType, packName);
		layout.sg_personcenter_download_fragment = resource.getIdentifier("sg_personcenter_download_fragment", layoutleType, packName);
		// sg_forget_password and the later sg_forgetpwd are two distinct layouts, resolved
		// independently; neither substitutes for the other.
		layout.sg_forget_password = resource.getIdentifier("sg_forget_password", layoutleType, packName);
		layout.sg_login = resource.getIdentifier("sg_login", layoutleType, packName);
		layout.sg_login_history_popup = resource.getIdentifier("sg_login_history_popup", layoutleType, packName);
		// Shares its name with string.sg_network_error, resolved earlier. The type argument keeps
		// them apart: the string lookup and this layout lookup return two different ids. Mixing
		// the fields up would pass a layout id to getString or a string id to inflate.
		layout.sg_network_error = resource.getIdentifier("sg_network_error", layoutleType, packName);
		// One pay frame layout per pay flow. init resolves all of them every time, whichever flow
		// a run uses, so a package that ships only some of these layouts leaves the rest at 0
		// without any error here.
		layout.sg_pay_frame_zentavo = resource.getIdentifier("sg_pay_frame_zentavo", layoutleType, packName);
		layout.sg_pay_frame_ysdk = resource.getIdentifier("sg_pay_frame_ysdk", layoutleType, packName);
		layout.sg_pay_frame_vivo = resource.getIdentifier("sg_pay_frame_vivo", layoutleType, packName);
		layout.sg_pay_frame_xiaomi = resource.getIdentifier("sg_pay_frame_xiaomi", layoutleType, packName);
		 layout.sg_pay_frame_oppo = resource.getIdentifier("sg_pay_frame_oppo", layoutleType, packName);
		 layout.sg_pay_frame_huawei = resource.getIdentifier("sg_pay_frame_huawei", layoutleType, packName);

		 // The intercept layout and its variant on the next line are separate names; each pay path
		 // inflates its own, and each must be present to inflate without throwing.
		 layout.sg_pay_intercept = resource.getIdentifier("sg_pay_intercept", layoutleType, packName);
		 layout.sg_pay_intercept_ysdk = resource.getIdentifier("sg_pay_intercept_ysdk", layoutleType, packName);
		layout.sg_progressdialog = resource.getIdentifier("sg_progressdialog", layoutleType, packName);
		layout.sg_register = resource.getIdentifier("sg_register", layoutleType, packName);
		layout.sg_register_phone = resource.getIdentifier("sg_register_phone", layoutleType, packName);
		layout.sg_register_title = resource.getIdentifier("sg_register_title", layoutleType, packName);
		layout.sg_set_password = resource.getIdentifier("sg_set_password", layoutleType, packName);
		layout.sg_title_bar = resource.getIdentifier("sg_title_bar", layoutleType, packName);
		// Same name as id.sg_version_update, resolved later. The two fields hold different
		// integers: this one is for inflating the layout, the other for finding a view inside an
		// inflated layout.
		layout.sg_version_update = resource.getIdentifier("sg_version_update", layoutleType, packName);
		layout.sg_homepage = resource.getIdentifier("sg_homepage", layoutleType, packName);
		layout.sg_hongbao_activity = resource.getIdentifier("sg_hongbao_activity", layoutleType, packName);
		layout.sg_item_hongbao = resource.getIdentifier("sg_item_hongbao", layoutleType, packName);
		layout.sg_hongbao_fragment = resource.getIdentifier("sg_hongbao_fragment", layoutleType, packName);
		layout.sg_hongbao_user_fragment = resource.getIdentifier("sg_hongbao_user_fragment", layoutleType, packName);
		// sg_changepwd_layout and sg_changepwd a few lines below are two different layouts, not
		// one layout under two names.
		layout.sg_changepwd_layout = resource.getIdentifier("sg_changepwd_layout", layoutleType, packName);
		layout.sg_bindingphone = resource.getIdentifier("sg_bindingphone", layoutleType, packName);
		layout.sg_register_agreement = resource.getIdentifier("sg_register_agreement", layoutleType, packName);
		layout.sg_setpwd = resource.getIdentifier("sg_setpwd", layoutleType, packName);
		layout.sg_changepwd = resource.getIdentifier("sg_changepwd", layoutleType, packName);
		layout.sg_forgetpwd = resource.getIdentifier("sg_forgetpwd", layoutleType, packName);
		// Another name used both for a layout and for a view id, id.sg_online_service. Each class
		// keeps its own value, so take the field from the class that matches how it will be used.
		layout.sg_online_service = resource.getIdentifier("sg_online_service", layoutleType, packName);
		layout.sg_msg = resource.getIdentifier("sg_msg", layoutleType, packName);
		layout.sg_gift = resource.getIdentifier("sg_gift", layoutleType, packName);
		layout.sg_kefu = resource.getIdentifier("sg_kefu", layoutleType, packName);
		// sg_fcm_layout and sg_fcm on the next line are separate layouts, resolved independently.
		layout.sg_fcm_layout = resource.getIdentifier("sg_fcm_layout", layoutleType, packName);
		layout.sg_fcm = resource.getIdentifier("sg_fcm", layoutleType, packName);

		layout.sg_float_mark = resource.getIdentifier("sg_float_mark", layoutleType, packName);
		layout.sg_float_menu = resource.getIdentifier("sg_float_menu", layoutleType, packName);
		layout.sg_gamenotice = resource.getIdentifier("sg_gamenotice", layoutleType, packName);
		// The layout named sg_web_recharge and the view id of the same name are different
		// integers; inflate with this one and find views with the id.
		layout.sg_web_recharge = resource.getIdentifier("sg_web_recharge", layoutleType, packName);
		layout.sg_exit_fragment = resource.getIdentifier("sg_exit_fragment", layoutleType, packName);
		layout.sg_tip_dialogfragment = resource.getIdentifier("sg_tip_dialogfragment", layoutleType, packName);
		layout.sg_message = resource.getIdentifier("sg_message", layoutleType, packName);
		//hongbao
		layout.sg_hongbao_rechange = resource.getIdentifier("sg_hongbao_rechange", layoutleType, packName);
		layout.sg_hongbao_packmoney_details = resource.getIdentifier("sg_hongbao_packmoney_details", layoutleType, packName);
		layout.sg_item_hongbao_packmoney_details = resource.getIdentifier("sg_item_hongbao_packmoney_details", layoutleType, packName);
		layout.sg_webview = resource.getIdentifier("sg_webview", layoutleType, packName);
		
		layout.sg_qrcode = resource.getIdentifier("sg_qrcode", layoutleType, packName);
		layout.sg_fast_login = resource.getIdentifier("sg_fast_login", layoutleType, packName);
		layout.sg_welcome_back = resource.getIdentifier("sg_welcome_back", layoutleType, packName);




		 // View id lookups begin here. Several ids have generic names such as viewpager, list_view
		 // or text_title. Since an id name maps to one integer per package, every layout declaring
		 // that name uses the same value, so findViewById must be called on a view from the
		 // intended layout. A 0 field normally matches no inflated view, so findViewById returns
		 // null and the failure appears at the first use of the result.
		 id.view_loading = resource.getIdentifier("view_loading", idType, packName);
		 id.layout_money_rechange_select = resource.getIdentifier("layout_money_rechange_select", idType, packName);
		id.text_float_red_button = resource.getIdentifier("text_float_red_button", idType, packName);
		 id.viewpager = resource.getIdentifier("viewpager", idType, packName);
		 id.layout_float_view_content = resource.getIdentifier("layout_float_view_content", idType, packName);
		 id.layout_float_view_content_left = resource.getIdentifier("layout_float_view_content_left", idType, packName);
		 id.list_view = resource.getIdentifier("list_view", idType, packName);
		 id.text_status = resource.getIdentifier("text_status", idType, packName);
		 id.text_title = resource.getIdentifier("text_title", idType, packName);
		 id.text_content = resource.getIdentifier("text_content", idType, packName);
		 // layout_hongbao and layout_hongbao_user are two distinct ids. A view declared under one
		 // is not found through the other.
		 id.layout_hongbao = resource.getIdentifier("layout_hongbao", idType, packName);
		 id.layout_hongbao_user = resource.getIdentifier("layout_hongbao_user", idType, packName);
		id.sg_hongbao_close = resource.getIdentifier("sg_hongbao_close", idType, packName);
		id.sg_hongbao_close_right = resource.getIdentifier("sg_hongbao_close_right", idType, packName);
		 id.text_hongbao_username = resource.getIdentifier("text_hongbao_username", idType, packName);
		 id.text_hongbao_rolename = resource.getIdentifier("text_hongbao_rolename", idType, packName);
		 id.text_hongbao_logout = resource.getIdentifier("text_hongbao_logout", idType, packName);
		 id.text_hongbao_account = resource.getIdentifier("text_hongbao_account", idType, packName);
		 id.text_hongbao_share = resource.getIdentifier("text_hongbao_share", idType, packName);
		 // amonut is spelled the same way in the field, the literal and, necessarily, the layout's
		 // id attribute; all three must agree for the lookup to find the view.
		 id.text_hongbao_amonut_detail = resource.getIdentifier("text_hongbao_amonut_detail", idType, packName);
		 id.text_hongbao_amount = resource.getIdentifier("text_hongbao_amount", idType, packName);
		 id.text_hongbao_rechange = resource.getIdentifier("text_hongbao_rechange", idType, packName);
		 id.text_hongbao_bang_status = resource.getIdentifier("text_hongbao_bang_status", idType, packName);
		 id.text_hongbao_bang = resource.getIdentifier("text_hongbao_bang", idType, packName);
		 id.text_sg_remaining_time = resource.getIdentifier("text_sg_remaining_time", idType, packName);
		 id.text_sg_remaining_money = resource.getIdentifier("text_sg_remaining_money", idType, packName);
		 id.text_sg_all_money = resource.getIdentifier("text_sg_all_money", idType, packName);
		 // cancle is kept identical in field and literal; the layout must declare the id with the
		 // same spelling.
		 id.text_hongbao_dialog_cancle = resource.getIdentifier("text_hongbao_dialog_cancle", idType, packName);
		 id.text_hongbao_dialog_bang = resource.getIdentifier("text_hongbao_dialog_bang", idType, packName);
		 id.rg_hongbao_rechange = resource.getIdentifier("rg_hongbao_rechange", idType, packName);
		 id.text_hongbao_rechange_sure = resource.getIdentifier("text_hongbao_rechange_sure", idType, packName);
		 id.text_hongbao_rechange_close = resource.getIdentifier("text_hongbao_rechange_close", idType, packName);
		 id.text_hongbao_task_id = resource.getIdentifier("text_hongbao_task_id", idType, packName);
		 id.text_huodong_rule = resource.getIdentifier("text_huodong_rule", idType, packName);
		 id.text_hongbao_packmoney_details_close = resource.getIdentifier("text_hongbao_packmoney_details_close", idType, packName);
		 id.listview_packmoney_detail = resource.getIdentifier("listview_packmoney_detail", idType, packName);
		 id.text_packmoney_money = resource.getIdentifier("text_packmoney_money", idType, packName);
		 id.text_packmoney_time = resource.getIdentifier("text_packmoney_time", idType, packName);
		 id.text_packmoney_status = resource.getIdentifier("text_packmoney_status", idType, packName);
		 id.text_packmoney_action = resource.getIdentifier("text_packmoney_action", idType, packName);
		 id.webviewxx = resource.getIdentifier("webviewxx", idType, packName);

		 id.mswipeRefreshLayout = resource.getIdentifier("mswipeRefreshLayout", idType, packName);
		 id.img_user_weixin = resource.getIdentifier("img_user_weixin", idType, packName);
		 id.text_connect_us = resource.getIdentifier("text_connect_us", idType, packName);
		 id.text_copy_qrcode = resource.getIdentifier("text_copy_qrcode", idType, packName);
		 id.img_qrcode_close = resource.getIdentifier("img_qrcode_close", idType, packName);
		 id.text_packmoney_details_empty = resource.getIdentifier("text_packmoney_details_empty", idType, packName);
		 id.text_fast_login_account = resource.getIdentifier("text_fast_login_account", idType, packName);
		 id.text_change_fast_login = resource.getIdentifier("text_change_fast_login", idType, packName);
		 id.text_hongbao_rechange_message = resource.getIdentifier("text_hongbao_rechange_message", idType, packName);
		 
		
		 // The two fragment ids resolve separately. Code that swaps content between them needs
		 // both to be non-zero, since a 0 container id would not match any view in the layout.
		 id.fragment_hongbao = resource.getIdentifier("fragment_hongbao", idType, packName);
		 id.fragment_hongbao_user = resource.getIdentifier("fragment_hongbao_user", idType, packName);
		// Each tab id has a separate _line id, so a tab's label and its underline are found
		// through two different fields.
		id.text_hongbao_tab = resource.getIdentifier("text_hongbao_tab", idType, packName);
		id.text_hongbao_tab_line = resource.getIdentifier("text_hongbao_tab_line", idType, packName);
		id.text_user_tab = resource.getIdentifier("text_user_tab", idType, packName);
		id.text_user_tab_line = resource.getIdentifier("text_user_tab_line", idType, packName);
		id.text_message = resource.getIdentifier("text_message", idType, packName);
		
		id.sg_syb_layout_title = resource.getIdentifier("sg_syb_layout_title", idType, packName);
		id.sg_syb_child_layout_title = resource.getIdentifier("sg_syb_child_layout_title", idType, packName);
		id.sg_syb_title_bg = resource.getIdentifier("sg_syb_title_bg", idType, packName);
		id.sg_syb_title_text = resource.getIdentifier("sg_syb_title_text", idType, packName);
		id.sg_syb_title_img = resource.getIdentifier("sg_syb_title_img", idType, packName);

		 // These ids belong to a contact screen. Their values come from whichever layout declares
		 // them, and any layout in the package that reuses one of these names gets the same
		 // integer.
		 id.sg_consumer_hotline = resource.getIdentifier("sg_consumer_hotline", idType, packName);
		 id.sg_qq_online_service = resource.getIdentifier("sg_qq_online_service", idType, packName);
		 id.sg_online_service = resource.getIdentifier("sg_online_service", idType, packName);
		 // sg_kefu_sdkversion and the later sg_pay_sdkversion are two distinct ids, each found
		 // only in the layout that declares it.
		 id.sg_kefu_sdkversion = resource.getIdentifier("sg_kefu_sdkversion", idType, packName);
		 id.sg_kefu_phone_layout_dialog = resource.getIdentifier("sg_kefu_phone_layout_dialog", idType, packName);
		 id.sg_kefu_online_layout_dialog = resource.getIdentifier("sg_kefu_online_layout_dialog", idType, packName);
		 id.sg_kefu_qqonline_layout_dialog = resource.getIdentifier("sg_kefu_qqonline_layout_dialog", idType, packName);
		 id.sg_kefu_phone_tv_dialog = resource.getIdentifier("sg_kefu_phone_tv_dialog", idType, packName);

		 id.sg_personal_center_fcm_layout = resource.getIdentifier("sg_personal_center_fcm_layout", idType, packName);
		 id.sg_personal_center_fcm_status = resource.getIdentifier("sg_personal_center_fcm_status", idType, packName);
		 id.sg_realname_edit = resource.getIdentifier("sg_realname_edit", idType, packName);
		 // Field and literal keep the capital C in sg_idCard; the id in the layout must use the
		 // same form.
		 id.sg_idCard = resource.getIdentifier("sg_idCard", idType, packName);
		 id.sg_fcm_confirm_btn = resource.getIdentifier("sg_fcm_confirm_btn", idType, packName);
		 id.sg_account_register_account = resource.getIdentifier("sg_account_register_account", idType, packName);
		 id.sg_account_register_password = resource.getIdentifier("sg_account_register_password", idType, packName);
		 // asgee appears identically in field and literal, and the layout's id must match it
		 // exactly for the field to be non-zero.
		 id.sg_account_register_is_asgee = resource.getIdentifier("sg_account_register_is_asgee", idType, packName);
		 id.sg_account_register_show_password = resource.getIdentifier("sg_account_register_show_password", idType, packName);

		 id.sg_register_button = resource.getIdentifier("sg_register_button", idType, packName);
		 id.sg_register_login_button = resource.getIdentifier("sg_register_login_button", idType, packName);

		 id.sg_register_phone_input_number = resource.getIdentifier("sg_register_phone_input_number", idType, packName);
		 id.sg_register_phone_input_code = resource.getIdentifier("sg_register_phone_input_code", idType, packName);
		 id.sg_register_phone_input_password = resource.getIdentifier("sg_register_phone_input_password", idType, packName);
		id.sg_register_phone_verification_code = resource.getIdentifier("sg_register_phone_verification_code", idType, packName);
		// regitser is spelled the same in field and literal; keep the layout's id spelling in step
		// with it.
		id.sg_register_phone_submit_regitser = resource.getIdentifier("sg_register_phone_submit_regitser", idType, packName);
		 id.sg_cbox_showpwd = resource.getIdentifier("sg_cbox_showpwd", idType, packName);

		// Title bar ids shared by dialogs. Because id values are per package, every dialog layout
		// that declares these names yields the same integers, so one field serves all of them.
		id.sg_dialog_title_bar_button_left = resource.getIdentifier("sg_dialog_title_bar_button_left", idType, packName);
		id.sg_dialog_title_bar_button_right = resource.getIdentifier("sg_dialog_title_bar_button_right", idType, packName);
		id.sg_dialog_title_bar_reg = resource.getIdentifier("sg_dialog_title_bar_reg", idType, packName);
		id.text_reg_type = resource.getIdentifier("text_reg_type", idType, packName);
		id.sg_dialog_title_bar_button = resource.getIdentifier("sg_dialog_title_bar_button", idType, packName);
		id.sg_dialog_title_bar_text = resource.getIdentifier("sg_dialog_title_bar_text", idType, packName);

		id.sg_float_menu_homepage = resource.getIdentifier("sg_float_menu_homepage", idType, packName);
		id.sg_float_menu_msg = resource.getIdentifier("sg_float_menu_msg", idType, packName);
		id.sg_float_menu_gift = resource.getIdentifier("sg_float_menu_gift", idType, packName);
		id.sg_float_menu_kf = resource.getIdentifier("sg_float_menu_kf", idType, packName);


		 // The pay dialog ids that follow come in one set per pay flow, each set carrying its
		 // flow's name. No set reuses another's names, so a view in one flow's layout is found
		 // only through that flow's own fields.
		 id.sg_zentavo_dialog_title_bar_titletext = resource.getIdentifier("sg_zentavo_dialog_title_bar_titletext", idType, packName);

		id.sg_zentavo_dialog_title_bar_button_close = resource.getIdentifier("sg_zentavo_dialog_title_bar_button_close", idType, packName);
		id.sg_pay_paymoney_zentavo = resource.getIdentifier("sg_pay_paymoney_zentavo", idType, packName);
		id.sg_pay_gamename_zentavo = resource.getIdentifier("sg_pay_gamename_zentavo", idType, packName);
		id.sg_pay_rolename_zentavo = resource.getIdentifier("sg_pay_rolename_zentavo", idType, packName);

		id.sg_pay_zentavo_layout_wechat = resource.getIdentifier("sg_pay_zentavo_layout_wechat", idType, packName);
		id.sg_pay_zentavo_layout_alipay = resource.getIdentifier("sg_pay_zentavo_layout_alipay", idType, packName);
		id.sg_pay_zentavo_kf_phone = resource.getIdentifier("sg_pay_zentavo_kf_phone", idType, packName);

		// The _discount ids are separate from the plain layout ids two lines above. A layout that
		// shows a discount needs both declared, or one of the two fields stays 0.
		id.sg_pay_zentavo_layout_wechat_discount = resource.getIdentifier("sg_pay_zentavo_layout_wechat_discount", idType, packName);
		id.sg_pay_zentavo_layout_alipay_discount = resource.getIdentifier("sg_pay_zentavo_layout_alipay_discount", idType, packName);

		id.sg_ysdk_dialog_title_bar_titletext = resource.getIdentifier("sg_ysdk_dialog_title_bar_titletext", idType, packName);
		id.sg_ysdk_dialog_title_bar_button_close = resource.getIdentifier("sg_ysdk_dialog_title_bar_button_close", idType, packName);
		id.sg_ysdk_pay_game_coin = resource.getIdentifier("sg_ysdk_pay_game_coin", idType, packName);
		id.sg_ysdk_pay_rmb_coin = resource.getIdentifier("sg_ysdk_pay_rmb_coin", idType, packName);
		id.sg_ysdk_pay_part_layout_weichat = resource.getIdentifier("sg_ysdk_pay_part_layout_weichat", idType, packName);

		// Layout and image ids alternate here, one pair per choice. The image id finds the picture
		// inside the choice, while the layout id finds the container around it.
		id.sg_ysdk_pay_part_img_weichat = resource.getIdentifier("sg_ysdk_pay_part_img_weichat", idType, packName);
		id.sg_ysdk_pay_part_layout_alipay = resource.getIdentifier("sg_ysdk_pay_part_layout_alipay", idType, packName);
		id.sg_ysdk_pay_part_img_alipay = resource.getIdentifier("sg_ysdk_pay_part_img_alipay", idType, packName);
		id.sg_ysdk_pay_part_layout_qqwallet = resource.getIdentifier("sg_ysdk_pay_part_layout_qqwallet", idType, packName);
		id.sg_ysdk_pay_part_layout_qqcoin = resource.getIdentifier("sg_ysdk_pay_part_layout_qqcoin", idType, packName);
		id.sg_ysdk_pay_part_layout_qqcard = resource.getIdentifier("sg_ysdk_pay_part_layout_qqcard", idType, packName);
		id.sg_ysdk_pay_part_layout_phonecard = resource.getIdentifier("sg_ysdk_pay_part_layout_phonecard", idType, packName);

		id.sg_vivo_dialog_title_bar_titletext = resource.getIdentifier("sg_vivo_dialog_title_bar_titletext", idType, packName);
		id.sg_vivo_dialog_title_bar_button_close = resource.getIdentifier("sg_vivo_dialog_title_bar_button_close", idType, packName);
		id.sg_vivo_pay_game_coin = resource.getIdentifier("sg_vivo_pay_game_coin", idType, packName);
		id.sg_vivo_pay_part_layout_weichat = resource.getIdentifier("sg_vivo_pay_part_layout_weichat", idType, packName);
		id.sg_vivo_pay_part_layout_alipay = resource.getIdentifier("sg_vivo_pay_part_layout_alipay", idType, packName);
		id.sg_vivo_select_alipay = resource.getIdentifier("sg_vivo_select_alipay", idType, packName);
		id.sg_vivo_select_weichat = resource.getIdentifier("sg_vivo_select_weichat", idType, packName);
		// comfirm is spelled alike in field and literal; the layout must declare the id with the
		// same spelling.
		id.sg_vivo_pay_comfirm = resource.getIdentifier("sg_vivo_pay_comfirm", idType, packName);


		id.sg_xiaomi_pay_game_coin = resource.getIdentifier("sg_xiaomi_pay_game_coin", idType, packName);
		id.sg_xiaomi_pay_game_price = resource.getIdentifier("sg_xiaomi_pay_game_price", idType, packName);
		id.sg_xiaomi_pay_part_layout_weichat = resource.getIdentifier("sg_xiaomi_pay_part_layout_weichat", idType, packName);
		id.sg_xiaomi_pay_part_layout_alipay = resource.getIdentifier("sg_xiaomi_pay_part_layout_alipay", idType, packName);
		id.sg_xiaomi_pay_select_iv_weichat = resource.getIdentifier("sg_xiaomi_pay_select_iv_weichat", idType, packName);
		id.sg_xiaomi_pay_select_iv_alipay = resource.getIdentifier("sg_xiaomi_pay_select_iv_alipay", idType, packName);
		id.sg_xiaomi_pay_comfirm = resource.getIdentifier("sg_xiaomi_pay_comfirm", idType, packName);
		// sg_xiaomi_pay_comfirm_text and sg_xiaomi_pay_comfirm are two distinct ids. The text view
		// and its enclosing control are found separately.
		id.sg_xiaomi_pay_comfirm_text = resource.getIdentifier("sg_xiaomi_pay_comfirm_text", idType, packName);

		id.sg_oppo_dialog_title_bar_button_back = resource.getIdentifier("sg_oppo_dialog_title_bar_button_back", idType, packName);
		id.sg_oppo_dialog_pay_money = resource.getIdentifier("sg_oppo_dialog_pay_money", idType, packName);
		id.sg_oppo_pay_comfirm = resource.getIdentifier("sg_oppo_pay_comfirm", idType, packName);
		id.sg_oppo_pay_part_layout_alipay = resource.getIdentifier("sg_oppo_pay_part_layout_alipay", idType, packName);
		id.sg_oppo_pay_part_layout_weichat = resource.getIdentifier("sg_oppo_pay_part_layout_weichat", idType, packName);
		id.sg_oppo_select_alipay = resource.getIdentifier("sg_oppo_select_alipay", idType, packName);
		id.sg_oppo_select_weichat = resource.getIdentifier("sg_oppo_select_weichat", idType, packName);

		id.sg_huawei_dialog_title_bar_button_back = resource.getIdentifier("sg_huawei_dialog_title_bar_button_back", idType, packName);
		id.sg_huawei_dialog_pay_money = resource.getIdentifier("sg_huawei_dialog_pay_money", idType, packName);
		// The will_pay id and the plain pay_money id on the line above are separate views, each
		// resolved by its own name.
		id.sg_huawei_dialog_will_pay_money = resource.getIdentifier("sg_huawei_dialog_will_pay_money", idType, packName);
		id.sg_huawei_pay_comfirm = resource.getIdentifier("sg_huawei_pay_comfirm", idType, packName);
		id.sg_huawei_select_alipay = resource.getIdentifier("sg_huawei_select_alipay", idType, packName);
		id.sg_huawei_select_wechat = resource.getIdentifier("sg_huawei_select_wechat", idType, packName);
		id.sg_huawei_pay_part_layout_alipay = resource.getIdentifier("sg_huawei_pay_part_layout_alipay", idType, packName);
		id.sg_huawei_pay_part_layout_wechat = resource.getIdentifier("sg_huawei_pay_part_layout_wechat", idType, packName);



		id.sg_account_register_account_dialog = resource.getIdentifier("sg_account_register_account_dialog", idType, packName);
		id.sg_account_register_password_dialog = resource.getIdentifier("sg_account_register_password_dialog", idType, packName);
		// Each agreement has both a cbox id and a tv id. The checkbox and its text are two
		// separate views, and both lookups must succeed for both to be found.
		id.sg_cbox_register_agreement = resource.getIdentifier("sg_cbox_register_agreement", idType, packName);
		id.sg_cbox_yinsi_agreement = resource.getIdentifier("sg_cbox_yinsi_agreement", idType, packName);
		id.sg_tv_register_agreement = resource.getIdentifier("sg_tv_register_agreement", idType, packName);
		id.sg_tv_yinsi_agreement = resource.getIdentifier("sg_tv_yinsi_agreement", idType, packName);

		id.sg_register_del_account_dialog = resource.getIdentifier("sg_register_del_account_dialog", idType, packName);
		id.sg_register_del_password_dialog = resource.getIdentifier("sg_register_del_password_dialog", idType, packName);
		id.sg_account_register_log_dialog = resource.getIdentifier("sg_account_register_log_dialog", idType, packName);
		id.sg_webview_register_agreement = resource.getIdentifier("sg_webview_register_agreement", idType, packName);


		// The setpwd dialog ids form their own set. They do not share values with the set_password
		// ids later on, because the names differ.
		id.sg_setpwd_account_dialog = resource.getIdentifier("sg_setpwd_account_dialog", idType, packName);
		id.sg_setpwd_phone_dialog = resource.getIdentifier("sg_setpwd_phone_dialog", idType, packName);
		id.sg_setpwd_phone_code_dialog = resource.getIdentifier("sg_setpwd_phone_code_dialog", idType, packName);
		id.sg_setpwd_get_code = resource.getIdentifier("sg_setpwd_get_code", idType, packName);
		id.sg_setpwd_password_dialog = resource.getIdentifier("sg_setpwd_password_dialog", idType, packName);
		id.sg_setpwd_del_account_dialog = resource.getIdentifier("sg_setpwd_del_account_dialog", idType, packName);
		id.sg_setpwd_del_password_dialog = resource.getIdentifier("sg_setpwd_del_password_dialog", idType, packName);
		id.sg_setpwd_log_dialog = resource.getIdentifier("sg_setpwd_log_dialog", idType, packName);

		id.sg_webview_online_service = resource.getIdentifier("sg_webview_online_service", idType, packName);
		id.sg_online_close_btn = resource.getIdentifier("sg_online_close_btn", idType, packName);
		id.sg_online_service_forgetpwd = resource.getIdentifier("sg_online_service_forgetpwd", idType, packName);

		// These dialog ids for the forgot-password flow differ in name from the forgetpwd edit and
		// button ids further down, so each group resolves to its own integers.
		id.sg_forgetpwd_account_dialog = resource.getIdentifier("sg_forgetpwd_account_dialog", idType, packName);
		id.sg_forgetpwd_phone_dialog = resource.getIdentifier("sg_forgetpwd_phone_dialog", idType, packName);
		id.sg_code_forgetpwd_dialog = resource.getIdentifier("sg_code_forgetpwd_dialog", idType, packName);
		id.sg_getcode_forgetpwd_dialog = resource.getIdentifier("sg_getcode_forgetpwd_dialog", idType, packName);

		id.sg_account_forgetpwd_log_dialog = resource.getIdentifier("sg_account_forgetpwd_log_dialog", idType, packName);

		id.sg_password_method_one = resource.getIdentifier("sg_password_method_one", idType, packName);
		id.sg_password_method_two = resource.getIdentifier("sg_password_method_two", idType, packName);
		id.sg_password_i_know = resource.getIdentifier("sg_password_i_know", idType, packName);
		 // sg_topbar, sg_titlepanel and sg_content are container ids. Code that places views into
		 // them gets null from findViewById if any of these stays 0.
		 id.sg_topbar = resource.getIdentifier("sg_topbar", idType, packName);
		 id.sg_titlepanel = resource.getIdentifier("sg_titlepanel", idType, packName);
		 id.sg_content = resource.getIdentifier("sg_content", idType, packName);
		id.sg_webview_title_bar = resource.getIdentifier("sg_webview_title_bar", idType, packName);
		 id.sg_game_main = resource.getIdentifier("sg_game_main", idType, packName);
		 id.sg_web_load_progress = resource.getIdentifier("sg_web_load_progress", idType, packName);
		 id.sg_game_error_layout = resource.getIdentifier("sg_game_error_layout", idType, packName);
		 id.sg_account_layout = resource.getIdentifier("sg_account_layout", idType, packName);
		 id.sg_account_fast_login = resource.getIdentifier("sg_account_fast_login", idType, packName);
		 id.sg_account_login_account = resource.getIdentifier("sg_account_login_account", idType, packName);
		 id.sg_account_login_password = resource.getIdentifier("sg_account_login_password", idType, packName);
		 id.sg_account_login_more = resource.getIdentifier("sg_account_login_more", idType, packName);
		 id.sg_forget_password_layout = resource.getIdentifier("sg_forget_password_layout", idType, packName);
		 id.sg_login_forget_password = resource.getIdentifier("sg_login_forget_password", idType, packName);
		 id.sg_account_login_reg_tips = resource.getIdentifier("sg_account_login_reg_tips", idType, packName);
		 id.sg_account_login_reg = resource.getIdentifier("sg_account_login_reg", idType, packName);
		 id.sg_account_fast_reg = resource.getIdentifier("sg_account_fast_reg", idType, packName);
		 id.sg_account_login_reg_phone = resource.getIdentifier("sg_account_login_reg_phone", idType, packName);
		 id.sg_account_login_log = resource.getIdentifier("sg_account_login_log", idType, packName);
		 // sg_login_progress, sg_login_progress_dialog and sg_ll_login_progress are three distinct
		 // ids. Each finds a view only in a layout that declares that exact name.
		 id.sg_login_progress = resource.getIdentifier("sg_login_progress", idType, packName);
		 // id.sg_login_remote has the same name as drawable.sg_login_remote but is resolved under
		 // "id", so the two fields hold different integers and cannot be swapped.
		 id.sg_login_remote = resource.getIdentifier("sg_login_remote", idType, packName);
		 id.sg_login_del_account = resource.getIdentifier("sg_login_del_account", idType, packName);
		 id.sg_login_del_password = resource.getIdentifier("sg_login_del_password", idType, packName);
		 id.sg_history_account = resource.getIdentifier("sg_history_account", idType, packName);
		 id.sg_account_is_select = resource.getIdentifier("sg_account_is_select", idType, packName);
		 id.sg_error_image = resource.getIdentifier("sg_error_image", idType, packName);
		 id.sg_error_desc = resource.getIdentifier("sg_error_desc", idType, packName);
		 id.sg_logout_account = resource.getIdentifier("sg_logout_account", idType, packName);
		 id.sg_current_account = resource.getIdentifier("sg_current_account", idType, packName);
		 id.sg_web_recharge_layout = resource.getIdentifier("sg_web_recharge_layout", idType, packName);
		 id.sg_web_recharge_close = resource.getIdentifier("sg_web_recharge_close", idType, packName);
		 id.sg_personcenter_msg = resource.getIdentifier("sg_personcenter_msg", idType, packName);
		 id.sg_personcenter_gift = resource.getIdentifier("sg_personcenter_gift", idType, packName);
		 id.sg_scrollview_pay_fragment = resource.getIdentifier("sg_scrollview_pay_fragment", idType, packName);

		 // The field is named sg_pay_intercept_okButtom, but the literal looks up
		 // sg_pay_intercept_ok. The layout must therefore declare sg_pay_intercept_ok, and
		 // renaming the field does not change what is found.
		 id.sg_pay_intercept_okButtom = resource.getIdentifier("sg_pay_intercept_ok", idType, packName);
		 id.sg_pay_intercept_msg = resource.getIdentifier("sg_pay_intercept_msg", idType, packName);

		 // The _dialog ids mirror the login ids above under different names, so a dialog layout
		 // and a full-screen layout can each carry their own copies without clashing.
		 id.sg_login_progress_dialog = resource.getIdentifier("sg_login_progress_dialog", idType, packName);
		 id.sg_login_remote_dialog = resource.getIdentifier("sg_login_remote_dialog", idType, packName);
		 id.sg_progressdialog_content = resource.getIdentifier("sg_progressdialog_content", idType, packName);

		 id.sg_account_register_quick = resource.getIdentifier("sg_account_register_quick", idType, packName);
		 id.sg_set_password_old = resource.getIdentifier("sg_set_password_old", idType, packName);
		 id.sg_set_password_new = resource.getIdentifier("sg_set_password_new", idType, packName);
		 id.sg_set_password_confirm = resource.getIdentifier("sg_set_password_confirm", idType, packName);
		 id.sg_home_game_guide = resource.getIdentifier("sg_home_game_guide", idType, packName);
		 id.sg_home_game_exchange = resource.getIdentifier("sg_home_game_exchange", idType, packName);
		 id.sg_home_feedback = resource.getIdentifier("sg_home_feedback", idType, packName);
		 id.sg_bbs_game_icon = resource.getIdentifier("sg_bbs_game_icon", idType, packName);
		 // The sg_title_bar_* ids and the sg_title_*_id ids a few lines below are separate names.
		 // A title bar built from one layout is reached only through the group that layout
		 // declares.
		 id.sg_title_bar_button_left = resource.getIdentifier("sg_title_bar_button_left", idType, packName);
		 id.sg_title_bar_title = resource.getIdentifier("sg_title_bar_title", idType, packName);
		 id.sg_title_bar_progressbar = resource.getIdentifier("sg_title_bar_progressbar", idType, packName);
		 id.sg_title_left_btn_id = resource.getIdentifier("sg_title_left_btn_id", idType, packName);
		 id.sg_title_progress_bar_id = resource.getIdentifier("sg_title_progress_bar_id", idType, packName);
		 id.sg_title_right_btn_id = resource.getIdentifier("sg_title_right_btn_id", idType, packName);
		 id.sg_title_txt_id = resource.getIdentifier("sg_title_txt_id", idType, packName);
		 // The goForward, goBack and control ids resolve independently; a toolbar that lacks one
		 // of them leaves that field at 0 while the others work.
		 id.sg_webview_goForward = resource.getIdentifier("sg_webview_goForward", idType, packName);
		 id.sg_webview_goBack = resource.getIdentifier("sg_webview_goBack", idType, packName);
		 id.sg_webview_control = resource.getIdentifier("sg_webview_control", idType, packName);
		 id.sg_frame_service_tel = resource.getIdentifier("sg_frame_service_tel", idType, packName);
		 id.sg_webview_layout = resource.getIdentifier("sg_webview_layout", idType, packName);
		 id.sg_title = resource.getIdentifier("sg_title", idType, packName);
		 // The view id sg_version_update, distinct from the layout of the same name resolved
		 // earlier.
		 id.sg_version_update = resource.getIdentifier("sg_version_update", idType, packName);
		 id.sg_progress_tip = resource.getIdentifier("sg_progress_tip", idType, packName);
		 id.sg_time = resource.getIdentifier("sg_time", idType, packName);
		 id.sg_personal_center_changebindphone_layout = resource.getIdentifier("sg_personal_center_changebindphone_layout", idType, packName);
		 id.sg_personal_center_changebindphone_status = resource.getIdentifier("sg_personal_center_changebindphone_status", idType, packName);
		 id.sg_personal_center_changepwd_layout = resource.getIdentifier("sg_personal_center_changepwd_layout", idType, packName);
		 id.sg_changepwd_confirm_btn = resource.getIdentifier("sg_changepwd_confirm_btn", idType, packName);
		 id.sg_changepwd_confirm_pwd = resource.getIdentifier("sg_changepwd_confirm_pwd", idType, packName);
		 id.sg_changepwd_new_pwd = resource.getIdentifier("sg_changepwd_new_pwd", idType, packName);
		 id.sg_changepwd_old_pwd = resource.getIdentifier("sg_changepwd_old_pwd", idType, packName);
		 id.sg_bindingphone_code_btn = resource.getIdentifier("sg_bindingphone_code_btn", idType, packName);
		 id.sg_bindingphone_code_edit = resource.getIdentifier("sg_bindingphone_code_edit", idType, packName);
		 // The capital B in phone_Btn is part of the name in both field and literal; the layout
		 // must match it.
		 id.sg_bindingphone_phone_Btn = resource.getIdentifier("sg_bindingphone_phone_Btn", idType, packName);
		 id.sg_bindingphone_phone_edit = resource.getIdentifier("sg_bindingphone_phone_edit", idType, packName);
		 id.sg_bindingphone_tips = resource.getIdentifier("sg_bindingphone_tips", idType, packName);
		 // These forgetpwd ids differ in name from the forgetpwd dialog ids above, so each set
		 // finds views only in layouts that declare its own names.
		 id.sg_forgetpwd_account_edit = resource.getIdentifier("sg_forgetpwd_account_edit", idType, packName);
		 id.sg_forgetpwd_code_btn = resource.getIdentifier("sg_forgetpwd_code_btn", idType, packName);
		 id.sg_forgetpwd_code_edit = resource.getIdentifier("sg_forgetpwd_code_edit", idType, packName);
		 id.sg_forgetpwd_phone_btn = resource.getIdentifier("sg_forgetpwd_phone_btn", idType, packName);
		 id.sg_forgetpwd_phone_edit = resource.getIdentifier("sg_forgetpwd_phone_edit", idType, packName);
		 // The sdkversion id for pay screens, separate from the one for the contact screen; each
		 // layout declares its own.
		 id.sg_pay_sdkversion = resource.getIdentifier("sg_pay_sdkversion", idType, packName);
		 id.sg_phone_qq = resource.getIdentifier("sg_phone_qq", idType, packName);
		 id.sg_img_gamenotife = resource.getIdentifier("sg_img_gamenotife", idType, packName);
		 id.sg_img_closegamenotice = resource.getIdentifier("sg_img_closegamenotice", idType, packName);
		 id.sg_ll_login_progress = resource.getIdentifier("sg_ll_login_progress", idType, packName);
		//fragment
		 id.sg_personcenter_fragment = resource.getIdentifier("sg_personcenter_fragment", idType, packName);
		 // Ids for message list rows and their detail screen. Row ids repeat in every row, and
		 // findViewById on a row's root finds that row's view, because the same integer is looked
		 // up within each row.
		 id.sg_msg_img = resource.getIdentifier("sg_msg_img", idType, packName);
		 id.sg_tv_msg_title = resource.getIdentifier("sg_tv_msg_title", idType, packName);
		 id.sg_tv_msg_date = resource.getIdentifier("sg_tv_msg_date", idType, packName);
		 id.sg_msg_gotomsg = resource.getIdentifier("sg_msg_gotomsg", idType, packName);
		 id.sg_tv_msg_content = resource.getIdentifier("sg_tv_msg_content", idType, packName);
		 id.sg_listview_fragment_msg = resource.getIdentifier("sg_listview_fragment_msg", idType, packName);
		 id.sg_listview_fragment_download = resource.getIdentifier("sg_listview_fragment_download", idType, packName);
		 id.sg_img_gameicon = resource.getIdentifier("sg_img_gameicon", idType, packName);
		 id.sg_tv_gamename = resource.getIdentifier("sg_tv_gamename", idType, packName);
		 id.sg_tv_game_introduce = resource.getIdentifier("sg_tv_game_introduce", idType, packName);
		 id.sg_btn_download = resource.getIdentifier("sg_btn_download", idType, packName);
		 id.sg_msg_part_logo = resource.getIdentifier("sg_msg_part_logo", idType, packName);
		 id.sg_gift_part_logo = resource.getIdentifier("sg_gift_part_logo", idType, packName);
		 // Ids inside a progress layout: percentage, bar, name, length, speed and icon each have
		 // their own field, so updating one view never touches another.
		 id.sg_tv_notify_percentum = resource.getIdentifier("sg_tv_notify_percentum", idType, packName);
		 id.sg_pb_notify = resource.getIdentifier("sg_pb_notify", idType, packName);
		 id.sg_tv_notify_apkname = resource.getIdentifier("sg_tv_notify_apkname", idType, packName);
		 id.sg_tv_notify_apklength = resource.getIdentifier("sg_tv_notify_apklength", idType, packName);
		 id.sg_tv_notify_speed = resource.getIdentifier("sg_tv_notify_speed", idType, packName);
		 id.sg_img_notify_gameicon = resource.getIdentifier("sg_img_notify_gameicon", idType, packName);
		 // The two gift radio button ids must be distinct non-zero values for a RadioGroup to tell
		 // which one is checked.
		 id.sg_rbtn_gift_allgift = resource.getIdentifier("sg_rbtn_gift_allgift", idType, packName);
		 id.sg_rbtn_gift_alreadygift = resource.getIdentifier("sg_rbtn_gift_alreadygift", idType, packName);
		 id.sg_ll_getgiftdata = resource.getIdentifier("sg_ll_getgiftdata", idType, packName);
		 id.sg_listview_fragment_gift = resource.getIdentifier("sg_listview_fragment_gift", idType, packName);
		 id.sg_gift_gameicon = resource.getIdentifier("sg_gift_gameicon", idType, packName);
		 id.sg_tv_gift_name = resource.getIdentifier("sg_tv_gift_name", idType, packName);
		 id.sg_tv_gift_surplus = resource.getIdentifier("sg_tv_gift_surplus", idType, packName);
		 id.sg_tv_gift_deadline = resource.getIdentifier("sg_tv_gift_deadline", idType, packName);
		 id.sg_btn_getgift = resource.getIdentifier("sg_btn_getgift", idType, packName);
		 id.sg_gift_gameicon_detail = resource.getIdentifier("sg_gift_gameicon_detail", idType, packName);
		 id.sg_tv_gift_name_detail = resource.getIdentifier("sg_tv_gift_name_detail", idType, packName);
		 id.sg_tv_gift_surplus_detail = resource.getIdentifier("sg_tv_gift_surplus_detail", idType, packName);
		 id.sg_tv_gift_deadline_detail = resource.getIdentifier("sg_tv_gift_deadline_detail", idType, packName);
		 id.sg_tv_back_detail = resource.getIdentifier("sg_tv_back_detail", idType, packName);
		 id.sg_tv_gift_content_detail = resource.getIdentifier("sg_tv_gift_content_detail", idType, packName);
		 id.sg_btn_lookforgamecode = resource.getIdentifier("sg_btn_lookforgamecode", idType, packName);
		 id.sg_tv_gift_getgift_detail = resource.getIdentifier("sg_tv_gift_getgift_detail", idType, packName);
		 // The _port variant is a separate id from sg_btn_lookforgamecode. The layout chosen for
		 // the screen's orientation decides which one exists there.
		 id.sg_btn_lookforgamecode_port = resource.getIdentifier("sg_btn_lookforgamecode_port", idType, packName);
		 id.sg_tv_msg_account_detail = resource.getIdentifier("sg_tv_msg_account_detail", idType, packName);
		 id.sg_tv_msg_content_detail = resource.getIdentifier("sg_tv_msg_content_detail", idType, packName);
		 id.sg_tv_msg_from_detail = resource.getIdentifier("sg_tv_msg_from_detail", idType, packName);
		 id.sg_tv_msg_date_detail = resource.getIdentifier("sg_tv_msg_date_detail", idType, packName);
		 id.sg_tv_msg_back_detail = resource.getIdentifier("sg_tv_msg_back_detail", idType, packName);
		 id.sg_img_detail_gameicon = resource.getIdentifier("sg_img_detail_gameicon", idType, packName);
		 id.sg_tv_detail_gamename = resource.getIdentifier("sg_tv_detail_gamename", idType, packName);
		 id.sg_tv_detail_gameintroduce = resource.getIdentifier("sg_tv_detail_gameintroduce", idType, packName);
		 id.sg_img_detail_back = resource.getIdentifier("sg_img_detail_back", idType, packName);
		 id.sg_img_icon_suregame = resource.getIdentifier("sg_img_icon_suregame", idType, packName);
		 id.sg_tv_gamename_suregame = resource.getIdentifier("sg_tv_gamename_suregame", idType, packName);
		 // cencal is spelled the same in field and literal; the layout's id must use that spelling
		 // too.
		 id.sg_download_cencal = resource.getIdentifier("sg_download_cencal", idType, packName);
		 id.sg_download_sure = resource.getIdentifier("sg_download_sure", idType, packName);
		 id.sg_relat_gifttitle = resource.getIdentifier("sg_relat_gifttitle", idType, packName);
		 id.sg_relat_giftcode = resource.getIdentifier("sg_relat_giftcode", idType, packName);
		 id.sg_relat_getgift_getting = resource.getIdentifier("sg_relat_getgift_getting", idType, packName);
		 id.sg_img_icon_giftdetail = resource.getIdentifier("sg_img_icon_giftdetail", idType, packName);
		 id.sg_giftname_detail = resource.getIdentifier("sg_giftname_detail", idType, packName);
		 id.sg_tv_giftcode = resource.getIdentifier("sg_tv_giftcode", idType, packName);
		 id.sg_getgiftcode_copy = resource.getIdentifier("sg_getgiftcode_copy", idType, packName);

		 // radiosgoup is spelled identically on both sides here and in its _right and _left forms
		 // further down.
		 id.sg_rl_float_layout = resource.getIdentifier("sg_rl_float_layout", idType, packName);
		 id.sg_rg_float_radiosgoup = resource.getIdentifier("sg_rg_float_radiosgoup", idType, packName);
		 id.sg_rbtn_float_homepage = resource.getIdentifier("sg_rbtn_float_homepage", idType, packName);
		 id.sg_rbtn_float_msg = resource.getIdentifier("sg_rbtn_float_msg", idType, packName);
		 id.sg_rbtn_float_gift = resource.getIdentifier("sg_rbtn_float_gift", idType, packName);
		 id.sg_rbtn_float_suggest = resource.getIdentifier("sg_rbtn_float_suggest", idType, packName);

		 id.img_floatwindows = resource.getIdentifier("img_floatwindows", idType, packName);
		id.layout_floatwindows = resource.getIdentifier("layout_floatwindows", idType, packName);
		id.layout_floatwindows_child = resource.getIdentifier("layout_floatwindows_child", idType, packName);
		// The _left ids form one set and the _right ids below form another. A caller showing a
		// side must use the matching set, since a left-side layout holds no views with the
		// right-side ids.
		id.layout_float_back_left = resource.getIdentifier("layout_float_back_left", idType, packName);
		id.layout_float_message_left = resource.getIdentifier("layout_float_message_left", idType, packName);
		id.layout_float_kefu_left = resource.getIdentifier("layout_float_kefu_left", idType, packName);
		id.layout_float_account_left = resource.getIdentifier("layout_float_account_left", idType, packName);
			
		id.layout_float_back_right = resource.getIdentifier("layout_float_back_right", idType, packName);
		id.layout_float_message_right = resource.getIdentifier("layout_float_message_right", idType, packName);
		id.layout_float_kefu_right = resource.getIdentifier("layout_float_kefu_right", idType, packName);
		id.layout_float_account_right = resource.getIdentifier("layout_float_account_right", idType, packName);

		// sg_web_recharge here is the view id; the layout of the same name was resolved earlier,
		// under the layout type.
		id.sg_web_recharge = resource.getIdentifier("sg_web_recharge", idType, packName);
		id.sg_webview_alipay_hint = resource.getIdentifier("sg_webview_alipay_hint", idType, packName);

		 // Right-side radio button ids. They are separate names from the unsuffixed and _left
		 // forms, so each side resolves and is checked on its own.
		 id.sg_rbtn_float_homepage_right = resource.getIdentifier("sg_rbtn_float_homepage_right", idType, packName);
		 id.sg_rbtn_float_msg_right = resource.getIdentifier("sg_rbtn_float_msg_right", idType, packName);
		 id.sg_rbtn_float_gift_right = resource.getIdentifier("sg_rbtn_float_gift_right", idType, packName);
		 id.sg_rbtn_float_suggest_right = resource.getIdentifier("sg_rbtn_float_suggest_right", idType, packName);

		 // Left-side counterparts of the ids above, each resolved independently.
		 id.sg_rbtn_float_homepage_left = resource.getIdentifier("sg_rbtn_float_homepage_left", idType, packName);
		 id.sg_rbtn_float_msg_left = resource.getIdentifier("sg_rbtn_float_msg_left", idType, packName);
		 id.sg_rbtn_float_gift_left = resource.getIdentifier("sg_rbtn_float_gift_left", idType, packName);
		 id.sg_rbtn_float_suggest_left = resource.getIdentifier("sg_rbtn_float_suggest_left", idType, packName);

		 // The right and left radio group ids complete the two side-specific sets; the unsuffixed
		 // sg_rg_float_radiosgoup above is a third, separate id.
		 id.sg_rg_float_radiosgoup_right = resource.getIdentifier("sg_rg_float_radiosgoup_right", idType, packName);
		 id.sg_rg_float_radiosgoup_left = resource.getIdentifier("sg_rg_float_radiosgoup_left", idType, packName);

		 // contorl is spelled alike in field and literal across all four ids; the layout must
		 // declare them the same way.
		 id.sg_contorl_center_promtlayout = resource.getIdentifier("sg_contorl_center_promtlayout", idType, packName);
		 id.sg_contorl_center_inputlayout = resource.getIdentifier("sg_contorl_center_inputlayout", idType, packName);
		 id.sg_contorl_center_clauselayout = resource.getIdentifier("sg_contorl_center_clauselayout", idType, packName);
		 id.sg_contorl_center_buttomlayout = resource.getIdentifier("sg_contorl_center_buttomlayout", idType, packName);
		 id.sg_titlebar = resource.getIdentifier("sg_titlebar", idType, packName);

		id.phone_binding = resource.getIdentifier("phone_binding", idType, packName);

		// The exit dialog's confirm and cancel ids; cencal follows the same spelling as elsewhere
		// in this file.
		id.sg_exit_sure = resource.getIdentifier("sg_exit_sure", idType, packName);
		id.sg_exit_cencal = resource.getIdentifier("sg_exit_cencal", idType, packName);

		// The tip dialog's message, cancel and confirm ids resolve separately. A layout missing
		// one leaves only that field at 0.
		id.sg_tip_dialogfragment_msg = resource.getIdentifier("sg_tip_dialogfragment_msg", idType, packName);
		id.sg_tip_dialogfragment_cancel_btn = resource.getIdentifier("sg_tip_dialogfragment_cancel_btn", idType, packName);
		id.sg_tip_dialogfragment_confirm_btn = resource.getIdentifier("sg_tip_dialogfragment_confirm_btn", idType, packName);
		// These three id fields are declared without initializers. Java gives them 0 like the
		// rest, and these lines assign them just as the others are assigned.
		id.text_hongbao_num = resource.getIdentifier("text_hongbao_num", idType, packName);
		id.text_hongbao_gou = resource.getIdentifier("text_hongbao_gou", idType, packName);
		id.text_timer_out = resource.getIdentifier("text_timer_out", idType, packName);

		// The styleable array is filled in place, in the order of its index constants.
		attr.sg_custom_background = resource.getIdentifier("sg_custom_background", attrType, packName);
		// Both attr ids are resolved before the two array writes below. If they were written into
		// the array first, the array would receive 0 values.
		attr.sg_corner_radius = resource.getIdentifier("sg_corner_radius", attrType, packName);
		// The array reference is final, but its elements are not. This write replaces whatever the
		// array held, which is {0, 0} if styleable was loaded before init ran; afterwards the
		// array holds the resolved attr id at index 0.
		styleable.sgRoundBGRelativeLayout[styleable.sgRoundBGRelativeLayout_sg_custom_background] = attr.sg_custom_background;
		// Index 1 receives the second resolved attr id. After this line, each position in the
		// array matches its index constant.
		styleable.sgRoundBGRelativeLayout[styleable.sgRoundBGRelativeLayout_sg_corner_radius] = attr.sg_corner_radius;
	}
	
	/**
	 * Drawable ids. The fields are public and writable, so any code can change them; within this
	 * file only init assigns them.
	 */
	public static final class drawable {
		public static int sg_pay_select_true_vivo = 0;
		public static int sg_pay_select_false_vivo = 0;
		public static int sg_pay_select_true_oppo = 0;
		public static int sg_pay_select_false_oppo = 0;
		public static int sg_pay_select_true_huawei = 0;
		public static int sg_pay_select_false_huawei = 0;
		public static int sg_xiaomi_pay_select_background = 0;
		public static int sg_xiaomi_pay_unselected_background = 0;
		public static int sg_progress_black = 0;
		public static int sg_progress_black_ring = 0;
		public static int sg_toolbar_normalbtn_right = 0;
		public static int sg_toolbar_normalbtn_left = 0;
		public static int sg_toolbar_normalbtn = 0;
		//hongbao
		public static int sg_hongbao_float_big = 0;
		public static int sg_hongbao_float_small = 0;
		public static int sg_msg_notice = 0;
		public static int sg_msg_notice_already = 0;
		/**
		 * Unprefixed drawable names are looked up by bare name in the package, like the sg_ ones;
		 * the field starts at 0 until init runs.
		 */
		public static int floatview_msg = 0;
		public static int sg_floatview_msg_check = 0;
		public static int homepage_check = 0;
		public static int msg_check = 0;
		public static int sg_already_gotomsg = 0;
		public static int sg_gotomsg = 0;

		public static int sg_game_error_bg = 0;
		public static int  sg_game_face = 0;

		public static int sg_input_bg = 0;
		public static int sg_login_dropdown_icon = 0;
		public static int sg_login_to_register_selector = 0;
		public static int sg_progress_large = 0;
		public static int sg_history_dropdown_select = 0;
		public static int sg_history_dropdown_user = 0;
		public static int sg_login_bg = 0;
		public static int sg_login_logo = 0;
		public static int sg_login_logo_tab = 0;
		public static int sg_login_remote = 0;
		public static int sg_pay_content_bg = 0;
		public static int sg_login_default_del = 0;
		public static int sg_progressdialog_bg = 0;
		public static int sg_progressdialog_icon = 0;
		public static int sg_bbs_logo = 0;
		public static int sg_password = 0;
		public static int sg_pop_back = 0;
		public static int sg_alipay_land = 0;
		public static int sg_alipay_port = 0;

		public static int sg_demo_u16_original = 0;

		/**登录页面**/
		public static int sg_checkbox_true = 0;
		public static int sg_checkbox_false = 0;

        /**
         * A single autologin checkbox drawable, declared apart from the true and false pair above;
         * it resolves on its own.
         */
        public static int sg_checkbox_autologin = 0;
		//hongbao
		public static int sg_hongbao_checked = 0;
		public static int sg_hongbao_uncheck = 0;

		public static int sg_hongbao_user_checked = 0;
		public static int sg_hongbao_user_uncheck = 0;

		public static int sg_hongbao_red_button = 0;
		public static int sg_hongbao_drak_red_button = 0;
		public static int sg_hongbao_white_button = 0;

		public static int sg_hongbao_radiobutton_unselect = 0;
		public static int sg_hongbao_radiobutton_selected = 0;


		public static int sg_hongbao_radio_uncheck = 0;
		public static int sg_hongbao_radio_checked = 0;

		public static int sg_hongbao_dialog_gray_button = 0;
		public static int sg_hongbao_item_button = 0;

		public static int sg_dialog_uncheck = 0;
		public static int sg_dialog_checked = 0;
		public static int sg_dialog_rechagne_unselect = 0;
		public static int sg_dialog_rechagne_selected = 0;

		public static int sg_gray_bg_round_bang = 0;
		/**
		 * The trailing underscore makes this a separate field from sg_gray_bg_round_bang, backed
		 * by its own resource name.
		 */
		public static int sg_gray_bg_round_bang_ = 0;
	}
	
	/**
	 * Layout ids passed to inflate or setContentView. Each field is 0 until init runs, and
	 * inflating a 0 throws Resources.NotFoundException.
	 */
	public static final class layout {

		public static int sg_layout_sybviewpager = 0;
		public static int sg_item_hongbao_rechange = 0;
		
		public static int sg_item_sybviewpager_title = 0;
		public static int sg_container_gift_list = 0;
		public static int sg_service_floatwindow = 0;
		public static int sg_floatview_right_bg = 0;
		public static int sg_floatview_left_bg = 0;
		public static int sg_floatview_popumenu = 0;
		public static int sg_getgiftcode_pop = 0;
		public static int sg_downloadgame_sure = 0;
		public static int sg_personcenter_gameintroduce = 0;
		public static int sg_msg_fragment_detail = 0;
		public static int sg_gift_fragment_detail = 0;
		public static int sg_listview_fragment_personcenter_gift = 0;
		public static int sg_notificationbar = 0;
		public static int sg_listview_fragment_personcenter_download = 0;
		public static int sg_listview_fragment_personcenter_msg = 0;
		public static int sg_personcenter_msg_fragment = 0;
		public static int sg_personcenter_gift_fragment = 0;
		public static int sg_personcenter_download_fragment = 0;
		public static int sg_forget_password = 0;
		public static int sg_login = 0;
		public static int sg_login_history_popup = 0;
		/**
		 * The same name as string.sg_network_error but a different value after init, because the
		 * lookups use different types.
		 */
		public static int sg_network_error = 0;
		public static int sg_pay_frame_zentavo = 0;
		public static int sg_pay_frame_ysdk = 0;
		public static int sg_pay_frame_vivo = 0;
		public static int sg_pay_frame_xiaomi = 0;
		public static int sg_pay_frame_oppo = 0;
		/**
		 * One pay frame field per pay flow. All are filled by init, whichever flow is used.
		 */
		public static int sg_pay_frame_huawei= 0;
		public static int sg_pay_intercept = 0;
		public static int sg_pay_intercept_ysdk = 0;
		public static int sg_progressdialog = 0;
		public static int sg_register = 0;
		public static int sg_register_phone = 0;
		public static int sg_register_title = 0;
		public static int sg_set_password = 0;
		public static int sg_title_bar = 0;
		/**
		 * The layout counterpart of id.sg_version_update; the two hold different values after
		 * init.
		 */
		public static int sg_version_update = 0;

		public static int sg_homepage = 0;
		public static int sg_hongbao_activity = 0;
		public static int sg_item_hongbao = 0;
		public static int sg_hongbao_fragment = 0;
		public static int sg_hongbao_user_fragment = 0;
		public static int sg_changepwd_layout = 0;
		public static int sg_bindingphone = 0;
		public static int sg_register_agreement = 0;
		public static int sg_setpwd = 0;
		public static int sg_changepwd = 0;
		public static int sg_forgetpwd = 0;
		/**
		 * The layout named sg_online_service; id.sg_online_service holds a different value.
		 */
		public static int sg_online_service = 0;
		public static int sg_msg = 0;
		public static int sg_gift = 0;
		public static int sg_kefu = 0;
		public static int sg_fcm_layout = 0;
		public static int sg_fcm = 0;
		
		public static int sg_float_mark = 0;
		public static int sg_float_menu = 0;
		public static int sg_gamenotice = 0;
		/**
		 * The layout counterpart of id.sg_web_recharge.
		 */
		public static int sg_web_recharge = 0;
		public static int sg_exit_fragment = 0;
		public static int sg_tip_dialogfragment = 0;
		public static int sg_message = 0;

		//hongbao
		public static int sg_hongbao_rechange = 0;
		public static int sg_hongbao_packmoney_details = 0;
		public static int sg_item_hongbao_packmoney_details = 0;
		public static int sg_webview = 0;
		
		public static int sg_qrcode = 0;
		public static int sg_fast_login = 0;
		public static int sg_welcome_back = 0;
		
	}
	
	/**
	 * View ids. After init, an id name declared in several layouts maps to one value, so these
	 * fields are shared by every layout that uses the name.
	 */
	public static final class id {
		public static int view_loading = 0;
		public static int img_icon = 0;
		public static int layout_money_rechange_select = 0;
		public static int text_float_red_button = 0;
		public static int viewpager = 0;
		public static int layout_float_view_content = 0;
		public static int layout_float_view_content_left = 0;
		public static int list_view = 0;
		public static int text_status = 0;
		public static int text_title = 0;
		public static int text_content = 0;
		public static int layout_hongbao = 0;
		public static int layout_hongbao_user = 0;
		public static int sg_hongbao_close = 0;
		public static int sg_hongbao_close_right = 0;
		public static int text_hongbao_username = 0;
		public static int text_hongbao_rolename = 0;
		public static int text_hongbao_logout = 0;
		public static int text_hongbao_account = 0;
		public static int text_hongbao_share = 0;
		public static int text_hongbao_amonut_detail = 0;
		public static int text_hongbao_amount = 0;
		public static int text_hongbao_rechange = 0;
		public static int text_hongbao_bang_status = 0;
		public static int text_hongbao_bang = 0;
		public static int text_sg_remaining_time = 0;
		public static int text_sg_remaining_money = 0;
		public static int text_sg_all_money = 0;
		public static int text_hongbao_dialog_cancle = 0;
		public static int text_hongbao_dialog_bang = 0;
		public static int rg_hongbao_rechange = 0;
		public static int text_hongbao_rechange_sure = 0;
		public static int text_hongbao_rechange_close = 0;
		public static int text_hongbao_task_id = 0;
		public static int text_huodong_rule = 0;
		public static int text_hongbao_packmoney_details_close = 0;
		public static int listview_packmoney_detail = 0;
		public static int text_packmoney_money = 0;
		public static int text_packmoney_time = 0;
		public static int text_packmoney_status = 0;
		public static int text_packmoney_action = 0;
		public static int webviewxx = 0;
		public static int mswipeRefreshLayout = 0;
		public static int img_user_weixin = 0;
		public static int text_connect_us = 0;
		public static int text_copy_qrcode = 0;
		public static int img_qrcode_close = 0;
		public static int text_packmoney_details_empty = 0;
		public static int text_fast_login_account = 0;
		public static int text_change_fast_login = 0;
		public static int text_hongbao_rechange_message = 0;
		
		public static int fragment_hongbao = 0;
		public static int fragment_hongbao_user = 0;
		public static int text_hongbao_tab = 0;
		public static int text_hongbao_tab_line = 0;
		public static int text_user_tab = 0;
		public static int text_user_tab_line = 0;
		public static int text_message = 0;
		
		public static int sg_syb_layout_title = 0;
		public static int sg_syb_child_layout_title = 0;
		public static int sg_syb_title_bg = 0;
		public static int sg_syb_title_text = 0;
		public static int sg_syb_title_img = 0;

		public static int sg_consumer_hotline = 0;
		public static int sg_qq_online_service = 0;
		public static int sg_online_service = 0;
		public static int sg_kefu_sdkversion = 0;
		public static int sg_kefu_phone_layout_dialog = 0;
		public static int sg_kefu_online_layout_dialog = 0;
		public static int sg_kefu_qqonline_layout_dialog = 0;
		public static int sg_kefu_phone_tv_dialog = 0;
		public static int sg_personal_center_fcm_layout = 0;
		public static int sg_personal_center_fcm_status = 0;
		public static int sg_realname_edit = 0;
		public static int sg_idCard = 0;
		public static int sg_fcm_confirm_btn = 0;
		public static int sg_account_register_account = 0;
		public static int sg_account_register_password = 0;
		public static int sg_account_register_is_asgee = 0;
		public static int sg_account_register_show_password = 0;

		public static int sg_register_button = 0;
		public static int sg_register_login_button = 0;

		public static int sg_register_phone_input_number = 0;
		public static int sg_register_phone_input_code = 0;
		public static int sg_register_phone_input_password = 0;
		public static int sg_register_phone_verification_code = 0;
		public static int sg_register_phone_submit_regitser = 0;
		public static int sg_cbox_showpwd = 0;


		public static int sg_dialog_title_bar_button_left = 0;
		public static int sg_dialog_title_bar_button_right = 0;
		public static int sg_dialog_title_bar_reg = 0;
		public static int text_reg_type = 0;
		public static int sg_dialog_title_bar_button = 0;
		public static int sg_dialog_title_bar_text = 0;

		public static int sg_float_menu_homepage = 0;
		public static int sg_float_menu_msg = 0;
		public static int sg_float_menu_gift = 0;
		public static int sg_float_menu_kf = 0;

		public static int sg_zentavo_dialog_title_bar_titletext = 0;
		public static int sg_zentavo_dialog_title_bar_button_close = 0;
		public static int sg_pay_paymoney_zentavo = 0;
		public static int sg_pay_gamename_zentavo = 0;
		public static int sg_pay_rolename_zentavo = 0;
		public static int sg_pay_zentavo_layout_wechat = 0;
		public static int sg_pay_zentavo_layout_alipay = 0;
		public static int sg_pay_zentavo_kf_phone = 0;
		public static int sg_pay_zentavo_layout_wechat_discount = 0;
		public static int sg_pay_zentavo_layout_alipay_discount = 0;


		public static int sg_ysdk_dialog_title_bar_titletext = 0;
		public static int sg_ysdk_dialog_title_bar_button_close = 0;
		public static int sg_ysdk_pay_game_coin = 0;
		public static int sg_ysdk_pay_rmb_coin = 0;
		public static int sg_ysdk_pay_part_layout_weichat = 0;
		public static int sg_ysdk_pay_part_img_weichat = 0;
		public static int sg_ysdk_pay_part_layout_alipay = 0;
		public static int sg_ysdk_pay_part_img_alipay = 0;
		public static int sg_ysdk_pay_part_layout_qqwallet = 0;
		public static int sg_ysdk_pay_part_layout_qqcoin = 0;
		public static int sg_ysdk_pay_part_layout_qqcard = 0;
		public static int sg_ysdk_pay_part_layout_phonecard = 0;

		public static int sg_vivo_dialog_title_bar_titletext = 0;
		public static int sg_vivo_dialog_title_bar_button_close = 0;
		public static int sg_vivo_pay_game_coin = 0;
		public static int sg_vivo_pay_part_layout_weichat = 0;
		public static int sg_vivo_pay_part_layout_alipay = 0;
		public static int sg_vivo_select_alipay = 0;
		public static int sg_vivo_select_weichat = 0;
		public static int sg_vivo_pay_comfirm = 0;


		public static int sg_xiaomi_pay_game_coin = 0;
		public static int sg_xiaomi_pay_game_price = 0;
		public static int sg_xiaomi_pay_part_layout_weichat = 0;
		public static int sg_xiaomi_pay_part_layout_alipay = 0;
		public static int sg_xiaomi_pay_select_iv_weichat = 0;
		public static int sg_xiaomi_pay_select_iv_alipay = 0;
		public static int sg_xiaomi_pay_comfirm = 0;
		public static int sg_xiaomi_pay_comfirm_text = 0;


		public static int sg_oppo_dialog_title_bar_button_back = 0;
		public static int sg_oppo_dialog_pay_money = 0;
		public static int sg_oppo_pay_comfirm = 0;
		public static int sg_oppo_pay_part_layout_alipay = 0;
		public static int sg_oppo_pay_part_layout_weichat = 0;
		public static int sg_oppo_select_alipay = 0;
		public static int sg_oppo_select_weichat = 0;



		public static int sg_huawei_dialog_title_bar_button_back = 0;
		public static int sg_huawei_dialog_pay_money = 0;
		public static int sg_huawei_dialog_will_pay_money = 0;
		public static int sg_huawei_pay_comfirm = 0;
		public static int sg_huawei_select_alipay = 0;
		public static int sg_huawei_select_wechat = 0;
		public static int sg_huawei_pay_part_layout_alipay = 0;
		public static int sg_huawei_pay_part_layout_wechat = 0;




		public static int sg_account_register_account_dialog = 0;
		public static int sg_account_register_password_dialog = 0;
		public static int sg_cbox_register_agreement = 0;
		public static int sg_cbox_yinsi_agreement = 0;
		public static int sg_tv_register_agreement = 0;
		public static int sg_tv_yinsi_agreement = 0;

		public static int sg_register_del_account_dialog = 0;
		public static int sg_register_del_password_dialog= 0;

		public static int sg_account_register_log_dialog = 0;
		public static int sg_webview_register_agreement = 0;


		public static int sg_setpwd_account_dialog = 0;
		public static int sg_setpwd_phone_dialog = 0;
		public static int sg_setpwd_phone_code_dialog = 0;

		public static int sg_setpwd_get_code = 0;
		public static int sg_setpwd_password_dialog = 0;
		public static int sg_setpwd_del_account_dialog = 0;
		public static int sg_setpwd_del_password_dialog = 0;
		public static int sg_setpwd_log_dialog = 0;

		public static int sg_webview_online_service = 0;
		public static int sg_online_close_btn = 0;
		public static int sg_online_service_forgetpwd = 0;
		public static int sg_forgetpwd_account_dialog = 0;
		public static int sg_forgetpwd_phone_dialog = 0;
		public static int sg_code_forgetpwd_dialog = 0;
		public static int sg_getcode_forgetpwd_dialog = 0;
		public static int sg_account_forgetpwd_log_dialog = 0;

		public static int sg_password_method_one = 0;
		public static int sg_password_method_two = 0;
		public static int sg_password_i_know = 0;

		public static int sg_topbar = 0;
		public static int sg_titlepanel = 0;
		public static int sg_content = 0;

		public static int sg_webview_title_bar = 0;
		public static int sg_game_main = 0;
		public static int sg_web_load_progress = 0;
		public static int sg_game_error_layout = 0;
		public static int sg_account_layout = 0;
		public static int sg_account_fast_login = 0;
		public static int sg_account_login_account = 0;
		public static int sg_account_login_password = 0;
		public static int sg_account_login_more = 0;

		public static int sg_forget_password_layout = 0;
		public static int sg_login_forget_password = 0;
		public static int sg_account_login_reg_tips = 0;
		public static int sg_account_login_reg = 0;

		public static int sg_account_fast_reg = 0;
		public static int sg_account_login_reg_phone = 0;

		public static int sg_account_login_log = 0;
		public static int sg_login_progress = 0;
		public static int sg_login_remote = 0;
		public static int sg_login_del_account = 0;
		public static int sg_login_del_password = 0;

		public static int sg_history_account = 0;
		public static int sg_account_is_select = 0;
		public static int sg_error_image = 0;
		public static int sg_error_desc = 0;
		public static int sg_logout_account = 0;
		public static int sg_current_account = 0;
		public static int sg_web_recharge_layout = 0;
		public static int sg_web_recharge_close = 0;
		public static int sg_personcenter_msg = 0;
		public static int sg_personcenter_gift = 0;
		public static int sg_scrollview_pay_fragment = 0;

      /**
       * Filled by init from the resource name sg_pay_intercept_ok, not from a name matching this
       * field.
       */
      public static int sg_pay_intercept_okButtom = 0;
		public static int sg_pay_intercept_msg = 0;

		public static int sg_login_progress_dialog = 0;
		public static int sg_login_remote_dialog = 0;
		public static int sg_progressdialog_content = 0;
		public static int sg_account_register_quick = 0;
        public static int sg_set_password_old = 0;
        public static int sg_set_password_new = 0;
        public static int sg_set_password_confirm = 0;
		public static int sg_home_game_guide = 0;
		public static int sg_home_game_exchange = 0;
		public static int sg_home_feedback = 0;
		public static int sg_bbs_game_icon = 0;
		public static int sg_title_bar_button_left = 0;
		public static int sg_title_bar_title = 0;
		public static int sg_title_bar_progressbar = 0;
		public static int sg_title_left_btn_id = 0;

		public static int sg_title_progress_bar_id = 0;
		public static int sg_title_right_btn_id = 0;
		public static int sg_title_txt_id = 0;
		public static int sg_webview_goForward = 0;
		public static int sg_webview_goBack = 0;
		public static int sg_webview_control = 0;
		public static int sg_frame_service_tel = 0;
		public static int sg_webview_layout = 0;
		public static int sg_title = 0;
		public static int sg_version_update = 0;
		public static int sg_progress_tip = 0;
		public static int sg_time = 0;
		public static int sg_personal_center_changebindphone_layout = 0;
		public static int sg_personal_center_changebindphone_status = 0;
		public static int sg_personal_center_changepwd_layout = 0;
		public static int sg_changepwd_confirm_btn = 0;
		public static int sg_changepwd_confirm_pwd = 0;
		public static int sg_changepwd_new_pwd = 0;
		public static int sg_changepwd_old_pwd = 0;
		public static int sg_bindingphone_code_btn = 0;
		public static int sg_bindingphone_code_edit = 0;
		public static int sg_bindingphone_phone_Btn = 0;
		public static int sg_bindingphone_phone_edit = 0;
		public static int sg_bindingphone_tips = 0;
		public static int sg_forgetpwd_account_edit = 0;
		public static int sg_forgetpwd_code_btn = 0;
		public static int sg_forgetpwd_code_edit = 0;
		public static int sg_forgetpwd_phone_btn = 0;
		public static int sg_forgetpwd_phone_edit = 0;
		public static int sg_pay_sdkversion = 0;
		public static int sg_phone_qq = 0;

		public static int sg_img_gamenotife = 0;
		public static int sg_img_closegamenotice = 0;
		public static int sg_ll_login_progress = 0;

		public static int sg_personcenter_fragment = 0;
		public static int sg_msg_img = 0;
		public static int sg_tv_msg_title = 0;
		public static int sg_tv_msg_date = 0;
		public static int sg_msg_gotomsg = 0;
		
		public static int sg_tv_msg_content = 0;
		public static int sg_listview_fragment_msg = 0;
		public static int sg_listview_fragment_download = 0;
		public static int sg_img_gameicon = 0;
		public static int sg_tv_gamename = 0;
		public static int sg_tv_game_introduce = 0;
		public static int sg_btn_download = 0;
		public static int sg_msg_part_logo = 0;
		public static int sg_gift_part_logo = 0;
		public static int sg_tv_notify_percentum = 0;
		public static int sg_pb_notify = 0;
		public static int sg_tv_notify_apkname = 0;
		public static int sg_tv_notify_apklength = 0;
		public static int sg_tv_notify_speed = 0;
		public static int sg_img_notify_gameicon = 0;
		public static int sg_rbtn_gift_allgift = 0;
		public static int sg_rbtn_gift_alreadygift = 0;
		public static int sg_ll_getgiftdata = 0;
		public static int sg_listview_fragment_gift = 0;
		public static int sg_gift_gameicon = 0;
		public static int sg_tv_gift_name = 0;
		public static int sg_tv_gift_surplus = 0;
		public static int sg_tv_gift_deadline = 0;
		public static int sg_btn_getgift = 0;
		public static int sg_gift_gameicon_detail = 0;
		public static int sg_tv_gift_name_detail = 0;
		public static int sg_tv_gift_surplus_detail = 0;
		public static int sg_tv_gift_deadline_detail = 0;
		public static int sg_tv_back_detail = 0;
		public static int sg_tv_gift_content_detail = 0;
		public static int sg_btn_lookforgamecode = 0;
		public static int sg_tv_gift_getgift_detail = 0;
		public static int sg_btn_lookforgamecode_port = 0;
		public static int sg_tv_msg_account_detail = 0;

		public static int sg_tv_msg_content_detail = 0;
		public static int sg_tv_msg_from_detail = 0;
		public static int sg_tv_msg_date_detail = 0;
		public static int sg_tv_msg_back_detail = 0;
		public static int sg_img_detail_gameicon = 0;
		public static int sg_tv_detail_gamename = 0;
		public static int sg_tv_detail_gameintroduce = 0;
		public static int sg_img_detail_back = 0;
		public static int sg_img_icon_suregame = 0;
		public static int sg_tv_gamename_suregame = 0;
		public static int sg_download_cencal = 0;
		public static int sg_download_sure = 0;
		public static int sg_relat_gifttitle = 0;
		public static int sg_relat_giftcode = 0;
		public static int sg_relat_getgift_getting = 0;
		public static int sg_img_icon_giftdetail = 0;

		public static int sg_giftname_detail = 0;
		public static int sg_tv_giftcode = 0;
		public static int sg_getgiftcode_copy = 0;

		public static int sg_rl_float_layout = 0;
		public static int sg_rg_float_radiosgoup = 0;
		public static int sg_rbtn_float_homepage = 0;
		public static int sg_rbtn_float_msg = 0;
		public static int sg_rbtn_float_gift = 0;
		public static int sg_rbtn_float_suggest = 0;

		public static int img_floatwindows = 0;
		public static int layout_floatwindows = 0;
		public static int layout_floatwindows_child = 0;
		public static int layout_float_back_left = 0;
		public static int layout_float_message_left = 0;
		public static int layout_float_kefu_left = 0;
		public static int layout_float_account_left = 0;

		public static int layout_float_back_right = 0;
		public static int layout_float_message_right = 0;
		public static int layout_float_kefu_right = 0;
		public static int layout_float_account_right = 0;

		public static int sg_web_recharge = 0;
		public static int sg_webview_alipay_hint = 0;
		public static int sg_rbtn_float_homepage_right = 0;
		public static int sg_rbtn_float_msg_right = 0;
		public static int sg_rbtn_float_gift_right = 0;
		public static int sg_rbtn_float_suggest_right = 0;

		public static int sg_rbtn_float_homepage_left = 0;
		public static int sg_rbtn_float_msg_left = 0;
		public static int sg_rbtn_float_gift_left = 0;
		public static int sg_rbtn_float_suggest_left = 0;

		public static int sg_rg_float_radiosgoup_right = 0;
		public static int sg_rg_float_radiosgoup_left = 0;

		public static int sg_contorl_center_promtlayout = 0;
		public static int sg_contorl_center_inputlayout = 0;
		public static int sg_contorl_center_clauselayout = 0;
		public static int sg_contorl_center_buttomlayout = 0;
		public static int sg_titlebar = 0;

		public static int phone_binding = 0;

		public static int sg_exit_sure = 0;
		public static int sg_exit_cencal = 0;

		public static int sg_tip_dialogfragment_msg = 0;
		public static int sg_tip_dialogfragment_cancel_btn = 0;
		public static int sg_tip_dialogfragment_confirm_btn = 0;
		/**
		 * No initializer, but as a static int it starts at 0 like the others until init assigns
		 * it.
		 */
		public static int text_hongbao_num;
		public static int text_hongbao_gou;
		public static int text_timer_out;
		
	}
	
	/**
	 * String ids; each is 0 until init runs, and getString with 0 throws.
	 */
	public static final class string {
		public static int sg_topbar_ret = 0;
		public static int sg_img_desc = 0;
		public static int sg_network_error = 0;
		public static int sg_unknown_error = 0;
		public static int sg_input_form_error = 0;
		public static int sg_is_logining = 0;
		public static int sg_register_success = 0;
		public static int sg_is_registering = 0;
		public static int sg_error_parameters = 0;
	    public static int sg_password_null = 0;
	    public static int sg_sgAcount_check = 0;
	    public static int sg_error_input = 0;

	    public static int sg_progress_wait = 0;
	    public static int sg_fcm_title = 0;
	    public static int sg_changepwd_title = 0;
	    public static int sg_personal_center_bindphone = 0;
		public static int sg_phoneandqq = 0;
	    public static int sg_show_cancel = 0;
	    public static int sg_show_ensure = 0;
	    public static int sg_title_back = 0;
	    public static int sg_title_help = 0;
	    public static int sg_title_exit = 0;
	    public static int sg_important_update = 0;
	    public static int sg_version_force_normal_2 = 0;
	    public static int sg_version_force_normal = 0;
	    public static int sg_version_intro_normal_2 = 0;
	    public static int sg_version_intro_normal = 0;
		public static int sg_update_tip = 0;
	    public static int sg_update_now = 0;
	    public static int sg_cancel = 0;
	    public static int sg_app_download_progress_1 = 0;
	    public static int sg_app_download_progress_2 = 0;
	    public static int sg_app_download_progress_3 = 0;
	    public static int sg_version_update_download_percent = 0;
	    public static int sg_downapp_finish_instant = 0;
	    public static int sg_downapp_install_confirm_title = 0;
	    public static int sg_instant = 0;
	    public static int sg_version_update_loaded = 0;
	    public static int sg_version_update_loading = 0;
	    public static int sg_version_download_progress = 0;
	    public static int sg_version_download_progress_2 = 0;
		public static int sg_operation_frequently = 0;
		public static int sg_personal_center_bindphone_no = 0;
		/**
		 * Filled with the package's own app_name, the one unprefixed string in this class.
		 */
		public static int app_name = 0;
		

		
	}
	
	/**
	 * Color resource ids, not color values; convert them through Resources before drawing.
	 */
	public static final class color {
		public static int sg_white = 0;
		public static int sg_black = 0;
		public static int sg_progress_text = 0;
		public static int sg_theme_color = 0;
        public static int sg_dialog_button = 0;
        
	}
	
	/**
	 * Dimension resource ids; convert them, for instance with getDimensionPixelSize, to get pixel
	 * sizes.
	 */
	public static final class dimen {
		public static int sg_margin_size = 0;
		public static int sg_option_item_marginLeft = 0;

		public static int sg_register_agreement_text_size = 0;
		public static int sg_portrait_add_text_size = 0;
		public static int sg_option_margin_top = 0;
		public static int sg_pay_tip_text_size = 0;
		public static int sg_platform_image_size = 0;
		public static int sg_20 = 0;
	}
	
	/**
	 * Style ids. A 0 passed as a Dialog theme falls back to the default dialog theme rather than
	 * throwing.
	 */
	public static final class style {
		/**
		 * Declared without an initializer; it still reads 0 until init assigns it.
		 */
		public static int sg_AppTheme;
		public static int sg_LoginDialog = 0;
		public static int sg_LoginDialog_red = 0;
		public static int sg_TipDialog=0;
		public static int sg_PayDialog_ysdk = 0;
		public static int sg_PayDialog_vivo = 0;
		public static int sg_dialogWindowAnim = 0;
		public static int sg_login_input_area = 0;
		public static int sg_pay_outer_area = 0;
		public static int sg_pay_inner_area = 0;

		public static int sg_pay_choice_view_style = 0;
        
        public static int sg_title_text_style = 0;
        public static int sg_title_btn_text_style = 0;
        public static int sg_content_text_style = 0;
		public static int sg_pay_text_clause = 0;
		public static int sg_pay_text_yellow = 0;
        public static int sg_pay_text_yellow_more = 0;
        public static int sg_option_edittext_style = 0;
        public static int sg_option_textview_style = 0;
        public static int sg_option_margin_style = 0;
		public static int sg_option_item_margin_style = 0;
		public static int sg_popwindow_anim_style = 0;
    }

	/**
	 * The one animation id; AnimationUtils.loadAnimation throws if it is still 0.
	 */
	public static final class anim {
		public static int sg_login_anim = 0;
	}

	/**
	 * Holds the attribute array and its index constants for reading custom attributes. The index
	 * constants are compile-time constants that Java inlines into callers, so using them alone
	 * does not load this class; touching the array does.
	 */
	public static final class styleable{
		/**
		 * The array copies the attr values when this class is first loaded, which are 0 until init
		 * resolves them; init then writes the resolved ids into the array as well.
		 */
		public static final int[] sgRoundBGRelativeLayout = {attr.sg_custom_background, attr.sg_corner_radius};
		/**
		 * Position of the background attr in the array. For example, a TypedArray obtained with
		 * this array returns that attribute's value through getDrawable(0).
		 */
		public static final int sgRoundBGRelativeLayout_sg_custom_background = 0;
		/**
		 * Position of the corner radius attr. A TypedArray from this array reads it at index 1,
		 * for instance through getDimension(1, 0f).
		 */
		public static final int sgRoundBGRelativeLayout_sg_corner_radius = 1;

	}

	/**
	 * Resolved by init, like the other ids; 0 before that or when the app declares no such attr.
	 */
	public static final class attr{
		/**
		 * Written once by init and copied from there into the styleable array, so after init both
		 * places hold the same id.
		 */
		public static int sg_custom_background = 0;
		public static int sg_corner_radius = 0;
	}
}
