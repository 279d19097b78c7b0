/*
 * Redeems a coupon usage code through ContentRepository and shows progress while the request runs.
 * When the reply arrives, a dialog tells the view whether the code was accepted or rejected.
 */
package com.zalnetia.core.screens.deals

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class DealsRedeemPresenter(
  val contentRepository: ContentRepository
) : BasePresenter<DealsRedeemView>() {

  fun usageCode(code: String?, contentId: Long?, value: Int?, type: Int?) {
    viewState.showProgress(true)

    disposeOnStop(
        contentRepository.usageCode(code, contentId, value, type, null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                  viewState.showProgress(false)

                  // A non-null rejectCode alone marks a rejection, and rejectMessage may still be
                  // null, which showErrorDialog accepts.
                  if (null != it.rejectCode) {
                    viewState.showErrorDialog(it.rejectMessage)
                  } else {
                    viewState.showSuccessDialog(it.successMessage)
                  }
                },
                defaultErrorHandler
            )
    )
  }


}
