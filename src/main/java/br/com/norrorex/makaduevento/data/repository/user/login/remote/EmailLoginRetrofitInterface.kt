/*
 * The Retrofit description of the e-mail login call: a POST to users/login with the DTO as a JSON
 * body, which answers with the user inside the response envelope as an Observable.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.EmailLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface EmailLoginRetrofitInterface {
    @POST("users/login")
    fun emailLogin(@Body emailLoginDTO: EmailLoginDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>
}
