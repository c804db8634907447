/*
 * Queries the category screen needs: all talks of the event, talks of one category, one category's
 * talks on one day, and a category title.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import android.content.Context
import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talk.v2.TalkDTOLocal

interface ScheduleCategoryPresenterContract : BasePresenterContract {
    fun getSubCategoriesCategoriesV2() : List<TalkDTOLocal>
    fun getSubCategoriesV2(category: String): List<TalkDTOLocal>
    fun getSubCategoriesByV2(subCategory: String, category: String) : MutableList<TalkDTOLocal>
    fun getTitle(categoryId: String, context : Context) : String?
}
