/*
 * Holds the SkeletonLayout of one loading-placeholder row so SkeletonBusinessItemAdapter can show
 * its skeleton on bind.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.faltenreich.skeletonlayout.SkeletonLayout

import id.co.dorratia.R

class BusinessViewSkeletonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val parentLayout: SkeletonLayout = itemView.findViewById(R.id.skeletonLayoutCompany)
}
