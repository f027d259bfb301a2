package com.evdedex.infra.model.types

/**
 * Reasons for authentication failures
 */
enum class AuthFailureReason : ErrorCode2 {
    /**
     * The auth request failed due to network issues
     */
    NETWORK,

    /**
     * The auth request failed unexpectedly due to the client
     */
    CLIENT,

    /**
     * Authentication credentials are invalid or missing
     */
    AUTH_INVALID,

    /**
     * Error retrieving Authentication Token
     */
    IDP_FAILURE,

    INVALID_CERTIFICATE,

    USER_EXPIRED,

    TOKEN_EXPIRED,

    STEP_UP_FAILURE,
    /**
     * The failure's reason cannot be determined
     */
    UNKNOWN
}
