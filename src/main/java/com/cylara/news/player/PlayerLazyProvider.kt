/*
 * Lazy value source: mode 0 needs a PlayerFragment target, other modes a PlayerFragmentViewModel;
 * a mismatch throws ClassCastException.
 */
package com.cylara.news.player

class PlayerLazyProvider(private val target: Any, private val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> (target as PlayerFragment).requireParentFragment()
            else -> (target as PlayerFragmentViewModel).configRepository.appConfig().videoPlayer()
        }
    }
}
