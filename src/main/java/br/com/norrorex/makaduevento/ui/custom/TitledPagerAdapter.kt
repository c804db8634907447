/*
 * A pager adapter over a fixed list of title and fragment pairs: the position selects both the
 * page and its tab title, and the size of the list is the page count.
 */
package br.com.norrorex.makaduevento.ui.custom

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class TitledPagerAdapter(
        fragmentManager: FragmentManager,
        val pages: List<Pair<String, Fragment>>
) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int) = pages[position].second

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = pages[position].first
}
