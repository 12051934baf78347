/*
 * Shows a full-screen sunset screen whose content comes from a SunsetUiModel, which is built from
 * the injected ConfigUtils and handed to the layout through data binding.
 */
package com.cylara.news

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.shared.databinding.ActivitySunsetBinding
import com.cylara.news.ui.model.SunsetUiModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SunsetActivity : Hilt_SunsetActivity() {

    @Inject
    lateinit var configUtils: ConfigUtils

    /**
     * getContentView exposes this binding's root and returns null if the binding is null.
     */
    private val binding: ActivitySunsetBinding? by ActivityBindingPropertyDelegate(this, ActivitySunsetBinding::inflate)

    /**
     * Built lazily because configUtils is injected after construction, so it must not be read
     * before injection.
     */
    private val uiModel: SunsetUiModel by lazy {
        SunsetUiModel(configUtils)
    }

    override fun getContentView(): View? {
        return binding?.root
    }

    /**
     * Runs after onCreate, so injection has finished. Each !! throws if the binding is null.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Lets the window lay out past the screen's normal limits, behind the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )
        binding!!.sunsetUiModel = uiModel
        // Lets the title scroll within its own view when its text is longer than the view.
        binding!!.title.movementMethod = ScrollingMovementMethod()
    }

    companion object
}
