/*
 * Fills StatisticsView from StatisticsRepository. One method refreshes and sends full results to
 * both the list and the map; the other filters the list only.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.core.repository.StatisticsRepository
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

/**
 * The stores' rating statistics: refreshed from GET ratings/statistics into the database, shown
 * from there.
 */
@InjectViewState
class StatisticsPresenter(private val statisticsRepository: StatisticsRepository) :
    BasePresenter<StatisticsView>() {

    fun getAllStatistics() {
        statisticsRepository.loadStatistics()
        viewState.showStatistics(statisticsRepository.getAllStatistics())
        viewState.showStatisticsForMap(statisticsRepository.getAllStatistics())
    }

    /**
     * Search results go to the list only; the map keeps whatever showStatisticsForMap last gave
     * it.
     */
    fun getStatisticsByQuery(query: String) {
        viewState.showStatistics(statisticsRepository.searchStatistics(query))
    }
}
