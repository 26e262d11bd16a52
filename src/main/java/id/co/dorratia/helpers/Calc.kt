/*
 * Adds monetary totals given as decimal-digit strings using BigInteger, so the sum cannot overflow
 * a fixed-size integer type.
 */
package id.co.dorratia.helpers

import java.math.BigInteger

object Calc {

    fun bizSolutionRequestTotalPrice(
        packagePriceTotal: String,
        packageVatTotal: String,
        serviceCostTotal: String = "0"
    ): BigInteger {
        // Each BigInteger(String) parse throws NumberFormatException on a non-integer string such
        // as "1.5" or "1,000". For example, ("100000", "11000") with the default service cost
        // gives 111000.
        val packagePriceTotalBI = BigInteger(packagePriceTotal)
        val packageVatTotalBI = BigInteger(packageVatTotal)
        val serviceCostTotalBI = BigInteger(serviceCostTotal)
        val subTotal1 = packagePriceTotalBI.add(packageVatTotalBI)
        return subTotal1.add(serviceCostTotalBI)
    }

}
