/*
 * Exposes ActivityOnboardingBinding.inflate as a function object, so code expecting a
 * (LayoutInflater, ViewGroup?, Boolean) binding factory can take it; the call delegates with the
 * same arguments.
 */
package com.cylara.news.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cylara.news.home.databinding.ActivityOnboardingBinding

object ActivityOnboardingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityOnboardingBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ActivityOnboardingBinding {
        return ActivityOnboardingBinding.inflate(inflater, container, attachToParent)
    }
}
