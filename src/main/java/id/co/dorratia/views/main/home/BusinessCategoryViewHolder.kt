/*
 * Looks up a category row's icon, name text and clickable container once, when the holder is
 * created, so the adapter can rebind them cheaply. Each ID must exist in the inflated layout, or
 * the non-null fields fail at creation.
 */
package id.co.dorratia.views.main.home

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import id.co.dorratia.R

class BusinessCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconCategoryIV : SimpleDraweeView = itemView.findViewById(R.id.sdv_biz_solution_category_icon)
    val categoryNameTV : AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_category_name)
    val parentCategory : ConstraintLayout = itemView.findViewById(R.id.cl_biz_solution_category_container)
}
