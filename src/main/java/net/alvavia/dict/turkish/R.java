package net.alvavia.dict.turkish;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int fade=0x7f040001;
        public static final int hold=0x7f040002;
        public static final int hyperspace_in=0x7f040003;
        public static final int hyperspace_out=0x7f040004;
        public static final int layout_animation_row_left_slide=0x7f040005;
        public static final int layout_animation_row_right_slide=0x7f040006;
        public static final int layout_animation_table=0x7f040007;
        public static final int layout_bottom_to_top_slide=0x7f040008;
        public static final int layout_grid_fade=0x7f040009;
        public static final int layout_grid_inverse_fade=0x7f04000a;
        public static final int layout_random_fade=0x7f04000b;
        public static final int layout_wave_scale=0x7f04000c;
        public static final int push_left_in=0x7f04000d;
        public static final int push_left_out=0x7f04000e;
        public static final int push_up_in=0x7f04000f;
        public static final int push_up_out=0x7f040010;
        public static final int shake=0x7f040011;
        public static final int slide_left=0x7f040012;
        public static final int slide_right=0x7f040013;
        public static final int slide_top_to_bottom=0x7f040014;
        public static final int wave_scale=0x7f040015;
        public static final int zoom_enter=0x7f040016;
        public static final int zoom_exit=0x7f040017;
    }
    public static final class array {
        public static final int result_fontsize_keys=0x7f0a0002;
        public static final int result_fontsize_values=0x7f0a0003;
        public static final int ui_lang_list_keys=0x7f0a0000;
        public static final int ui_lang_list_values=0x7f0a0001;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f080000;
        public static final int ga_reportUncaughtExceptions=0x7f080001;
    }
    public static final class color {
        public static final int context_menu_color=0x7f090009;
        public static final int divider=0x7f090002;
        public static final int list_background=0x7f090003;
        public static final int main_window_1=0x7f090000;
        public static final int main_window_2=0x7f090004;
        public static final int quick_comment=0x7f090007;
        public static final int quick_keyword=0x7f090006;
        public static final int quick_transilation=0x7f090005;
        public static final int search_row=0x7f090001;
        public static final int speaker=0x7f09000b;
        public static final int ui_text=0x7f090008;
        public static final int white=0x7f09000a;
    }
    public static final class drawable {
        public static final int back_button=0x7f020000;
        public static final int alvavia_inc_logo=0x7f020001;
        public static final int border=0x7f020002;
        public static final int btn_border=0x7f020003;
        public static final int btn_search=0x7f020004;
        public static final int btn_select=0x7f020005;
        public static final int button=0x7f020006;
        public static final int delete=0x7f020007;
        public static final int delete_all_record=0x7f020008;
        public static final int dict_context=0x7f020009;
        public static final int dict_icon_default_active=0x7f02000a;
        public static final int dict_icon_default_deactive=0x7f02000b;
        public static final int dict_select_title_icon=0x7f02000c;
        public static final int dicticon=0x7f02000d;
        public static final int edittext_without_border=0x7f02000e;
        public static final int gh=0x7f02000f;
        public static final int horizontal_divider_1=0x7f020010;
        public static final int horizontal_divider_2=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int menu_icon_about=0x7f020013;
        public static final int menu_icon_favorite=0x7f020014;
        public static final int menu_icon_help=0x7f020015;
        public static final int menu_icon_history=0x7f020016;
        public static final int menu_icon_manage=0x7f020017;
        public static final int menu_icon_nfavorite=0x7f020018;
        public static final int menu_icon_setting=0x7f020019;
        public static final int multilangsplash=0x7f02001a;
        public static final int reload=0x7f02001b;
        public static final int round_shape=0x7f02001c;
        public static final int roundshape=0x7f02001d;
        public static final int search_icon=0x7f02001e;
        public static final int search_icon_small=0x7f02001f;
        public static final int search_panel_searchbtn_focused=0x7f020020;
        public static final int search_panel_searchbtn_normal=0x7f020021;
        public static final int search_panel_searchbtn_pressed=0x7f020022;
        public static final int search_panel_selectbtn_normal=0x7f020023;
        public static final int selected_icon=0x7f020024;
        public static final int speek_normal=0x7f020025;
    }
    public static final class id {
        public static final int CustomLinearLayout=0x7f0d0045;
        public static final int LinearLayout01=0x7f0d003f;
        public static final int Summary=0x01020001;
        public static final int Title=0x01020000;
        public static final int ViewFlipper01=0x7f0d0046;
        public static final int app_icon=0x7f0d0006;
        public static final int app_info=0x7f0d000e;
        public static final int appname_cn=0x7f0d000b;
        public static final int appname_en=0x7f0d000a;
        public static final int appname_ug=0x7f0d0009;
        public static final int btnclose=0x7f0d0015;
        public static final int center=0x7f0d0008;
        public static final int child_rl=0x7f0d0038;
        public static final int comment_fullscreen=0x7f0d003a;
        public static final int copyright=0x7f0d0011;
        public static final int copyright_content=0x7f0d0012;
        public static final int copyright_content_en=0x7f0d0013;
        public static final int delete_all=0x7f0d002b;
        public static final int delete_all_f=0x7f0d0026;
        public static final int delete_hitem=0x7f0d003d;
        public static final int detailed_separate=0x7f0d001b;
        public static final int detail_txtComment=0x7f0d0021;
        public static final int detail_txtDictName=0x7f0d0023;
        public static final int detail_txtKeyword=0x7f0d001d;
        public static final int detail_txtTranslation=0x7f0d0022;
        public static final int fList=0x7f0d0028;
        public static final int favoriteback=0x7f0d0027;
        public static final int favoritetitle=0x7f0d0024;
        public static final int favorite_button=0x7f0d001e;
        public static final int favorite_contents=0x7f0d0025;
        public static final int gridview_dict_list=0x7f0d0047;
        public static final int hList=0x7f0d002d;
        public static final int hkey_word=0x7f0d003c;
        public static final int history_back=0x7f0d002c;
        public static final int history_contents=0x7f0d002a;
        public static final int historytitle=0x7f0d0029;
        public static final int htime=0x7f0d003e;
        public static final int imageview=0x7f0d002e;
        public static final int internal_ver=0x7f0d000d;
        public static final int key_word_fullscreen=0x7f0d0039;
        public static final int lLayoutComment_detailed=0x7f0d001f;
        public static final int lLayoutComment_quick=0x7f0d0005;
        public static final int lLayoutKeyword_detailed=0x7f0d0020;
        public static final int lLayoutKeyword_quick=0x7f0d0000;
        public static final int linearLayout=0x7f0d0019;
        public static final int logo=0x7f0d0014;
        public static final int main_btnSearch=0x7f0d0043;
        public static final int main_btnSelectDict=0x7f0d0041;
        public static final int main_delete=0x7f0d0044;
        public static final int main_edtKeyword=0x7f0d0042;
        public static final int main_lstDetailedResult=0x7f0d004a;
        public static final int main_lstDetailedResultHolder=0x7f0d0049;
        public static final int main_lstQuickResult=0x7f0d0048;
        public static final int main_txtDetailedDictcount=0x7f0d004b;
        public static final int manage_bottom_control_bar=0x7f0d0032;
        public static final int manage_btnGoback=0x7f0d0034;
        public static final int manage_btnReloadDics=0x7f0d0033;
        public static final int manage_imgState=0x7f0d0036;
        public static final int manage_lstDicts=0x7f0d0035;
        public static final int manage_top_control_bar=0x7f0d0030;
        public static final int manage_txtDictManageTitle=0x7f0d0031;
        public static final int manage_txtDictName=0x7f0d0037;
        public static final int menu_item_about=0x7f0d0059;
        public static final int menu_item_favorite=0x7f0d0057;
        public static final int menu_item_history=0x7f0d0058;
        public static final int menu_item_manage=0x7f0d0055;
        public static final int menu_item_setting=0x7f0d0056;
        public static final int new_app=0x7f0d000f;
        public static final int newapp_content=0x7f0d0010;
        public static final int pb=0x7f0d0017;
        public static final int quick_btnMore=0x7f0d004e;
        public static final int quick_btnSpeek=0x7f0d004d;
        public static final int quick_layToolPabel=0x7f0d004c;
        public static final int quick_separate=0x7f0d004f;
        public static final int quick_txtComment=0x7f0d0051;
        public static final int quick_txtKeyword=0x7f0d0050;
        public static final int quick_txtTranslation=0x7f0d0052;
        public static final int rLayoutKeyword_detailed=0x7f0d001c;
        public static final int relativeLayout1=0x7f0d0007;
        public static final int rlayout=0x7f0d001a;
        public static final int scrollView1=0x7f0d0003;
        public static final int sep1=0x7f0d0002;
        public static final int sep2=0x7f0d0004;
        public static final int sep3=0x7f0d0016;
        public static final int search_word_rl=0x7f0d0040;
        public static final int splash_dict_name=0x7f0d0053;
        public static final int splash_dict_version=0x7f0d0054;
        public static final int textview=0x7f0d002f;
        public static final int title=0x7f0d0001;
        public static final int tv_app_name=0x7f0d0018;
        public static final int translation_fullscreen=0x7f0d003b;
        public static final int version=0x7f0d000c;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int alert=0x7f030001;
        public static final int app_name_row=0x7f030002;
        public static final int context_menu_header=0x7f030003;
        public static final int custom_pre=0x7f030004;
        public static final int custom_pre_category=0x7f030005;
        public static final int detailed_search_item=0x7f030006;
        public static final int dict_favorite=0x7f030007;
        public static final int dict_history_favorite=0x7f030008;
        public static final int dict_item=0x7f030009;
        public static final int dict_manager=0x7f03000a;
        public static final int dict_manager_listitem=0x7f03000b;
        public static final int full_screen=0x7f03000c;
        public static final int h_list_item=0x7f03000d;
        public static final int main=0x7f03000e;
        public static final int quick_search_item=0x7f03000f;
        public static final int splash=0x7f030010;
    }
    public static final class menu {
        public static final int context_menu_item=0x7f0c0000;
        public static final int mainmenu=0x7f0c0001;
    }
    public static final class raw {
        public static final int dict_tr=0x7f060000;
    }
    public static final class string {
        public static final int about_app_name=0x7f070020;
        public static final int acknowledgment=0x7f07001f;
        public static final int acknowledgment_word=0x7f07001e;
        public static final int app_info=0x7f070011;
        public static final int app_info_content=0x7f07001c;
        public static final int app_name=0x7f070006;
        public static final int app_name_cn=0x7f070013;
        public static final int app_name_en=0x7f070012;
        public static final int close=0x7f070019;
        public static final int complete=0x7f07000e;
        public static final int confirm=0x7f070010;
        public static final int copying_info=0x7f07000a;
        public static final int copyright=0x7f070016;
        public static final int copyright_content=0x7f070017;
        public static final int copyright_content_en=0x7f070018;
        public static final int dict_source=0x7f07000d;
        public static final int favorite_contents=0x7f070029;
        public static final int ga_trackingId=0x7f070000;
        public static final int history_contents=0x7f070028;
        public static final int internal_ver=0x7f07002a;
        public static final int menu_title_about=0x7f070005;
        public static final int menu_title_favorite=0x7f070026;
        public static final int menu_title_help=0x7f070004;
        public static final int menu_title_history=0x7f070027;
        public static final int menu_title_manage=0x7f070002;
        public static final int menu_title_setting=0x7f070003;
        public static final int no_enough_space=0x7f070014;
        public static final int preference_use_manual_directional=0x7f070009;
        public static final int preference_use_reshaper=0x7f070008;
        public static final int preferencescreen_title=0x7f070001;
        public static final int reportsdcard=0x7f070015;
        public static final int restart=0x7f07000f;
        public static final int result_fontsize_default=0x7f07000b;
        public static final int statistics_about=0x7f070023;
        public static final int statistics_dictmanager=0x7f070024;
        public static final int statistics_editpre=0x7f070025;
        public static final int statistics_main=0x7f070021;
        public static final int statistics_splash=0x7f070022;
        public static final int string_1_ch=0x7f07002c;
        public static final int string_1_en=0x7f07002d;
        public static final int string_1_uy=0x7f07002b;
        public static final int ui_language_default=0x7f070007;
        public static final int ui_text_fontsize=0x7f07000c;
        public static final int version=0x7f07001b;
        public static final int version_new=0x7f07001a;
        public static final int version_new_content=0x7f07001d;
    }
    public static final class style {
        public static final int CustomizedWindowTitleBackground=0x7f0b0006;
        public static final int PreferencesTheme=0x7f0b0004;
        public static final int SpinnerAsButton=0x7f0b0000;
        public static final int fllscreen=0x7f0b0007;
        public static final int titlebarstyle=0x7f0b0005;
        public static final int ui_checked_icon=0x7f0b0003;
        public static final int ui_text_content=0x7f0b0002;
        public static final int ui_text_title=0x7f0b0001;
    }
    public static final class xml {
        public static final int preferences=0x7f050000;
    }
}
