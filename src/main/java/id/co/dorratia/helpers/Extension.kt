/*
 * Extension and helper functions for Android views. They toggle visibility and enabled state, swap
 * password icons and input masking, and hide the soft keyboard. They also set expand or collapse
 * arrows with matching labels, and read or validate EditText content. getBackgroundLabelStatus
 * maps a request status string to a rounded label background. Each helper acts only on its
 * receiver or arguments and keeps no state between calls.
 */
package id.co.dorratia.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolutionRequestStatus

fun View.visible(){
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE hides the view but keeps its layout space, while gone() removes it from layout so
 * neighbours move in.
 */
fun View.invisible(){
    this.visibility = View.INVISIBLE
}

fun View.gone(){
    this.visibility = View.GONE
}

fun View.enable(){
    this.isEnabled = true
}

/**
 * Sets only this view's isEnabled; children of a ViewGroup keep their own enabled state.
 */
fun View.disable(){
    this.isEnabled = false
}

/**
 * Only swaps the icon drawable; masking of the text itself is changed separately by
 * visiblePassword and invisiblePassword.
 */
fun AppCompatImageView.visibleOn(){
    this.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_password_visibility_24))
}

fun AppCompatImageView.visibleOff(){
    this.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_password_visibility_off_24))
}

/**
 * Needs the view's window token, so it has an effect only while the view is attached to a window.
 */
fun View.dismissKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun EditText.clear() {
    this.setText("")
}

/**
 * These four functions set the right-hand arrow drawable and the label together, so arrow and text
 * stay in step. The gray variants serve the inactive-product toggle.
 */
fun TextView.expand(){
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_expand_less_24, 0)
    this.text = this.context.getString(R.string.tampilkan_sebagian)
}

fun TextView.expandInactiveProduct(){
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_expand_less_gray_24, 0)
    this.text = this.context.getString(R.string.sembunyikan_produk_non_aktif)
}

fun TextView.collapseInactiveProduct(){
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_expand_more_gray_24, 0)
    this.text = this.context.getString(R.string.tampilkan_produk_non_aktif)
}

fun TextView.collapse(){
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_expand_more_24, 0)
    this.text = this.context.getString(R.string.tampilkan_semua)
}

/**
 * Lowercases the status and compares it with each BizSolutionRequestStatus constant in order, and
 * the first match wins. NEED_PAYMENT_METHOD, WAITING_PAYMENT and SIGN_CONTRACT share the
 * wait-payment background, and BIZ_READY and BIZ_SETUP share run. An unmatched status keeps the
 * off default, the same result as CANCELED. For example, "Paid" gives
 * bg_rounded_label_status_paid.
 */
fun getBackgroundLabelStatus(context: Context, status: String): Drawable {
    var drawable = R.drawable.bg_rounded_label_status_off
    when {
        status.toLowerCase() == BizSolutionRequestStatus.APPLY.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_apply
        }
        status.toLowerCase() == BizSolutionRequestStatus.ON_PROCESS.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_process
        }
        status.toLowerCase() == BizSolutionRequestStatus.NEED_PAYMENT_METHOD.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_wait_payment
        }
        status.toLowerCase() == BizSolutionRequestStatus.WAITING_PAYMENT.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_wait_payment
        }
        status.toLowerCase() == BizSolutionRequestStatus.SIGN_CONTRACT.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_wait_payment
        }
        status.toLowerCase() == BizSolutionRequestStatus.PAID.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_paid
        }
        status.toLowerCase() == BizSolutionRequestStatus.BIZ_READY.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_run
        }
        status.toLowerCase() == BizSolutionRequestStatus.BIZ_SETUP.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_run
        }
        status.toLowerCase() == BizSolutionRequestStatus.CANCELED.toLowerCase() -> {
            drawable = R.drawable.bg_rounded_label_status_off
        }
    }
    // The !! turns a failed drawable load into an exception instead of returning null.
    return ContextCompat.getDrawable(context, drawable)!!
}

fun EditText.visiblePassword(){
    // A null transformation method shows the typed characters as they are.
    this.transformationMethod = null
}

fun EditText.invisiblePassword(){
    // A fresh PasswordTransformationMethod masks each character again.
    this.transformationMethod = PasswordTransformationMethod()
}

fun TextInputLayout.clearError(){
    this.error = ""
}

fun EditText.value(): String{
    return this.text.toString()
}

/**
 * Each call adds another watcher from currencyTextWatcher, so calling it twice on one field stacks
 * two watchers.
 */
fun EditText.currencyFormatted() {
    this.addTextChangedListener(
        currencyTextWatcher(this)
    )
}

/**
 * Both overloads require the whole text to match Android's Patterns.EMAIL_ADDRESS, not just a part
 * of it.
 */
fun EditText.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this.text.toString()).matches()
fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Keeps only ASCII digits. For example, "Rp 1.250.000" becomes "1250000", a digit string that Calc
 * can parse.
 */
fun String.onlyNumber(): String = filter { it in '0' .. '9' }
