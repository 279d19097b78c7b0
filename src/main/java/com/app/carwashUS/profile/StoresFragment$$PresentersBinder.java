/*
 * Wires StoresFragment to a Moxy presenter. getPresenterFields returns a single PresenterField for
 * the fragment's presenter field. providePresenter builds a StoresPresenter around a
 * StoreRepository taken from the fragment's Koin container. bind writes back whichever presenter
 * Moxy hands over.
 */
package com.app.carwashUS.profile;

import com.zalnetia.core.repository.StoreRepository;
import com.zalnetia.core.screens.registration.StoresPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public class StoresFragment$$PresentersBinder extends moxy.PresenterBinder<StoresFragment> {
  public List<PresenterField<? super StoresFragment>> getPresenterFields() {
    List<PresenterField<? super StoresFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterBinder());
    return presenterBinders;
  }

  public class PresenterBinder extends PresenterField<StoresFragment> {
    public PresenterBinder() {
      super("presenter", null, StoresPresenter.class);
    }

    public void bind(StoresFragment target, MvpPresenter presenter) {
      // The cast and the field name must match StoresFragment.presenter, or the fragment is left
      // with an unset lateinit presenter.
      target.presenter = (StoresPresenter) presenter;
    }

    public MvpPresenter<?> providePresenter(StoresFragment target) {
      // The two nulls are Koin's qualifier and parameters, so the repository is resolved by its
      // type alone.
      return new StoresPresenter((StoreRepository) ComponentCallbackExtKt.getKoin(target).get(Reflection.getOrCreateKotlinClass(StoreRepository.class), null, null));
    }
  }
}
