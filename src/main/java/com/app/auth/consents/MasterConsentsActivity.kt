package com.app.auth.consents

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.circlek.R

/**
 * Hosts the master consents graph: the updated-terms notice, the terms with the "Master" consent,
 * then any other consent that needs renewal.
 */
class MasterConsentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_consents)
    }
}
