/*
 * Holds one product photo row: the photo view and its remove button, both looked up once from the
 * item view when the holder is created.
 */
package id.co.dorratia.views.main.product_detail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import id.co.dorratia.R

class PhotoProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val photo: SimpleDraweeView = itemView.findViewById(R.id.sdv_photo_product_item)
    val removePhoto: AppCompatImageView = itemView.findViewById(R.id.btn_photo_product_item_remove)
}
