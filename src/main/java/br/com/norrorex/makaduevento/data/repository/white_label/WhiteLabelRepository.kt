package br.com.norrorex.makaduevento.data.repository.white_label

import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.repository.white_label.remote.WhiteLabelRepositoryNetwork
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract
import br.com.norrorex.makaduevento.utils.getWhiteLabel

class WhiteLabelRepository(
        val context: Context,
        val viewContract: SplashScreenActivityViewContract
) {
    fun getWhiteLabelCached(): WhiteLabelDTO? {
        // getWhiteLabel() looks up the same id that the backend fetch below uses.
        val whiteLabelCached = getWhiteLabel()

        // Nothing cached yet: fetch it from the backend
        if (whiteLabelCached == null) {
            val whiteLabelRepositoryNetwork = WhiteLabelRepositoryNetwork(context)
            // The fetch is asynchronous: this call still returns null, and the result reaches the
            // splash screen through viewContract.
            whiteLabelRepositoryNetwork.getWhiteLabel(viewContract, "974ef891-275a-4ac3-8637-f853b57b904e")
        }
        return whiteLabelCached
    }
}
