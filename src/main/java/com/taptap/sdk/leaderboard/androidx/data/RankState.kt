/*
 * Holds immutable selection state for a grouped leaderboard list: the groups, a selected group
 * index and a selected leaderboard id. Display copies flagged with isSelected are derived from
 * these values. An index outside the group range, such as the default -1, gives no selected group
 * and an empty leaderboard list.
 */
package com.taptap.sdk.leaderboard.androidx.data

import com.taptap.sdk.components.androidx.adapter.core.SameModel

internal data class RankState(
    val groups: List<Group> = listOf(),
    val selectedGroupIndex: Int = -1,
    val selectedLeaderboardId: String? = null,
) {

    /**
     * For example, an index of 1 over three groups yields flags false, true, false.
     */
    fun getComputedGroups(): List<Group> {
        return groups.mapIndexed { index, group ->
            group.copy(isSelected = index == selectedGroupIndex)
        }
    }

    /**
     * Only leaderboards of the selected group are listed, and at most one matches
     * selectedLeaderboardId unless ids repeat.
     */
    fun getComputedLeaderboards(): List<Group.Leaderboard> {
        val leaderboards = getCurSelectedGroup()?.leaderboards ?: emptyList()
        return leaderboards.map { leaderboard ->
            leaderboard.copy(isSelected = leaderboard.id == selectedLeaderboardId)
        }
    }

    fun getCurSelectedGroup(): Group? {
        return if (selectedGroupIndex in groups.indices) {
            groups[selectedGroupIndex]
        } else {
            null
        }
    }

    fun getCurSelectedLeaderboard(): Group.Leaderboard? {
        return getCurSelectedGroup()?.leaderboards?.find { it.id == selectedLeaderboardId }
    }

    data class Group(
        val leaderboards: List<Leaderboard>,
        val name: String,
        val isSelected: Boolean = false,
    ) : SameModel {
        /**
         * Identity follows name, so groups with equal names share a uniqueId.
         */
        override var uniqueId: String = name

        data class Leaderboard(
            val id: String,
            val name: String,
            val rank: Long?,
            val rankDisplay: String?,
            val isSelected: Boolean = false
        ) : SameModel {
            /**
             * Identity follows the leaderboard id.
             */
            override var uniqueId: String = id
        }
    }
}
