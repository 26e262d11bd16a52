/*
 * Names each request status by a fixed Indonesian display text, so a status value is that exact
 * string rather than a numeric code, and any spelling change alters matching.
 */
package id.co.dorratia.data.model.database

object BizSolutionRequestStatus {
    const val APPLY = "Diajukan"
    const val NEED_PAYMENT_METHOD = "Pilih Metode Pembayaran"
    const val WAITING_PAYMENT = "Menunggu Pembayaran"
    const val PAID = "Konfirmasi Pembayaran"
    const val SIGN_CONTRACT  = "Tanda Tangan Kontrak"
    const val SUSPENDED = "Ditangguhkan"
    const val ON_PROCESS = "Dalam Proses"
    const val CANCELED = "Dibatalkan Pengguna"
    const val BIZ_SETUP = "Proses Pendirian Usaha"
    const val BIZ_READY = "Sudah Berjalan"
}
