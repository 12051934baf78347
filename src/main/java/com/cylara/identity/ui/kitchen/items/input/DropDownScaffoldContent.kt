/*
 * Renders a sample required dropdown for the STATE field, pairing each entry of
 * StateProvinceUtils.states with the form value at the same index and preselecting the first pair.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.cylara.identity.helpers.StateProvinceUtils
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.ui.components.input.DropDownValue
import com.cylara.identity.ui.providers.LocalStrings

@Composable
fun BoxScope.DropDownScaffoldContent() {
    val strings = LocalStrings.current
    // Built once with no keys, so later changes to strings do not rebuild it; zip stops at the
    // shorter list, and first() throws if the result is empty.
    val dropDownValues = remember {
        StateProvinceUtils.states.zip(strings.form.formValues) { state, formValue ->
            DropDownValue(state, formValue)
        }
    }
    DropDownInput(
        label = "Scaffold Layout Input",
        selected = dropDownValues.first(),
        dropDownValues = dropDownValues,
        dataInputField = FirstPartyDataInputField.STATE,
        isRequired = true
    )
}
