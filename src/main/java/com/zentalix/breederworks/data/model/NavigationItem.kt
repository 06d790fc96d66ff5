/*
 * Models a navigation entry that Gson fills from JSON keys such as NavigationID, and that Android
 * can pass between components as a Parcelable tree. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. Nested children are
 * written as a count followed by each child's own data, so a whole menu hierarchy travels in one
 * parcel.
 */
package com.zentalix.breederworks.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavigationItem(
    @SerializedName("NavigationID") val navigationId: Int,
    @SerializedName("NavigationName") val navigationName: String,
    @SerializedName("NavigationURL") val navigationPath: String?,
    @SerializedName("NavigationIcon") val navigationIcon: String?,
    @SerializedName("NavigationSortOrder") val navigationSortOrder: Int,
    @SerializedName("NavigationParentID") val navigationParentId: Int?,
    @SerializedName("NavigationStatus") val navigationStatus: String?,
    var children: List<NavigationItem> = emptyList()
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so any change to one side must
     * be mirrored on the other or every later field will be misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        mutableListOf<NavigationItem>().apply {
            // The count comes first, then each child is decoded recursively through CREATOR and
            // consumes its own bytes in place; for example, a count of 2 reads two complete nested
            // items, including their own children, before this item is built.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(NavigationItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(navigationId)
        parcel.writeString(navigationName)
        parcel.writeString(navigationPath)
        parcel.writeString(navigationIcon)
        parcel.writeInt(navigationSortOrder)
        // A presence flag precedes the parent id so null can be restored
        if (navigationParentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(navigationParentId)
        }
        parcel.writeString(navigationStatus)
        // Writing the size before the children tells the reader how many nested items follow, and
        // each child writes its subtree depth-first.
        parcel.writeInt(children.size)
        children.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so that Android's unparceling can find the factory it
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<NavigationItem> {
        override fun createFromParcel(parcel: Parcel): NavigationItem {
            return NavigationItem(parcel)
        }

        override fun newArray(size: Int): Array<NavigationItem?> {
            return arrayOfNulls(size)
        }
    }
}
