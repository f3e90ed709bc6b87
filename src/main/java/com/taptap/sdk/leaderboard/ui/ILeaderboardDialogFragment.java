/*
 * Contract for a leaderboard dialog that is shown over a given Activity and hidden again.
 */
package com.taptap.sdk.leaderboard.ui;

import android.app.Activity;

public interface ILeaderboardDialogFragment {

  void show(Activity activity);

  void hide();

}
