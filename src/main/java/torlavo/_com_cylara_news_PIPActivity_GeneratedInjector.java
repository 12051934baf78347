package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the PIPActivity injector entry point with Hilt's ActivityComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.cylara.news.PIPActivity_GeneratedInjector"
)
public class _com_cylara_news_PIPActivity_GeneratedInjector {
}
