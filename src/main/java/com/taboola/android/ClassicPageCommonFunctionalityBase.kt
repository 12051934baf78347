package com.taboola.android

import kotlin.random.Random

/**
 * Base class for classic page common functionality.
 */
open class ClassicPageCommonFunctionalityBase {

    fun setViewIdToUnit(
        tblClassicUnit: TBLClassicUnit,
        generateNewViewId: Boolean,
        pageViewId: String
    ) {
        // When generateNewViewId is true the unit gets its own fresh id, otherwise it shares the
        // page's id.
        tblClassicUnit.setViewId(if (generateNewViewId) generateViewId() else pageViewId)
    }

    //Generates new view ID
    fun generateViewId(): String = (System.currentTimeMillis() + Random.nextLong(
        10000
    )).toString()
}
