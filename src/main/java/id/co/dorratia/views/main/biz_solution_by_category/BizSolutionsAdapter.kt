/*
 * Binds a list of business solutions and their packages into RecyclerView rows inflated from
 * biz_solutions_item. updateData replaces the whole list and redraws every row. onBindViewHolder
 * fills each BizSolutionsViewHolder with text, logo and package count. It wires the package-list
 * button only when a solution has at least one package, and that button passes the solution id and
 * the item to the onClick callback.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionWithPackage
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.visible

class BizSolutionsAdapter(
    private var bizSolutionsWithPackages: List<BizSolutionWithPackage>,
    private var onClick: (Int, BizSolutionWithPackage) -> Unit
) : RecyclerView.Adapter<BizSolutionsViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BizSolutionsViewHolder {
        context = parent.context
        return BizSolutionsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.biz_solutions_item, parent, false)
        )
    }

    override fun getItemCount(): Int = bizSolutionsWithPackages.size

    fun updateData(bizSolutionsWithPackages: List<BizSolutionWithPackage>) {
        this.bizSolutionsWithPackages = bizSolutionsWithPackages
        // There is no diffing, so every visible row is rebound after a swap.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BizSolutionsViewHolder, position: Int) {
        val bizSolutionWithPackage = bizSolutionsWithPackages[position]
        holder.businessNameTV.text = bizSolutionWithPackage.bizSolution.bizSolutionBrandName
        holder.businessCompanyTV.text = bizSolutionWithPackage.bizSolution.bizSolutionCompanyName
        holder.shortDescCompanyTV.text = bizSolutionWithPackage.bizSolution.bizSolutionShortDesc
        bizSolutionWithPackage.bizSolution.bizSolutionExcellence.apply {
            // An empty excellence text is shown as "-" rather than a blank field.
            holder.excellenceCompanyTV.text = if (isEmpty()) "-" else this
        }
        // SimpleDraweeView is Fresco's image view, which loads the logo from this URL string.
        holder.logoBrandSDV.setImageURI(bizSolutionWithPackage.bizSolution.bizSolutionImageUrl)
        // For example, three packages gives "3 Paket Usaha Tersedia".
        val totalBizSolutionPackages = bizSolutionWithPackage.bizSolutionPackages.size
        holder.businessPackageTotalTV.text = "$totalBizSolutionPackages Paket Usaha Tersedia"
        // The visible branch must show the button again, because a recycled holder may still have
        // it hidden from an earlier item with zero packages.
        if (totalBizSolutionPackages == 0) holder.buttonSeePackageList.gone()
        else {
            holder.buttonSeePackageList.visible()
            holder.buttonSeePackageList.setOnClickListener {
                onClick(bizSolutionWithPackage.bizSolution.bizSolutionId, bizSolutionWithPackage)
            }
        }
    }
}
