/*
 * Declares the app's fixed catalog as a singleton implementing BaseAppConfig. It lists workout and
 * challenge definitions, each pairing a code with image and title resources and a premium flag,
 * and it names the fitness tool. ScreenFragment reads both lists to build the workouts screen.
 */
package com.tortevex.fitstar

import com.tortevex.fitify.data.entity.FitnessTool

object AppConfig: BaseAppConfig {
    /**
     * Shared by brazilian_butt and complex_lower_body, so both rows show the same image.
     */
    private val DRAWABLE_COMPLEX_LOWER_BODY = R.drawable.wsetimg_fs_set_3_complex_lower_body

    /**
     * A null titleRes makes the list fall back to the raw code as the label.
     */
    override val workouts = listOf(
        WorkoutDefinition("light_cardio", false, null, R.drawable.wsetimg_fs_set_3_light_cardio),
        WorkoutDefinition("hiit", false, null, R.drawable.wsetimg_fs_set_3_hiit),
        WorkoutDefinition("brazilian_butt", false, null, DRAWABLE_COMPLEX_LOWER_BODY),
        WorkoutDefinition("insane_six_pack", false, null, R.drawable.wsetimg_fs_set_3_complex_core),
        WorkoutDefinition("complex_upper_body", true, null, R.drawable.wsetimg_fs_set_3_complex_upper_body),
        WorkoutDefinition("complex_lower_body", true,
                R.string.title_fs_set_slimmer_butt_thighs, DRAWABLE_COMPLEX_LOWER_BODY)
    )
    /**
     * All three entries share the code hiit and differ only by title, image, premium flag and
     * level.
     */
    override val challenges = listOf(
        ChallengeDefinition("hiit", R.string.title_fs_chal_general_beginner, R.drawable.wsetimg_fs_chal_3_beginner, false, 1),
        ChallengeDefinition("hiit", R.string.title_fs_chal_general_intermediate, R.drawable.wsetimg_fs_chal_3_intermediate, false, 2),
        ChallengeDefinition("hiit", R.string.title_fs_chal_general_advanced, R.drawable.wsetimg_fs_chal_3_advanced, true, 3)
    )
    override val tool = FitnessTool.BODYWEIGHT
}

interface BaseAppConfig {
    val workouts: List<WorkoutDefinition>
    val challenges: List<ChallengeDefinition>
    val tool: FitnessTool
}

class WorkoutDefinition(val code: String, val premium: Boolean, val titleRes: Int?, val imageRes: Int)

class ChallengeDefinition(val code: String, val titleRes: Int, val imageRes: Int, val premium: Boolean, val level: Int)
