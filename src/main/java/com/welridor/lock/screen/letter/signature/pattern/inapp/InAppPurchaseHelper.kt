/*
 * Wraps one Play Billing client and reports to a single OnPurchased listener. The calls must come
 * in order: initBillingClient, then initProducts once setup succeeds, then purchaseProduct.
 * Products are found only after the asynchronous SKU queries have filled PRODUCT_LIST, and owned
 * purchases only after queryPurchasesAsync has filled purchaseHistory. The owned-purchase queries
 * and onPurchasesUpdated both pass completed purchases through recordPurchase. Apart from the
 * ITEM_ALREADY_OWNED branch, that is the only place that sets "is_ads_removed" to true, and
 * nothing here sets it back.
 */
package com.welridor.lock.screen.letter.signature.pattern.inapp

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.welridor.appcenter.utils.SharedPrefs

/**
 * Play Billing helper: connects the billing client, lists the products, reads owned purchases and
 * runs the purchase flow. A remove-ads purchase is recorded as "is_ads_removed", which every ad
 * helper reads.
 */
class InAppPurchaseHelper : PurchasesUpdatedListener {

    /**
     * Context and listener of the last initBillingClient call; purchaseProduct casts mContext to
     * Activity, so it must be an Activity when a purchase is launched.
     */
    private var mContext: Context? = null
    private var mListener: OnPurchased? = null
    private var billingClient: BillingClient? = null
    /**
     * Product id of the last launched flow; an ITEM_ALREADY_OWNED answer carries no purchases, so
     * this id decides whether ads are removed.
     */
    private var lastProductId: String? = null

    interface OnPurchased {
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onBillingUnavailable()
        fun onBillingKeyNotFound(productId: String)
        fun onProductAlreadyOwn()
        fun onPurchasedSuccess(purchase: Purchase)
    }

    /**
     * Connects a new billing client for this screen. Exactly one of onBillingSetupFinished (setup
     * OK) or onBillingUnavailable (any other result, or a lost connection before setup) comes.
     */
    fun initBillingClient(context: Context, listener: OnPurchased) {
        mContext = context
        mListener = listener
        // Ends any earlier client before replacing it, so a repeated init does not leave the old
        // connection open.
        billingClient?.endConnection()
        val client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        billingClient = client
        // Local to this connection, so the first of the two callbacks wins. A disconnect after a
        // successful setup raises no onBillingUnavailable, and a late setup after a disconnect is
        // ignored.
        var reported = false
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (reported) return
                reported = true
                Log.i(TAG, "onBillingSetupFinished: ${billingResult.responseCode}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onBillingSetupFinished(billingResult)
                } else {
                    listener.onBillingUnavailable()
                }
            }

            override fun onBillingServiceDisconnected() {
                if (reported) return
                reported = true
                listener.onBillingUnavailable()
            }
        })
    }

    /** Fills PRODUCT_LIST from the store and records the purchases already owned. */
    fun initProducts() {
        val client = billingClient ?: return
        // Emptied first so a repeated call does not keep the previous answer's products; the
        // refill comes later from two async queries, one per product type.
        PRODUCT_LIST.clear()
        querySkuDetails(client, skuList, BillingClient.SkuType.INAPP)
        querySkuDetails(client, skuSubList, BillingClient.SkuType.SUBS)
        for (type in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
            // Owned purchases of both types; only PURCHASED ones count, so a pending purchase
            // neither lists as owned nor removes ads.
            client.queryPurchasesAsync(type) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        .forEach { recordPurchase(it) }
                }
            }
        }
    }

    private fun querySkuDetails(client: BillingClient, skus: List<String>, type: String) {
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()
        client.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (details in skuDetailsList) {
                    // Each store answer appends, and the INAPP and SUBS results may arrive in
                    // either order.
                    PRODUCT_LIST.add(DaoProducts(details.sku, details.price, details.priceCurrencyCode, details))
                }
            }
        }
    }

    /**
     * Starts the store's purchase flow for productId on the main thread. An owned product gives
     * onProductAlreadyOwn, a product the store did not list gives onBillingKeyNotFound.
     */
    fun purchaseProduct(productId: String, isSubscription: Boolean) {
        // Whichever thread calls this, the checks and launchBillingFlow run on the main thread,
        // and the listener callbacks come from there too.
        Handler(Looper.getMainLooper()).post {
            Log.i(TAG, "purchaseProduct: $productId subscription=$isSubscription")
            // Owned products are checked before the store list, so an owned product never reaches
            // the flow even if the store lists it.
            if (purchaseHistory.any { it.skus.contains(productId) }) {
                mListener?.onProductAlreadyOwn()
                return@post
            }
            val product = PRODUCT_LIST.firstOrNull { it.productId == productId }
            if (product == null) {
                mListener?.onBillingKeyNotFound(productId)
                return@post
            }
            lastProductId = productId
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(product.skuDetails).build()
            // Needs the client from initBillingClient; the outcome arrives later in
            // onPurchasesUpdated.
            billingClient!!.launchBillingFlow(mContext as Activity, flowParams)
        }
    }

    /** The store's answer to the purchase flow: completed purchases are recorded and acknowledged. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.i(TAG, "onPurchasesUpdated: ${billingResult.responseCode}")
        // Only OK and ITEM_ALREADY_OWNED are handled; any other code, such as a cancelled flow,
        // gives the listener no callback.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases
                ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                ?.forEach { purchase ->
                    recordPurchase(purchase)
                    // Play Billing refunds a purchase that stays unacknowledged for three days. An
                    // acknowledge failure is only logged, and success is still reported below.
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                        billingClient?.acknowledgePurchase(params) { result ->
                            Log.i(TAG, "acknowledgePurchase: ${result.responseCode}")
                        }
                    }
                    mListener?.onPurchasedSuccess(purchase)
                }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // If the remembered id is in skuPurchaseList, the owned item is the remove-ads
                // product, so the flag is restored on this device.
                if (lastProductId in skuPurchaseList) {
                    SharedPrefs.savePref(mContext, "is_ads_removed", true)
                }
                mListener?.onProductAlreadyOwn()
            }
        }
    }

    private fun recordPurchase(purchase: Purchase) {
        // Guarded so the same purchase arriving from repeated queries is not listed twice.
        if (!purchaseHistory.contains(purchase)) {
            purchaseHistory.add(purchase)
        }
        // A purchase naming several products removes ads if any one of them is in skuPurchaseList.
        if (purchase.skus.any { it in skuPurchaseList }) {
            SharedPrefs.savePref(mContext, "is_ads_removed", true)
        }
    }

    companion object {
        private const val TAG = "InAppPurchaseHelper"

        /** Created by GestureApplication.onCreate. */
        var instance: InAppPurchaseHelper? = null
    }
}
