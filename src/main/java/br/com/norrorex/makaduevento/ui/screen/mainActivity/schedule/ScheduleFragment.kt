/*
 * The schedule tab builds one page per talk category, each page a ScheduleCategoryFragment given
 * that category's title, inside a nested pager with its own tab strip. The category ids start with
 * two fixed ones, followed by the categories of the talks the presenter returns, ordered by each
 * category's order; the presenter turns the ids into titles. The fragment also acts as the
 * presenter's view, supplying its child fragment manager and its context.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.ui.custom.TitledPagerAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryPresenter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryPresenterContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryViewContract
import br.com.norrorex.makaduevento.utils.defaultContext

class ScheduleFragment :
        BaseFragment(),
        ScheduleCategoryViewContract {

    /**
     * Created on first use, which happens in onActivityCreated, with this fragment as its view.
     */
    val presenter: ScheduleCategoryPresenterContract by lazy { ScheduleCategoryPresenter(this) }

    /**
     * The map lives in the companion, so one map is shared by every instance for as long as the
     * process runs.
     */
    companion object {
        // category title -> the day page last chosen in it
        val selectedSubPages = HashMap<String, Int>()
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The two fixed ids always come first, whatever the sort. They are followed by every
        // category of every talk, sorted by order and reduced to language ids; duplicates remain
        // at this step.
        val categoryIds = listOf("001", "002") + presenter.getSubCategoriesCategoriesV2()
                .flatMap { it.categories }
                .sortedBy { it.order }
                .map { it.eventTalkCategoryLanguageId }
        // mapNotNull drops the ids the presenter cannot give a title, and distinct keeps the first
        // occurrence of each title. For example, ids X, Y and Z titled P, Q and Q give two pages,
        // P and Q. Each page receives its title under the key talkCategory.
        val pages = categoryIds.mapNotNull { presenter.getTitle(it, returnContext()) }.distinct().map {
            it to ScheduleCategoryFragment.getInstance(Bundle().apply { putString("talkCategory", it) })
        }

        val pager = rootView.findViewById<ViewPager>(R.id.vp_schedule_category)
        // The pages are nested inside this fragment, so they are managed by childFragmentManager,
        // the same manager returnFragmentManager hands out.
        pager.adapter = TitledPagerAdapter(childFragmentManager, pages)
        rootView.findViewById<TabLayout>(R.id.tl_schedule_category).setupWithViewPager(pager)
    }

    /**
     * Intentionally empty: the tabs are built once, in onActivityCreated.
     */
    override fun setSubTabsV2(currentCategory: String?) {
        //NOTHING
    }

    override fun returnTag(): String {
        return "SCHEDULE_TAG_FRAGMENT"
    }

    override fun returnFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    /**
     * Throws if the fragment is not attached, because defaultContext asserts that the context is
     * not null.
     */
    override fun returnContext(): Context {
        return defaultContext()
    }

    /**
     * Ignored, because the presenter comes from the lazy property instead.
     */
    override fun setPresenter(presenter: ScheduleCategoryPresenterContract) {
        //NOTHING
    }
}
