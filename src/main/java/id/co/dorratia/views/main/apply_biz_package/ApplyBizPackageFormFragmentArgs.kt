/*
 * Carries the three nullable navigation arguments for the apply form and converts them to and from
 * a Bundle. Each value goes under a fixed key through putParcelable or putSerializable, chosen by
 * whether its class implements Parcelable or Serializable. fromBundle reads the same keys back.
 * All three keys must be present when reading, even when a value is null, so a bundle built by
 * hand must contain every key.
 */
package id.co.dorratia.views.main.apply_biz_package

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionPackage
import id.co.dorratia.data.model.database.BizSolutionRequest
import java.io.Serializable

/**
 * Each property may be null. The fragment applies package values first and request values after
 * them, so when both are set the request's values win.
 */
data class ApplyBizPackageFormFragmentArgs(
    val bizSolution: BizSolution?,
    val bizSolutionPackage: BizSolutionPackage?,
    val bizSolutionRequest: BizSolutionRequest?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the value, so a null value is still written
        // under its key with that type's putter.
        if (Parcelable::class.java.isAssignableFrom(BizSolution::class.java)) {
            result.putParcelable("biz_solution", this.bizSolution as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BizSolution::class.java)) {
            result.putSerializable("biz_solution", this.bizSolution as Serializable?)
        } else {
            // Reached only when the type implements neither interface, in which case no bundle is
            // returned.
            throw UnsupportedOperationException(
                BizSolution::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(BizSolutionPackage::class.java)) {
            result.putParcelable("biz_solution_package", this.bizSolutionPackage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BizSolutionPackage::class.java)) {
            result.putSerializable(
                "biz_solution_package",
                this.bizSolutionPackage as Serializable?
            )
        } else {
            throw UnsupportedOperationException(
                BizSolutionPackage::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(BizSolutionRequest::class.java)) {
            result.putParcelable("biz_solution_request", this.bizSolutionRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BizSolutionRequest::class.java)) {
            result.putSerializable("biz_solution_request", this.bizSolutionRequest as Serializable?)
        } else {
            throw UnsupportedOperationException(
                BizSolutionRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplyBizPackageFormFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable classes
            // when values are read.
            bundle.classLoader = ApplyBizPackageFormFragmentArgs::class.java.classLoader
            val __biz_solution: BizSolution?
            if (bundle.containsKey("biz_solution")) {
                if (Parcelable::class.java.isAssignableFrom(BizSolution::class.java) || Serializable::class.java.isAssignableFrom(
                        BizSolution::class.java
                    )
                ) {
                    // bundle.get reads both Parcelable and Serializable entries, so one read
                    // covers either way toBundle may have written the value.
                    __biz_solution = bundle.get("biz_solution") as BizSolution?
                } else {
                    throw UnsupportedOperationException(
                        BizSolution::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"biz_solution\" is missing and does not have an android:defaultValue")
            }
            val __biz_solution_package: BizSolutionPackage?
            if (bundle.containsKey("biz_solution_package")) {
                if (Parcelable::class.java.isAssignableFrom(BizSolutionPackage::class.java) || Serializable::class.java.isAssignableFrom(
                        BizSolutionPackage::class.java
                    )
                ) {
                    __biz_solution_package =
                        bundle.get("biz_solution_package") as BizSolutionPackage?
                } else {
                    throw UnsupportedOperationException(
                        BizSolutionPackage::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"biz_solution_package\" is missing and does not have an android:defaultValue")
            }
            val __biz_solution_request: BizSolutionRequest?
            if (bundle.containsKey("biz_solution_request")) {
                if (Parcelable::class.java.isAssignableFrom(BizSolutionRequest::class.java) || Serializable::class.java.isAssignableFrom(
                        BizSolutionRequest::class.java
                    )
                ) {
                    __biz_solution_request =
                        bundle.get("biz_solution_request") as BizSolutionRequest?
                } else {
                    throw UnsupportedOperationException(
                        BizSolutionRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"biz_solution_request\" is missing and does not have an android:defaultValue")
            }
            // Values are passed in constructor order: solution, package, request.
            return ApplyBizPackageFormFragmentArgs(
                __biz_solution,
                __biz_solution_package,
                __biz_solution_request
            )
        }
    }
}
