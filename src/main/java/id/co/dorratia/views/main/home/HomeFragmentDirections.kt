/*
 * Builds the navigation directions for leaving the home screen. Each companion factory returns a
 * NavDirections that pairs an action id from the navigation graph with a Bundle of arguments for
 * the destination. Actions without arguments use ActionOnlyNavDirections. The others are private
 * data classes that copy their fields into a fresh Bundle on every getArguments call.
 */
package id.co.dorratia.views.main.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.co.dorratia.R
import id.co.dorratia.data.model.database.Product
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so callers reach every action
 * through the companion factories.
 */
class HomeFragmentDirections private constructor() {
    private data class ActionHomeFragmentToBizSolutionRequestDetailFragment(
        val bizSolutionRequestNumber: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_bizSolutionRequestDetailFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // The Bundle key is the argument name, so it must match the name the destination
            // reads.
            putString("bizSolutionRequestNumber", this@ActionHomeFragmentToBizSolutionRequestDetailFragment.bizSolutionRequestNumber)
        }
    }

    private data class ActionHomeFragmentToBizSolutionsFragment(
        val bizSolutionCategoryId: Int = -1,
        val bizSolutionCategoryName: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_bizSolutionsFragment

        /**
         * Being a data class, two instances with the same id and name compare equal.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putInt("bizSolutionCategoryId", this@ActionHomeFragmentToBizSolutionsFragment.bizSolutionCategoryId)
            putString("bizSolutionCategoryName", this@ActionHomeFragmentToBizSolutionsFragment.bizSolutionCategoryName)
        }
    }

    private data class ActionHomeFragmentToDetailProductFragment(
        val product: Product?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_detailProductFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // Parcelable is tested first, so a Product implementing both interfaces is stored as
            // Parcelable. A null product is still written under the "product" key.
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                putParcelable("product", this@ActionHomeFragmentToDetailProductFragment.product as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                putSerializable("product", this@ActionHomeFragmentToDetailProductFragment.product as Serializable?)
            } else {
                // The type check runs when getArguments is called, not when the factory builds the
                // object, so an unsupported Product only throws at that later point.
                throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        fun actionHomeFragmentToAccountProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_accountProfileFragment)

        fun actionHomeFragmentToBizSolutionRequestDetailFragment(bizSolutionRequestNumber: String = ""): NavDirections = ActionHomeFragmentToBizSolutionRequestDetailFragment(bizSolutionRequestNumber)

        /**
         * Omitted arguments fall back to -1 and an empty string.
         */
        fun actionHomeFragmentToBizSolutionsFragment(bizSolutionCategoryId: Int = -1,
                bizSolutionCategoryName: String = ""): NavDirections =
                ActionHomeFragmentToBizSolutionsFragment(bizSolutionCategoryId,
                bizSolutionCategoryName)

        fun actionHomeFragmentToDetailProductFragment(product: Product?): NavDirections =
                ActionHomeFragmentToDetailProductFragment(product)

        fun actionHomeFragmentToAllProductFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_allProductFragment)

        fun actionHomeFragmentToUploadProductFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_uploadProductFragment)
    }
}
