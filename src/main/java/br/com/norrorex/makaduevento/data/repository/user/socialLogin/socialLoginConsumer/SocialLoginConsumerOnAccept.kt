package br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer

import br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer.EmailLoginConsumerOnAccept

/**
 * Both logins store the user the same way.
 */
typealias SocialLoginConsumerOnAccept = EmailLoginConsumerOnAccept
