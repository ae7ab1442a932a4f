package com.tornetec.beautytime;

public final class R {
    public static final class anim {
        public static final int frame_animation=0x7f040000;
        public static final int push_up_in=0x7f040001;
        public static final int push_up_out=0x7f040002;
        public static final int slide_down_out=0x7f040003;
        public static final int slide_down_out1=0x7f040004;
        public static final int slide_up_in=0x7f040005;
        public static final int slide_up_in1=0x7f040006;
        public static final int to_large=0x7f040007;
        /**  友盟 
         *  社会化分享，这里主要为弹出菜单设置了进出动画 
        */
        public static final int umeng_socialize_fade_in=0x7f040008;
        public static final int umeng_socialize_fade_out=0x7f040009;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f04000a;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f04000b;
    }
    public static final class attr {
        /**  Rotation degrees at which the behind view is completely faded 
         */
        public static final int behindFadeDegree=0x7f01000a;
        /**  Whether or not the behind view fades in and out 
         */
        public static final int behindFadeEnabled=0x7f010009;
        /**  The margin on the right of the screen that the behind view scrolls to 
         */
        public static final int behindOffset=0x7f010002;
        /**  The scale of the parallax scroll 
         */
        public static final int behindScrollScale=0x7f010004;
        /**  The width of the behind view, in pixels 
         */
        public static final int behindWidth=0x7f010003;
        public static final int selectorDrawable=0x7f01000c;
        /**  Whether selector should be visible or not 
         */
        public static final int selectorEnabled=0x7f01000b;
        /**  The drawable used as a shadow 
         */
        public static final int shadowDrawable=0x7f010007;
        /**  The width of the shadow, in pixels 
         */
        public static final int shadowWidth=0x7f010008;
        /**  Determines whether the SlidingMenu responds to touch mode events when an item from the above view is selected 
         */
        public static final int touchModeAbove=0x7f010005;
        /**  Determines whether the SlidingMenu responds to touch mode events when an item from the behind view is selected 
         */
        public static final int touchModeBehind=0x7f010006;
        /**  The layout of the above view, as a reference. 
         */
        public static final int viewAbove=0x7f010000;
        /**  The layout of the behind view, as a reference 
         */
        public static final int viewBehind=0x7f010001;
    }
    public static final class color {
        public static final int full_transparent=0x7f060006;
        public static final int image_backgroud=0x7f06000a;
        public static final int l_desccolor=0x7f060003;
        public static final int l_topbutton=0x7f060005;
        public static final int p_desccolor=0x7f060004;
        public static final int setting_item=0x7f060002;
        public static final int setting_panel=0x7f060001;
        public static final int setting_title=0x7f060000;
        /*  友盟 组名的背景颜色*/
        public static final int umeng_socialize_color_group=0x7f060008;
        /*  友盟 评论及列表背景颜色*/
        public static final int umeng_socialize_comments_bg=0x7f060007;
        public static final int white=0x7f060009;
    }
    public static final class dimen {
        public static final int alphabet_size=0x7f070017;
        public static final int grid_horizontal=0x7f07000d;
        public static final int grid_image_height=0x7f07000a;
        public static final int grid_image_width=0x7f070009;
        public static final int grid_margin_left=0x7f07000b;
        public static final int grid_margin_right=0x7f07000c;
        public static final int grid_vertical=0x7f07000e;
        public static final int l_descsize=0x7f070007;
        public static final int list_padding=0x7f070015;
        public static final int main_wiewpager_height=0x7f07000f;
        public static final int menu_header_line=0x7f070012;
        public static final int menu_header_padding_top=0x7f070011;
        /**  Menu item 
         */
        public static final int menu_icon_side=0x7f070013;
        public static final int menu_item_padding=0x7f070010;
        public static final int p_descsize=0x7f070008;
        /**  Main setting layout 
         */
        public static final int setting_item=0x7f070002;
        public static final int setting_padding_left=0x7f070003;
        public static final int setting_padding_right=0x7f070004;
        public static final int setting_padding_text_to_button=0x7f070005;
        public static final int setting_panel=0x7f070001;
        public static final int setting_row_height=0x7f070006;
        public static final int setting_title=0x7f070000;
        public static final int shadow_width=0x7f070016;
        public static final int slidingmenu_offset=0x7f070014;
        public static final int umeng_socialize_pad_window_height=0x7f070018;
        public static final int umeng_socialize_pad_window_width=0x7f070019;
    }
    public static final class drawable {
        public static final int about_bg=0x7f020000;
        public static final int about_icon=0x7f020001;
        public static final int back_selector=0x7f020002;
        public static final int beautytime_progress=0x7f020003;
        public static final int beautytime_progress_bg=0x7f020004;
        public static final int bg_selected=0x7f020005;
        public static final int bg_view=0x7f020006;
        public static final int blue_cricle=0x7f020007;
        public static final int bt_memu=0x7f020008;
        public static final int cccccc=0x7f020098;
        public static final int city_arrows=0x7f020009;
        public static final int city_button_back=0x7f02000a;
        public static final int city_button_back_down=0x7f02000b;
        public static final int city_list=0x7f02000c;
        public static final int city_list_down=0x7f02000d;
        public static final int city_topbar=0x7f02000e;
        public static final int city_topbar_button_cancel=0x7f02000f;
        public static final int city_topbar_logo=0x7f020010;
        public static final int cityitemselected=0x7f020097;
        public static final int cityselector=0x7f020011;
        public static final int composer_icn_plus=0x7f020012;
        /**  Message 
         */
        public static final int composer_message=0x7f020013;
        public static final int composer_message_bt=0x7f020014;
        public static final int composer_message_down=0x7f020015;
        /**  Share 
         */
        public static final int composer_share=0x7f020016;
        public static final int composer_share_bt=0x7f020017;
        public static final int composer_share_down=0x7f020018;
        public static final int composer_store=0x7f020019;
        public static final int composer_store1=0x7f02001a;
        public static final int composer_store1_bt=0x7f02001b;
        public static final int composer_store1_down=0x7f02001c;
        public static final int composer_store_bt=0x7f02001d;
        public static final int composer_store_down=0x7f02001e;
        public static final int dialog_bg=0x7f02001f;
        public static final int download_bigimg=0x7f020020;
        public static final int download_press_bigimg=0x7f020021;
        public static final int download_selector_bigimg=0x7f020022;
        public static final int draw_beautytime_progress=0x7f020023;
        public static final int girl=0x7f020024;
        public static final int grid_selector_background=0x7f020025;
        public static final int gw_weather_setting_selector=0x7f020026;
        public static final int home_icon=0x7f020027;
        public static final int ic_launcher=0x7f020028;
        public static final int icon=0x7f020029;
        /**  帅哥美女默认背景图片 
         */
        public static final int imgbackground=0x7f020096;
        public static final int l_bg=0x7f02002a;
        public static final int l_bg_line=0x7f02002b;
        /*  Share*/
        public static final int l_button_share=0x7f02002c;
        public static final int l_button_share_bt=0x7f02002d;
        public static final int l_button_share_down=0x7f02002e;
        public static final int l_button_share_selecor=0x7f02002f;
        /*  Star*/
        public static final int l_button_star=0x7f020030;
        public static final int l_button_star_bt=0x7f020031;
        public static final int l_button_star_down=0x7f020032;
        /*  Stared*/
        public static final int l_button_star_ok=0x7f020033;
        public static final int l_button_star_ok_bt=0x7f020034;
        public static final int l_button_star_ok_down=0x7f020035;
        public static final int l_button_star_selecor=0x7f020036;
        public static final int l_topbar=0x7f020037;
        public static final int loading=0x7f020038;
        public static final int love=0x7f020039;
        public static final int memu=0x7f02003a;
        public static final int menu_bg=0x7f02003b;
        public static final int menu_bg_view=0x7f02003c;
        public static final int menu_divider=0x7f02003d;
        /**  MainMenu 
         */
        public static final int menu_item_bg=0x7f02003e;
        public static final int menu_item_bg_sel=0x7f02003f;
        public static final int menu_setting=0x7f020040;
        public static final int menu_setting_bt=0x7f020041;
        public static final int menu_setting_down=0x7f020042;
        public static final int menu_title=0x7f020043;
        public static final int munu_divider=0x7f020044;
        public static final int noloadimg=0x7f020045;
        public static final int p_button_bgup=0x7f020046;
        /*  切换城市*/
        public static final int p_button_city=0x7f020047;
        public static final int p_button_city_selecor=0x7f020048;
        public static final int p_button_selecor=0x7f020049;
        public static final int p_dingding=0x7f02004a;
        /*  顶部*/
        public static final int p_topbar=0x7f02004b;
        /*  图片列表*/
        public static final int p_topbar_button_pivture=0x7f02004c;
        public static final int p_topbar_button_pivture_down=0x7f02004d;
        public static final int p_topbar_button_selector=0x7f02004e;
        public static final int p_topbar_picture=0x7f02004f;
        public static final int photoinfo_background=0x7f020050;
        public static final int photoinfo_background_city=0x7f020051;
        public static final int process1=0x7f020052;
        public static final int process2=0x7f020053;
        public static final int process3=0x7f020054;
        public static final int process4=0x7f020055;
        public static final int progress_bar_layer=0x7f020056;
        public static final int setting=0x7f020057;
        public static final int setting_checkbox=0x7f020058;
        public static final int setting_checkbox_check=0x7f020059;
        public static final int setting_checkbox_uncheck=0x7f02005a;
        public static final int setting_item_light=0x7f02005b;
        public static final int setting_line=0x7f02005c;
        /*  line*/
        public static final int setting_line_two=0x7f02005d;
        public static final int setting_more=0x7f02005e;
        public static final int setting_panel=0x7f02005f;
        public static final int shadow=0x7f020060;
        public static final int show=0x7f020061;
        public static final int show_imgage_bg=0x7f020062;
        public static final int store_icon=0x7f020063;
        public static final int tazhoukan=0x7f020064;
        /*  Top Bottom */
        public static final int top_buttom=0x7f020065;
        public static final int topbar_pot=0x7f020066;
        public static final int umeng_common_gradient_green=0x7f020067;
        public static final int umeng_common_gradient_orange=0x7f020068;
        public static final int umeng_common_gradient_red=0x7f020069;
        public static final int umeng_socialize_at_button=0x7f02006a;
        public static final int umeng_socialize_at_normal=0x7f02006b;
        public static final int umeng_socialize_at_search_bg=0x7f02006c;
        public static final int umeng_socialize_at_selected=0x7f02006d;
        /*  友盟 自动绑定 */
        public static final int umeng_socialize_bind_bt=0x7f02006e;
        /*  友盟  默认头像 */
        public static final int umeng_socialize_default_avatar=0x7f02006f;
        public static final int umeng_socialize_fetch_image=0x7f020070;
        public static final int umeng_socialize_fetch_image_disabled=0x7f020071;
        public static final int umeng_socialize_fetch_location_disabled=0x7f020072;
        public static final int umeng_socialize_light_bar_bg=0x7f020073;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020074;
        public static final int umeng_socialize_location_off=0x7f020075;
        public static final int umeng_socialize_nav_bar_bg=0x7f020076;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020077;
        public static final int umeng_socialize_oauth_check=0x7f020078;
        public static final int umeng_socialize_oauth_check_off=0x7f020079;
        public static final int umeng_socialize_oauth_check_on=0x7f02007a;
        public static final int umeng_socialize_search_icon=0x7f02007b;
        public static final int umeng_socialize_shape_solid_black=0x7f02007c;
        public static final int umeng_socialize_shape_solid_grey=0x7f02007d;
        public static final int umeng_socialize_share_to_button=0x7f02007e;
        public static final int umeng_socialize_share_transparent_corner=0x7f02007f;
        public static final int umeng_socialize_sidebar_normal=0x7f020080;
        public static final int umeng_socialize_sidebar_selected=0x7f020081;
        public static final int umeng_socialize_sidebar_selector=0x7f020082;
        public static final int umeng_socialize_sina_off=0x7f020083;
        public static final int umeng_socialize_sina_on=0x7f020084;
        public static final int umeng_socialize_title_back_bt=0x7f020085;
        public static final int umeng_socialize_title_back_bt_normal=0x7f020086;
        public static final int umeng_socialize_title_back_bt_selected=0x7f020087;
        public static final int umeng_socialize_title_right_bt=0x7f020088;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020089;
        public static final int umeng_socialize_title_right_bt_selected=0x7f02008a;
        public static final int umeng_socialize_title_tab_button_left=0x7f02008b;
        public static final int umeng_socialize_title_tab_button_right=0x7f02008c;
        public static final int umeng_socialize_title_tab_left_normal=0x7f02008d;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f02008e;
        public static final int umeng_socialize_title_tab_right_normal=0x7f02008f;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f020090;
        public static final int umeng_socialize_tx_off=0x7f020091;
        public static final int umeng_socialize_tx_on=0x7f020092;
        public static final int umeng_xp_x_button=0x7f020093;
        public static final int umeng_xp_x_button_clicked=0x7f020094;
        public static final int umeng_xp_x_button_selector=0x7f020095;
    }
    public static final class id {
        /*  是否自动刷新*/
        public static final int AutoRefreshcheckbox=0x7f050046;
        public static final int appname=0x7f05003d;
        public static final int auto_refresh_layout=0x7f050044;
        public static final int back1=0x7f050050;
        public static final int back2=0x7f050051;
        public static final int backLayout=0x7f05004f;
        /*  city顶层返回*/
        public static final int backbtn=0x7f050012;
        public static final int backimageview=0x7f050013;
        public static final int bg=0x7f050049;
        public static final int birthday=0x7f050029;
        /*  出生日期*/
        public static final int birthtag=0x7f050028;
        public static final int citySelectview=0x7f050045;
        public static final int citylistview=0x7f050014;
        /*  当前城市名称*/
        public static final int cityname=0x7f050017;
        public static final int composer_button_message=0x7f050026;
        public static final int composer_button_people=0x7f050009;
        public static final int composer_button_photo=0x7f05000a;
        public static final int composer_button_place=0x7f05000b;
        public static final int composer_button_share=0x7f050024;
        public static final int composer_button_store=0x7f050025;
        public static final int composer_buttons_show_hide_button=0x7f05000c;
        public static final int composer_buttons_show_hide_button_icon=0x7f05000d;
        public static final int composer_buttons_wrapper=0x7f050008;
        public static final int content_frame=0x7f050018;
        public static final int copyright=0x7f050007;
        public static final int custom_notification=0x7f05008b;
        /*  下载*/
        public static final int downLoadIcon=0x7f05008c;
        public static final int downLoadProgress=0x7f05008d;
        public static final int emptyProgress=0x7f05000f;
        public static final int fullscreen=0x7f050001;
        public static final int girlname=0x7f050027;
        public static final int header=0x7f05001c;
        public static final int height=0x7f05002b;
        public static final int heighttag=0x7f05002a;
        public static final int img=0x7f05004a;
        public static final int img1=0x7f050034;
        public static final int img2=0x7f050035;
        public static final int img3=0x7f050036;
        public static final int imgPic=0x7f050037;
        /*  多项美女信息*/
        public static final int infoLay=0x7f050020;
        public static final int job=0x7f05002f;
        public static final int jobtag=0x7f05002e;
        public static final int l_emptyProgress=0x7f05004d;
        public static final int l_frame=0x7f05004b;
        public static final int l_shareView=0x7f050054;
        public static final int l_starView=0x7f050053;
        public static final int listView=0x7f050065;
        public static final int logo=0x7f050003;
        public static final int love=0x7f050023;
        public static final int margin=0x7f050000;
        public static final int menuIcon=0x7f050032;
        public static final int menuText=0x7f050033;
        public static final int menu_frame=0x7f050030;
        /*  设置*/
        public static final int menu_setting=0x7f050031;
        public static final int my_bottom_bar=0x7f050052;
        public static final int my_top_bar=0x7f05004e;
        public static final int myapp=0x7f050039;
        public static final int mycity=0x7f050016;
        public static final int mydingding=0x7f050019;
        public static final int myicon=0x7f050040;
        public static final int myimageshow=0x7f050047;
        public static final int myimageview=0x7f050015;
        public static final int nowcityname=0x7f050011;
        public static final int p_linear=0x7f05001b;
        public static final int p_piccount=0x7f05001e;
        public static final int p_viewpager=0x7f050022;
        public static final int pageView=0x7f050021;
        public static final int pageViewLay=0x7f05001f;
        public static final int progressBar=0x7f050038;
        public static final int progressPercent=0x7f05008e;
        public static final int progress_bar_parent=0x7f050076;
        public static final int recommendapp=0x7f05003a;
        public static final int search_text=0x7f050064;
        public static final int section=0x7f050060;
        public static final int selected_view=0x7f050002;
        public static final int showimageview=0x7f05003c;
        public static final int slideBar=0x7f050066;
        public static final int slidingmenumain=0x7f050048;
        public static final int sodaobg=0x7f05001a;
        public static final int sodaonet=0x7f050043;
        public static final int sodaoshow=0x7f05003b;
        public static final int star_viewpager=0x7f05004c;
        public static final int starimageUrl=0x7f050055;
        public static final int taimage=0x7f050004;
        public static final int takecity=0x7f05002d;
        /*  地点*/
        public static final int takecitytag=0x7f05002c;
        public static final int tazhoukan=0x7f05003e;
        public static final int tazhoukanimageview=0x7f05003f;
        public static final int tazhoukantext=0x7f050005;
        public static final int tazhoukanversion=0x7f050006;
        /*  顶层Log*/
        public static final int timelogo=0x7f050010;
        public static final int title=0x7f050063;
        public static final int topbarright=0x7f05001d;
        public static final int umeng_common_app=0x7f050056;
        public static final int umeng_common_appIcon=0x7f050057;
        public static final int umeng_common_description=0x7f05005e;
        public static final int umeng_common_notification=0x7f05005c;
        public static final int umeng_common_notification_controller=0x7f050059;
        public static final int umeng_common_progress_bar=0x7f05005f;
        public static final int umeng_common_progress_text=0x7f050058;
        public static final int umeng_common_rich_notification_cancel=0x7f05005b;
        public static final int umeng_common_rich_notification_continue=0x7f05005a;
        public static final int umeng_common_title=0x7f05005d;
        public static final int umeng_socialize_avatar_imv=0x7f050061;
        public static final int umeng_socialize_first_area=0x7f05006b;
        public static final int umeng_socialize_first_area_title=0x7f05006a;
        public static final int umeng_socialize_follow=0x7f050073;
        public static final int umeng_socialize_follow_check=0x7f050074;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f050071;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f05006e;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f050070;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f05006f;
        public static final int umeng_socialize_location_ic=0x7f05007c;
        public static final int umeng_socialize_location_progressbar=0x7f05007d;
        public static final int umeng_socialize_post_fetch_image=0x7f05007a;
        public static final int umeng_socialize_progress=0x7f050067;
        public static final int umeng_socialize_second_area=0x7f05006d;
        public static final int umeng_socialize_second_area_title=0x7f05006c;
        public static final int umeng_socialize_share_at=0x7f05007e;
        public static final int umeng_socialize_share_bottom_area=0x7f050079;
        public static final int umeng_socialize_share_edittext=0x7f050083;
        public static final int umeng_socialize_share_location=0x7f05007b;
        public static final int umeng_socialize_share_previewImg=0x7f050080;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f050082;
        public static final int umeng_socialize_share_previewImg_remove=0x7f050081;
        public static final int umeng_socialize_share_root=0x7f050077;
        public static final int umeng_socialize_share_titlebar=0x7f050078;
        public static final int umeng_socialize_share_word_num=0x7f05007f;
        public static final int umeng_socialize_text_view=0x7f050062;
        public static final int umeng_socialize_title=0x7f050068;
        public static final int umeng_socialize_title_bar_leftBt=0x7f050084;
        public static final int umeng_socialize_title_bar_middleTv=0x7f050085;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f050086;
        public static final int umeng_socialize_title_bar_rightBt=0x7f050089;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f05008a;
        /*  友盟 中间左部分*/
        public static final int umeng_socialize_title_middle_left=0x7f050087;
        /*  友盟 中间右部分*/
        public static final int umeng_socialize_title_middle_right=0x7f050088;
        public static final int umeng_socialize_titlebar=0x7f050072;
        public static final int umeng_xp_ScrollView=0x7f050069;
        /*  友盟  更新进度*/
        public static final int update_progress=0x7f05008f;
        public static final int update_progress_text=0x7f050090;
        public static final int versioncode=0x7f050042;
        public static final int versionname=0x7f050041;
        public static final int webView=0x7f050075;
        public static final int webview=0x7f05000e;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_main1=0x7f030002;
        /**  beautytime_progress 下载图片引用布局 */
        public static final int beautytime_progress=0x7f030003;
        public static final int beautytime_webview=0x7f030004;
        public static final int city=0x7f030005;
        public static final int citylist=0x7f030006;
        public static final int content_frame=0x7f030007;
        public static final int dingding=0x7f030008;
        public static final int loading=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int main_header=0x7f03000b;
        public static final int menu_frame=0x7f03000c;
        public static final int menu_list=0x7f03000d;
        public static final int menu_list_item=0x7f03000e;
        public static final int mystar=0x7f03000f;
        public static final int new_my_show_item=0x7f030010;
        public static final int new_my_show_item1=0x7f030011;
        public static final int progressimage=0x7f030012;
        public static final int set=0x7f030013;
        /*  设定*/
        public static final int settingconfig=0x7f030014;
        public static final int show_download=0x7f030015;
        public static final int show_view=0x7f030016;
        public static final int slidingmenumain=0x7f030017;
        public static final int sodao_image_item=0x7f030018;
        /**  stardetail的帅哥美女信息引用布局 
         */
        public static final int stardetail=0x7f030019;
        public static final int starimagelist=0x7f03001a;
        /**  友盟 下载布局 */
        public static final int umeng_common_download_notification=0x7f03001b;
        /**  友盟 社会化分享 @ 框 */
        public static final int umeng_socialize_at_item=0x7f03001c;
        public static final int umeng_socialize_at_overlay=0x7f03001d;
        public static final int umeng_socialize_at_view=0x7f03001e;
        /**  友盟 分享部分 */
        public static final int umeng_socialize_composer_header=0x7f03001f;
        public static final int umeng_socialize_failed_load_page=0x7f030020;
        public static final int umeng_socialize_full_alert_dialog=0x7f030021;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f030022;
        public static final int umeng_socialize_full_curtain=0x7f030023;
        public static final int umeng_socialize_oauth_dialog=0x7f030024;
        public static final int umeng_socialize_post_share=0x7f030025;
        public static final int umeng_socialize_titile_bar=0x7f030026;
        /**  友盟 下载框与下载进度的布局，分别为版本信息和程序下载 */
        public static final int update_notification=0x7f030027;
        public static final int update_progress=0x7f030028;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f080036;
        public static final int UMBreak_Network=0x7f08002f;
        public static final int UMDialog_InstallAPK=0x7f080039;
        public static final int UMGprsCondition=0x7f080034;
        public static final int UMNewVersion=0x7f080031;
        public static final int UMNotNow=0x7f080037;
        public static final int UMTargetSize=0x7f080033;
        public static final int UMToast_IsUpdating=0x7f080038;
        public static final int UMUpdateNow=0x7f080035;
        public static final int UMUpdateSize=0x7f080032;
        public static final int UMUpdateTitle=0x7f080030;
        public static final int app_name=0x7f080000;
        public static final int atplace=0x7f080007;
        public static final int autofresh=0x7f080004;
        public static final int autorefreshfrequency=0x7f080005;
        public static final int citychoose=0x7f080002;
        public static final int cityname=0x7f080003;
        public static final int copyrighttext=0x7f080026;
        public static final int downloadFailure=0x7f080024;
        public static final int downloadSuccess=0x7f080023;
        public static final int girlbirth=0x7f080006;
        public static final int girlheight=0x7f080008;
        public static final int girljob=0x7f080009;
        public static final int load_newset_girltime=0x7f080012;
        public static final int main_notnet_data=0x7f08000d;
        public static final int mystar_not_data=0x7f080010;
        public static final int mystar_search_error=0x7f080011;
        public static final int network_not_connected=0x7f08000c;
        public static final int network_not_nodata=0x7f08000e;
        public static final int notif_down_file=0x7f080022;
        public static final int pull_to_refresh_pull_label=0x7f080013;
        public static final int pull_to_refresh_refreshing_label=0x7f080015;
        public static final int pull_to_refresh_release_label=0x7f080014;
        public static final int pull_to_refresh_tap_label=0x7f080016;
        public static final int settingtitle=0x7f080001;
        public static final int sharetext=0x7f08000b;
        public static final int sodaocompany=0x7f080025;
        public static final int stardetail_load_error=0x7f08000f;
        public static final int startext=0x7f08000a;
        public static final int umeng_common_action_cancel=0x7f08002b;
        public static final int umeng_common_action_continue=0x7f08002a;
        public static final int umeng_common_action_info_exist=0x7f080027;
        public static final int umeng_common_action_pause=0x7f080029;
        public static final int umeng_common_download_failed=0x7f08002e;
        public static final int umeng_common_download_notification_prefix=0x7f08002c;
        public static final int umeng_common_info_interrupt=0x7f080028;
        public static final int umeng_common_network_break_alert=0x7f08002d;
        /**  友盟 社会化组件 文字*/
        public static final int umeng_socialize_back=0x7f080018;
        public static final int umeng_socialize_comment=0x7f08001b;
        public static final int umeng_socialize_friends=0x7f08001a;
        public static final int umeng_socialize_msg_hor=0x7f080021;
        public static final int umeng_socialize_msg_min=0x7f080020;
        public static final int umeng_socialize_msg_sec=0x7f08001f;
        public static final int umeng_socialize_near_At=0x7f080019;
        public static final int umeng_socialize_network_break_alert=0x7f080017;
        public static final int umeng_socialize_send=0x7f08001c;
        public static final int umeng_socialize_tip_blacklist=0x7f08001d;
        public static final int umeng_socialize_tip_loginfailed=0x7f08001e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f09000c;
        public static final int AppTheme=0x7f09000d;
        public static final int Theme_UMDefault=0x7f090002;
        public static final int Theme_UMDialog=0x7f090001;
        public static final int animStyle=0x7f090000;
        /**  DialogFragment 动画
         */
        public static final int anim_dialog=0x7f09000b;
        public static final int my_dialog_animations=0x7f09000a;
        public static final int sodaoTheme=0x7f09000e;
        /**  友盟 的样式 **/
        public static final int umeng_socialize_action_bar_item_im=0x7f090004;
        public static final int umeng_socialize_action_bar_item_tv=0x7f090005;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f090003;
        public static final int umeng_socialize_dialog_anim_fade=0x7f090009;
        public static final int umeng_socialize_dialog_animations=0x7f090008;
        public static final int umeng_socialize_popup_dialog=0x7f090007;
        public static final int umeng_socialize_popup_dialog_anim=0x7f090006;
    }
    public static final class styleable {
        public static final int[] SlidingMenu={
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
        0x7f01000c
        };
        /**  Rotation degrees at which the behind view is completely faded 
         */
        public static final int SlidingMenu_behindFadeDegree=10;
        /**  Whether or not the behind view fades in and out 
         */
        public static final int SlidingMenu_behindFadeEnabled=9;
        /**  The margin on the right of the screen that the behind view scrolls to 
         */
        public static final int SlidingMenu_behindOffset=2;
        /**  The scale of the parallax scroll 
         */
        public static final int SlidingMenu_behindScrollScale=4;
        /**  The width of the behind view, in pixels 
         */
        public static final int SlidingMenu_behindWidth=3;
        public static final int SlidingMenu_selectorDrawable=12;
        /**  Whether selector should be visible or not 
         */
        public static final int SlidingMenu_selectorEnabled=11;
        /**  The drawable used as a shadow 
         */
        public static final int SlidingMenu_shadowDrawable=7;
        /**  The width of the shadow, in pixels 
         */
        public static final int SlidingMenu_shadowWidth=8;
        /**  Determines whether the SlidingMenu responds to touch mode events when an item from the above view is selected 
         */
        public static final int SlidingMenu_touchModeAbove=5;
        /**  Determines whether the SlidingMenu responds to touch mode events when an item from the behind view is selected 
         */
        public static final int SlidingMenu_touchModeBehind=6;
        /**  The layout of the above view, as a reference. 
         */
        public static final int SlidingMenu_viewAbove=0;
        /**  The layout of the behind view, as a reference 
         */
        public static final int SlidingMenu_viewBehind=1;
    }
}
