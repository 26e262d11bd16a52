/*
 * Caches the views of one biz_solutions_item row. They are looked up by id once, when the holder
 * is created, so BizSolutionsAdapter can set text, the logo image and the package-list button on
 * each bind without repeated lookups.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton

import id.co.dorratia.R

class BizSolutionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val businessNameTV: AppCompatTextView =
        itemView.findViewById(R.id.tv_biz_solution_brand_name)
    val businessPackageTotalTV: AppCompatTextView =
        itemView.findViewById(R.id.tv_biz_solution_package_count_total)
    val businessCompanyTV: AppCompatTextView =
        itemView.findViewById(R.id.tv_biz_solution_company_name)
    val shortDescCompanyTV: AppCompatTextView =
        itemView.findViewById(R.id.tv_biz_solution_company_short_desc)
    val excellenceCompanyTV: AppCompatTextView =
        itemView.findViewById(R.id.tv_biz_solution_company_excellence)
    /**
     * Fresco view that BizSolutionsAdapter fills from the solution's image URL.
     */
    val logoBrandSDV: SimpleDraweeView =
        itemView.findViewById(R.id.sdv_biz_solution_company_logo_image)
    /**
     * BizSolutionsAdapter hides this button when a solution has no packages.
     */
    val buttonSeePackageList: MaterialButton =
        itemView.findViewById(R.id.btn_biz_solution_package_list)
}
