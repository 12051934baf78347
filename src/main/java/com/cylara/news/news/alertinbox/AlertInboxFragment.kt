/*
 * Shows the message center inbox as a pull-to-refresh list whose rows come from the
 * activity-scoped AlertInboxViewModel. While the fragment is resumed, an AlertInboxListener is
 * registered on the inbox and passes every inbox change to the view model. Resuming also stores
 * the visit time and starts a fetch. Row taps go through AlertInboxItemListener, which marks the
 * message read and posts its id to fetchState, where the observer here opens the message's link.
 */
package com.cylara.news.news.alertinbox

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.databinding.FragmentAlertInboxBinding
import com.cylara.news.ui.view.NbcAdView
import com.cylara.news.utils.IntentUtils
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlertInboxFragment :
    Hilt_AlertInboxFragment<FragmentAlertInboxBinding>(FragmentAlertInboxBinding::inflate) {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    private var adView: NbcAdView? = null
    internal val viewModel: AlertInboxViewModel by activityViewModels()
    private val adapter: AlertInboxAdapter by LifecycleAwareLazy(this) {
        AlertInboxAdapter(AlertInboxItemListener(this), it)
    }
    /**
     * Taken once per fragment instance; the item listener and inbox listener reach it through
     * internal access.
     */
    internal val inbox: Inbox = MessageCenter.shared().inbox
    /**
     * One lazily made instance, so removeListener in onPause drops the same object that onResume
     * added.
     */
    private val alertInboxListener by lazy {
        AlertInboxListener(this)
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.alertList.apply {
            // 16 dp converted to pixels, used as the margin on each side of every row.
            val decoration = AlertsInboxItemDecoration(16.dpToPx())
            addItemDecoration(decoration)
            layoutManager = object : LinearLayoutManager(requireContext(), VERTICAL, false) {}
            adapter = this@AlertInboxFragment.adapter
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshIfRequired()
        }

        viewModel.listItems.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
        // A tapped alert (AlertInboxItemListener posts its id) opens the link its message carries
        // through home's link handling; the id is taken so a new view does not open it again.
        viewModel.fetchState.observe(viewLifecycleOwner) { id ->
            val message = (id as? String)?.let { inbox.getMessage(it) } ?: return@observe
            // Cleared before the link check, so an id is used up even when its message carries no
            // link.
            viewModel.fetchState.value = null
            // A deeplink extra wins over a link extra; with neither, nothing opens.
            val link = message.getExtra("deeplink") ?: message.getExtra("link") ?: return@observe
            startActivity(IntentUtils.createLinkIntent(requireContext()).setData(Uri.parse(link)))
        }
    }

    override fun onPause() {
        inbox.removeListener(alertInboxListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        preferenceStorage.lastAlertCenterVisit = System.currentTimeMillis()
        analyticsManager.trackDismiss()
        // Registered before fetching, so an inbox change during the fetch reaches the view model.
        inbox.addListener(alertInboxListener)
        inbox.fetchMessages { }
    }

    override fun onDestroyView() {
        adView = null
        // Detaching the adapter and refresh listener stops the destroyed view from keeping the
        // adapter and this fragment reachable.
        binding.alertList.adapter = null
        binding.refreshLayout.setOnRefreshListener(null)
        super.onDestroyView()
    }

    companion object
}
