// Stands in for Google's Directions web service (maps/api/directions/json) as google-maps-services
// reads it: a driving route computed from the origin and destination given as "lat,lng" (or a
// store's name or address from data.json).
package stub.server

import com.google.gson.JsonObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Unlike Google's service, no roads are searched: every route has one leg with one step, its
 * length the great-circle distance times ROAD_FACTOR and its time that length at SPEED_M_S,
 * whatever mode, waypoints or alternatives the request names.
 */
internal object Directions {
    /** Roads are longer than the straight line; driving averages about 40 km/h in town. */
    private const val ROAD_FACTOR = 1.3
    private const val SPEED_M_S = 11.1

    private fun point(st: State, s: String?): Pair<Double, Double>? {
        if (s.isNullOrBlank()) return null
        val parts = s.split(',').map { it.trim().toDoubleOrNull() }
        if (parts.size == 2 && parts.all { it != null }) return parts[0]!! to parts[1]!!
        // Besides "lat,lng", only text containing a store's name or address, in any case, resolves
        // here, where Google geocodes any place; anything else ends in NOT_FOUND.
        return st.stores.firstOrNull { s.contains(it.str("Name")!!, true) || s.contains(it.str("Address")!!, true) }
            ?.let { it.dbl("Latitude")!! to it.dbl("Longitude")!! }
    }

    private fun meters(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * r * atan2(sqrt(h), sqrt(1 - h))
    }

    private fun distanceText(m: Long, imperial: Boolean): String = if (imperial) {
        val miles = m / 1609.344
        if (miles < 0.1) "${(m * 3.28084).roundToLong()} ft" else "%.1f mi".format(java.util.Locale.US, miles)
    } else {
        if (m < 1000) "$m m" else "%.1f km".format(java.util.Locale.US, m / 1000.0)
    }

    private fun durationText(s: Long): String {
        val mins = maxOf(1, (s + 30) / 60)
        return if (mins < 60) "$mins min${if (mins == 1L) "" else "s"}"
        else "${mins / 60} hour${if (mins / 60 == 1L) "" else "s"} ${mins % 60} mins"
    }

    /** Google's encoded polyline. */
    fun encode(points: List<Pair<Double, Double>>): String {
        val sb = StringBuilder()
        var lastLat = 0
        var lastLng = 0
        for (p in points) {
            val la = Math.round(p.first * 1e5).toInt()
            val ln = Math.round(p.second * 1e5).toInt()
            encodeValue(la - lastLat, sb)
            encodeValue(ln - lastLng, sb)
            lastLat = la
            lastLng = ln
        }
        return sb.toString()
    }

    private fun encodeValue(d: Int, sb: StringBuilder) {
        var v = if (d < 0) (d shl 1).inv() else d shl 1
        while (v >= 0x20) {
            sb.append(Character.toChars((0x20 or (v and 0x1f)) + 63))
            v = v shr 5
        }
        sb.append(Character.toChars(v + 63))
    }

    private fun latLng(p: Pair<Double, Double>) = obj("lat" to p.first, "lng" to p.second)

    fun route(st: State, r: Req): JsonObject {
        if (r.q("origin").isNullOrBlank() || r.q("destination").isNullOrBlank())
            return obj("status" to "INVALID_REQUEST", "error_message" to "origin and destination are required", "routes" to emptyList<Any>())
        val a = point(st, r.q("origin"))
        val b = point(st, r.q("destination"))
        if (a == null || b == null)
            return obj("status" to "NOT_FOUND", "geocoded_waypoints" to emptyList<Any>(), "routes" to emptyList<Any>())
        val imperial = r.q("units") == "imperial"
        val m = (meters(a, b) * ROAD_FACTOR).roundToLong()
        val s = (m / SPEED_M_S).roundToLong()
        // An L-shaped way: first along the latitude, then along the longitude.
        val corner = b.first to a.second
        // The line is origin, corner, destination rather than streets: from (10, 20) to (11, 21)
        // it turns at (11, 20).
        val line = encode(listOf(a, corner, b))
        val distance = obj("value" to m, "text" to distanceText(m, imperial))
        val duration = obj("value" to s, "text" to durationText(s))
        val leg = obj(
            "distance" to distance, "duration" to duration,
            "start_address" to r.q("origin"), "end_address" to r.q("destination"),
            "start_location" to latLng(a), "end_location" to latLng(b),
            "steps" to listOf(obj("travel_mode" to "DRIVING", "html_instructions" to "Drive to the destination",
                "distance" to distance, "duration" to duration, "start_location" to latLng(a), "end_location" to latLng(b),
                "polyline" to obj("points" to line))),
            "traffic_speed_entry" to emptyList<Any>(), "via_waypoint" to emptyList<Any>()
        )
        val bounds = obj("northeast" to latLng(maxOf(a.first, b.first) to maxOf(a.second, b.second)),
            "southwest" to latLng(minOf(a.first, b.first) to minOf(a.second, b.second)))
        return obj(
            "status" to "OK",
            "geocoded_waypoints" to listOf(obj("geocoder_status" to "OK", "place_id" to "origin", "types" to listOf("street_address")),
                obj("geocoder_status" to "OK", "place_id" to "destination", "types" to listOf("street_address"))),
            "routes" to listOf(obj("summary" to "Stand-in route", "bounds" to bounds, "legs" to listOf(leg),
                "overview_polyline" to obj("points" to line), "copyrights" to "", "warnings" to emptyList<Any>(),
                "waypoint_order" to emptyList<Any>()))
        )
    }
}
