package com.cylara.identity.ui.modifier

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.platform.testTag as platformTestTag

/**
 * Adds a test tag to the semantics node of the modifier.
 *
 * This function is used to provide a test identifier for UI elements, allowing them
 * to be found in tests using the [androidx.compose.ui.test.junit4.AndroidComposeTestRule.onNodeWithTag] method.
 * Test tags are also exposed as resource ids.
 *
 * @param tag The test tag string to be associated with this UI element
 * @return A new modifier with the test tag semantics applied
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTag(tag: String) = this.semantics { testTagsAsResourceId = true }.platformTestTag(tag)
