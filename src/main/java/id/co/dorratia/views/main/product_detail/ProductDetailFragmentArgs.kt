/*
 * Carries the optional Product for the product detail screen and moves it into and out of a Bundle
 * under the key "product". toBundle stores it as Parcelable or Serializable, whichever Product
 * implements, and fromBundle reads it back.
 */
package id.co.dorratia.views.main.product_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import id.co.dorratia.data.model.database.Product
import java.io.Serializable

data class ProductDetailFragmentArgs(
        val product: Product?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The checks test the Product class, not the value, so a null product is still stored
        // under the key as null.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            result.putSerializable("product", this.product as Serializable?)
        } else {
            throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            // A missing key throws, but a key that is present with a null value gives args with a
            // null product.
            val __product : Product?
            if (bundle.containsKey("product")) {
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
                        Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    __product = bundle.get("product") as Product?
                } else {
                    throw UnsupportedOperationException(Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            return ProductDetailFragmentArgs(__product)
        }
    }
}
