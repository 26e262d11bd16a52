/*
 * Shows business solution requests as cards in a RecyclerView, each card filled from the request's
 * package info with its brand, package and company. The list and click callback come in through
 * the constructor. updateData can later swap the list and redraw every row. Tapping a card hands
 * that row's request to the callback.
 */
package id.co.dorratia.views.main.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionRequest

class AccountBusinessAdapter(
    private var bizSolutionRequests: List<BizSolutionRequest>,
    private var onClick: (BizSolutionRequest) -> Unit
): RecyclerView.Adapter<AccountBusinessAdapter.BizActiveViewHolder>() {

    private lateinit var context: Context

    /**
     * Finds the three text views and the card once for each inflated row, so binding only has to
     * set values.
     */
    class BizActiveViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val bizName: AppCompatTextView = itemView.findViewById(R.id.tv_account_business_name)
        val packageName: AppCompatTextView = itemView.findViewById(R.id.tv_account_business_package_name)
        val companyName: AppCompatTextView = itemView.findViewById(R.id.tv_account_business_provider_name)
        val parent: MaterialCardView = itemView.findViewById(R.id.mcv_account_business_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BizActiveViewHolder {
        context = parent.context

        val view = LayoutInflater.from(parent.context).inflate(R.layout.account_businesses_item, parent, false)
        return BizActiveViewHolder(view)
    }

    override fun getItemCount(): Int = bizSolutionRequests.size

    /**
     * The click listener is set again on every bind, so a recycled card reports the request now at
     * its position and not an earlier one.
     */
    override fun onBindViewHolder(holder: BizActiveViewHolder, position: Int) {
        val bizSolutionRequest = bizSolutionRequests[position]
        holder.bizName.setText(bizSolutionRequest.bizSolutionRequestPackageInfo.brandName)
        // The package name is shown after the fixed label "Paket : ".
        holder.packageName.setText("Paket : ${bizSolutionRequest.bizSolutionRequestPackageInfo.packageName}")
        holder.companyName.setText(bizSolutionRequest.bizSolutionRequestPackageInfo.companyName)
        holder.parent.setOnClickListener { onClick(bizSolutionRequest) }
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so all visible rows are rebound and
     * no per-item difference is worked out.
     */
    fun updateData(bizSolutionRequests: List<BizSolutionRequest>){
        this.bizSolutionRequests = bizSolutionRequests
        notifyDataSetChanged()
    }
}
