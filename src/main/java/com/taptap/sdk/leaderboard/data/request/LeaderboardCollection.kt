/*
 * Each collection constant carries its own label string, which is used to look constants up from
 * text.
 */
package com.taptap.sdk.leaderboard.data.request

/**
 * Predefined leaderboard collections.
 */
enum class LeaderboardCollection {
    FRIENDS {
        override val label = "friends"
    },
    PUBLIC {
        override val label = "public"
    };

    abstract val label: String

    companion object {
        /**
         * Any label that matches no constant, including one in different casing, yields PUBLIC.
         */
        fun from(value: String): LeaderboardCollection = values().associateBy { it.label }[value]
            ?: PUBLIC
    }
}
