/*
 * The login screen: it reads the typed e-mail and password and, when either button is clicked,
 * starts the matching login request, passing the ll_login layout as the view on which messages are
 * shown.
 */
package br.com.norrorex.makaduevento.ui.screen.login

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.EmailLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.repository.user.login.remote.EmailLoginNetwork
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.SocialLoginNetwork

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // These views are looked up once; the listeners read their text only when a button is
        // clicked.
        val root = findViewById<ViewGroup>(R.id.ll_login)
        val email = findViewById<EditText>(R.id.et_login_email)
        val password = findViewById<EditText>(R.id.et_login_password)

        findViewById<View>(R.id.bt_login).setOnClickListener {
            // Each click builds a new EmailLoginNetwork with its own dialog and Retrofit service;
            // the fields are sent exactly as typed, including when they are empty.
            EmailLoginNetwork(root, this).emailLogin(EmailLoginDTO(email.text.toString(), password.text.toString()))
        }
        // The social network's sign-in is not in this code: the account is the e-mail typed here.
        findViewById<View>(R.id.bt_social_login).setOnClickListener {
            // Sends only the typed e-mail; the password field is not used for this request.
            SocialLoginNetwork(root, this).socialLogin(SocialLoginDTO(email.text.toString()))
        }
    }
}
