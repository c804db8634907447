/*
 * Shows the talks of one day within one category as a plain list of rows reading "time  title
 * room". The talks come from the presenter of the parent ScheduleCategoryFragment, and the day and
 * category come from the fragment's arguments.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryFragment
import org.joda.time.DateTime

/**
 * The talks of one day ("talkSubCategory", yyyy-MM-dd) in the category "talkCategory".
 */
class ScheduleSubCategoryFragment : BaseFragment() {

    /**
     * Read lazily from the arguments, so getInstance must have set them; a missing key throws.
     */
    val day: String by lazy { arguments!!.getString("talkSubCategory")!! }

    companion object {
        fun getInstance(bundle: Bundle): ScheduleSubCategoryFragment {
            return ScheduleSubCategoryFragment().apply { arguments = bundle }
        }
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        val category = arguments!!.getString("talkCategory")!!
        // The parent must be a ScheduleCategoryFragment, or this cast throws.
        val presenter = (parentFragment as ScheduleCategoryFragment).categoryPresenter
        // General and bookmarks are not stored categories, as in ScheduleCategoryFragment.setSubTabsV2.
        val talks = when (category) {
            // The general page takes every talk. Each branch is then narrowed to talks whose start
            // date, formatted as yyyy-MM-dd in the device's default time zone, equals day, and the
            // result is sorted by start time.
            getString(R.string.str_general_tab) -> presenter.getSubCategoriesCategoriesV2()
            // The bookmarks page keeps only the talks marked as favorited.
            getString(R.string.str_bookmarks_tab) -> presenter.getSubCategoriesCategoriesV2().filter { it.favorited }
            else -> presenter.getSubCategoriesByV2(day, category)
        }.filter { DateTime(it.startDate.time).toString("yyyy-MM-dd") == day }.sortedBy { it.startDate }

        // The rows are built here as fixed strings; a talk starting at 09:30 local time shows as
        // "09:30  Title  Room". The list is rebuilt every time onCreateView runs.
        rootView = ListView(inflater.context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
                    talks.map { "${DateTime(it.startDate.time).toString("HH:mm")}  ${it.title}  ${it.room}" })
        }
    }

    override fun returnTag(): String {
        // The tag depends on the day, so the pages of different days get different tags.
        return "${day}_TAG_FRAGMENT"
    }
}
