/*
 * Shows a list of Product records in a RecyclerView, with each row's photo, name, price per unit
 * and a click callback that receives the row's product. getItemViewType marks each product as
 * active (1) or inactive (0), onCreateViewHolder uses that type to pick a layout, and
 * onBindViewHolder fills the holder and grays out the photo of inactive products. updateData swaps
 * the whole list and redraws every row.
 */
package id.co.dorratia.views.main.home

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.helpers.toIDR

internal class ProductsItemAdapter(
    private var products: List<Product>,
    private var onClick: (product: Product) -> Unit,
    private val isForAllListProduct: Boolean? = false,
) : RecyclerView.Adapter<ProductViewHolder>() {
    private lateinit var context: Context

    fun updateData(newProducts: List<Product>) {
        products = newProducts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        context = parent.context
        // A null flag takes the same branch as false: both inflate product_item_layout and ignore
        // viewType. Only true chooses between the active and inactive full-list layouts by type,
        // so type 0 gives the inactive one.
        val view = if (isForAllListProduct != null) {
            if (isForAllListProduct) {
                if (viewType == 1) {
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.product_list_all_item_layout,
                        parent,
                        false
                    )
                } else {
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.product_list_all_item_inactive_layout,
                        parent,
                        false
                    )
                }
            } else {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.product_item_layout,
                    parent,
                    false
                )
            }
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_item_layout, parent, false)
        }
        return ProductViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        val product = products[position]
        return if (product.isProductActive) 1 else 0
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        // Only the first image is shown. With a null or empty image list, the image view is
        // cleared, so a reused holder does not keep another product's photo.
        if (product.productImages?.isNotEmpty() == true) {
            holder.productPhotoSDV.setImageURI(product.productImages[0].url)
        } else {
            holder.productPhotoSDV.setImageURI(null as String?)
        }
        // Saturation 0 turns the photo grayscale for inactive products. The active branch sets the
        // filter back to null, so a recycled holder does not stay gray.
        if (!product.isProductActive) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            holder.productPhotoSDV.colorFilter = filter
        } else {
            holder.productPhotoSDV.colorFilter = null
        }

        holder.productNameTV.text = product.productName
        holder.productPriceAndPcsTV.text = "${product.productPrice.toIDR()} /${product.productUnitName}"
        // The listener is set again on each bind, so a reused holder reports the product it now
        // shows.
        holder.parentLayout.setOnClickListener {
            onClick(product)
        }
    }
}
