/*
 * Reads the talks of the selected event from the default Realm for the category screen. Each query
 * filters by the event id taken from the view's context and returns unmanaged copies.
 * getSubCategoriesByV2 narrows a category's talks to one day, using the same date format as the
 * fragment's tabs. getTitle maps two fixed ids to string resources and looks up any other id in
 * the stored categories.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import android.content.Context
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2.TalkCategoryDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2.TalkDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import io.realm.Realm
import org.joda.time.DateTime

class ScheduleCategoryPresenter(
        val viewContract: ScheduleCategoryViewContract
) : ScheduleCategoryPresenterContract {

    override fun onStart() {
        //NOTHING
    }

    override fun onFinish() {
        //NOTHING
    }

    override fun getTitle(categoryId: String, context: Context): String? {
        when(categoryId) {
            "001"-> return context.getString(R.string.str_general_tab)
            "002"-> return context.getString(R.string.str_bookmarks_tab)
        }

        // use closes the Realm after the lookup; an unknown id returns null.
        return Realm.getDefaultInstance().use { realm ->
            realm.where(TalkCategoryDTOLocal::class.java)
                    .equalTo("eventTalkCategoryLanguageId", categoryId)
                    .findFirst()
                    ?.category
        }
    }


    override fun getSubCategoriesCategoriesV2(): List<TalkDTOLocal> {
        val realm = Realm.getDefaultInstance()

        // Unmanaged copies, as the talks are read after the Realm closes.
        val result = realm.copyFromRealm(realm
                .where(TalkDTOLocal::class.java)
                .equalTo("eventId", viewContract.returnContext().getSelectedEventId())
                .findAll())

        // Closed only after copying, since the managed results stop working once the Realm closes.
        realm.close()

        return result
    }

    override fun getSubCategoriesV2(category: String): List<TalkDTOLocal> {
        val realm = Realm.getDefaultInstance()

        val result = realm.copyFromRealm(realm
                .where(TalkDTOLocal::class.java)
                .equalTo("eventId", viewContract.returnContext().getSelectedEventId())
                .equalTo("categories.category", category)
                .findAll())

        realm.close()

        return result
    }

    override fun getSubCategoriesByV2(subCategory: String, category: String): MutableList<TalkDTOLocal> {
        // With subCategory "2019-05-10", this keeps the talks whose start falls on that date in
        // the device's default time zone.
        return getSubCategoriesV2(category = category)
                .filter { DateTime(it.startDate.time).toString("yyyy-MM-dd") == subCategory }
                .toMutableList()
    }

}
