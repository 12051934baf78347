/*
 * Packs many unrelated single-argument callbacks into one class, with the branch chosen by the
 * index given at construction. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException. Some branches act on view models, analytics, ad
 * views or a player view. Others build and return views, transitions or values. Branches that only
 * cast their argument return Unit.
 */
package com.cylara.identity.ui.kitchen.items.input

import android.app.ActivityManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.media3.ui.PlayerView

import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel
import com.cylara.news.analytics.AnalyticsKit
import com.cylara.news.ui.view.NbcAdView

import timber.log.Timber

/**
 * Shared single-argument callback; [index] selects which behaviour runs.
 */
class ScreenActionHandler(
    @JvmField val index: Int
): Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (index) {
            0, 1, 2, 8, 9 -> value as String
            3, 4 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = value as AnimatedContentTransitionScope<Boolean>
                // Incoming and outgoing content slide the same way, so the choice hinges on the
                // target state. A true target gives slide-in Start together with slide-out Start,
                // and false gives End for both.
                val towards = if (scope.targetState) {
                    AnimatedContentTransitionScope.SlideDirection.Start
                } else {
                    AnimatedContentTransitionScope.SlideDirection.End
                }
                return scope.slideIntoContainer(towards) togetherWith scope.slideOutOfContainer(towards)
            }
            5 -> (value as AlternativeAuthenticationViewModel).submit(null)
            6 -> (value as AlternativeAuthenticationViewModel).cancel()
            7 -> value as PlatformNavigation.CloseReason
            // Returns true only when importance equals IMPORTANCE_FOREGROUND, and false for every
            // other importance level.
            10 -> return (value as ActivityManager.RunningAppProcessInfo).importance ==
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            11 -> return (value as ActivityManager.RunningAppProcessInfo).pkgList.asList()
            12 -> (value as AnalyticsKit).start()
            13 -> (value as AnalyticsKit).pause()
            14 -> (value as AnalyticsKit).stop()
            15 -> Timber.d("Web Chrome Listener - isFullScreen - %s", (value as Boolean).toString())
            // Inflated with no parent and not attached, so the caller must add the returned view
            // to a container itself.
            16 -> return LayoutInflater.from(value as Context)
                .inflate(com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_fast_guide, null, false)
            17 -> (value as PlayerView).player = null
            18 -> {
                val view: View = FrameLayout(value as Context)
                // A generated id lets the new FrameLayout be referenced by id once it is attached.
                view.id = View.generateViewId()
                return view
            }
            // Index 19, and any index not listed below, both mark the receiver as a heading; the
            // fallback does it through the heading() helper.
            19 -> (value as SemanticsPropertyReceiver)[SemanticsProperties.Heading] = Unit
            20, 23, 24, 26 -> value as SemanticsPropertyReceiver
            21, 22 -> (value as NbcAdView).destroy()
            else -> (value as SemanticsPropertyReceiver).heading()
        }
        return Unit
    }
}
