/*
 * Enumerates fitness equipment kinds; the sole value is bodyweight.
 */
package com.tortevex.fitify.data.entity

enum class FitnessTool { BODYWEIGHT }
