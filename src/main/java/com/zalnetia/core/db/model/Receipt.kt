package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ReceiptModel

/**
 * A receipt of the user; receipt holds the receipt's content as the server sends it (stored as
 * JSON text).
 */
@Entity(tableName = "receipts")
data class Receipt(
    @PrimaryKey
    val id: String,
    val receipt: ReceiptData?
)

data class ReceiptData(
    @SerializedName("TransactionDateTime")
    val transactionDateTime: Long,
    @SerializedName("TotalToPay")
    val totalToPay: Double,
    @SerializedName("Store")
    val store: ReceiptStore?,
    @SerializedName("SalesLines")
    val salesLines: MutableList<ReceiptSaleLine>?,
    @SerializedName("Payments")
    val payments: List<ReceiptPayment>?
)

/**
 * storeName is filled in from the stores when the server sends only the id.
 */
data class ReceiptStore(
    @SerializedName("StoreId")
    val storeId: Long?,
    @SerializedName("StoreName")
    var storeName: String?
)

data class ReceiptPayment(
    @SerializedName("Type")
    val type: String?,
    @SerializedName("Amount")
    val amount: Double
)

fun ReceiptModel.toReceipt() = Receipt(
    id = id,
    receipt = receipt?.let { Gson().fromJson(it, ReceiptData::class.java) }
)
