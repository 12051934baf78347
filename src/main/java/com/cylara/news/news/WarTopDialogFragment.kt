/*
 * Full-screen dialog showing one article, passed as a Parcelable under "args", with a link to the
 * full story and a scroll icon whose asset depends on the theme. onCreate reads the article and
 * attaches lifecycle analytics. onViewCreated then binds the article into the layout and wires
 * clicks, and onStart hides the system bars on the dialog window. In portrait, a MotionLayout
 * transition listener dismisses the dialog; in landscape no listener is set. The close and
 * see-full-story ids both dismiss, and the latter then opens the article through
 * AppDeepLinkHelper.
 */
package com.cylara.news.news

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintSet
import coil3.load
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.extension.isDarkMode
import com.cylara.news.extension.isLandscape
import com.cylara.news.home.databinding.FragmentWarTopDialogBinding
import com.cylara.news.model.Article
import com.cylara.news.utils.LifecycleAnalytics
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WarTopDialogFragment : Hilt_WarTopDialogFragment(), View.OnClickListener {

    /**
     * Null until onCreate reads it. It stays null when no article was passed, and then the
     * full-story click only dismisses.
     */
    private var article: Article? = null

    @Inject lateinit var customTabServiceController: CustomTabServiceController
    @Inject lateinit var configUtils: ConfigUtils

    override fun getTheme(): Int {
        return R.style.WarTopDialog
    }

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentWarTopDialogBinding::bind)

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                dismiss()
            }

            R.id.seeFullStory -> {
                // The dialog is dismissed before the article is opened, and nothing is opened when
                // article is null.
                dismiss()
                article?.let {
                    AppDeepLinkHelper.openArticle(requireActivity(), customTabServiceController, it)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // On a change to landscape, the constraints of fragment_war_top_dialog are cloned and
        // applied to binding.content. In portrait the current constraints are left alone.
        if (requireContext().isLandscape()) {
            val constraintSet = ConstraintSet().apply { clone(requireContext(), R.layout.fragment_war_top_dialog) }
            constraintSet.applyTo(binding.content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        article = arguments?.getParcelable("args")
        // Registered in onCreate, so the observer receives this fragment's lifecycle events from
        // creation on.
        lifecycle.addObserver(LifecycleAnalytics(lifecycle))
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or its window is null, the system bars are left as they are.
        dialog?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.hide(
                    WindowInsets.Type.systemBars(),
                )
            } else {
                @Suppress("DEPRECATION")
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setArticle(article)
        binding.logo?.setOnClickListener(this)
        binding.seeFullStory.setOnClickListener(this)

        val rsnMarket = MarketUtils.isRsnMarket()
        // The dark asset is chosen in dark mode, and also in light mode whenever
        // MarketUtils.isRsnMarket() is true.
        val theme = if (requireContext().isDarkMode || rsnMarket) "dark" else "light"
        // scrollIcon, logo and motionLayout are nullable bindings, so their steps are skipped for
        // layout variants that lack those views.
        binding.scrollIcon?.let { imageView ->
            val url = configUtils.buildAssetUrl(theme)
            imageView.load(url)
        }
        // Returning here leaves the motion layout without the listener, so finishing its
        // transition in landscape does not dismiss the dialog.
        if (requireContext().isLandscape()) {
            return
        }
        binding.motionLayout?.setTransitionListener(animListener)
    }

    // Dismisses the dialog once the motion transition reaches its end state.
    private val animListener = object : TransitionAdapter() {
        override fun onTransitionCompleted(layout: MotionLayout, stateId: Int) {
            // Completing at any other state, such as back at the start, leaves the dialog open.
            if (layout.currentState == layout.endState) {
                dismiss()
            }
        }
    }

    companion object {
    }
}
