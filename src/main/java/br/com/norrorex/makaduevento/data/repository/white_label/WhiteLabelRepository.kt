package br.com.norrorex.makaduevento.data.repository.white_label

import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.repository.white_label.remote.WhiteLabelRepositoryNetwork
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract

import io.realm.Realm

class WhiteLabelRepository(
        val context: Context,
        val viewContract: SplashScreenActivityViewContract
) {
    fun getWhiteLabelCached(): WhiteLabelDTO? {
        // The same id is used for this lookup and for the backend fetch below.
        val whiteLabelCached = Realm.getDefaultInstance().use { realm ->
            realm.where(WhiteLabelDTO::class.java)
                    .equalTo("id", "974ef891-275a-4ac3-8637-f853b57b904e").findFirst()?.let { realm.copyFromRealm(it) }
        }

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
