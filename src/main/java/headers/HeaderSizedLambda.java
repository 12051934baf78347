/*
 * Calls SizedHeader with the stored modifier, text and color when invoked with a Composer,
 * returning Unit; the second argument is not read.
 */
package headers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.compose.text.HeadersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderSizedLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long color;
    public final int changed;

    public HeaderSizedLambda(Modifier modifier, String text, long color, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit of changed is set before updateChangedFlags, so 0 goes in as 1 and 4 goes
        // in as 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String text = this.text;
        long color = this.color;
        HeadersKt.SizedHeader(this.modifier, text, color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
