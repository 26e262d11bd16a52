/*
 * Fills one status-log row from a BizSolutionRequestStepsLog. The title comes from the status name
 * and the date is formatted by toReadableDate. The message line is shown only when the log carries
 * text.
 */
package id.co.dorratia.views.main.biz_solution_request

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionRequestStepsLog
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.toReadableDate
import id.co.dorratia.helpers.visible

class BizSolutionRequestStepLogsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(bizSolutionRequestStepsLog: BizSolutionRequestStepsLog) {
        itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_status_log_title).text = bizSolutionRequestStepsLog.statusName
        itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_status_log_date_time).text = bizSolutionRequestStepsLog.dateTime.toReadableDate()
        // A null message and an empty message are handled alike: in both cases the message view is
        // set gone.
        if (bizSolutionRequestStepsLog.message.isNullOrEmpty()) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_status_log_message).gone()
        } else {
            // Visibility is restored explicitly because holders are recycled. A row last bound to
            // a log without a message would otherwise keep its message view hidden.
            itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_status_log_message).visible()
            itemView.findViewById<AppCompatTextView>(R.id.tv_biz_solution_request_status_log_message).text = bizSolutionRequestStepsLog.message.toString()
        }
    }
}
