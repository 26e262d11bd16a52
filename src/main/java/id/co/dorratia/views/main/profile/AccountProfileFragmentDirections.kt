/*
 * Supplies the navigation actions that lead out of the account profile screen. Each companion
 * function wraps one action id in an ActionOnlyNavDirections that carries no arguments, ready to
 * pass to a NavController.
 */
package id.co.dorratia.views.main.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.co.dorratia.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class AccountProfileFragmentDirections private constructor() {
  companion object {
    fun actionAccountProfileFragmentToAccountPasswordUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountProfileFragment_to_accountPasswordUpdateFragment)
    
    fun actionAccountProfileFragmentToEmailUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountProfileFragment_to_emailUpdateFragment)
    
    fun actionAccountProfileFragmentToBizSolutionReqHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountProfileFragment_to_bizSolutionReqHistoryFragment)
  }
}
