/*
 * What loading the white label needs from the splash screen: a view for errors and a callback that
 * GetWhiteLabelDetailConsumer calls after storing the white label.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import android.view.View
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO

interface SplashScreenActivityViewContract {
    /**
     * The view errors are shown on.
     */
    val root: View

    fun onWhiteLabelLoaded(whiteLabel: WhiteLabelDTO)
}
