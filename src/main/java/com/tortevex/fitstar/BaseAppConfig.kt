package com.tortevex.fitstar

import com.tortevex.fitify.data.entity.FitnessTool

interface BaseAppConfig {
    val workouts: List<WorkoutDefinition>
    val challenges: List<ChallengeDefinition>
    val tool: FitnessTool
}

class WorkoutDefinition(val code: String, val premium: Boolean, val titleRes: Int?, val imageRes: Int)

class ChallengeDefinition(val code: String, val titleRes: Int, val imageRes: Int, val premium: Boolean, val level: Int)
