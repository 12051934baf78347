/*
 * Wraps a one-argument function as a no-argument one whose behaviour depends on a mode. Mode 0
 * hands the block to ParserDslKt.a and returns that result. Any other mode feeds the block a new
 * TextFieldValue and returns Unit.
 */
package app.parsing;

import androidx.compose.ui.text.input.TextFieldValue;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParserBlockAction implements Function0 {
    public final Function1 block;
    public final int mode;

    public ParserBlockAction(int mode, Function1 function1) {
        this.mode = mode;
        this.block = function1;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ParserDslKt.a(block);
            default:
                // Hands an empty text field value to the block
                TextFieldValue value = new TextFieldValue(null, 0L, 7);
                block.invoke(value);
                // Whatever the block returns is discarded.
                return Unit.INSTANCE;
        }
    }
}
