/*
 * Runs one of three header composables with stored arguments when invoked with a Composer.
 * lambdaIndex 0 calls HeaderLarge, 1 calls HeaderMedium and any other value calls HeaderSmall,
 * each with the same modifier, text, color, flags and defaults.
 */
package headers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.compose.text.HeadersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderComposableLambda implements Function2 {
    public final int lambdaIndex;
    public final Modifier modifier;
    public final String text;
    public final long color;
    public final int changed;
    public final int defaults;

    public HeaderComposableLambda(Modifier modifier, String text, long color, int changed, int defaults, int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first argument must be a Composer, or the cast throws ClassCastException; the second
     * argument is not read and the result is always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // lambdaIndex selects which header composable is recomposed
        switch (this.lambdaIndex) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // changed | 1 sets the lowest bit before updateChangedFlags, so a changed of 6
                    // goes in as 7 and 7 stays 7; defaults passes through as given.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    long color = this.color;
                    int defaults = this.defaults;
                    HeadersKt.HeaderLarge(modifier, this.text, color, composer, updatedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    long color = this.color;
                    int defaults = this.defaults;
                    HeadersKt.HeaderMedium(modifier, this.text, color, composer, updatedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    long color = this.color;
                    int defaults = this.defaults;
                    HeadersKt.HeaderSmall(modifier, this.text, color, composer, updatedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
