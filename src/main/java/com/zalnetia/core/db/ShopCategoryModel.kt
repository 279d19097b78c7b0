package com.zalnetia.core.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.JustShopCategory

/**
 * Every field has a default, so the class can also be built with no arguments.
 */
@Entity(tableName = "shopcategories")
data class ShopCategoryModel(
	@PrimaryKey(autoGenerate = true)
	var id: Long = 0,
	var categoryId: Long = 0,
	var categoryName: String = "",
	var categoryNameSpain: String = ""
)

/**
 * The Spanish name comes from the category's culture data; lang is the language the list was
 * loaded for.
 */
fun JustShopCategory.toCategoriesDB(lang: String = "") = ShopCategoryModel(
	categoryId = id,
	categoryName = categoryName ?: nameCultureData?.defaultData ?: "",
	categoryNameSpain = nameCultureData?.сultureData?.esUS ?: ""
)
