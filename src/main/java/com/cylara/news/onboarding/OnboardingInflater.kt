package com.cylara.news.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import com.cylara.news.home.databinding.RsnActivityOnboardingBinding

// Inflates the binding of the onboarding screen.
internal val onboardingBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RsnActivityOnboardingBinding =
   RsnActivityOnboardingBinding::inflate
