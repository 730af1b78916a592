/*
 * Holds a grocery product's detail payload: the product read from JSON key "product", plus
 * optional variant and related-product lists.
 */
package com.dordania.models.FoodService

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroceryProductDetailData0(
    @Expose @SerializedName("product") val products: GroceryProductDetailsData1,
    val items: List<GroceryProductVarientData>? = null,
    val related_product: List<GroceryProductRelatedData>? = null
)
