/*
 * Drives the main screen's schedule and timeline under Robolectric, using talks and posts placed
 * in the Realm store, and checks what the tabs, lists and timeline rows show. Each test stores its
 * data through realm first, then starts MainActivity with mainScreen, which writes the selected
 * event before the activity is set up. The schedule helpers chain: open switches the category
 * pager and returns the category fragment, then days and talks(day) read that fragment's day pager
 * and lists. The timeline tests either read the fragment's RecyclerView through rows or build a
 * TimelineAdapter directly and query its positions and view types.
 */
package br.com.norrorex.makaduevento

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import br.com.norrorex.makaduevento.data.model.backendDTO.response.*
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2.*
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.data.model.enum_.PostType.*
import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.*
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory.ScheduleSubCategoryFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.TimelineAdapter
import br.com.norrorex.makaduevento.utils.updateSharedPreferences
import io.realm.*
import org.joda.time.DateTime
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    // JUnit builds a new instance for each test method, so deleteAll runs before every test and
    // each one starts with an empty store.
    private val realm = Realm.getDefaultInstance().apply { deleteAll() }
    private val workshops = TalkCategoryDTOLocal("c1", "Workshops", 1)
    // Midnight today, so talk start times are whole-day offsets plus hours. For example, day -1
    // and hour 9 gives yesterday at 09:00, which the list shows as "09:00".
    private val today = DateTime.now().withTimeAtStartOfDay()

    // Title and room come from the id, so "w1" becomes "Talk w1" and "Room w1", as the row
    // assertions expect. The category is stored too, because copyToRealmOrUpdate also stores the
    // Realm objects in its lists.
    private fun talk(id: String, eventId: String, day: Int, hour: Int, category: TalkCategoryDTOLocal, favorited: Boolean = false) =
            realm.copyToRealmOrUpdate(TalkDTOLocal(id, favorited, "Talk $id", room = "Room $id", eventId = eventId,
                    startDate = today.plusDays(day).plusHours(hour).toDate(), categories = RealmList<TalkCategoryDTOLocal>().apply { add(category) }))

    // The event goes into preferences inside also, after buildActivity but before setup(), so it
    // is already there while the activity is created and started.
    private fun mainScreen(eventId: String) = Robolectric.buildActivity(MainActivity::class.java)
            .also { updateSharedPreferences(app, "M_SP_SELECTED_EVENT", eventId) }.setup()

    // single() fails the test when there is no fragment of that type or more than one.
    private inline fun <reified T> MainActivity.fragment() = supportFragmentManager.fragments.filterIsInstance<T>().single()

    // Precondition: the TabLayout is the first child of the pager's parent. Each title is the
    // custom view's text when there is one, else the tab's own text.
    private fun ViewPager.tabs() = ((parent as ViewGroup).getChildAt(0) as TabLayout).run {
        (0 until tabCount).map { getTabAt(it)!!.run { (customView as TextView?)?.text ?: text }.toString() }
    }

    private fun ScheduleFragment.open(title: String): ScheduleCategoryFragment {
        rootView.findViewById<ViewPager>(R.id.vp_schedule_category).apply { currentItem = tabs().indexOf(title) }
        waitFor { true }
        // single throws unless the pager has created exactly one fragment for that category.
        return childFragmentManager.fragments.filterIsInstance<ScheduleCategoryFragment>().single { it.category == title }
    }

    private val ScheduleCategoryFragment.days get() = rootView.findViewById<ViewPager>(R.id.vp_schedule_sub_category)

    // Finds the day fragment whose day equals the given string, takes its root ListView and
    // returns every adapter item. The assertions compare these items with strings such as "09:00
    // Talk k1  Room k1".
    private fun ScheduleCategoryFragment.talks(day: String) = childFragmentManager.fragments.filterIsInstance<ScheduleSubCategoryFragment>()
            .single { it.day == day }.rootView.let { it as ListView }.run { (0 until count).map { adapter.getItem(it) } }

    @Test
    fun scheduleShowsTheEventCategoriesTheirDaysAndEachDayTalks() {
        // Event e1 has w1 tomorrow at 14:00, w2 today (favorited), and w3 and k1 yesterday. x1
        // belongs to e2.
        talk("w1", "e1", 1, 14, workshops)
        talk("w2", "e1", 0, 10, workshops, favorited = true)
        talk("w3", "e1", -1, 11, workshops)
        talk("k1", "e1", -1, 9, TalkCategoryDTOLocal("c2", "Keynotes", 0))
        talk("x1", "e2", 0, 9, TalkCategoryDTOLocal("c3", "Other event", 0))
        val schedule = mainScreen("e1").get().fragment<ScheduleFragment>()
        // General and Bookmarks come first, then the stored categories. "Other event" is absent
        // because its only talk belongs to e2.
        assertEquals(listOf("General", "Bookmarks", "Keynotes", "Workshops"), schedule.rootView.findViewById<ViewPager>(R.id.vp_schedule_category).tabs())

        // Day tab titles in yyyy-MM-dd format, for yesterday, today and tomorrow.
        val (yesterday, now, tomorrow) = (-1..1).map { today.plusDays(it).toString("yyyy-MM-dd") }
        val general = schedule.open("General")
        assertEquals(listOf(yesterday, now, tomorrow), general.days.tabs())
        // Today's tab, index 1, is selected when the category opens.
        assertEquals(1, general.days.currentItem)
        // General mixes categories and orders by time: k1 at 09:00 comes before w3 at 11:00.
        assertEquals(listOf("09:00  Talk k1  Room k1", "11:00  Talk w3  Room w3"), general.talks(yesterday))
        assertEquals(listOf("10:00  Talk w2  Room w2"), general.talks(now))
        // Bookmarks has only today's tab, because w2 is the only favorited talk.
        assertEquals(listOf(now), schedule.open("Bookmarks").days.tabs())
        val workshopDays = schedule.open("Workshops")
        assertEquals(listOf("14:00  Talk w1  Room w1"), workshopDays.talks(tomorrow))
        // The day picked in Workshops must still be selected after switching to General and back.
        workshopDays.days.currentItem = 2
        schedule.open("General")
        assertEquals(2, schedule.open("Workshops").days.currentItem)
    }

    @Test
    fun titlesOfTheReservedStoredAndUnknownCategories() {
        // Only c1 is stored, so c9 is unknown.
        realm.copyToRealmOrUpdate(workshops)
        val presenter = ScheduleCategoryPresenter(ScheduleCategoryFragment())
        // "001" and "002" give the fixed General and Bookmarks titles, c1 gives its stored name,
        // and c9 gives null.
        assertEquals(listOf("General", "Bookmarks", "Workshops", null), listOf("001", "002", "c1", "c9").map { presenter.getTitle(it, app) })
    }

    // waitFor is given a condition that always holds, and its result is unused. Each row joins its
    // shown texts with spaces, and the !! requires every row to be laid out.
    private fun rows(list: RecyclerView): List<String> {
        waitFor { true }
        return (0 until list.adapter!!.itemCount).map { shownTexts(list.findViewHolderForAdapterPosition(it)!!.itemView).joinToString(" ") }
    }

    @Test
    fun timelineShowsTheCachedPostsChangesThemAndSavesThemBack() {
        // Cached timeline for e1: one basic post, and one NEXT_TALKS post that carries two talks.
        realm.copyToRealmOrUpdate(TimelineLocal.init(TimelineDTO(arrayListOf(PostDTO("p1", "Ana", "Welcome!"), PostDTO("p2", postType = NEXT_TALKS.id)),
                arrayListOf(TalkDTOLocal("k1", title = "Keynote"), TalkDTOLocal("k2", title = "Panel"))), "e1"))
        val screen = mainScreen("e1")
        val timeline = screen.get().fragment<TimelineFragment>()
        val list = timeline.rootView as RecyclerView
        val adapter = timeline.adapter
        // Row 0 is the carousel, still empty; then the basic post; then the talk titles joined by
        // a newline.
        assertEquals(listOf("", "Ana Welcome!", "Keynote\nPanel"), rows(list))

        adapter.resetItems(TimelineDTO(arrayListOf(PostDTO("p3", "Bia", "Hi"))))
        adapter.addItems(TimelineDTO(arrayListOf(PostDTO("p4", "Caio", "Hello"), PostDTO("p5", "Davi", "Hey"))))
        rows(list)
        // Indexes count posts, not rows: post 0 (p3) is shown in row 1 below the carousel.
        // Likewise removeAt(1) removes p4, Caio.
        adapter.updateItemAt(PostLocal("p3", "Bia", "Hi, edited"), 0)
        assertEquals(listOf("", "Bia Hi, edited", "Caio Hello", "Davi Hey"), rows(list))
        val bia = list.findViewHolderForAdapterPosition(1)
        adapter.removeAt(1)
        adapter.setCarousel(listOf(CarouselItem("Live now")))
        assertEquals(listOf("Live now", "Bia Hi, edited", "Davi Hey"), rows(list))
        // The same view holder stays at row 1 through the removal and the carousel update.
        assertSame(bia, list.findViewHolderForAdapterPosition(1))

        // Pausing and stopping the activity writes the posts to the cache, so p3 and p5 remain
        // after p4's removal.
        screen.pause().stop()
        assertEquals(listOf("p3", "p5"), adapter.getListFromCache()!!.posts.map { it.id })
        updateSharedPreferences(app, "M_SP_SELECTED_EVENT", "e2")
        // The cache is read per selected event, so e2 finds nothing.
        assertNull(adapter.getListFromCache())
    }

    @Test
    fun timelineRowsAreTheCarouselThenTheRatingRowWhenShownThenThePosts() {
        // A listener that does nothing, passed to all eight listener slots.
        val none = object : OnRowClick { override fun onRowClick(position: Int) {} }
        val posts = arrayListOf(PostDTO("p1"), PostDTO("p2", postType = NEXT_TALKS.id))
        // Two cases: the carousel plus the rating row, then the carousel alone.
        for (leading in listOf(listOf(CAROUSEL, RATE_EVENT), listOf(CAROUSEL))) {
            // The first argument is true only in the case that has the rating row.
            val adapter = TimelineAdapter(leading.size == 2, TimelineDTO(posts), listOf(), none, none, none, none, none, none, none, none, TimelineFragment())
            assertEquals((leading + listOf(BASIC, NEXT_TALKS)).map { it.id }, (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
            // getPostAt takes a row position, so the first post is at row 2 with the rating row
            // and at row 1 without it.
            assertEquals("p1", adapter.getPostAt(leading.size).id)
        }
    }
}
