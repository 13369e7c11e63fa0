/*
 * Navigation actions from the rating dialog, one toward negative and one toward positive feedback,
 * with no arguments.
 */
package com.tortevex.core.ui.custom.rating

import androidx.navigation.ActionOnlyNavDirections
import com.tortevex.core.R

object RatingDialogFragmentDirections {
    fun ratingToNegativeFeedback() = ActionOnlyNavDirections(R.id.ratingToNegativeFeedback)
    fun ratingToPositiveFeedback() = ActionOnlyNavDirections(R.id.ratingToPositiveFeedback)
}
