/*
 * A splash screen that moves on to login once a white label is available. A cached white label
 * triggers this immediately from onCreate; otherwise onWhiteLabelLoaded is called later.
 * onWhiteLabelLoaded starts LoginActivity and closes this screen.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.repository.white_label.WhiteLabelRepository
import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity

class SplashScreenActivity : AppCompatActivity(), SplashScreenActivityViewContract {
    /**
     * Read on each access, so it always returns the current content view.
     */
    override val root: View
        get() = findViewById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a cached white label, it arrives later through onWhiteLabelLoaded.
        WhiteLabelRepository(this, this).getWhiteLabelCached()?.let { onWhiteLabelLoaded(it) }
    }

    override fun onWhiteLabelLoaded(whiteLabel: WhiteLabelDTO) {
        // finish removes the splash screen from the back stack, so pressing back in the login
        // screen does not return here.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
