/*
 * Builds the startup Task list for the leaderboard module, naming LeaderboardInitializeTask and
 * passing three other initialize-task class names through o0_2.d.
 */
package com.taptap.sdk.initialize;

import com.taptap.sdk.leaderboard.LeaderboardInitializeTask;
import com.taptap.sdk.startup.task.Task;

import i2.o0_2;

import java.util.ArrayList;
import java.util.List;

public final class Sdk_tap_leaderboard_TaskFactory {

  public final List<Task> create() {
    ArrayList<Task> tasks = new ArrayList<>();
    // The returned list always holds exactly this one task; the other constructor arguments are
    // fixed constants.
    tasks.add(new Task(
        "LeaderboardInitializeTask",
        LeaderboardInitializeTask.class,
        false,
        0,
        o0_2.d(
            "com.taptap.sdk.gid.GidInitializeTask",
            "com.taptap.sdk.db.DBInitializeTask",
            "com.taptap.sdk.login.LoginInitializeTask"),
        null,
        null,
        96,
        null
    ));
    return tasks;
  }
}
