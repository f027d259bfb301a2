/*
 * Request model whose hash stays empty until computeHash fills it from the identifiers.
 */
package mv.com.dhiraagu.api.models.scratchwin

import app.network.AppUtils
import java.io.Serializable

data class ScratchRequest(
    val trigger: String,
    val serviceNumber: String,
    val accountNumber: String,
    val serviceInternalId: String,
    var hash: String = "",
    val payload: ScratchPayload
) : Serializable {
    fun computeHash(secret: String) {
        // Digest input joins service number, account number, internal id and secret with '+'; !!
        // throws if md5 returns null.
        hash = AppUtils.md5("$serviceNumber+$accountNumber+$serviceInternalId+$secret")!!
    }
}
