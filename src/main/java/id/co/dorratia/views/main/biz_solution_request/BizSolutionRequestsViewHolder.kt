/*
 * Holds references to the text views and card of one biz_solution_requests_item row. They are
 * looked up once, when the holder is built, so BizSolutionRequestItemAdapter can set them on each
 * bind without searching again.
 */
package id.co.dorratia.views.main.biz_solution_request

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import id.co.dorratia.R

class BizSolutionRequestsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bizName: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_brand_name)
    val packageName: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_package_name)
    val status: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_status)
    val number: AppCompatTextView = itemView.findViewById(R.id.tv_biz_solution_request_number)
    /**
     * Looked up as MaterialCardView but typed as its superclass CardView. The adapter only uses it
     * to attach the click listener.
     */
    val parent: CardView = itemView.findViewById<MaterialCardView>(R.id.cv_biz_solution_request_container)
}
