// Stands in for the app's backend: the points programme (tier, history, log) and the ratings of
// stores (pending ratings after each wash, rewards, statistics).
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.temporal.IsoFields

internal object Points {
    private val tiers = listOf("Bronze" to 0, "Silver" to 200, "Gold" to 500)

    fun tier(st: State, u: User): JsonObject {
        val points = st.balance(u)
        val current = tiers.last { points >= it.second }
        val next = tiers.firstOrNull { it.second > points }
        return obj("TierName" to current.first, "Points" to points,
            "NextTierName" to next?.first, "PointsToNextTier" to (next?.second?.minus(points) ?: 0))
    }

    /** Points earned per period (Days, Weeks, Months, Years), the last [count] periods, oldest first. */
    fun history(st: State, u: User, periodType: String, count: Int): JsonObject {
        val today = LocalDate.now(ZoneOffset.UTC)
        val unit = when (periodType.lowercase().trimEnd('s')) {
            "day" -> ChronoUnit.DAYS; "week" -> ChronoUnit.WEEKS; "year" -> ChronoUnit.YEARS; else -> ChronoUnit.MONTHS
        }
        fun start(d: LocalDate): LocalDate = when (unit) {
            ChronoUnit.DAYS -> d
            ChronoUnit.WEEKS -> d.minusDays((d.dayOfWeek.value - 1).toLong())
            ChronoUnit.YEARS -> d.withDayOfYear(1)
            else -> d.withDayOfMonth(1)
        }
        val periods = (count - 1 downTo 0).map { start(today).minus(it.toLong(), unit) }
        val data = periods.map { p ->
            val end = p.plus(1, unit)
            val earned = u.pointsLog.filter {
                val d = LocalDateTime.parse(it.str("Date")).toLocalDate()
                !d.isBefore(p) && d.isBefore(end)
            }.sumOf { it.long("Points") ?: 0 }
            obj("PeriodType" to periodType, "Period" to p.toString(), "Points" to earned)
        }
        return obj("Data" to data)
    }
}

internal object Ratings {
    private const val TIME_TO_LIVE_HOURS = 48L

    private fun category(st: State) = Endpoints.data(st, "ratingCategories").first()

    fun categories(st: State, u: User): JsonObject {
        val now = LocalDateTime.now(ZoneOffset.UTC)
        u.pendingRatings.removeIf { LocalDateTime.parse(it.str("Created")).plusHours(TIME_TO_LIVE_HOURS).isBefore(now) }
        val pending = u.pendingRatings.firstOrNull()
        val until = category(st).long("RatingsUntilReward")!!.toInt()
        val state = obj(
            "Id" to category(st).long("Id"), "Name" to category(st).str("Name"),
            "PendingRating" to pending?.let { p ->
                val store = st.store(p.long("StoreId")!!)
                obj("Id" to p.long("Id"), "Store" to store?.let { st.storeJson(it) },
                    "TimeToLive" to isoStamp(LocalDateTime.parse(p.str("Created")).plusHours(TIME_TO_LIVE_HOURS).atZone(ZoneOffset.UTC)))
            },
            "RatingsSinceReward" to u.ratingsSinceReward, "RatingsUntilReward" to until - u.ratingsSinceReward
        )
        return obj("Categories" to listOf(state))
    }

    fun submit(st: State, u: User, ratingId: Long, rating: Int): JsonObject {
        if (rating !in 1..5) throw ApiError(400, "51", "A rating is 1 to 5")
        val p = u.pendingRatings.firstOrNull { it.long("Id") == ratingId } ?: throw ApiError(404, "404", "Unknown rating")
        u.pendingRatings.remove(p)
        st.ratings.getOrPut(p.long("StoreId")!!) { java.util.Collections.synchronizedList(mutableListOf()) } +=
            LocalDateTime.now(ZoneOffset.UTC) to rating
        u.ratingsSinceReward++
        val bonus = u.ratingsSinceReward >= category(st).long("RatingsUntilReward")!!
        if (bonus) {
            u.ratingsSinceReward = 0
            st.addPoints(u, 50, "Rating reward")
        }
        return obj("Bonus" to bonus, "Backlog" to u.pendingRatings.size)
    }

    private fun recent(st: State, storeId: Long): List<Pair<LocalDateTime, Int>> {
        val since = LocalDateTime.now(ZoneOffset.UTC).minusMonths(2)
        return st.ratings[storeId]?.toList()?.filter { it.first.isAfter(since) } ?: emptyList()
    }

    private fun avg(l: List<Int>) = if (l.isEmpty()) 0.0 else Math.round(l.average() * 100) / 100.0

    fun statistics(st: State): JsonArray = JsonArray().apply {
        st.stores.forEach { s ->
            val id = s.long("Id")!!
            val two = recent(st, id).map { it.second }
            add(obj("StoreId" to id, "StoreName" to s.str("Name"), "Latitude" to s.dbl("Latitude"), "Longitude" to s.dbl("Longitude"),
                "StreetAddress" to s.str("Address"), "Tot2MonthRatings" to two.size, "Av2MonthRating" to avg(two),
                "Average" to avg(st.ratings[id]?.toList()?.map { it.second } ?: emptyList())))
        }
    }

    fun storeStatistics(st: State, s: JsonObject): JsonObject {
        val id = s.long("Id")!!
        val two = recent(st, id)
        val weeks = two.groupBy { it.first.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) to it.first.get(IsoFields.WEEK_BASED_YEAR) }
            .toSortedMap(compareByDescending<Pair<Int, Int>> { it.second }.thenByDescending { it.first })
            .map { (k, v) -> obj("Year" to k.second, "Week" to k.first, "Count" to v.size, "AvgRating" to avg(v.map { it.second })) }
        return obj("StoreId" to id, "Tot2MonthRatings" to two.size, "Av2MonthRating" to avg(two.map { it.second }), "WeekRatings" to weeks)
    }
}
