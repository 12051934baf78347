/*
 * Adds Dagger Hilt wiring to SunsetActivity on top of BaseActivity. It caches an
 * ActivityComponentManager, hands out its component, and wraps the default ViewModel factory with
 * Hilt's activity factory. When the Application implements GeneratedComponentManager, onCreate
 * fetches a SavedStateHandleHolder, which onDestroy clears.
 */
package com.cylara.news;

import android.os.Bundle;

import com.cylara.news.core.ui.NbcActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SunsetActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the first, unlocked read in componentManager never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SunsetActivity() {
        // The listener is registered in the constructor, before any context is available.
        addOnContextAvailableListener(new Hilt_SunsetActivity$1(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: callers that find a manager skip the lock; the inner check keeps racing
        // callers from creating two.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives the default ViewModel creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null if onCreate did not fetch a holder, so this check keeps onDestroy from throwing.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
