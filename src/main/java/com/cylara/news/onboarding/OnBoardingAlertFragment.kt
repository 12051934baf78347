/*
 * Shows the stored push-notification tags as a list during onboarding, with each tag's label taken
 * from the tag manager's copy of that tag. On view creation it reads every tag from the Room DAO
 * on the IO dispatcher and copies labels across by tagId. It then binds the list to the adapter on
 * the main dispatcher. On a configuration change it reapplies the layout's constraints when the
 * device is supported.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.data.room.model.Tag
import com.cylara.news.news.notifications.NewsAlertsTagListAdapter
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnBoardingAlertFragment : Hilt_OnBoardingAlertFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isDeviceSupported()) {
            val cs = ConstraintSet()
            // Cloning from the layout resource loads the constraints for the current
            // configuration, and applyTo replaces the live constraints on the root layout with
            // them.
            cs.clone(requireContext(), R.layout.fragment_onboarding)
            cs.applyTo(binding!!.layout)
        }
    }

    private val viewModel: OnBoardingViewModel by lazy { OnBoardingAlertFactory(this, 1)() as OnBoardingViewModel }
    private val adapter: NewsAlertsTagListAdapter by LifecycleAwareLazy(this, NewsAlertsAdapterFactory(this))

    // Tags carrying display labels, used to fill in the labels of the stored tags
    private val allTags: ArrayList<Tag> by lazy { uaTagsManager.getTags() }

    /**
     * Set when the fragment is constructed and also read by the updateTagSubscription extension.
     */
    val tagDao: TagDao = NbcRoomDatabase.getInstance().getTagDao()

    @Inject
    lateinit var uaTagsManager: PushNotificationTagsManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.viewModel = viewModel
        binding!!.recyclerView.adapter = adapter
        lifecycleScope.launch(Dispatchers.IO) {
            val tags: List<Tag> = tagDao.getAllTags()
            for (tag in tags) {
                // The first tag with a matching tagId wins; tags with no match keep their stored
                // label.
                val byId: Tag? = allTags.find { it.tagId == tag.tagId }
                byId?.let { tag.label = it.label }
            }
            // Runs as a child of the IO coroutine inside lifecycleScope, so it is cancelled with
            // the view's owner.
            launch(Dispatchers.Main) {
                adapter.bindData(requireContext(), tags)
            }
        }
    }
}
