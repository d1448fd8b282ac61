package com.telbero.android.app10675;

public final class R {
  private R() {
  }
  public static final class bool {
    public static int com_braze_handle_push_deep_links_automatically = 2131034114;

    public static int com_braze_push_deep_link_back_stack_activity_enabled = 2131034115;

    public static int isTabletApp = 2131034116;

    private bool() {
    }
  }

  public static final class color {
    public static int primary_dark = 2131099904;

    private color() {
    }
  }

  public static final class drawable {
    public static int com_braze_push_large_notification_icon = 2131230828;

    public static int com_braze_push_small_notification_icon = 2131230829;

    public static int ic_launcher = 2131230885;

    public static int sg_unified_launch_screen_2 = 2131230917;

    public static int sg_unified_launch_screen_tablet_2 = 2131230918;

    private drawable() {
    }
  }

  public static final class id {
    public static int UnifiedLaunchScreenLayer1 = 2131296262;

    public static int UnifiedLaunchScreenLayer2 = 2131296263;


    public static int bottomConstraint2 = 2131296353;

    public static int ivSplashScreen = 2131296566;

    public static int leadingConstraint2 = 2131296569;

    public static int topConstraint2 = 2131296703;

    public static int trailingConstraint2 = 2131296706;

    private id() {
    }
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131361797;

    private integer() {
    }
  }

  public static final class layout {
    public static int sg_splashscreen_container = 2131492967;

    public static int unified_launch_screen_tablet = 2131492971;

    public static int unified_splash_screen = 2131492972;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_push_notification_shopping_cart = 2131558401;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131689501;

    public static int com_braze_api_key = 2131689540;

    public static int com_braze_custom_endpoint = 2131689541;

    public static int default_notification_channel_id = 2131689598;

    public static int emarsys_application_code = 2131689599;

    public static int emarsys_merchant_id = 2131689600;

    public static int gcm_defaultSenderId = 2131689612;

    public static int google_api_key = 2131689616;

    public static int google_app_id = 2131689617;

    public static int google_crash_reporting_api_key = 2131689618;

    public static int google_storage_bucket = 2131689619;

    public static int klaviyo_public_api_key = 2131689623;

    public static int project_id = 2131689634;

    public static int react_native_dev_server_ip = 2131689636;

    private string() {
    }
  }

  public static final class style {
    public static int AppTheme = 2131755015;

    public static int SplashScreen_Fullscreen = 2131755408;

    private style() {
    }
  }
}
