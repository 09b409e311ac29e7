package net.gardevik.fastgrab;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int app_background=0x7f020000;
        public static final int ball=0x7f020001;
        public static final int basket=0x7f020002;
        public static final int btn_black=0x7f020003;
        public static final int btn_orange=0x7f020004;
        public static final int btn_red=0x7f020005;
        public static final int filename=0x7f020006;
        public static final int grass=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int life=0x7f020009;
        public static final int logo=0x7f02000a;
        public static final int miss=0x7f02000b;
        public static final int points=0x7f02000c;
        public static final int ready=0x7f02000d;
        public static final int splash_logo=0x7f02000e;
    }
    public static final class id {
        public static final int admob_view=0x7f060009;
        public static final int base_layout=0x7f060005;
        public static final int buttons_layout=0x7f06000b;
        public static final int dialog_icon=0x7f060001;
        public static final int dialog_layout=0x7f060000;
        public static final int dialog_level=0x7f060002;
        public static final int dialog_ready_button=0x7f060004;
        public static final int dialog_total_points=0x7f060003;
        public static final int game_layout=0x7f060006;
        public static final int home_layout=0x7f06000a;
        public static final int htplay_ball_desc=0x7f060017;
        public static final int htplay_ball_image=0x7f060016;
        public static final int htplay_desc=0x7f060014;
        public static final int htplay_gift_desc=0x7f06001a;
        public static final int htplay_gift_image=0x7f060019;
        public static final int htplay_life_desc=0x7f06001d;
        public static final int htplay_life_image=0x7f06001c;
        public static final int htplay_scroll=0x7f060012;
        public static final int htpoay_ball=0x7f060015;
        public static final int htpoay_content=0x7f060013;
        public static final int htpoay_gift=0x7f060018;
        public static final int htpoay_life=0x7f06001b;
        public static final int legend_button=0x7f06000f;
        public static final int main_logo=0x7f060010;
        public static final int miss_layout=0x7f060007;
        public static final int ok_button=0x7f060011;
        public static final int resume_button=0x7f06000d;
        public static final int score_button=0x7f06000e;
        public static final int score_text=0x7f060008;
        public static final int spalsh_image=0x7f06001e;
        public static final int start_button=0x7f06000c;
    }
    public static final class layout {
        public static final int custom_dialog=0x7f030000;
        public static final int game=0x7f030001;
        public static final int home=0x7f030002;
        public static final int how_to_play_layout=0x7f030003;
        public static final int splash=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int game_legend=0x7f040005;
        public static final int legend_button=0x7f040004;
        public static final int resume_button=0x7f040002;
        public static final int score_button=0x7f040003;
        public static final int start_button=0x7f040001;
    }
    public static final class style {
        public static final int HomeButton=0x7f050000;
    }
    public static final class styleable {
        /** com.admob.android.ads.AdView=[attr.backgroundColor,attr.primaryTextColor,attr.secondaryTextColor,attr.keywords,attr.refreshInterval]
         */
        public static final int com_admob_android_ads_AdView[] = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /** <p>This symbol is the offset where the {@link R.attr#backgroundColor}
  attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
         */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /** <p>This symbol is the offset where the {@link R.attr#keywords}
  attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
         */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /** <p>This symbol is the offset where the {@link R.attr#primaryTextColor}
  attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
         */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /** <p>This symbol is the offset where the {@link R.attr#refreshInterval}
  attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
         */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /** <p>This symbol is the offset where the {@link R.attr#secondaryTextColor}
  attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
         */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
}
