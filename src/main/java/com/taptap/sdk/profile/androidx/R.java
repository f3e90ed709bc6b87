package com.taptap.sdk.profile.androidx;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_achievement = 2131165281;

    public static final int ic_achievement_platinum = 2131165282;

    public static final int ic_arrow_dropdown = 2131165283;

    public static final int ic_leaderboard_close = 2131165285;

    public static final int ic_placeholder_avatar = 2131165286;

    public static final int ic_placeholder_user_profile_header = 2131165287;

    public static final int ic_selected = 2131165288;

    public static final int com_taptap_sdk_unfollow_dialog_background = 2131165278;

    public static final int com_taptap_sdk_unfollow_dialog_cancal_bg = 2131165279;

    public static final int com_taptap_sdk_unfollow_dialog_confirm = 2131165280;

    private drawable() {
    }
  }

  public static final class id {
    /**
     * view id in item layout
     */
    public static final int adapter_item = 2131296324;

    /**
     * view id for recyclerView
     */
    public static final int adapter_recyclerView = 2131296325;

    public static final int adapter = 2131296323;

    public static final int rcv = 2131296554;

    public static final int btn_cancel = 2131296357;

    public static final int btn_confirm = 2131296359;

    public static final int ditem_user_profile_leaderboard_dropdown_icon = 2131296404;

    public static final int item_user_profile_achievement_icon = 2131296455;

    public static final int item_user_profile_achievement_label_text = 2131296456;

    public static final int item_user_profile_achievement_value_text = 2131296457;

    public static final int item_user_profile_follow_btn = 2131296458;

    public static final int item_user_profile_game_duration_label = 2131296459;

    public static final int item_user_profile_game_duration_value = 2131296460;

    public static final int item_user_profile_header_avatar_container = 2131296461;

    public static final int item_user_profile_header_avatar_iv = 2131296462;

    public static final int item_user_profile_header_background = 2131296463;

    public static final int item_user_profile_header_title_bar = 2131296464;

    public static final int item_user_profile_header_title_tap_logo = 2131296465;

    public static final int item_user_profile_header_username = 2131296466;

    public static final int item_user_profile_leaderboard_rank_name = 2131296467;

    public static final int item_user_profile_leaderboard_rank_name_container = 2131296468;

    public static final int item_user_profile_leaderboard_rank_value = 2131296469;

    public static final int profile_fragment_container = 2131296526;

    public static final int profile_landscape_close = 2131296528;

    public static final int profile_portrait_close = 2131296529;

    public static final int profile_chat_container = 2131296525;

    public static final int profile_invite_container = 2131296527;

    public static final int profile_unfollow_button = 2131296530;

    public static final int profile_unfollow_container = 2131296531;

    public static final int list_adapter_binding = 2131296488;

    public static final int user_profile_dialog_container = 2131296673;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_user_profile = 2131492892;

    public static final int dialog_fragment_user_profile = 2131492898;

    public static final int item_user_profile_achievement_landscape = 2131492902;

    public static final int item_user_profile_achievement_portrait = 2131492903;

    public static final int item_user_profile_follow_button_landscape = 2131492904;

    public static final int item_user_profile_follow_button_portrait = 2131492905;

    public static final int item_user_profile_game_duration_landscape = 2131492906;

    public static final int item_user_profile_game_duration_portrait = 2131492907;

    public static final int item_user_profile_header_landscape = 2131492908;

    public static final int item_user_profile_header_portrait = 2131492909;

    public static final int item_user_profile_leaderboard_landscape = 2131492910;

    public static final int item_user_profile_leaderboard_portrait = 2131492911;

    public static final int item_user_profile_relation = 2131492912;

    public static final int user_profile_unfollow_dialog = 2131492957;

    private layout() {
    }
  }

  public static final class style {
    public static final int TapSDKTheme_ActivityDialogStyle = 2131755212;

    public static final int TapSDKTheme_FullScreenTheme = 2131755213;

    private style() {
    }
  }
}
