/*
 * Runs a stored navigation step when invoked as a no-argument Kotlin function, and returns Unit.
 */
package com.cylara.news.settings;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavActionInvoker implements Function0 {
    public final int action;
    public final NavController controller;

    public NavActionInvoker(NavController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Only 0 navigates up; every other value pops the back stack.
        if (action == 0)
            controller.navigateUp();
        else
            controller.popBackStack();

        return Unit.INSTANCE;
    }
}
