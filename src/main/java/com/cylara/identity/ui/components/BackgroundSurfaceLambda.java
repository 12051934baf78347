/*
 * Wraps a modifier and a composable content lambda so they can be drawn later by a function that
 * takes only a Composer and an Integer. invoke uses $type to choose between the identity
 * background image surface and the success-screen background, passing the same stored modifier and
 * content to either one.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.screens.success.BaseSuccessScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackgroundSurfaceLambda implements Function2<Composer, Integer, Unit> {
    public final ComposableLambdaImpl $content;
    public final Modifier $modifier;
    // Selects which composable is invoked
    public final int $type;

    /**
     * The last int argument becomes $type. A value of 0 selects the image surface, and any other
     * value, such as 1 or -1, selects the success background.
     */
    public BackgroundSurfaceLambda(Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.$type = i2;
        this.$modifier = modifier;
        this.$content = composableLambdaImpl;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).getClass();
        switch (this.$type) {
            case 0:
                IdentityBackgroundImageSurfaceKt.identityBackgroundImageSurface(this.$modifier, this.$content, composer2, RecomposeScopeImplKt.updateChangedFlags(385));
                break;
            default:
                BaseSuccessScreenKt.successBackground(this.$modifier, this.$content, composer2, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
        }
        return Unit.INSTANCE;
    }
}
