/*
 * Shows one schedule category as a pager of day tabs, with one child page per calendar date that
 * has talks. onCreateView inflates rootView, then onActivityCreated calls setSubTabsV2 with the
 * "talkCategory" argument. setSubTabsV2 gets talks from the presenter, turns them into sorted date
 * strings and builds a ScheduleSubCategoryFragment for each date. It then wires the adapter, the
 * page listener and the tabs. The selected page is kept in ScheduleFragment.selectedSubPages,
 * keyed by category, and onResume restores it from there, so rootView and dates must be set before
 * onResume runs.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.ScheduleSubCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.ScheduleSubCategoryPagerAdapter
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.isNull
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar

class ScheduleCategoryFragment :
        BaseFragment(),
        ScheduleCategoryViewContract {

    /**
     * Assigned only in setSubTabsV2, so reading it before the tabs are built throws.
     */
    lateinit var subCategoryAdapter: ScheduleSubCategoryPagerAdapter

    val categoryPresenter: ScheduleCategoryPresenterContract by lazy { ScheduleCategoryPresenter(this) }
    /**
     * Read on first access, which throws unless the arguments hold a "talkCategory" string;
     * getInstance with no bundle leaves the arguments unset.
     */
    val category: String by lazy { arguments!!.getString("talkCategory")!! }

    /**
     * Empty until setSubTabsV2 runs; getSavedPage searches it for today's date.
     */
    var dates: ArrayList<String> = ArrayList()

    val title: String
        get() = category

    companion object {
        fun getInstance(bundle: Bundle? = null): ScheduleCategoryFragment {
            return ScheduleCategoryFragment().apply {
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Makes the jump to today happen only once per fragment instance, and only while no non-zero
     * page is saved.
     */
    var firstTime = true
    override fun onResume() {
        super.onResume()
        // Jumps without animation, so a returning user lands directly on the saved or current day.
        rootView.findViewById<ViewPager>(R.id.vp_schedule_sub_category).setCurrentItem(getSavedPage(), false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setView(inflater, container)

        return rootView
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_schedule_category, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSubTabsV2(arguments!!.getString("talkCategory"))
    }

    override fun setSubTabsV2(currentCategory: String?) {
        // getString below needs the fragment attached, and a null category gives no tabs at all.
        if(isAdded && !isNull(currentCategory)) {
            // The general tab gets every talk of the event and the bookmarks tab only favorited
            // ones; any other name filters by category.
            val subCategories = when(currentCategory) {
                getString(R.string.str_general_tab) -> categoryPresenter.getSubCategoriesCategoriesV2()
                getString(R.string.str_bookmarks_tab) -> categoryPresenter.getSubCategoriesCategoriesV2().filter { it.favorited }.toMutableList()
                else -> categoryPresenter.getSubCategoriesV2(currentCategory!!)
            }
            val subCategoryFragmentList = ArrayList<ScheduleSubCategoryFragment>()

            // One entry per calendar day, ordered by the startDate of the first talk seen that
            // day. Five talks over two days give two tabs.
            dates = subCategories
                    .distinctBy { DateTime(it.startDate.time).toString("yyyy-MM-dd") }
                    .sortedBy { it.startDate }
                    .map { DateTime(it.startDate.time).toString("yyyy-MM-dd") } as ArrayList<String>

            // Each page gets its date and category, which the presenter's getSubCategoriesByV2
            // matches in the same yyyy-MM-dd format.
            for (i in dates){
                subCategoryFragmentList.add(ScheduleSubCategoryFragment.getInstance(Bundle().apply {
                    putString("talkSubCategory", i)
                    putString("talkCategory", currentCategory)
                }))
            }

            subCategoryAdapter = ScheduleSubCategoryPagerAdapter(
                    subCategoryFragmentList,
                    this
            )

            rootView.findViewById<ViewPager>(R.id.vp_schedule_sub_category).adapter =
                    subCategoryAdapter

            // Each selection is written to the shared map, so the day survives leaving and
            // rebuilding this fragment.
            rootView.findViewById<ViewPager>(R.id.vp_schedule_sub_category)
                    .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageSelected(position: Int) {
                            rootView.findViewById<ViewPager>(R.id.vp_schedule_sub_category)
                                    .setCurrentItem(position, true)
                            saveCurrentPage(position)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }
                    })

            // Tabs are created from the adapter here, so the custom views must be set after this
            // call.
            rootView.findViewById<TabLayout>(R.id.tl_schedule_days_sub_category)
                    .setupWithViewPager(rootView.findViewById<ViewPager>(R.id.vp_schedule_sub_category))

            for (i in 0 until rootView.findViewById<TabLayout>(R.id.tl_schedule_days_sub_category).tabCount) {
                rootView.findViewById<TabLayout>(R.id.tl_schedule_days_sub_category)
                        .getTabAt(i)?.customView = subCategoryAdapter.getTabView(i)
            }
        }
    }

    override fun returnTag(): String {
        // For example, category "Workshops" gives "Workshops_TAG_FRAGMENT".
        return "${category}_TAG_FRAGMENT"
    }

    /**
     * Returns the child manager, so the day pages are nested inside this fragment.
     */
    override fun returnFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun returnContext(): Context {
        return defaultContext()
    }

    // Save to echange view
    fun getSavedPage(): Int {
        // The map is shared by all category fragments, keyed by category name.
        var page = ScheduleFragment.selectedSubPages[category]
        if(page == null){
            page = 0
        }
        // AUTO SCROLL TO CURRENT DATE
        if(page == 0 && firstTime) {
            firstTime = false
            val today = Calendar.getInstance().time
            val presentDateString = SimpleDateFormat("yyyy-MM-dd").format(today)

            // Gives -1 when today has no tab; for example, dates ["2019-05-10","2019-05-11"] on
            // 2019-05-11 give 1.
            page = dates.indexOf(presentDateString)
        }
        return page
    }

    fun saveCurrentPage(page: Int){
        ScheduleFragment.selectedSubPages[category] = page
    }

    override fun setPresenter(presenter: ScheduleCategoryPresenterContract) {
        //NOTHING
    }
}
