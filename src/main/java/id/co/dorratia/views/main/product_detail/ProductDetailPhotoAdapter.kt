/*
 * Shows product images in a RecyclerView, one photo per row, and reports a tapped image through
 * onClick. The remove button is always hidden here.
 */
package id.co.dorratia.views.main.product_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.model.database.ProductImage
import id.co.dorratia.helpers.gone

class ProductDetailPhotoAdapter(
        private val imageList: MutableList<ProductImage>,
        var onClick: (productImage: ProductImage) -> Unit
) :
        RecyclerView.Adapter<PhotoProductViewHolder>() {
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoProductViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.photo_product_item_layout, parent, false)
        return PhotoProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoProductViewHolder, position: Int) {
        val photo = imageList[position]
        holder.photo.setImageURI(photo.url)
        holder.photo.setOnClickListener {
            onClick(photo)
        }
        holder.removePhoto.gone()
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    /**
     * Copies the new images into the adapter's own list, so the list given at construction is
     * cleared and refilled rather than replaced, and later changes to the argument list do not
     * reach the adapter.
     */
    fun updateData(imageList: List<ProductImage>) {
        this.imageList.clear()
        this.imageList.addAll(imageList)
        notifyDataSetChanged()
    }
}
