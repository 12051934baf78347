package com.cylara.news.core.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose view is inflated from [layoutId].
 */
abstract class BaseDialogFragment(@LayoutRes layoutId: Int) : DialogFragment(layoutId)
