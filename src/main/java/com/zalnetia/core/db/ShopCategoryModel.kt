package com.zalnetia.core.db

/**
 * Every field has a default, so the class can also be built with no arguments.
 */
data class ShopCategoryModel(
	var id: Long = 0,
	var categoryId: Long = 0,
	var categoryName: String = "",
	var categoryNameSpain: String = ""
)
