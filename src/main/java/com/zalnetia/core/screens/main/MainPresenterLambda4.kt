/*
 * Routes values emitted through RxJava to static handlers on MainPresenter, ProfilePresenter or
 * ContentRepository, and keeps one ready instance per target in the companion so callers reuse it
 * instead of allocating.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.core.carwashUS.screens.main.ProfilePresenter
import com.zalnetia.core.repository.ContentRepository
import io.reactivex.functions.Consumer

// Shared consumer; classId picks which owner's lambda body receives the value.
class MainPresenterLambda4(@JvmField val classId: Int) : Consumer<Any> {
    /**
     * Any id other than 0 and 1, such as 2, reaches ContentRepository, and a value of the wrong
     * type throws ClassCastException at the cast.
     */
    override fun accept(t: Any) = when (classId) {
        0 -> MainPresenter.`$r8$lambda$fg_PS9Y98MLuZ7vlSNyKNDntrLg`(t as Boolean)
        1 -> ProfilePresenter.`$r8$lambda$fQ8mq7iV9rLe9zLQqnWYj_TF39M`(t as Boolean)
        else -> ContentRepository.`$r8$lambda$TuczbBqH_8l4tTb6lBaRvzrniaQ`(t as GetContentResponse)
    }

    companion object {
        @JvmField
        val PROFILE_PRESENTER_INSTANCE = MainPresenterLambda4(1)

        @JvmField
        val CONTENT_REPOSITORY_INSTANCE = MainPresenterLambda4(2)

        /**
         * Id 0 sends each Boolean to MainPresenter.
         */
        @JvmField
        val INSTANCE = MainPresenterLambda4(0)
    }
}
