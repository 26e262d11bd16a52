/*
 * Shows each package requirement as a checkbox and writes the checked state back into that
 * requirement object as status 1 or 0, then calls onChange so the owner can react. updateData
 * swaps in a new list and redraws every row.
 */
package id.co.dorratia.views.main.apply_biz_package

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionPackageRequirement

class ApplyBizRequirementsAdapter(
    private var requirements: List<BizSolutionPackageRequirement>,
    private var onChange: () -> Unit
) : RecyclerView.Adapter<ApplyBizRequirementsAdapter.ApplyBizRequirementViewHolder>() {

    private lateinit var context : Context

    class ApplyBizRequirementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val requirementCheckBox: AppCompatCheckBox =
            itemView.findViewById(R.id.item_apply_biz_form_requirement_check)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyBizRequirementViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_apply_biz_form_requirement_layout, parent, false)
        return ApplyBizRequirementViewHolder(view)
    }

    override fun getItemCount(): Int {
        return requirements.size
    }

    fun updateData(list: List<BizSolutionPackageRequirement>) {
        this.requirements = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ApplyBizRequirementViewHolder, position: Int) {
        val data = requirements[position]
        holder.requirementCheckBox.text = data.requirementDesc
        // The listener changes the same object held in requirements, so the caller sees the new
        // status through its own reference without any copy.
        holder.requirementCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                data.status = 1
            }else {
                data.status = 0
            }
            onChange()
        }
        // A null status counts as checked, and only 0 unchecks. The listener is attached first, so
        // this assignment fires it when a recycled box changes state. For example, a null status
        // on a row that was unchecked becomes 1 and triggers onChange.
        holder.requirementCheckBox.isChecked = data.status == null || data.status != 0
    }
}
