/*
 * Calls HeaderText with the stored modifier, text and color when invoked with a Composer,
 * returning Unit; the second argument is not read.
 */
package headers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.compose.text.HeadersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderTextLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long color;

    public HeaderTextLambda(Modifier modifier, String text, long color, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The mask given to updateChangedFlags is always the constant 1, not taken from any field,
        // so every call passes the same flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        String text = this.text;
        long color = this.color;
        HeadersKt.HeaderText(this.modifier, text, color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
