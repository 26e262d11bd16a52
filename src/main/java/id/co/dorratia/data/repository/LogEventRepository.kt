/*
 * Each public method records one analytics event on its own, with no state beyond the context. It
 * takes the current time from zoneOffsetTimestamp, formats it as an ISO date-time string and
 * builds a LogEvent. The event carries a fixed event name, that datetime and any caller values as
 * params, and is submitted at once.
 */
package id.co.dorratia.data.repository

import android.content.Context
import id.co.dorratia.data.analytics.LogEvent
import id.co.dorratia.helpers.zoneOffsetTimestamp
import org.threeten.bp.format.DateTimeFormatter

class LogEventRepository(private val context: Context) {

    fun appLaunch() {
        // ISO_DATE_TIME writes the date and time, plus the offset and zone id when the value
        // carries them.
        val datetime = zoneOffsetTimestamp().format(DateTimeFormatter.ISO_DATE_TIME)
        LogEvent.Builder(context)
            .setEventName("app_launch")
            .addEventParam("datetime", datetime)
            .buildAndSubmit()
    }

    fun gettingBusinessCategory() {
        val datetime = zoneOffsetTimestamp().format(DateTimeFormatter.ISO_DATE_TIME)
        LogEvent.Builder(context)
            .setEventName("get_business_category")
            .addEventParam("datetime", datetime)
            .buildAndSubmit()
    }

    /**
     * The tapped category name is sent under the key "category".
     */
    fun clickBusinessCategory(name: String) {
        val datetime = zoneOffsetTimestamp().format(DateTimeFormatter.ISO_DATE_TIME)
        LogEvent.Builder(context)
            .setEventName("click_business_category")
            .addEventParam("datetime", datetime)
            .addEventParam("category", name)
            .buildAndSubmit()
    }

    /**
     * The name is sent under "company", not "company_name" as in clickBizSolutionPackage.
     */
    fun clickBusiness(name: String) {
        val datetime = zoneOffsetTimestamp().format(DateTimeFormatter.ISO_DATE_TIME)
        LogEvent.Builder(context)
            .setEventName("click_business_partner")
            .addEventParam("datetime", datetime)
            .addEventParam("company", name)
            .buildAndSubmit()
    }

    /**
     * Params are added as company, brand, package, which is not the order of the arguments, where
     * brand comes first.
     */
    fun clickBizSolutionPackage(brandName: String, companyName: String, packageName: String) {
        val datetime = zoneOffsetTimestamp().format(DateTimeFormatter.ISO_DATE_TIME)
        LogEvent.Builder(context)
            .setEventName("click_business_partner_package")
            .addEventParam("datetime", datetime)
            .addEventParam("company_name", companyName)
            .addEventParam("brand_name", brandName)
            .addEventParam("package_name", packageName)
            .buildAndSubmit()
    }

    /**
     * The name goes under "package_name", the same key clickBizSolutionPackage uses, and the id is
     * sent as "package_id".
     */
    fun clickApplyBusiness(name: String, id: String) {
        val datetime = zoneOffsetTimestamp().format(DateTimeFormatter.ISO_DATE_TIME)
        LogEvent.Builder(context)
            .setEventName("click_apply_business_package")
            .addEventParam("datetime", datetime)
            .addEventParam("package_name", name)
            .addEventParam("package_id", id)
            .buildAndSubmit()
    }
}
