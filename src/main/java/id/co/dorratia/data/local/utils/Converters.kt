/*
 * Converts values Room cannot store directly into TEXT columns and back: nested objects and lists
 * become Gson JSON, and OffsetDateTime becomes ISO text. Room matches each from* method (field to
 * column) with the to* method for the same type (column to field), so each pair must stay the
 * exact inverse of the other. Every Gson-based method builds its own Gson. Nullable pairs map null
 * to SQL NULL and back, while the list and package-info pairs only take and return non-null
 * values.
 */
package id.co.dorratia.data.local.utils

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.co.dorratia.data.model.database.BizSolutionPackageItem
import id.co.dorratia.data.model.database.BizSolutionPackageRequirement
import id.co.dorratia.data.model.database.BizSolutionRequestApplyData
import id.co.dorratia.data.model.database.BizSolutionRequestPackageInfo
import id.co.dorratia.data.model.database.BizSolutionRequestPaymentMethodInfo
import id.co.dorratia.data.model.database.BizSolutionRequestStepsLog
import id.co.dorratia.data.model.database.BizSolutionRequestTransactionInfo
import id.co.dorratia.data.model.database.ProductImage
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Has no fields, so the converters share no state and can run in any order.
 */
class Converters {

    // list of BizSolutionRequestStepsLog
    @TypeConverter
    fun fromBizSolutionRequestStepLogs(value: List<BizSolutionRequestStepsLog>): String {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the full List<BizSolutionRequestStepsLog> type,
        // which erasure would otherwise drop.
        val listType = object : TypeToken<List<BizSolutionRequestStepsLog>>() {}.type
        return gson.toJson(value, listType)
    }

    @TypeConverter
    fun toBizSolutionRequestStepLogs(stringValue: String): List<BizSolutionRequestStepsLog> {
        val gson = Gson()
        // Without this type, Gson would read each element back as a generic map. Malformed JSON
        // throws JsonSyntaxException.
        val listType = object : TypeToken<List<BizSolutionRequestStepsLog>>() {}.type
        return gson.fromJson(stringValue, listType)
    }

    // nested object
    @TypeConverter
    fun fromBizSolutionRequestPackageInfo(value: BizSolutionRequestPackageInfo): String {
        val gson = Gson()
        return gson.toJson(value)
    }

    @TypeConverter
    fun toBizSolutionRequestPackageInfo(stringValue: String): BizSolutionRequestPackageInfo {
        val gson = Gson()
        // Expects the single-object JSON written by fromBizSolutionRequestPackageInfo. This
        // non-null pair has no handling for a NULL column.
        return gson.fromJson(stringValue, BizSolutionRequestPackageInfo::class.java)
    }

    // nested object nullable
    @TypeConverter
    fun fromBizSolutionRequestTransactionInfo(value: BizSolutionRequestTransactionInfo?): String? {
        val gson = Gson()
        // let skips Gson for null, so the column gets SQL NULL rather than the text "null" that
        // Gson.toJson(null) writes.
        return value?.let {
            gson.toJson(it)
        }
    }

    @TypeConverter
    fun toBizSolutionRequestTransactionInfo(stringValue: String?): BizSolutionRequestTransactionInfo? {
        val gson = Gson()
        // A NULL column returns null without calling Gson, which mirrors the writer above.
        return stringValue?.let {
            gson.fromJson(stringValue, BizSolutionRequestTransactionInfo::class.java)
        }
    }

    @TypeConverter
    fun fromBizSolutionRequestApplyData(value: BizSolutionRequestApplyData?): String? {
        val gson = Gson()
        // Same null rule as the transaction-info writer.
        return value?.let {
            gson.toJson(it)
        }
    }

    @TypeConverter
    fun toBizSolutionRequestApplyData(stringValue: String?): BizSolutionRequestApplyData? {
        val gson = Gson()
        // NULL column reads back as null.
        return stringValue?.let {
            gson.fromJson(stringValue, BizSolutionRequestApplyData::class.java)
        }
    }

    @TypeConverter
    fun fromBizSolutionRequestPaymentMethodInfo(value: BizSolutionRequestPaymentMethodInfo?): String? {
        val gson = Gson()
        return value?.let {
            gson.toJson(it)
        }
    }

    @TypeConverter
    fun toBizSolutionRequestPaymentMethodInfo(stringValue: String?): BizSolutionRequestPaymentMethodInfo? {
        val gson = Gson()
        return stringValue?.let {
            gson.fromJson(stringValue, BizSolutionRequestPaymentMethodInfo::class.java)
        }
    }

    @TypeConverter
    fun fromBizSolutionPackageRequirements(value: List<BizSolutionPackageRequirement>): String {
        val gson = Gson()
        // An empty list is stored as "[]" and reads back as an empty list.
        val listType = object : TypeToken<List<BizSolutionPackageRequirement>>() {}.type
        return gson.toJson(value, listType)
    }

    @TypeConverter
    fun toBizSolutionPackageRequirements(stringValue: String): List<BizSolutionPackageRequirement> {
        val gson = Gson()
        val listType = object : TypeToken<List<BizSolutionPackageRequirement>>() {}.type
        return gson.fromJson(stringValue, listType)
    }

    @TypeConverter
    fun fromBizSolutionPackageItems(value: List<BizSolutionPackageItem>): String {
        val gson = Gson()
        val listType = object : TypeToken<List<BizSolutionPackageItem>>() {}.type
        return gson.toJson(value, listType)
    }

    @TypeConverter
    fun toBizSolutionPackageItems(stringValue: String): List<BizSolutionPackageItem> {
        val gson = Gson()
        // The TypeToken makes elements come back as BizSolutionPackageItem.
        val listType = object : TypeToken<List<BizSolutionPackageItem>>() {}.type
        return gson.fromJson(stringValue, listType)
    }

    @TypeConverter
    fun fromProductImages(value: List<ProductImage>): String {
        val gson = Gson()
        val listType = object : TypeToken<List<ProductImage>>() {}.type
        return gson.toJson(value, listType)
    }

    @TypeConverter
    fun toProductImages(stringValue: String): List<ProductImage> {
        val gson = Gson()
        // Without the TypeToken, elements would come back as maps instead of ProductImage.
        val listType = object : TypeToken<List<ProductImage>>() {}.type
        return gson.fromJson(stringValue, listType)
    }

    // OffsetDateTime
    @TypeConverter
    fun fromOffsetDateTime(value: OffsetDateTime?): String? {
        // ISO_OFFSET_DATE_TIME keeps the offset, so the value reads back with its original offset
        // rather than being shifted to UTC. Strings with different offsets do not sort by instant,
        // so SQL ordering on this column can differ from time order. A null value is stored as SQL
        // NULL.
        return value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @TypeConverter
    fun toOffsetDateTime(stringValue: String?): OffsetDateTime? {
        // Accepts only the ISO offset form written by fromOffsetDateTime. Text without an offset
        // throws DateTimeParseException. SQL NULL reads back as null.
        return stringValue?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
    }
}
