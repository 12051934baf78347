/*
 * Adapts one GameModel into a list row for a score display: home and away TeamScoreCard objects
 * are built lazily from the game's per-side fields plus the shared sport and status. Win flags,
 * start time, status text and detail also come from the same game. The row reports a fixed view
 * type and a layout resource for the list to draw it.
 */
package com.cylara.news.nbcsports.scores.model

import com.cylara.news.network.model.GameModel
import com.cylara.news.news.ui.model.ListItem
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Score Card Display
 * */
class ScoreCard(private val game: GameModel) : ListItem {

    val homeTeam: TeamScoreCard by lazy {
        with(this.game) {
            TeamScoreCard(
                homeTeamName,
                homeStatusLabel,
                homeAbbreviation,
                homeRank,
                homeNickName,
                homeLocale,
                homeResult,
                homeRecord,
                homeLogoUrl,
                homeSeed,
                homeScore,
                sport,
                status
            )
        }
    }

    val awayTeam: TeamScoreCard by lazy {
        with(this.game) {
            TeamScoreCard(
                awayTeamName,
                awayStatusLabel,
                awayAbbreviation,
                awayRank,
                awayNickName,
                awayLocale,
                awayResult,
                awayRecord,
                awayLogoUrl,
                awaySeed,
                awayScore,
                sport,
                status
            )
        }
    }
    /**
     * Exact, case-sensitive match, evaluated once at construction; any other result value gives
     * false.
     */
    val awayWin: Boolean = this.game.awayResult == "Win"
    val homeWin: Boolean = this.game.homeResult == "Win"
    val startTime: String by lazy { com.cylara.news.utils.DateUtils.formatStartTime(game.startDateTime) }

    override fun getViewType(): Int {
        return 19
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_score_card
    }

    /**
     * Matches case-insensitively against seven known states but returns the game's own spelling,
     * so "Final" stays "Final"; an unknown status such as "halftime" becomes "---".
     */
    fun getStatus(): String {
        return when (game.status.lowercase()) {
            "pre-game", "in-progress", "final", "delayed", "postponed", "suspended", "cancelled" -> game.status
            else -> "---"
        }
    }

    /**
     * Turns an empty detail into null, so callers see null for both a missing and an empty detail.
     */
    fun getDetail(): String? {
        return game.detail?.let {
            if (it.isEmpty()) null else it
        }
    }

    val isPreGame: Boolean
        get() {
            return game.status == "pre-game"
        }

    val hasDetail: Boolean
        get() {
            // True only for an exact, case-sensitive "pre-game" status with a non-empty detail.
            return isPreGame && (getDetail()?.isNotEmpty() == true)
        }

    override fun toString(): String {
        return "${game.homeTeamName} vs ${game.awayTeamName}"
    }
}
