/*
 * Formats values for Indonesian display: amounts as rupiah, date-time strings as readable
 * Indonesian dates, and amount fields that regroup their digits while the user types. All three
 * share the in-ID locale. groupedNumber creates a fresh DecimalFormat on each call rather than
 * sharing one.
 */
package id.co.dorratia.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private val localeID = Locale("in", "ID")

/**
 * Each call makes its own instance, so callers on different threads never share a DecimalFormat.
 */
private fun groupedNumber() = DecimalFormat("#,##0", DecimalFormatSymbols(localeID))

fun zoneOffsetTimestamp(): OffsetDateTime = OffsetDateTime.now()

/**
 * Rupiah with dot grouping and no decimals: 1110000 gives "Rp 1.110.000".
 */
fun Number.toIDR(): String = "Rp " + groupedNumber().format(this)

/**
 * Parsing through BigDecimal keeps long digit strings exact, and a non-numeric string throws
 * NumberFormatException. Any fraction is rounded away by the #,##0 pattern.
 */
fun String.toIDR(): String = BigDecimal(this).toIDR()

/**
 * "2021-05-01 10:00:00" or an ISO date-time (with or without offset) gives "1 Mei 2021, 10:00".
 */
fun String.toReadableDate(): String {
    // Only the first 19 characters are kept, which is the date and time to the second. A trailing
    // offset is therefore dropped rather than converted, and the space form is turned into the ISO
    // T form.
    val dateTime = LocalDateTime.parse(this.take(19).replace(' ', 'T'))
    return dateTime.format(DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", localeID))
}

/**
 * Regroups the field's digits as it is typed: "1500000" shows as "1.500.000".
 */
fun currencyTextWatcher(editText: EditText): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val digits = s.toString().onlyNumber()
        // BigInteger formats any number of digits, and an input with no digits clears the field.
        val formatted = if (digits.isEmpty()) "" else groupedNumber().format(BigInteger(digits))
        if (formatted == s.toString()) return
        // Detaching the watcher around setText keeps its own change from calling afterTextChanged
        // again.
        editText.removeTextChangedListener(this)
        editText.setText(formatted)
        // The cursor goes to the end, since inserted dots shift every position after them.
        editText.setSelection(formatted.length)
        editText.addTextChangedListener(this)
    }
}
