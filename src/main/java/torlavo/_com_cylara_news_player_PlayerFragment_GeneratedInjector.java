package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Registers the PlayerFragment injector entry point with Hilt's FragmentComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.cylara.news.player.PlayerFragment_GeneratedInjector"
)
public class _com_cylara_news_player_PlayerFragment_GeneratedInjector {
}
