/*
 * Binds a list of categories to rows. Each row shows an image loaded from a URI and a name, and a
 * click passes that row's category to the callback given at construction. updateData swaps in the
 * whole list and redraws every row, with no diffing.
 */
package id.co.dorratia.views.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionCategory

class BizSolutionCategoriesAdapter(
    private var bizSolutionCategories: List<BizSolutionCategory>,
    private var onClick: (BizSolutionCategory) -> Unit
) : RecyclerView.Adapter<BusinessCategoryViewHolder>() {

    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessCategoryViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.biz_solution_categories_item, parent, false)
        return BusinessCategoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return bizSolutionCategories.size
    }

    fun updateData(newBizSolutionCategories: List<BizSolutionCategory>) {
        bizSolutionCategories = newBizSolutionCategories
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BusinessCategoryViewHolder, position: Int) {
        // position indexes the current list, and updateData may replace that list;
        // notifyDataSetChanged keeps the item count and positions in step with it.
        val data = bizSolutionCategories[position]
        holder.iconCategoryIV.setImageURI(data.bizSolutionCategoryImageUrl)
        holder.categoryNameTV.text = data.bizSolutionCategoryName
        // The lambda captures this row's data, and a recycled holder gets a new listener on every
        // bind, so clicks never report a stale category.
        holder.parentCategory.setOnClickListener {
            onClick.invoke(data)
        }
    }
}
