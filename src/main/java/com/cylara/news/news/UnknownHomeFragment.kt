/*
 * Home-tab screen whose only content is a title formatted from unknown_placeholder_home and the
 * title of the TabBarItem passed under "args".
 */
package com.cylara.news.news

import android.os.Bundle
import android.view.View
import com.cylara.news.NbcFragment
import com.cylara.news.home.databinding.FragmentUnknownBinding
import com.cylara.news.network.model.config.TabBarItem
import com.veldato.nbcots.nbcphiladelphia.android.R

class UnknownHomeFragment : NbcFragment<FragmentUnknownBinding>(FragmentUnknownBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments, the "args" item or its title is missing, null is passed as the format
        // argument, which String formatting renders as "null".
        binding.title.text = getString(R.string.unknown_placeholder_home, (arguments?.getParcelable<TabBarItem?>("args"))?.title)
    }
}
