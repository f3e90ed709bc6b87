/*
 * Holds the string names of the SDK modules and maps three of them to fully qualified BuildConfig
 * class names.
 */
package com.taptap.sdk.kit.internal.const_

object SdkModules {

    //所有的子sdk模块名
    const val CORE = "TapSDKCore"

    const val LOGIN = "TapLogin"

    const val RELATION = "TapRelation"

    const val RELATION_LITE = "TapRelationLite"

    const val PAYMENT = "TapPayment"

    const val COMPLIANCE = "TapCompliance"

    const val CLOUD_SAVE = "TapCloudSave"

    const val ACHIEVEMENT = "TapAchievement"

    const val MOMENT = "TapMoment"

    const val LEADERBOARD = "TapLeaderboard"

    const val REP = "TapRep"

    const val PROFILE = "TapProfile"
    /**
     * Matches the exact module name and returns an empty string for anything other than
     * LEADERBOARD, RELATION or RELATION_LITE, so CORE and unknown names yield no class name.
     */
    fun getBuildClz(moduleName: String) =
        when (moduleName) {
            LEADERBOARD -> "com.taptap.sdk.leaderboard.BuildConfig"
            RELATION -> "com.taptap.sdk.relation.BuildConfig"
            RELATION_LITE -> "com.taptap.sdk.relation.lite.BuildConfig"
            else -> ""
        }

}
