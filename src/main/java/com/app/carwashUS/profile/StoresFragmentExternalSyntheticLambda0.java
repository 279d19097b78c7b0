package com.app.carwashUS.profile;

import android.location.Location;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.zalnetia.api.models.response.GetContentResponse;
import com.zalnetia.core.repository.ContentRepository;

import io.reactivex.functions.Function;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One class serves four unrelated callbacks. target's type depends on the constructor used, and
 * each method casts it to its own type. Calling a method that does not match the constructor
 * throws ClassCastException.
 */
public final class StoresFragmentExternalSyntheticLambda0 implements OnSuccessListener, SynchronizationGuard.CriticalSection, Continuation, Function {
    public final Object target;

    public StoresFragmentExternalSyntheticLambda0(EventStore repository) {
        this.target = repository;
    }

    /**
     * Pairs only with onSuccess.
     */
    public StoresFragmentExternalSyntheticLambda0(StoresFragment repository) {
        this.target = repository;
    }

    public StoresFragmentExternalSyntheticLambda0(FirebaseRemoteConfig repository) {
        this.target = repository;
    }

    public StoresFragmentExternalSyntheticLambda0(ContentRepository repository) {
        this.target = repository;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        ContentRepository contentRepository = (ContentRepository) this.target;
        GetContentResponse getContentResponse = (GetContentResponse) obj;
        return ContentRepository.$r8$lambda$PIRTz0UehYAAyO1TKmm9NuswPHo(contentRepository, getContentResponse);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return ((EventStore) this.target).cleanUp();
    }

    /**
     * Runs after activated configs were written. The fetched cache is emptied in memory and its
     * file deleted, each under its own client's lock, before A/B experiments are replaced.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        boolean activated = false;
        Objects.requireNonNull(firebaseRemoteConfig);
        if (task.isSuccessful()) {
            ConfigCacheClient configCacheClient = firebaseRemoteConfig.fetchedConfigsCache;
            synchronized (configCacheClient) {
                configCacheClient.cachedContainerTask = Tasks.forResult(null);
            }
            ConfigStorageClient configStorageClient = configCacheClient.storageClient;
            synchronized (configStorageClient) {
                configStorageClient.context.deleteFile(configStorageClient.fileName);
            }
            // Returns true whenever the task succeeded, even if the result is null or experiments
            // cannot be parsed or updated; those cases are only logged. Returns false only when
            // the task failed.
            if (task.getResult() != null) {
                JSONArray abtExperiments = ((ConfigContainer) task.getResult()).abtExperiments;
                if (firebaseRemoteConfig.firebaseAbt != null) {
                    try {
                        firebaseRemoteConfig.firebaseAbt.replaceAllExperiments(FirebaseRemoteConfig.toExperimentInfoMaps(abtExperiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        }
        return Boolean.valueOf(activated);
    }

    /**
     * A null location still loads stores, just without coordinates.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        StoresFragment fragment = (StoresFragment) this.target;
        Location location = (Location) obj;
        if (location != null) {
            fragment.getPresenter().setLatitude(location.getLatitude());
            fragment.getPresenter().setLongitude(location.getLongitude());
        }
        fragment.getPresenter().getAllStores();
    }
}
