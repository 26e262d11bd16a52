/*
 * Binds BizSolutionRequest objects into history rows for a RecyclerView and passes the tapped
 * request to the onClick callback. onCreateViewHolder inflates biz_solution_requests_history_item
 * and captures the parent's Context. onBindViewHolder uses that Context for the status background,
 * which relies on RecyclerView creating a holder before binding it. updateData replaces the whole
 * list and redraws every row.
 */
package id.co.dorratia.views.main.biz_solution_request_history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.helpers.getBackgroundLabelStatus

/**
 * BizSolutionRequestsViewHolder here resolves to the holder in this same package, whose click
 * target is a LinearLayoutCompat rather than a card.
 */
class BizSolutionRequestHistoryAdapter(
    private var bizSolutionRequests: List<BizSolutionRequest>,
    private var onClick: (BizSolutionRequest) -> Unit
) : RecyclerView.Adapter<BizSolutionRequestsViewHolder>() {
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BizSolutionRequestsViewHolder {
        context = parent.context
        return BizSolutionRequestsViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.biz_solution_requests_history_item, parent, false)
        )
    }

    override fun getItemCount(): Int = bizSolutionRequests.size

    fun updateData(bizSolutionRequests: List<BizSolutionRequest>) {
        this.bizSolutionRequests = bizSolutionRequests
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BizSolutionRequestsViewHolder, position: Int) {
        val bizSolutionRequest = bizSolutionRequests[position]
        holder.run {
            bizName.text = bizSolutionRequest.bizSolutionRequestPackageInfo.brandName
            packageName.text = bizSolutionRequest.bizSolutionRequestPackageInfo.packageName
            // A request numbered 7 is shown as "#7".
            number.text = "#${bizSolutionRequest.bizSolutionRequestNumber}"
            val statusName = bizSolutionRequest.bizSolutionRequestStatusName
            // Upper-cases only the label text. getBackgroundLabelStatus still receives the
            // original statusName.
            status.text = statusName.toUpperCase()
            status.background = getBackgroundLabelStatus(context, statusName)
            // Rebinding replaces the listener, so a recycled row always reports the request it
            // currently displays.
            parent.setOnClickListener {
                onClick(bizSolutionRequest)
            }
        }
    }

}
