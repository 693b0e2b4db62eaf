package com.meltezo.pushsdk.core;

public final class R {

    public static final class color {

        public static final int upsdk_black = 2131034637;

        public static final int upsdk_blue_text_007dff = 2131034638;

        public static final int upsdk_category_button_select_pressed = 2131034639;

        public static final int upsdk_category_button_select_stroke = 2131034640;

        public static final int upsdk_white = 2131034641;

    }

    public static final class dimen {

        public static final int upsdk_dialog_content_size = 2131100646;

        public static final int upsdk_dialog_subtitle_size = 2131100647;

    }

    public static final class drawable {

        public static final int mz_push_notification_small_icon = 2131165516;

        public static final int upsdk_btn_emphasis_normal_layer = 2131165715;

        public static final int upsdk_cancel_normal = 2131165716;

        public static final int upsdk_cancel_pressed = 2131165717;

        public static final int upsdk_third_download_bg = 2131165718;

        public static final int upsdk_update_all_button = 2131165719;

    }

    public static final class id {

        public static final int cancel_imageview = 2131230946;

        public static final int hms_message_text = 2131231112;

        public static final int push_big_defaultView = 2131231596;

        public static final int push_big_notification_date = 2131231597;

        public static final int push_big_notification_icon = 2131231598;

        public static final int push_big_notification_title = 2131231599;

        public static final int third_app_dl_progress_text = 2131231771;

    }

    public static final class layout {

        public static final int hms_download_progress = 2131427463;

        public static final int push_expandable_big_image_notification = 2131427625;

        public static final int push_expandable_big_text_notification = 2131427626;

        public static final int push_pure_pic_notification = 2131427627;

        public static final int upsdk_app_dl_progress_dialog = 2131427748;

        public static final int upsdk_ota_update_view = 2131427749;

    }

    public static final class raw {

        public static final int keep = 2131623937;

    }

    public static final class string {

        public static final int connect_server_fail_prompt_toast = 2131689557;

        public static final int getting_message_fail_prompt_toast = 2131689584;

        public static final int hms_abort = 2131689593;

        public static final int hms_abort_message = 2131689594;

        public static final int hms_bindfaildlg_message = 2131689595;

        public static final int hms_cancel = 2131689596;

        public static final int hms_check_failure = 2131689597;

        public static final int hms_check_no_update = 2131689598;

        public static final int hms_checking = 2131689599;

        public static final int hms_confirm = 2131689600;

        public static final int hms_download_failure = 2131689601;

        public static final int hms_download_no_space = 2131689602;

        public static final int hms_download_retry = 2131689603;

        public static final int hms_downloading = 2131689604;

        public static final int hms_downloading_loading = 2131689605;

        public static final int hms_downloading_new = 2131689606;

        public static final int hms_gamebox_name = 2131689607;

        public static final int hms_install = 2131689608;

        public static final int hms_install_message = 2131689609;

        public static final int hms_retry = 2131689610;

        public static final int hms_update = 2131689611;

        public static final int hms_update_message = 2131689612;

        public static final int hms_update_message_new = 2131689613;

        public static final int hms_update_title = 2131689614;

        public static final int no_available_network_prompt_toast = 2131689746;

        public static final int third_app_dl_cancel_download_prompt_ex = 2131689813;

        public static final int third_app_dl_install_failed = 2131689814;

        public static final int third_app_dl_sure_cancel_download = 2131689815;

        public static final int upsdk_app_dl_installing = 2131689875;

        public static final int upsdk_app_download_info_new = 2131689876;

        public static final int upsdk_app_size = 2131689877;

        public static final int upsdk_app_version = 2131689878;

        public static final int upsdk_cancel = 2131689879;

        public static final int upsdk_checking_update_prompt = 2131689880;

        public static final int upsdk_choice_update = 2131689881;

        public static final int upsdk_detail = 2131689882;

        public static final int upsdk_install = 2131689883;

        public static final int upsdk_ota_app_name = 2131689884;

        public static final int upsdk_ota_cancel = 2131689885;

        public static final int upsdk_ota_force_cancel_new = 2131689886;

        public static final int upsdk_ota_notify_updatebtn = 2131689887;

        public static final int upsdk_ota_title = 2131689888;

        public static final int upsdk_update_check_no_new_version = 2131689889;

        public static final int upsdk_updating = 2131689890;

    }

    public static final class style {

        public static final int upsdkDlDialog = 2131755782;

    }
}
