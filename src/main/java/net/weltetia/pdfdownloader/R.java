package net.weltetia.pdfdownloader;

public final class R {

    public static final class drawable {
        public static final int add_category = 2130837504;
        public static final int appc002 = 2130837505;
        public static final int appc003 = 2130837506;
        public static final int appc004 = 2130837509;
        public static final int appc005 = 2130837508;
        public static final int appc006 = 2130837510;
        public static final int icon = 2130837507;
    }

    public static final class id {
        public static final int Button01 = 2131165187;
        public static final int Button02 = 2131165188;
        public static final int Button03 = 2131165189;
        public static final int Button_main = 2131165207;
        public static final int EditText_main = 2131165202;
        public static final int EditText_main_pass = 2131165204;
        public static final int EditText_main_pdfname = 2131165206;
        public static final int adlinear = 2131165208;
        public static final int layout_root = 2131165184;
        public static final int promoAppList = 2131165209;
        public static final int promo_app_icon = 2131165195;
        public static final int promo_app_text_description = 2131165197;
        public static final int promo_app_text_title = 2131165196;
    }

    public static final class layout {
        public static final int main = 2130903043;
        public static final int promo_app_list_item_w_icon = 2130903042;
        public static final int update_dialog_layout = 2130903040;
    }

    public static final class string {
        public static final int AppC_menu = 2131034141;
        public static final int bbscore_message = 2131034143;
        public static final int bbscore_title = 2131034142;
        public static final int cosplay_message = 2131034140;
        public static final int cosplay_title = 2131034139;
        public static final int menu_settings = 2131034128;
        public static final int setting_key_directory = 2131034129;
        public static final int tennis_message = 2131034120;
        public static final int tennis_title = 2131034119;
        public static final int update_dialog_message = 2131034138;
        public static final int update_dialog_title = 2131034137;
        public static final int viva_baseball_message = 2131034118;
        public static final int viva_baseball_title = 2131034117;
        public static final int viva_comic_message = 2131034122;
        public static final int viva_comic_title = 2131034121;
    }

    public static final class xml {
        public static final int preference = 2130968576;
    }
}
