/*
 * Holds a store and user profile fields in LiveData so that screens sharing this ViewModel can
 * pass them between each other. Writes use setValue, so they must run on the main thread, and
 * clearSharedData resets every field to null.
 */
package com.zalnetia.core.screens.registration

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnetia.core.db.model.ExternalIdentifier
import com.zalnetia.core.db.model.Store

class SharedViewModel: ViewModel() {

    val sharedData = MutableLiveData<Store>()
    val sharedName = MutableLiveData<String>()
    val sharedGender = MutableLiveData<String>()
    val sharedEmail = MutableLiveData<String>()
    val sharedIdentifier = MutableLiveData<List<ExternalIdentifier>>()
    val sharedBirthday = MutableLiveData<Long>()


    fun share(store: Store) {
        sharedData.value = store
        Log.d("SharedViewModel", "dm:: TEST SharedViewModel / store = ${store.name}")
    }

    fun shareUserProfile(
        name: String,
        gender: String,
        email: String,
        birthday: Long,
        identifier: List<ExternalIdentifier>
    ) {
        // Each field is set on its own, so observers of one field may fire before the others are
        // updated.
        sharedName.value = name
        sharedGender.value = gender
        sharedEmail.value = email
        sharedBirthday.value = birthday
        sharedIdentifier.value = identifier
    }

    fun clearSharedData(){
        sharedData.value = null
        sharedName.value = null
        sharedGender.value = null
        sharedEmail.value = null
        sharedBirthday.value = null
        sharedIdentifier.value = null
    }

    /**
     * Returns the fixed text when no store has been shared, or after clearSharedData.
     */
    fun getStoreName(): String = sharedData.value?.name ?: "store name is empty !!"
}
