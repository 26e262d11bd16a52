/*
 * Account is both the Room row for tb_account and the Gson model for account JSON. ColumnInfo sets
 * each SQLite column name, and SerializedName maps JSON keys such as "id" and "province_name" onto
 * fields. accountId is the local primary key, kept separate from accountServerId, which is read
 * from JSON "id". accountId and accountFirebaseId have no SerializedName.
 */
package id.co.dorratia.data.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Takes the table name from the TABLE_ACCOUNT constant.
 */
@Entity(tableName = TABLE_ACCOUNT)
data class Account(
    @PrimaryKey @ColumnInfo(name = "accountId") var accountId: Int,
    @ColumnInfo(name = "accountServerId") @SerializedName("id") var accountServerId: Int,
    @ColumnInfo(name = "accountFirebaseId") var accountFirebaseId: String = "",
    @ColumnInfo(name = "accountName") @SerializedName("name") var accountName: String = "",
    @ColumnInfo(name = "accountEmail") @SerializedName("email") var accountEmail: String = "",
    @ColumnInfo(name = "accountPhone") @SerializedName("phone") var accountPhone: String = "",
    @ColumnInfo(name = "accountProvinceName") @SerializedName("province_name") var accountProvinceName: String = "",
    @ColumnInfo(name = "accountCityName") @SerializedName("city_name") var accountCityName: String = "",
    @ColumnInfo(name = "accountDistrictName") @SerializedName("district_name") var accountDistrictName: String = "",
    @ColumnInfo(name = "accountVillageName") @SerializedName("village_name") var accountVillageName: String = "",
    @ColumnInfo(name = "accountToken") @SerializedName("token") var accountToken: String = "",
)
