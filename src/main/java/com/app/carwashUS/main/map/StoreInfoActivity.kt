package com.app.carwashUS.main.map

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.util.StoreUtils
import com.circlek.R
import com.zalnetia.core.db.model.Store

/**
 * The store info screen of the stores tab: the store chosen on the map (extra "selectedStore"),
 * its address and whether it is open now.
 */
class StoreInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_info)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        val store = intent.getParcelableExtra<Store>("selectedStore") ?: return finish()
        supportActionBar?.title = store.name
        findViewById<TextView>(R.id.storeName).text = store.name
        findViewById<TextView>(R.id.storeAddress).text = listOfNotNull(store.address, listOfNotNull(store.zip, store.city).joinToString(" "))
            .filter { it.isNotBlank() }.joinToString(", ")
        findViewById<TextView>(R.id.openStatus).text = StoreUtils.getOpenStatus(store)
    }
}
