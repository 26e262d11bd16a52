/*
 * Fills a list with placeholder rows while the real categories are not yet shown. It reports a
 * fixed count, and every bound row displays its skeleton.
 */
package id.co.dorratia.views.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R

class BusinessCategoryAdapterSkeleton(
) : RecyclerView.Adapter<BusinessCategorySkeletonViewHolder>() {

    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessCategorySkeletonViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.biz_solution_categories_loader_item, parent, false)
        return BusinessCategorySkeletonViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // This does not depend on any data and only sets how many placeholder rows appear.
        return 20
    }

    override fun onBindViewHolder(holder: BusinessCategorySkeletonViewHolder, position: Int) {
        holder.skeletonLayout.showSkeleton()
    }
}
