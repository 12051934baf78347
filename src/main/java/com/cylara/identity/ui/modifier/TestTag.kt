package com.cylara.identity.ui.modifier

import androidx.compose.ui.Modifier
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel

/**
 * Adds a test tag modifier using the screen's page name.
 *
 * This generates a consistent test tag in the format "Screen/{pageName}" that can be used
 * by UI tests to locate the screen.
 *
 * @receiver The modifier to be enhanced with test tag semantics
 * @param model The ViewModel whose page name will be used to generate the test tag
 * @return A new modifier with the screen's test tag applied
 */
fun Modifier.screenTestTag(model: SimpleEventDispatcherViewModel) =
    testTag("Screen/${model.pageName.pageEventName}")
