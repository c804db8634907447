/*
 * A pager adapter over the day fragments of one category, attached to the fragment manager that
 * the category fragment returns; getTabView builds a plain TextView tab labelled with the page's
 * day.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.TextView
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryFragment

class ScheduleSubCategoryPagerAdapter(
        val fragments: List<ScheduleSubCategoryFragment>,
        val fragment: ScheduleCategoryFragment
) : FragmentPagerAdapter(fragment.returnFragmentManager()) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount() = fragments.size

    /**
     * Reading day requires that the page fragment's arguments have already been set.
     */
    fun getTabView(position: Int): View = TextView(fragment.context).apply { text = fragments[position].day }
}
