// Stand-in for a Bluetooth beacon in range: these machines have no Bluetooth radio to hear one. It
// hands the served AltBeacon library's ranging result for a region (the beacon heard there, with
// its signal strength) to the region's view model, where the library delivers each ranging cycle
// to the app.
package stub.beacon

import android.content.Context
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

object BeaconInRange {

    /** One ranging cycle of [region] that heard one beacon of it at [rssi] dBm. */
    fun range(context: Context, region: Region, rssi: Int) {
        val beacon = Beacon.Builder()
            .setId1(region.id1.toString())
            .setId2("1")
            .setId3("1")
            .setTxPower(-59)
            .setRssi(rssi)
            .build()
        BeaconManager.getInstanceForApplication(context).getRegionViewModel(region).rangedBeacons.value = listOf(beacon)
    }
}
