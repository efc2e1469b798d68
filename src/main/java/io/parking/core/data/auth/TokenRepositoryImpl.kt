/*
 * Keeps each token as Gson JSON in SharedPreferences under its type string, so saving a type
 * replaces the previous one.
 */
package io.parking.core.data.auth

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.NoSuchElementException

class TokenRepositoryImpl(private val sharedPreferences: SharedPreferences) : TokenRepository {

    /**
     * Removes all three known token types in one edit, applied asynchronously.
     */
    override fun clear() = Completable.create {
        sharedPreferences.edit().apply {
            remove(Token.Type.ACCESS)
            remove(Token.Type.REFRESH)
            remove(Token.Type.ID)
        }.apply()
        it.onComplete()
    }

    /**
     * Signals NoSuchElementException rather than completing empty when nothing is stored under the
     * type.
     */
    override fun load(type: String): Maybe<Token> = Maybe.create {
        sharedPreferences.getString(type, null)?.let { json: String ->
            it.onSuccess(Gson().fromJson(json, Token::class.java))
        } ?: it.onError(NoSuchElementException("Token does not exist"))
    }

    /**
     * All tokens go into a single editor, so they are committed together; a later token of the
     * same type overwrites an earlier one.
     */
    override fun save(vararg tokens: Token) = Completable.create {
        sharedPreferences.edit().apply {
            tokens.forEach { token ->
                val json = Gson().toJson(token)
                putString(token.type, json)
            }
        }.apply()
        it.onComplete()
    }
}
