/*
 * Fetches the payment methods for a channel from the transaction repository inside viewModelScope
 * and exposes them as LiveData. The result is a list on success or null on any failure, so an
 * observer only has to tell these two cases apart.
 */
package id.co.dorratia.views.common.dialog.payment_method

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.dorratia.data.model.response.TransactionServiceResponse.PaymentMethodsByChannelId.PaymentMethod
import id.co.dorratia.data.repository.TransactionRepository
import kotlinx.coroutines.launch

class PaymentMethodPickerViewModel(
    private val transactionRepository: TransactionRepository
) : ViewModel() {
    private lateinit var paymentMethods: MutableLiveData<List<PaymentMethod>>

    /**
     * Each call replaces the field with a fresh LiveData and starts a new request; the channel
     * defaults to 1. The LiveData is returned at once, still empty, and filled later from the
     * coroutine.
     */
    fun getPaymentMethodByChannelId(paymentChannelId: Int = 1): LiveData<List<PaymentMethod>> {
        paymentMethods = MutableLiveData()
        viewModelScope.launch {
            try {
                val paymentMethodsByChannelIdResponse =
                    transactionRepository.getPaymentMethodsByChannelId(paymentChannelId)

                // postValue hands the value to the main thread, where observers receive the
                // response's data.
                paymentMethods.postValue(paymentMethodsByChannelIdResponse.data)
            } catch (error: Throwable) {
                // A failed request is reported as null to the observer of the LiveData, which the
                // caller already holds.
                paymentMethods.postValue(null)
            }
        }

        return paymentMethods
    }
}
