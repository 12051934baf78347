package com.cylara.news.news.detail

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.home.databinding.ActivityDetailBinding
import com.cylara.news.model.Article
import com.cylara.news.player.ShareListener
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity(), ShareListener {

  /**
   * The data binding of this activity, inflated through the ActivityBindingPropertyDelegate.
   */
  private val binding: ActivityDetailBinding? by ActivityBindingPropertyDelegate(this, ActivityDetailBinding::inflate)

  @Inject
  lateinit var analyticDispatcher: AnalyticsDispatcher
  lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
  var isExitPending = false

  fun getContentView(): View? = binding?.root

  override fun onCreate(savedInstanceState: Bundle?) {
    // Transition features and shared element callbacks must be set before super.onCreate, which
    // adds the content; requesting a window feature afterwards throws.
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    // The name has to match the one given to the shared element by the launching screen for the
    // container transform to run.
    findViewById<View>(android.R.id.content).transitionName = "shared_element_container"
    MaterialContainerTransformSharedElementCallback().also(::setEnterSharedElementCallback)

    window.sharedElementEnterTransition = MaterialContainerTransform().apply {
      addTarget(android.R.id.content)
      // A transparent scrim keeps the launching screen visible behind the growing container on
      // entry.
      scrimColor = getColor(android.R.color.transparent)
      duration = 1000L
    }

    window.sharedElementReturnTransition = MaterialContainerTransform().apply {
      addTarget(android.R.id.content)
      duration = 1000L
    }
    super.onCreate(savedInstanceState)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    /**
     * Listen to the state changes of the bottom sheet holding the Detail fragment.
     */
    val isDeepLink = intent.getBooleanExtra("isDeepLink", false)
    val contentId = intent.getStringExtra("contentId") ?: ""
    val article = intent.getParcelableExtra<Article>("article")
    // binding is only read after onCreate, so the view is inflated here.
    bottomSheetBehavior = BottomSheetBehavior.from(binding!!.detailFragment).apply {
      addBottomSheetCallback(bottomSheetCallback)
    }
    /**
     * Add the Detail Fragment on first creation.
     */
    if (savedInstanceState == null) {
      // Reset the referrer
      if (isDeepLink) analyticDispatcher.referrer = ""
      // The fragment is added only on first creation; after recreation the fragment manager
      // restores it, and adding it again would stack a duplicate.
      supportFragmentManager.beginTransaction().apply {
        add(
          R.id.detail_fragment,
          DetailFragment().apply {
            arguments = bundleOf(
              "args_article" to article,
              "contentId" to contentId,
              "isDeepLink" to isDeepLink
            )
          },
          DetailFragment::class.java.name
        )
        // Open the bottom sheet once the transaction is committed.
        runOnCommit { bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED }
        commit()
      }
      // Returning here keeps the restored-state branch from overriding the half-expanded state.
      return
    }

    /**
     * When the activity is recreated, show the bottom sheet expanded.
     */
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onShare() {
    // Only the flag is set here; this class never reads it.
    isExitPending = true
  }

  /**
   * Callbacks from the bottom sheet
   */
  private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Required method to implement..
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      //No Op
    }

    /**
     * Checks state changes and when bottomSheet reaches close, this activity will be dismissed
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        // Hiding the sheet, for example by swiping it down, ends the whole activity.
        finish()
      }
    }
  }
}
