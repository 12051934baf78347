package com.cylara.news.core.extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.cylara.news.extension.isDarkMode as isUiNightMode
import com.cylara.news.extension.isTablet as isTabletScreen
import com.google.android.material.tabs.TabLayout

import java.util.Date

import kotlin.math.roundToInt
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Marks a [LifecycleAwareLazy] whose value is not built yet. */
internal object UninitializedValue

// dp to px by the screen density, for callers without a context.
fun dpToPx(dpValue: Int): Int = (dpValue * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Without the JvmName, this would compile to the same JVM signature as the top-level dpToPx(Int).
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Rounded to the nearest pixel: 3 dp at density 1.5 is 4.5, so 5 px.
 */
val Int.dpToPx: Int get() = dpToPx(this)

val Int.dp: Int get() = dpToPx(this)

fun Int.toPx(): Int = dpToPx(this)

/**
 * Not rounded, unlike the Int versions: 1.5f at density 2 gives 3.0f.
 */
fun Float.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density

val Int.toFloatValue: Float get() = toFloat()

/**
 * The JvmName stops a clash with isTablet(Context) below, which has the same JVM signature.
 */
@JvmName("contextIsTablet")
fun Context.isTablet() = isTabletScreen()

fun isTablet(context: Context) = context.isTabletScreen()

fun isNightMode(context: Context) = context.isUiNightMode()

fun Context.isDarkMode() = isUiNightMode()

fun Context.isDarkModeActive() = isUiNightMode()

/** True on extra large screens, where the tablet ad sizes fit. */
fun Context.hasFluidFlag() =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
        Configuration.SCREENLAYOUT_SIZE_XLARGE

/** Phone layouts put the list right under the date picker, so they need the extra top padding. */
fun Context.needsTopPadding() = !isTablet()

/** A temperature as shown, e.g. "72" gives "72°". */
fun format(temperature: String): String = "$temperature°"

fun currentDate() = Date()

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

/** The view's top-left corner on the screen, as [x, y]. */
fun View.getViewLocation(): IntArray = IntArray(2).also { getLocationOnScreen(it) }

fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** Redraws the view when it comes back to a window, so it shows its current state at once. */
fun updateDetachedState(view: View, detached: Boolean) {
    if (!detached) view.invalidate()
}

/**
 * The tab views are the children of the TabLayout's first child, its tab strip; any other layout
 * gives an empty list, and the helpers then do nothing.
 */
private val TabLayout.tabViews: List<View>
    get() = (getChildAt(0) as? ViewGroup)?.let { strip -> List(strip.childCount) { strip.getChildAt(it) } }.orEmpty()

fun TabLayout.applyTabMargins(left: Int, top: Int, right: Int, bottom: Int) {
    tabViews.forEach { tab ->
        (tab.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
        tab.requestLayout()
    }
}

/** Each tab gets its own copy of the background, so their selection states stay apart. */
fun TabLayout.applyTabBackground(@DrawableRes background: Int) {
    tabViews.forEach { it.setBackgroundResource(background) }
}

object ConnectionUtils {
    /** Wi-Fi, ethernet, or a link of at least 2 Mbit/s down. */
    fun isFastConnection(context: Context): Boolean {
        // A missing connectivity service or no active network counts as slow.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.linkDownstreamBandwidthKbps >= 2000
    }
}

/** A value built again for each view of the fragment; see [LifecycleAwareLazy]. */
fun <T> Fragment.viewLifecycleLazy(initializer: (LifecycleOwner) -> T) = LifecycleAwareLazy(this, initializer)

/**
 * The fragment view's binding, bound on first read; [onDestroyView] runs on it when the view is
 * destroyed, and the next read binds the new view.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    bind: (View) -> T,
    onDestroyView: T.() -> Unit = {},
): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also {
            binding = it
            // Observes the view's lifecycle, not the fragment's, so the binding is dropped with
            // each view.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }

    override fun onDestroy(owner: LifecycleOwner) {
        // onDestroyView runs before clearing, while the binding still refers to the old view.
        binding?.onDestroyView()
        binding = null
        // Removing the observer lets the next view's first read register again without a
        // duplicate.
        owner.lifecycle.removeObserver(this)
    }
}
