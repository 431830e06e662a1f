package com.alberix.crypto_sim;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_background_color=0x7f030013;

    public static int ic_launcher_background=0x7f030014;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher=0x7f05001f;

    public static int ic_launcher_background=0x7f050020;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f090000;

    public static int ic_launcher_foreground=0x7f090001;

    public static int ic_launcher_round=0x7f090002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name=0x7f0b0001;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f0b0009;

    public static int gcm_defaultSenderId=0x7f0b0020;

    public static int google_api_key=0x7f0b0021;

    public static int google_app_id=0x7f0b0022;

    public static int google_crash_reporting_api_key=0x7f0b0023;

    public static int google_storage_bucket=0x7f0b0024;

    public static int project_id=0x7f0b002f;

    private string() {}
  }
}
