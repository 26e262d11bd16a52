/*
 * Describes one business solution record whose JSON keys map onto its properties through Gson
 * annotations, and lets it travel between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the nested Creator, published as CREATOR, rebuilds an
 * instance by reading them back in the same sequence.
 */
package id.co.dorratia.data.model.database

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

const val TABLE_BIZ_SOLUTION = "tb_biz_solution"

data class BizSolution(
    @SerializedName("id") var bizSolutionId: Int,
    var bizSolutionCategoryId: Int? = null,
    @SerializedName("name") var bizSolutionBrandName: String = "",
    @SerializedName("company_name") var bizSolutionCompanyName: String = "",
    @SerializedName("short_description") var bizSolutionShortDesc: String = "",
    @SerializedName("image") var bizSolutionImageUrl: String = "",
    @SerializedName("excellence") var bizSolutionExcellence: String = ""
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the id, then the flagged category, then the five strings; createFromParcel reads them
     * in exactly this order, so changing one side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags : Int) {
        with(dest) {
            writeInt(bizSolutionId)
            // A presence flag precedes the category id; a missing id writes only the flag
            val categoryId = bizSolutionCategoryId
            if (categoryId != null) {
                writeInt(1)
                writeInt(categoryId)
            } else {
                writeInt(0)
            }
            writeString(bizSolutionBrandName)
            writeString(bizSolutionCompanyName)
            writeString(bizSolutionShortDesc)
            writeString(bizSolutionImageUrl)
            writeString(bizSolutionExcellence)
        }
    }

    class Creator : Parcelable.Creator<BizSolution> {
        /**
         * A nonzero flag means a category id follows: ints 7, 1, 3 rebuild id 7 with category 3,
         * while 7, 0 gives a null category.
         */
        override fun createFromParcel(source: Parcel): BizSolution = BizSolution(
            source.readInt(),
            source.readInt().let { if (it != 0) source.readInt() else null },
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<BizSolution?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BizSolution> = Creator()
    }
}
