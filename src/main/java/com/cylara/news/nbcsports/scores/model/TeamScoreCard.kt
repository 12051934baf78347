/*
 * Holds one side's display data for a score card; ScoreCard repeats the game-wide sport and status
 * on each side.
 */
package com.cylara.news.nbcsports.scores.model

/**
 * class which contains required data to show team score
 * */
class TeamScoreCard(
    val teamName: String?,
    private val statusLabel: String?,
    val abbreviation: String?,
    private val rank: Int,
    private val nickName: String,
    private val locale: String,
    private val result: String,
    val record: String?,
    val logoUrl: String?,
    val seed: Int,
    val score: Int,
    val sport: String,
    val status: String
) {

    /**
     * Computed on first read. Final, in-progress or suspended games (in any case) use the status
     * label. Otherwise record and logo URL are joined by hyphens, adding the score for "NHL" or
     * the seed for "NFL" (case-sensitive). For example, "NHL" with score 3 gives
     * "<record>-<url>-3".
     */
    val scoreText: String? by lazy {
        when (status.lowercase()) {
            "final" -> {
                statusLabel
            }
            "in-progress" -> {
                statusLabel
            }
            "suspended" -> {
                statusLabel
            }
            else -> {
                when(sport){
                    "NHL"->{
                        "$record-$logoUrl-$score"
                    }
                    "NFL"->{
                        "$record-$logoUrl-$seed"
                    }
                    else->{
                        "$record-$logoUrl"
                    }
                }
            }
        }
    }
}
