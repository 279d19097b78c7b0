/*
 * Waits four seconds. If the shared beaconFound flag is still false by then, it calls cancelSearch
 * and hands the store status to finishBeaconFlow.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.api.models.response.StoreStatusResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

suspend fun checkBeaconTimeout(
    beaconFound : Ref.BooleanRef,
    beaconManager: BeaconManager,
    region: Region,
    fragment: CouponsWashFragment,
    beaconsObserver : Ref.ObjectRef<androidx.lifecycle.Observer<Collection<Beacon>>>,
    status: StoreStatusResponse
){
    // delay is cancellable, so cancelling the calling coroutine within the window skips the check
    // entirely.
    delay(4000)
    // CheckBeaconObserver sets this flag on its first non-empty update, which suppresses this
    // fallback.
    if (!beaconFound.element){
        cancelSearch(beaconManager, region, fragment, beaconsObserver.element)
        finishBeaconFlow(fragment, status)
    }
}
