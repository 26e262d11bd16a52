/*
 * Holds the views for one product row in a RecyclerView list. It looks up the photo, name, price
 * and container views once, when it is built, so an adapter can fill and reuse them without
 * searching the layout again.
 */
package id.co.dorratia.views.main.home

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import id.co.dorratia.R

class ProductViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val productPhotoSDV: SimpleDraweeView = itemView.findViewById(R.id.sdv_product_photo)

    val productNameTV: AppCompatTextView = itemView.findViewById(R.id.tv_product_name)
    val productPriceAndPcsTV: AppCompatTextView = itemView.findViewById(R.id.tv_product_price)

    val parentLayout: ConstraintLayout = itemView.findViewById(R.id.cl_bumdes_product_container)
}
