/*
 * Shows one card per package of a single BizSolution in a RecyclerView. updateData swaps the
 * contents of the adapter's lists and then rebinds every row. Each bind fills the card's summary
 * and detail views. It hides the apply buttons and shows the applied marker when some request's
 * packageId equals the package id. The info and apply buttons hand the BizSolution and package to
 * the two callbacks, and bizSolution must be set before any row is bound.
 */
package id.co.dorratia.views.main.biz_solution_packages

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionPackage
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.BizSolutionWithPackage
import id.co.dorratia.helpers.invisible
import id.co.dorratia.helpers.toIDR
import id.co.dorratia.helpers.visible
import java.math.BigInteger

/**
 * The two lists are cleared and refilled in place by updateData, so the caller's list objects see
 * the same changes.
 */
class BizSolutionPackagesAdapter(
    private var bizSolution: BizSolution?,
    private val bizSolutionPackages: MutableList<BizSolutionPackage>,
    private val bizSolutionRequests: MutableList<BizSolutionRequest>,
    private val onBizSolutionPackageInfoClick: (BizSolution, BizSolutionPackage) -> Unit,
    private val onBizSolutionPackageSelected: (BizSolution, BizSolutionPackage) -> Unit
) : RecyclerView.Adapter<BizSolutionPackagesAdapter.ViewHolder>() {
    private lateinit var context: Context

    /**
     * A null argument leaves that part unchanged, so updateData(null, requests) replaces only the
     * requests. notifyDataSetChanged runs in every case and rebinds all visible rows.
     */
    fun updateData(
        bizSolutionWithPackages: BizSolutionWithPackage?,
        bizSolutionRequestsData: MutableList<BizSolutionRequest>?
    ) {
        if (bizSolutionWithPackages != null) {
            this.bizSolution = bizSolutionWithPackages.bizSolution
            this.bizSolutionPackages.clear()
            this.bizSolutionPackages.addAll(bizSolutionWithPackages.bizSolutionPackages)
        }
        if (bizSolutionRequestsData != null) {
            this.bizSolutionRequests.clear()
            this.bizSolutionRequests.addAll(bizSolutionRequestsData)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.biz_solution_packages_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentData = bizSolutionPackages[position]

        // The !! throws if bizSolution is still null while packages exist. With an empty package
        // list, no bind happens and null is tolerated.
        holder.bind(bizSolution!!, currentData)
    }

    override fun getItemCount(): Int {
        return bizSolutionPackages.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(bizSolution: BizSolution, bizSolutionPackage: BizSolutionPackage) {
            // Every "(" gets a line break before it, so "Basic (Small)" shows as "Basic" over
            // "(Small)".
            val formattedPackageName = if (bizSolutionPackage.bizSolutionPackageName.contains("(")) {
                bizSolutionPackage.bizSolutionPackageName.replace("(", "\n(")
            } else {
                bizSolutionPackage.bizSolutionPackageName
            }
            itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_package_name).apply {
                text = formattedPackageName
            }

            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_total_price_with_vat).apply {
                // Price and VAT are strings parsed as BigInteger, so a non-integer value throws
                // NumberFormatException. For example, "1000000" plus "110000" gives 1110000 before
                // toIDR formats it.
                text = BigInteger(bizSolutionPackage.bizSolutionPackageTotalPrice).add(BigInteger(bizSolutionPackage.bizSolutionPackageTotalVat)).toIDR()
            }

            itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_package_info_brand_name).apply {
                text = bizSolution.bizSolutionBrandName
            }

            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_bep_duration).apply {
                text = "${bizSolutionPackage.bizSolutionPackageBepDuration} ${itemView.context.getString(R.string.label_month)}"
            }

            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_delivery_time).apply {
                text = "${bizSolutionPackage.bizSolutionPackageDeliveryTime} ${itemView.context.getString(R.string.label_work_day)}"
            }

            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_supported_area).apply {
                text = bizSolutionPackage.bizSolutionPackageSupportedArea.toString()
            }

            // Holders are recycled, so each bind first restores the default state. Otherwise a row
            // that once showed the applied marker would keep it for an unrequested package.
            itemView.findViewById<LinearLayoutCompat>(R.id.ll_biz_solution_package_button_container).visible()
            itemView.findViewById<MaterialButton>(R.id.tv_biz_solution_package_applied).invisible()

            val requirements = StringBuilder()
            bizSolutionPackage.bizSolutionPackageRequirement.forEach { bspr ->
                requirements.append("- ${bspr.requirementDesc}" + "\n")
            }

            val items = StringBuilder()
            // Each item is parsed from an HTML snippet holding a mark character and the item name.
            // The trailing <br/> ends each entry's line.
            bizSolutionPackage.bizSolutionPackageItem?.forEach { bspi ->
                items.append(Html.fromHtml(
                    "<span color='#00a152'>&#10003;</span> ${bspi.name}<br/>"
                ))
            }

            itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_package_info_brand_name).apply {
                text = bizSolution.bizSolutionBrandName
            }

            // The detail view uses the same line-broken name as the summary, unlike the dialog,
            // which shows the raw name.
            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_package_name).apply {
                text = formattedPackageName
            }

            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_short_desc).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(bizSolutionPackage.bizSolutionPackageDesc, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    text = Html.fromHtml(bizSolutionPackage.bizSolutionPackageDesc)
                }
            }

            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_requirements).apply {
                text = requirements
            }

            itemView.findViewById<MaterialTextView>(R.id.tv_biz_solution_package_info_package_items).apply {
                text = items
            }

            // The empty check skips the scan when there are no requests, leaving the default
            // buttons from the reset above.
            if (bizSolutionRequests.isNotEmpty()) {
                if (isPackageRequested(bizSolutionPackage)) {
                    itemView.findViewById<LinearLayoutCompat>(R.id.ll_biz_solution_package_button_container).invisible()
                    itemView.findViewById<MaterialButton>(R.id.tv_biz_solution_package_applied).visible()
                }
            }

            // Listeners are set again on every bind so that the lambdas capture this row's current
            // package rather than one from an earlier binding of a recycled holder.
            itemView.findViewById<MaterialButton>(R.id.btn_biz_solution_package_info).setOnClickListener {
                onBizSolutionPackageInfoClick(bizSolution, bizSolutionPackage)
            }

            itemView.findViewById<MaterialButton>(R.id.btn_biz_solution_package_apply).setOnClickListener {
                onBizSolutionPackageSelected(bizSolution, bizSolutionPackage)
            }
        }

        /**
         * A linear scan over all requests that returns on the first packageId match. An empty list
         * or no match gives false.
         */
        private fun isPackageRequested(bizSolutionPackage: BizSolutionPackage): Boolean {
            bizSolutionRequests.forEach { currentBizSolutionRequest ->
                if (currentBizSolutionRequest.bizSolutionRequestPackageInfo.packageId == bizSolutionPackage.bizSolutionPackageId) {
                    return true
                }
            }
            return false
        }
    }
}
