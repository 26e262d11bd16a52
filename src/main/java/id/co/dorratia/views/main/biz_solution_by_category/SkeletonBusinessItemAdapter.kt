/*
 * Shows placeholder rows inflated from biz_solutions_loader_item, with each row's skeleton shown
 * on bind, so a list can display loading shapes before any data arrives.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R

class SkeletonBusinessItemAdapter() : RecyclerView.Adapter<BusinessViewSkeletonHolder>() {

    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessViewSkeletonHolder {
        context = parent.context
        return  BusinessViewSkeletonHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.biz_solutions_loader_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BusinessViewSkeletonHolder, position: Int) {
        holder.parentLayout.showSkeleton()
    }

    /**
     * This is fixed at two rows, whatever number of solutions later loads.
     */
    override fun getItemCount(): Int  = 2
}
