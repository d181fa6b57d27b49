/*
 * Holds one product's id, price text and currency code together with its SkuDetails object.
 */
package com.welridor.lock.screen.letter.signature.pattern.inapp

import com.android.billingclient.api.SkuDetails

data class DaoProducts(
        val productId: String,
        val priceOfProduct: String,
        val currencyCode: String,
        val skuDetails: SkuDetails
)
