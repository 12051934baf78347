/*
 * Adds Dagger Hilt wiring directly to an AppCompatActivity for PIPActivity. It creates and caches
 * an ActivityComponentManager, exposes its component, and sends default ViewModel creation through
 * Hilt's activity factory. A SavedStateHandleHolder is fetched in onCreate when the Application
 * implements GeneratedComponentManager and is cleared in onDestroy.
 */
package com.cylara.news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PIPActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager sees a manager that is fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_PIPActivity() {
        // Registered in the constructor so the listener already exists when a context becomes
        // available.
        addOnContextAvailableListener(new Hilt_PIPActivity$1(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // Only an invalid holder receives the activity's default ViewModel creation extras; a
            // valid one is left as it is.
            if (savedStateHandleHolderCreate.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Stays null when the Application does not implement GeneratedComponentManager, so
        // onDestroy clears only a holder that was fetched.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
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
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // stops two racing callers from both creating one.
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
