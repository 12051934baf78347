/*
 * Holds a Parcelable and a second object, and redraws one of two composables chosen by kind. Kind
 * 0 shows a podcast item and any other kind shows a stream description.
 */
package com.cylara.news.ui.compose;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.Article;
import com.cylara.news.network.model.Header;
import com.cylara.news.network.model.Text;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MixedItemContent implements Function2 {
    public final int kind;
    public final Parcelable first;
    public final Object second;

    /**
     * The third int is not kept, and kind is the last argument.
     */
    public /* synthetic */ MixedItemContent(Parcelable parcelable, Object obj, int i, int i2) {
        this.kind = i2;
        this.first = parcelable;
        this.second = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind2 = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches build their mask from the fixed value 1 and ignore the Integer argument.
        switch (kind2) {
            case 0:
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                // Kind 0 expects an Article as first and a Modifier as second; any other types
                // throw ClassCastException.
                Article podcastModel = (Article) this.first;
                Modifier modifier = (Modifier) this.second;
                PodcastItemViewKt.PodcastItemView(podcastModel, modifier, composer, a);
                return Unit.INSTANCE;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                // Other kinds expect a Header as first and a Text as second.
                StreamDescriptionViewKt.StreamDescriptionView((Header) this.first, (Text) this.second, composer, a2);
                return Unit.INSTANCE;
        }
    }
}
