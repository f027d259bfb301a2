/*
 * Builds HS256-signed JWT strings: JWTUserInfo.create fills gaps in caller data, generating an
 * external id when none is given, and createToken signs that info with a key id and shared secret.
 * The header carries the key id; claims hold scope, external id, expiry and whichever of name,
 * email and email_verified are non-null.
 */
package auth.jwt

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.util.Date
import kotlin.random.Random

class JwtTokenFactory {

    companion object ExternalIdFactory {
        fun generateExternalId(): String {
            // The upper bound is exclusive, so this yields "CA" plus eight digits from 10000000 to
            // 99999998, such as "CA12345678".
            return "CA" + Random.nextLong(10000000L, 99999999L)
        }
    }



    data class JWTUserInfo(
        val externalId: String,
        val name: String?,
        val email: String?,
        val emailVerified: Boolean?,
    ) {
        companion object JwtUserInfoFactory {
            fun create(externalId: String?, name: String?, email: String?): JWTUserInfo {
                val externalId = externalId ?: JwtTokenFactory.generateExternalId()
                val name = name ?: "n/a"
                // Verified is true exactly when an email is given, so create never leaves it null.
                val emailVerified = email != null

                return JWTUserInfo(externalId, name, email, emailVerified)
            }
        }
    }


    fun createToken(
        apiKeyId: String,
        secret: String,
        userInfo: JWTUserInfo,
        expirySeconds: Long = 86400,
    ): String {
        val now = Date()
        // The default of 86400 seconds gives a token valid for one day.
        val expiration = Date(now.time + expirySeconds * 1000)
        val builder = Jwts.builder()
            .setHeaderParam("typ", "JWT")
            .setHeaderParam("kid", apiKeyId)
            .setHeaderParam("alg", "HS256")
            .claim("scope", "user")
            .claim("external_id", userInfo.externalId)
            .claim("exp", expiration.time / 1000)

        with(builder) {
            if (userInfo.name != null){
                claim("name", userInfo.name)
            }

            if (userInfo.email != null) {
                claim("email", userInfo.email)
            }

            if (userInfo.emailVerified != null) {
                claim("email_verified", userInfo.emailVerified)
            }
        }

        return builder.signWith(
            SignatureAlgorithm.HS256,
            secret.toByteArray()
        ).compact()
    }
}
