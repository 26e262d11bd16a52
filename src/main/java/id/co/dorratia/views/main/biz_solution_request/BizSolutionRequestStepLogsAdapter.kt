/*
 * Shows BizSolutionRequestStepsLog entries in a RecyclerView, inflating one status-log row per
 * entry and leaving all field filling to BizSolutionRequestStepLogsViewHolder.bind. updateData
 * replaces the list and calls notifyDataSetChanged, so every visible row is rebound. An empty list
 * shows no rows.
 */
package id.co.dorratia.views.main.biz_solution_request

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionRequestStepsLog

class BizSolutionRequestStepLogsAdapter(
    private var bizSolutionRequestStepLogs: List<BizSolutionRequestStepsLog>,
) : RecyclerView.Adapter<BizSolutionRequestStepLogsViewHolder>() {

    /**
     * Captured in onCreateViewHolder and used there for inflation. Nothing else in this adapter
     * reads it.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BizSolutionRequestStepLogsViewHolder {
        context = parent.context
        return BizSolutionRequestStepLogsViewHolder(
            LayoutInflater
                .from(context)
                .inflate(R.layout.biz_solution_request_status_logs_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BizSolutionRequestStepLogsViewHolder, position: Int) {
        holder.bind(bizSolutionRequestStepLogs[position])
    }

    override fun getItemCount(): Int = bizSolutionRequestStepLogs.size

    fun updateData(bizSolutionRequestStepLogs: List<BizSolutionRequestStepsLog>) {
        this.bizSolutionRequestStepLogs = bizSolutionRequestStepLogs
        notifyDataSetChanged()
    }
}
