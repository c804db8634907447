/*
 * Callbacks the presenter can use on the category screen: rebuilding the day tabs and giving the
 * fragment manager.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import android.support.v4.app.FragmentManager
import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface ScheduleCategoryViewContract : BaseActivityViewContract<ScheduleCategoryPresenterContract> {
    fun setSubTabsV2(currentCategory: String?)
    fun returnFragmentManager() : FragmentManager
}
