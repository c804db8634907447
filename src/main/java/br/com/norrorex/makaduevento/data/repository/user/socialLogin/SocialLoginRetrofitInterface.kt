/*
 * The Retrofit description of the social login call: a POST to users/social-login with the e-mail
 * DTO as a JSON body, which answers with the user inside the response envelope.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface SocialLoginRetrofitInterface {
    @POST("users/social-login")
    fun socialLogin(@Body socialLoginDTO: SocialLoginDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>
}
