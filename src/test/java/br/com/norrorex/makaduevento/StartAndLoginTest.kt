/*
 * Runs the splash and login screens under Robolectric against a local backend made by
 * startBackend, checking which activity opens next, what is stored, and what is requested. Each
 * test empties Realm. Login tests then store a white label of a chosen type and launch the app.
 * logIn fills the e-mail and password fields and clicks a button, and opened waits for the
 * activity started next. The results are read from shared preferences, under a key built from the
 * white label id, and from stored UserResponseDTO records.
 */
package br.com.norrorex.makaduevento

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.getWhiteLabel
import io.realm.Realm
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private val whiteLabelId = "974ef891-275a-4ac3-8637-f853b57b904e"
    private val realm = Realm.getDefaultInstance().apply { deleteAll() }
    /**
     * Each test instance starts its own backend, and stopBackend stops it after the test.
     */
    private val backend = startBackend()

    @After
    fun stopBackend() = backend.stop()

    /**
     * The white label with the requested type is stored before launch. The next activity must be a
     * LoginActivity, or the cast fails.
     */
    private fun loginScreen(typeId: Int): Activity {
        realm.copyToRealmOrUpdate(WhiteLabelDTO(whiteLabelId, typeId))
        return next(launchApp()) as LoginActivity
    }

    /**
     * Returns the same activity so that opened can be chained onto it.
     */
    private fun Activity.logIn(button: Int, email: String, password: String = ""): Activity {
        findViewById<EditText>(R.id.et_login_email).setText(email)
        findViewById<EditText>(R.id.et_login_password).setText(password)
        findViewById<View>(button).performClick()
        return this
    }

    /**
     * Gives null when no activity opens, as the wrong-password test expects.
     */
    private fun Activity.opened() = waitFor { next(this) }

    /**
     * The key joins a fixed prefix, the white label id and "release".
     */
    private fun Activity.loggedUser() = PreferenceManager.getDefaultSharedPreferences(this).getString("M_SP_LOGGED_USER${whiteLabelId}release", null)

    private fun user(field: String, value: String) = realm.where(UserResponseDTO::class.java).equalTo(field, value).findFirst()

    private fun Activity.assertErrorShown() = assertNotNull(waitFor { shownTexts(window.decorView).firstOrNull { "Failed to connect" in it } })

    @Test
    fun splashFetchesTheWhiteLabelOnceThenTakesItFromTheCache() {
        // The app is launched twice, and both launches must reach LoginActivity.
        repeat(2) {
            val splash = launchApp()
            assertEquals(LoginActivity::class.java, waitFor { next(splash) }?.javaClass)
        }
        // Only one request is recorded for both launches, carrying M_version 1, so the second
        // launch did not ask the backend again.
        assertEquals(listOf("GET /whitelabels/$whiteLabelId M_version=1"), backend.requests)
        assertEquals(2, getWhiteLabel()!!.typeId)
    }

    @Test
    fun splashShowsTheErrorAndStaysWhenTheBackendIsDown() {
        // With the backend stopped before launch, the white label request cannot connect.
        backend.stop()
        val splash = launchApp()
        splash.assertErrorShown()
        // The splash must not start any other activity.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun emailLoginStoresTheUserAndOpensTheScreenOfTheWhiteLabelType() {
        // Type 2 leads to MainActivity and type 3 to EventListActivity. The same account logs in
        // under each type.
        for ((typeId, screen) in listOf(2 to MainActivity::class.java, 3 to EventListActivity::class.java)) {
            val next = loginScreen(typeId).logIn(R.id.bt_login, "ana@example.com", "event2026").opened()!!
            assertEquals(screen, next.javaClass)
            assertEquals("5d0e3a6c", next.loggedUser())
        }
        // The name comes from the login answer stored in Realm.
        assertEquals("Ana Lima", user("id", "5d0e3a6c")!!.name)
    }

    @Test
    fun emailLoginWithAWrongPasswordShowsTheMessageAndOpensNothing() {
        assertNull(loginScreen(2).logIn(R.id.bt_login, "ana@example.com", "wrong").opened())
        assertEquals("Incorrect e-mail or password", ShadowToast.getTextOfLatestToast())
        // A failed login stores no user.
        assertNull(user("id", "5d0e3a6c"))
    }

    @Test
    fun socialLoginFindsOrCreatesTheUserByEmail() {
        // Type 1 leads to EventListActivity, and a known e-mail keeps the existing user's id.
        val known = loginScreen(1).logIn(R.id.bt_social_login, "ana@example.com").opened()!!
        assertEquals(EventListActivity::class.java, known.javaClass)
        assertEquals("5d0e3a6c", known.loggedUser())
        val created = loginScreen(2).logIn(R.id.bt_social_login, "new@example.com").opened()!!
        assertEquals(MainActivity::class.java, created.javaClass)
        // A new user's id is not known in advance, so it is read back from Realm by e-mail and
        // compared with the logged user.
        assertEquals(user("email", "new@example.com")!!.id, created.loggedUser())
    }

    @Test
    fun socialLoginShowsTheErrorWhenTheBackendIsDown() {
        backend.stop()
        val login = loginScreen(1).logIn(R.id.bt_social_login, "ana@example.com")
        login.assertErrorShown()
        // After the error, the login screen must not start any activity.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
