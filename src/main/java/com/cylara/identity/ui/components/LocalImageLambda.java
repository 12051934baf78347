/*
 * Replays IdentityDefaultImage with eight captured arguments whenever Compose restarts the scope.
 * The arguments go out in the order they were captured, with the composer and a forced, normalized
 * flags word appended after them.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda that re-invokes IdentityDefaultImage with the captured arguments. */
public final class LocalImageLambda implements Function2 {
    /**
     * Typed Object and forwarded without a cast, so this class puts no restriction on what kind of
     * image source is captured.
     */
    public final Object image;
    public final Modifier modifier;
    public final String contentDescription;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final Color tint;
    /**
     * Both slots hold two-argument functions that are only handed on, never invoked here.
     */
    public final Function2 placeholderContent;
    public final Function2 errorContent;
    public final int changed;

    public LocalImageLambda(Object $image, Modifier $modifier, String $contentDescription, Alignment $alignment, ContentScale $contentScale, Color $tint, Function2 $placeholderContent, Function2 $errorContent, int changed) {
        this.image = $image;
        this.modifier = $modifier;
        this.contentDescription = $contentDescription;
        this.alignment = $alignment;
        this.contentScale = $contentScale;
        this.tint = $tint;
        this.placeholderContent = $placeholderContent;
        this.errorContent = $errorContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Object $image = this.image;
        Modifier $modifier = this.modifier;
        String $contentDescription = this.contentDescription;
        Alignment $alignment = this.alignment;
        ContentScale $contentScale = this.contentScale;
        Color $tint = this.tint;
        Function2 $placeholderContent = this.placeholderContent;
        Function2 $errorContent = this.errorContent;
        int i = this.changed;
        // Setting bit 0 of the stored flags forces IdentityDefaultImage to re-run its body; e.g.
        // stored 4 becomes 5 before updateChangedFlags.
        IdentityLocalImageKt.IdentityDefaultImage($image, $modifier, $contentDescription, $alignment, $contentScale, $tint, $placeholderContent, $errorContent, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
