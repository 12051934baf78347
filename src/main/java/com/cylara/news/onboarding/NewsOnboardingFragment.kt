package com.cylara.news.onboarding

import androidx.navigation.fragment.findNavController
import com.cylara.news.NbcFragment
import com.cylara.news.home.databinding.ActivityOnboardingBinding
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The news market's onboarding pages. Onboarding is shown on the first start only: once it has
 * been completed, later starts pass straight on to home.
 */
@AndroidEntryPoint
class NewsOnboardingFragment :
    Hilt_NewsOnboardingFragment<ActivityOnboardingBinding>(ActivityOnboardingBinding::inflate) {

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only on creation, so coming back to this screen after
        // onboarding was completed also moves on to home.
        if (preferenceStorage.onboardingCompleted) {
            NbcFragment.navigateTo(this, findNavController(), R.id.action_onboarding_to_home)
        }
    }
}
