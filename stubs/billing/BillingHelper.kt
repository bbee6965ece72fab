// Stand-in for the in-app billing library that Player uses: no store is reached. It answers
// unpaid: no price and no purchase is reported unless a test's own call of reportPrices or
// reportPurchase asks for one, and a donation request ends as failed.
package billing

import android.app.Activity
import android.content.Context

class BillingHelper(
    context: Context,
    iab_skus: List<String>,
    donation_iap_Keys: List<String>,
    all_iap_Keys: List<String>,
    signSalt: String?,
    enableLogging: Boolean
) {
    private val listeners = ArrayList<BillingListener>()
    val requested = ArrayList<String>()

    init {
        helpers.add(this)
    }

    fun addListener(listener: BillingListener) {
        listeners.add(listener)
    }

    fun donate(activity: Activity, sku: String) {
        requested.add(sku)
        listeners.forEach { it.onPurchaseFailed(PurchaseInfo(sku)) }
    }

    fun reportPrices(prices: Map<String?, List<SkuPrice?>>) {
        listeners.forEach { it.onPricesLoaded(prices) }
    }

    fun reportPurchase(sku: String) {
        listeners.forEach { it.onPurchaseSucceeded(PurchaseInfo(sku)) }
    }

    companion object {
        val helpers = ArrayList<BillingHelper>()
    }
}

interface BillingListener {
    fun onPricesLoaded(skuPrices: Map<String?, List<SkuPrice?>>)
    fun onPurchaseStatus(purchaseInfo: PurchaseInfo?, purchaseState: Int?)
    fun onPurchaseSucceeded(purchaseInfo: PurchaseInfo)
    fun onPurchaseFailed(purchaseInfo: PurchaseInfo)
}

class PurchaseInfo(val sku: String)

class SkuPrice(val price: String?)
