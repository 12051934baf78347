/*
 * Holds no code; its annotation tells Hilt's aggregated-dependency processing to install the named
 * LiveGameCardView injector entry point in the view component.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewComponent",
    entryPoints = "com.cylara.news.news.ui.atoms.LiveGameCardView_GeneratedInjector"
)
public class _com_cylara_news_news_ui_atoms_LiveGameCardView_GeneratedInjector {
}
