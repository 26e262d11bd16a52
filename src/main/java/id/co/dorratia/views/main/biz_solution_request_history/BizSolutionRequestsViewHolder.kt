/*
 * Holds references to the views of one biz_solution_requests_history_item row, looked up once at
 * construction for BizSolutionRequestHistoryAdapter. It shares its class name with the holder in
 * the biz_solution_request package, but it is a separate type with its own view ids and a
 * LinearLayoutCompat as the click target.
 */
package id.co.dorratia.views.main.biz_solution_request_history

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R

class BizSolutionRequestsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bizName: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_history_brand_name)
    val packageName: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_history_package_name)
    val status: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_history_status)
    val number: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_history_number)
    val parent: LinearLayoutCompat = itemView.findViewById(R.id.parent_biz_solution_request_history)
}
