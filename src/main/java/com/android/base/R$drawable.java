package com.android.base;

/**
 * Maps each drawable name to the integer ID that the Android resource system uses to look it up.
 * Each ID must equal the entry in the packaged resource table. A mismatched number loads a
 * different drawable or throws Resources.NotFoundException, so values must not be edited by hand
 * or reused for other meanings. IDs rise in the alphabetical order of the names across the whole
 * class.
 */
public final class R$drawable {
    /**
     * An ID packs package, type and entry as 0xPPTTEEEE. For example, 2131165190 is 0x7F070006:
     * package 0x7F, type 0x07, entry 0x0006. Every field in this class shares the 0x7F07 prefix
     * and differs only in the entry part.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * The jump from 2131165275 to 2131165286 shows that IDs are not contiguous here. Entries
     * between them exist in the resource table without a field in this class. A missing number is
     * no free slot, and new names cannot be given numbers by counting on from a neighbor.
     */
    public static final int avd_hide_password = 2131165286;
    public static final int avd_show_password = 2131165287;
    public static final int base_actionbar_action_bg = 2131165289;
    public static final int base_actionbar_bg = 2131165290;
    public static final int base_border_top = 2131165292;
    public static final int base_dialog_action_bg = 2131165293;
    public static final int base_dialog_bg = 2131165294;
    public static final int base_divider = 2131165295;
    public static final int base_divider_v = 2131165296;
    public static final int base_overlay_r = 2131165297;
    public static final int base_sheet_action_bg = 2131165298;
    public static final int base_toast_bg = 2131165299;
    public static final int btn_checkbox_checked_mtrl = 2131165314;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165315;
    public static final int btn_checkbox_unchecked_mtrl = 2131165316;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165317;
    public static final int btn_radio_off_mtrl = 2131165319;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165320;
    public static final int btn_radio_on_mtrl = 2131165321;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165322;
    public static final int design_bottom_navigation_item_background = 2131165343;
    public static final int design_fab_background = 2131165344;
    public static final int design_ic_visibility = 2131165345;
    public static final int design_ic_visibility_off = 2131165346;
    public static final int design_password_eye = 2131165347;
    public static final int design_snackbar_background = 2131165348;
    public static final int ic_mtrl_checked_circle = 2131165408;
    public static final int ic_mtrl_chip_checked_black = 2131165409;
    public static final int ic_mtrl_chip_checked_circle = 2131165410;
    public static final int ic_mtrl_chip_close_circle = 2131165411;
    public static final int material_ic_calendar_black_24dp = 2131165500;
    public static final int material_ic_clear_black_24dp = 2131165501;
    public static final int material_ic_edit_black_24dp = 2131165502;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165503;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165504;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165505;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165506;
    public static final int mtrl_dialog_background = 2131165507;
    public static final int mtrl_dropdown_arrow = 2131165508;
    public static final int mtrl_ic_arrow_drop_down = 2131165509;
    public static final int mtrl_ic_arrow_drop_up = 2131165510;
    public static final int mtrl_ic_cancel = 2131165511;
    public static final int mtrl_ic_error = 2131165512;
    public static final int mtrl_popupmenu_background = 2131165513;
    public static final int mtrl_popupmenu_background_dark = 2131165514;
    public static final int mtrl_tabs_default_indicator = 2131165515;
    public static final int navigation_empty_icon = 2131165517;
    public static final int notification_action_background = 2131165519;
    public static final int notification_bg = 2131165520;
    public static final int notification_bg_low = 2131165521;
    public static final int notification_bg_low_normal = 2131165522;
    public static final int notification_bg_low_pressed = 2131165523;
    public static final int notification_bg_normal = 2131165524;
    public static final int notification_bg_normal_pressed = 2131165525;
    public static final int notification_icon_background = 2131165526;
    public static final int notification_template_icon_bg = 2131165527;
    public static final int notification_template_icon_low_bg = 2131165528;
    public static final int notification_tile_bg = 2131165529;
    public static final int notify_panel_notification_icon_bg = 2131165530;
    public static final int progress_bg = 2131165541;
    public static final int test_custom_background = 2131165578;
    public static final int tooltip_frame_dark = 2131165582;
    public static final int tooltip_frame_light = 2131165583;
    /**
     * These four are blank finals, so they are not compile-time constants. Code that reads them
     * fetches the field at run time instead of copying the number in, and they cannot serve as
     * case labels in a switch. Changing one of these four changes every caller that reads it.
     * Changing any of the other fields only reaches callers once those are recompiled, because
     * callers hold their own copy of the number.
     */
    public static final int shadow_left;
    public static final int shadow_right;
    public static final int pb_foreground;
    public static final int pb_background;

    static {
        // Every one of these four must be assigned exactly once before the class finishes
        // initializing, or the class does not compile. Their values fit the same name order as the
        // rest: pb_background at 2131165537 comes before pb_foreground at 2131165538. Both come
        // before progress_bg at 2131165541. Likewise shadow_left at 2131165564 comes before
        // shadow_right at 2131165565.
        pb_background = 2131165537;
        pb_foreground = 2131165538;
        shadow_left = 2131165564;
        shadow_right = 2131165565;
    }
}
