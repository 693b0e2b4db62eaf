package com.meltezo.trends;

/**
 * Each field is a drawable resource ID that Android code passes to calls such as getDrawable or
 * setImageResource. Every field is a static final int with a constant initializer, so javac copies
 * the value into each class that reads it. If a value changes here, any class compiled against the
 * old value keeps the old number until it is recompiled too.
 */
public final class R$drawable {

  /**
   * An ID has the form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Here
   * 0x7f070006 splits into package 0x7f, type 0x07 and entry 0x0006. Every field in this class
   * shares the 0x7f07 prefix and differs only in its entry index.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  public static final int abc_list_selector_background_transition_holo_dark =
      0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light =
      0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark =
      0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light =
      0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha =
      0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  /**
   * The next ID jumps from 0x7f07005b to 0x7f070066. Entry numbers are not contiguous, so code
   * must never step from one ID to the next by adding 1 or treat a range of IDs as covering only
   * these names.
   */
  public static final int abc_vector_test = 0x7f07005b;

  /**
   * Values rise with name order throughout the class, but the gaps are uneven, so comparing or
   * subtracting IDs says nothing about the drawables themselves.
   */
  public static final int avd_hide_password = 0x7f070066;

  public static final int avd_show_password = 0x7f070067;

  public static final int base_actionbar_action_bg = 0x7f070069;

  public static final int base_actionbar_bg = 0x7f07006a;

  public static final int base_border_top = 0x7f07006c;

  public static final int base_dialog_action_bg = 0x7f07006d;

  public static final int base_dialog_bg = 0x7f07006e;

  public static final int base_divider = 0x7f07006f;

  public static final int base_divider_v = 0x7f070070;

  public static final int base_overlay_r = 0x7f070071;

  public static final int base_sheet_action_bg = 0x7f070072;

  public static final int base_toast_bg = 0x7f070073;

  /**
   * Another gap, from 0x7f070073 to 0x7f070082. Only the named constant is a stable reference. A
   * raw number copied from here may point to a different drawable or none once the resources are
   * rebuilt.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070082;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
      0x7f070083;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070084;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
      0x7f070085;

  public static final int btn_radio_off_mtrl = 0x7f070087;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070088;

  public static final int btn_radio_on_mtrl = 0x7f070089;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07008a;

  public static final int design_bottom_navigation_item_background = 0x7f07009f;

  public static final int design_fab_background = 0x7f0700a0;

  public static final int design_ic_visibility = 0x7f0700a1;

  public static final int design_ic_visibility_off = 0x7f0700a2;

  public static final int design_password_eye = 0x7f0700a3;

  public static final int design_snackbar_background = 0x7f0700a4;

  public static final int ic_mtrl_checked_circle = 0x7f0700e0;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700e1;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700e2;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700e3;

  /**
   * The entry index moves from 0x00e3 to 0x013c here, still under type 0x07. The 16-bit index
   * field has room for these values without reaching into the type byte.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f07013c;

  public static final int material_ic_clear_black_24dp = 0x7f07013d;

  public static final int material_ic_edit_black_24dp = 0x7f07013e;

  public static final int material_ic_keyboard_arrow_left_black_24dp =
      0x7f07013f;

  public static final int material_ic_keyboard_arrow_right_black_24dp =
      0x7f070140;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070141;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070142;

  public static final int mtrl_dialog_background = 0x7f070143;

  public static final int mtrl_dropdown_arrow = 0x7f070144;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070145;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070146;

  public static final int mtrl_ic_cancel = 0x7f070147;

  public static final int mtrl_ic_error = 0x7f070148;

  public static final int mtrl_popupmenu_background = 0x7f070149;

  public static final int mtrl_popupmenu_background_dark = 0x7f07014a;

  public static final int mtrl_tabs_default_indicator = 0x7f07014b;

  public static final int navigation_empty_icon = 0x7f07014d;

  public static final int notification_action_background = 0x7f07014f;

  public static final int notification_bg = 0x7f070150;

  public static final int notification_bg_low = 0x7f070151;

  public static final int notification_bg_low_normal = 0x7f070152;

  public static final int notification_bg_low_pressed = 0x7f070153;

  public static final int notification_bg_normal = 0x7f070154;

  public static final int notification_bg_normal_pressed = 0x7f070155;

  public static final int notification_icon_background = 0x7f070156;

  public static final int notification_template_icon_bg = 0x7f070157;

  public static final int notification_template_icon_low_bg = 0x7f070158;

  public static final int notification_tile_bg = 0x7f070159;

  public static final int notify_panel_notification_icon_bg = 0x7f07015a;

  public static final int pb_background = 0x7f070161;

  public static final int pb_foreground = 0x7f070162;

  public static final int progress_bg = 0x7f070165;

  public static final int shadow_left = 0x7f07017c;

  public static final int shadow_right = 0x7f07017d;

  public static final int test_custom_background = 0x7f07018a;

  public static final int tooltip_frame_dark = 0x7f07018e;

  public static final int tooltip_frame_light = 0x7f07018f;
}
