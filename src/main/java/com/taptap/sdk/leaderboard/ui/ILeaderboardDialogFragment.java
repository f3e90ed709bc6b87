package com.taptap.sdk.leaderboard.ui;

/**
 * Contract for showing and hiding the leaderboard dialog.
 */
public interface ILeaderboardDialogFragment {

  void show(Target activity);

  void hide();

}
