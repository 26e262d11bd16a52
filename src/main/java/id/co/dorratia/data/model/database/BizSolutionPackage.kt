/*
 * Holds one business solution package with its requirement and item lists, and lets Android pass
 * it between components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * fields in exactly the same order. Each list is written as a count followed by every element via
 * Java serialization. The item list also gets a leading 0/1 presence flag so that a null list
 * survives the round trip.
 */
package id.co.dorratia.data.model.database

import android.os.Parcel
import android.os.Parcelable

data class BizSolutionPackage(
    val bizSolutionPackageId: Int,

    val bizSolutionPackageOwnerId: Int,

    val bizSolutionPackageName: String,

    val bizSolutionPackageDesc: String,

    val bizSolutionPackageBepDuration: Int,

    val bizSolutionPackageDeliveryTime: Int,

    val bizSolutionPackageSupportedArea: String?,

    val bizSolutionPackageTotalPrice: String,

    val bizSolutionPackageTotalVat: String,

    val bizSolutionPackageRequirement: List<BizSolutionPackageRequirement>,

    val bizSolutionPackageItem: List<BizSolutionPackageItem>? = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bizSolutionPackageId)
        parcel.writeInt(bizSolutionPackageOwnerId)
        parcel.writeString(bizSolutionPackageName)
        parcel.writeString(bizSolutionPackageDesc)
        parcel.writeInt(bizSolutionPackageBepDuration)
        parcel.writeInt(bizSolutionPackageDeliveryTime)
        parcel.writeString(bizSolutionPackageSupportedArea)
        parcel.writeString(bizSolutionPackageTotalPrice)
        parcel.writeString(bizSolutionPackageTotalVat)
        // The count written here sets the read loop length in createFromParcel; two requirements
        // write 2 and then two serialized objects.
        parcel.writeInt(bizSolutionPackageRequirement.size)
        bizSolutionPackageRequirement.forEach { parcel.writeSerializable(it) }
        // A leading flag marks whether the optional item list follows
        if (bizSolutionPackageItem != null){
            parcel.writeInt(1)
            parcel.writeInt(bizSolutionPackageItem.size)
            bizSolutionPackageItem.forEach { parcel.writeSerializable(it) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BizSolutionPackage> {
            // Reads in the same order as writeToParcel; each !! throws if a non-null string field
            // comes back null.
            override fun createFromParcel(parcel: Parcel): BizSolutionPackage = BizSolutionPackage(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run {
                    val datas = arrayListOf<BizSolutionPackageRequirement>()
                    // readInt() is evaluated once to build the range, so the loop runs exactly the
                    // written count.
                    for (i in 0 until readInt()) {
                        datas.add(readSerializable() as BizSolutionPackageRequirement)
                    }
                    datas
                },
                parcel.run {
                    // Flag 0 yields null, not an empty list, so a package written with null items
                    // reads back as null rather than the default empty list.
                    if (readInt() != 0) {
                        val datas = arrayListOf<BizSolutionPackageItem>()
                        for (i in 0 until readInt()) {
                            datas.add(readSerializable() as BizSolutionPackageItem)
                        }
                        datas
                    } else null
                }
            )

            override fun newArray(size: Int): Array<BizSolutionPackage?> = arrayOfNulls(size)
        }
    }
}
