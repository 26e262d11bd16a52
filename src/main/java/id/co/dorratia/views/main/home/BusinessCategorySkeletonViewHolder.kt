/*
 * Holds the SkeletonLayout found in a placeholder row, so the skeleton adapter can show it on each
 * bind without looking it up again.
 */
package id.co.dorratia.views.main.home

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.faltenreich.skeletonlayout.SkeletonLayout

import id.co.dorratia.R

class BusinessCategorySkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val skeletonLayout: SkeletonLayout = itemView.findViewById(R.id.parentCategoryBisnisSkeleton)
}
