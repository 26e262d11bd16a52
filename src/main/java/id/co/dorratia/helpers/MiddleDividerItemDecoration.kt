/*
 * Paints the dividers in onDraw, working from each visible child's adapter position and the grid's
 * span count. Whether a cell gets a bottom or right line therefore depends on its place in the
 * whole list, not on screen. A layout manager that is not a GridLayoutManager counts as one
 * column. Each line is drawn inside the child's own bounds, along its bottom or right edge.
 */
package id.co.dorratia.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider between the cells of a list or grid, never on its outer edges:
 * HORIZONTAL lines between rows, VERTICAL lines between columns, ALL both.
 */
class MiddleDividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val ALL = 2
    }

    /**
     * Starts as the theme's listDivider; if the theme has none this is null and nothing is drawn
     * until setDrawable is called.
     */
    private var divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemCount = parent.adapter?.itemCount ?: 0
        // Gives the first position in the last row. With 7 items and 3 spans it is 6 - 6 % 3 = 6,
        // so items 0 to 5 get a bottom line and item 6 does not.
        val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
        // A divider with no intrinsic height is still drawn one pixel thick; the same size also
        // serves as the width of vertical lines.
        val size = maxOf(divider.intrinsicHeight, 1)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Children that are being removed or are not yet bound have no adapter position and
            // are skipped.
            if (position == RecyclerView.NO_POSITION) continue
            if (orientation != VERTICAL && position < lastRowStart) {
                divider.setBounds(child.left, child.bottom - size, child.right, child.bottom)
                divider.draw(canvas)
            }
            // No right line is drawn in the last column or after the very last item. With 3 spans,
            // item 2 gets none; with 7 items, item 6 gets none even though it starts its row.
            if (orientation != HORIZONTAL && (position + 1) % spanCount != 0 && position < itemCount - 1) {
                divider.setBounds(child.right - size, child.top, child.right, child.bottom)
                divider.draw(canvas)
            }
        }
    }
}
