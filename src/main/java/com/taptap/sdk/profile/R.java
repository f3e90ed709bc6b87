package com.taptap.sdk.profile;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_achievement = 2131165281;

    public static final int bg_user_profile = 2131165266;

    public static final int profile_tap_logo = 2131165306;

    public static final int icon_user_profile_relation_chat = 2131165290;

    public static final int icon_user_profile_relation_followed = 2131165291;

    public static final int icon_user_profile_relation_game = 2131165292;

    private drawable() {
    }
  }

  public static final class dimen {
    public static final int tap_web_progress_height = 2131099773;

    private dimen() {
    }
  }

  public static final class id {
    public static final int list_adapter_binding = 2131296488;

    /**
     * view id in item layout
     */
    public static final int adapter_item = 2131296324;

    /**
     * view id for recyclerView
     */
    public static final int adapter_recyclerView = 2131296325;

    public static final int adapter = 2131296323;

    private id() {
    }
  }
}
