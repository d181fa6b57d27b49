/*
 * Collects the billing ids, the shared purchase and product lists, and helpers that start a
 * purchase and confirm ad removal. showPurchaseAlert hands the id and subscription flag to
 * InAppPurchaseHelper on a coroutine, and the deep-link template builds a Play Store subscription
 * page address.
 */
package com.welridor.lock.screen.letter.signature.pattern.inapp

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.example.jdrodi.utilities.OnPositive
import com.example.jdrodi.utilities.showAlert
import com.welridor.lock.screen.letter.signature.pattern.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

const val PRODUCT_PURCHASED= "com.welridor.lock.screen.adsremove"
const val SUB_MONTHLY= "com.purchase.monthly"
const val SUB_YEARLY = "com.purchase.yearly"

const val PRODUCT_REFUNDED = "android.test.refunded"
const val PRODUCT_UNAVAILABLE = "android.test.item_unavailable"
const val PRODUCT_CANCELED = "android.test.canceled"

/**
 * Mixes the ad-removal id with the three android.test ids; neither subscription id is in it.
 */
val skuList: List<String> = listOf(PRODUCT_PURCHASED,PRODUCT_CANCELED,PRODUCT_REFUNDED,PRODUCT_UNAVAILABLE)
val purchaseHistory: ArrayList<Purchase> = arrayListOf()
val PRODUCT_LIST: ArrayList<DaoProducts> = arrayListOf()



fun showPurchaseAlert(productId: String, isSubscription: Boolean) {

    // Runs on GlobalScope, so it is not tied to any screen; instance must already be set or the !!
    // throws.
    GlobalScope.launch {
        InAppPurchaseHelper.instance!!.purchaseProduct(productId, isSubscription)
    }


}

const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
/**
 * Formatted with the sku first and the package name second, matching the two %s in order.
 */
const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = PLAY_STORE_SUBSCRIPTION_URL + "?sku=%s&package=%s"

fun Activity.showPurchaseSuccess() {
    val appName = getString(R.string.app_name)
    val removeAds: String = resources.getString(R.string.remove_ads_msg)
    val btnTitle: String = resources.getString(R.string.dialog_ok)
    showAlert(
        appName, removeAds, btnTitle,
        null, null, object : OnPositive {
            override fun onYes() {
            }

            override fun onNo() {
                super.onNo()
            }
        })

}



val skuPurchaseList: List<String> = listOf(PRODUCT_PURCHASED)
val skuSubList: List<String> = listOf(SUB_MONTHLY, SUB_YEARLY)
