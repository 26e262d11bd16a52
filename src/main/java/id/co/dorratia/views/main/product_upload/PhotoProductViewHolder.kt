/*
 * Holds the photo preview and its remove button, looked up once per inflated item view so that
 * binding avoids repeated findViewById calls.
 */
package id.co.dorratia.views.main.product_upload

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import id.co.dorratia.R

class PhotoProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val photo: SimpleDraweeView = itemView.findViewById(R.id.sdv_photo_product_item)
    val removePhoto: AppCompatImageView = itemView.findViewById(R.id.btn_photo_product_item_remove)

}
