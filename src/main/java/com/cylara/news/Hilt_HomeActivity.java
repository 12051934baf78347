/*
 * Adds Dagger Hilt wiring to HomeActivity. It creates the activity's ActivityComponentManager,
 * exposes its component, and sends default ViewModel creation through Hilt's activity factory. It
 * also keeps a SavedStateHandleHolder from onCreate to onDestroy; the holder is fetched only when
 * the Application implements GeneratedComponentManager, so it can stay null.
 */
package com.cylara.news;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HomeActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the first, unlocked read in componentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_HomeActivity() {
        // The listener is registered in the constructor, before any context exists, so it is in
        // place when a context becomes available.
        addOnContextAvailableListener(new Hilt_HomeActivity$1(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // An invalid holder receives the activity's default ViewModel creation extras.
            if (savedStateHandleHolderCreate.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder, so this check keeps onDestroy from throwing.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // stops two racing callers from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
