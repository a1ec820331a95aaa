package com.ak.englishmcqs;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int android12splash = 2131165187;
    public static int background = 2131165188;
    public static int ic_launcher_round = 2131165216;
    public static int ic_stat_notification = 2131165217;
    public static int launch_background = 2131165218;
    public static int splash = 2131165234;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131427328;
    public static int ic_launcher_round = 2131427329;
  }

  public static final class string {
    private string() {}

    public static int default_web_client_id = 2131558427;
    public static int gcm_defaultSenderId = 2131558432;
    public static int google_api_key = 2131558433;
    public static int google_app_id = 2131558434;
    public static int google_crash_reporting_api_key = 2131558435;
    public static int google_storage_bucket = 2131558436;
    public static int project_id = 2131558451;
  }

  public static final class style {
    private style() {}

    public static int LaunchTheme = 2131623936;
    public static int NormalTheme = 2131623937;
  }

  public static final class xml {
    private xml() {}

    public static int gma_ad_services_config = 2131755009;
  }
}
