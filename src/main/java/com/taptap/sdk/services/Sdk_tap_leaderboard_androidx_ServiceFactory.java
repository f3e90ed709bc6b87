package com.taptap.sdk.services;

import com.taptap.sdk.leaderboard.androidx.LeaderboardServiceImpl;
import com.taptap.sdk.leaderboard.api.LeaderboardService;
import com.taptap.sdk.servicemanager.ServiceManager.Service;

import kotlin.collections.SetsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Sdk_tap_leaderboard_androidx_ServiceFactory {
  public final Map<Class<? extends Service>, Set<Class<? extends Service>>> provide() {
    Map<Class<? extends Service>, Set<Class<? extends Service>>> result =
        new LinkedHashMap<>();
    // result is new, so this lookup always misses and the empty-set branch always runs.
    Set<Class<? extends Service>> leaderboardServiceExports = result.get(LeaderboardService.class);
    if (leaderboardServiceExports == null) {
      leaderboardServiceExports = SetsKt.emptySet();
      result.put(LeaderboardService.class, leaderboardServiceExports);
    }
    // exports service class: LeaderboardService
    // Replaces the entry put above with a set that includes LeaderboardServiceImpl; the key keeps
    // its original LinkedHashMap position.
    result.put(LeaderboardService.class, SetsKt.<Class<? extends Service>>plus(leaderboardServiceExports, LeaderboardServiceImpl.class));
    return result;
  }
}
