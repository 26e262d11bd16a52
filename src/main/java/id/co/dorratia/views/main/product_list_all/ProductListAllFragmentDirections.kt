/*
 * Builds navigation directions from the all-products screen. The detail route packs a nullable
 * Product into a Bundle under "product", and the add-product route carries no arguments. Callers
 * can get either one only through the companion factories.
 */
package id.co.dorratia.views.main.product_list_all

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.co.dorratia.R
import id.co.dorratia.data.model.database.Product
import java.io.Serializable

class ProductListAllFragmentDirections private constructor() {
  private data class ActionAllProductFragmentToDetailProductFragment(
    val product: Product?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_allProductFragment_to_detailProductFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type test checks the Product class rather than the value, so a null product is still
        // put under the key. Parcelable is used when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable?)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionAllProductFragmentToDetailProductFragment(product: Product?): NavDirections =
        ActionAllProductFragmentToDetailProductFragment(product)

    public fun actionAllProductFragmentToAddProductFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_allProductFragment_to_addProductFragment)
  }
}
