// Stand-in for the billing library that DonateActivity uses: no store is reached. It answers
// unpaid: no price, no purchase and no subscription is reported unless a test's own call of
// reportPrices, reportPurchase or reportSubscription asks for one; purchases end as canceled.
package h9

import android.app.Activity
import android.content.Context

class BillingHelper(
    context: Context,
    iabKeys: List<String>,
    onceKeys: List<String>,
    subscriptionKeys: List<String>,
    developerPayload: String?,
    enableLogging: Boolean
) {
    private var purchaseListener: PurchaseListener? = null
    private var subscriptionListener: SubscriptionListener? = null
    val requested = ArrayList<String>()

    init {
        helpers.add(this)
    }

    fun setPurchaseListener(listener: PurchaseListener) {
        purchaseListener = listener
    }

    fun setSubscriptionListener(listener: SubscriptionListener) {
        subscriptionListener = listener
    }

    /**
     * No purchase screen opens: onPurchaseCanceled arrives before this returns, where a store
     * library launches its purchase flow and answers later.
     */
    fun purchaseOnce(activity: Activity, sku: String) {
        requested.add(sku)
        purchaseListener?.onPurchaseCanceled(PurchaseInfo(sku))
    }

    fun purchaseSubscription(activity: Activity, sku: String) {
        requested.add(sku)
        subscriptionListener?.onSubscriptionError(PurchaseInfo(sku), 1)
    }

    /**
     * Nothing opens here, unlike a store's subscription page; the sku is only recorded with a
     * manage: prefix.
     */
    fun manageSubscription(activity: Activity, sku: String) {
        requested.add("manage:$sku")
    }

    fun reportPrices(prices: Map<String, List<SkuPrice>>) {
        purchaseListener?.onPricesLoaded(prices)
        subscriptionListener?.onPricesLoaded(prices)
    }

    fun reportPurchase(sku: String) {
        purchaseListener?.onPurchaseComplete(PurchaseInfo(sku))
    }

    fun reportSubscription(sku: String, isNew: Boolean) {
        if (isNew) subscriptionListener?.onSubscriptionComplete(PurchaseInfo(sku))
        else subscriptionListener?.onSubscriptionActive(PurchaseInfo(sku))
    }

    companion object {
        val helpers = ArrayList<BillingHelper>()
    }
}

interface PurchaseListener {
    fun onPricesLoaded(iapKeyPrices: Map<String, List<SkuPrice>>)
    fun onPurchaseComplete(purchaseInfo: PurchaseInfo)
    fun onPurchaseCanceled(purchaseInfo: PurchaseInfo)
    fun onPurchaseError(purchaseInfo: PurchaseInfo?, responseCode: Int?)
}

interface SubscriptionListener {
    fun onPricesLoaded(iapKeyPrices: Map<String, List<SkuPrice>>)
    fun onSubscriptionActive(purchaseInfo: PurchaseInfo)
    fun onSubscriptionError(purchaseInfo: PurchaseInfo?, responseCode: Int?)
    fun onSubscriptionComplete(purchaseInfo: PurchaseInfo)
}

class PurchaseInfo(private val sku: String) {
    fun sku(): String = sku
}

class SkuPrice(private val price: String?) {
    fun price(): String? = price
}
