/*
 * Backs the deals list: it gives the view the section's coupons from ContentRepository, opens a
 * tapped coupon's info, sends like changes and reloads content. Every view call goes through
 * viewState, so a call made while no view is attached waits for one.
 */
package com.zalnetia.core.screens.deals

import com.circlek.BuildConfig
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class DealsPresenter(
  val sectionId: Long,
  val contentRepository: ContentRepository
) : BasePresenter<DealsView>() {

  fun getAllDeals() {
    // The LiveData is handed over once, and later coupon changes reach the view through it.
    viewState.showSectionData(contentRepository.getSection(sectionId))
  }

  fun like(contentId: Long, likeType: Int, liked: Boolean?, userId: Long) {
    // observeOn moves the result to the main thread before doOnError touches viewState.
    disposeOnStop(
        contentRepository.like(contentId, likeType, liked, userId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
              // Only these flavors show the error to the user
              when (BuildConfig.FLAVOR) {
                "jordbarpikene",
                "maxol" -> {
                  viewState.showError(it)
                }
              }
            }
            .subscribe({}, { defaultErrorHandler })
    )
  }

  fun onDealsClicked(coupon: Coupon) {
    viewState.showInfo(coupon)
  }

  fun refresh() {
    contentRepository.loadContent { viewState.goToRegistration() }
  }

}
