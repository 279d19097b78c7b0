/*
 * Pairs a category id and its name and nameSpain texts with a changeable isChecked flag.
 */
package com.app.carwashUS.shop.presenter

class ValuesOfCheckBox(
    val categoryId:Long,
    val name:String,
    val nameSpain:String,
    var isChecked:Boolean
)
