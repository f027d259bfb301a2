/*
 * Tracks the signed-in consumer for one brand id and the state of its single authentication
 * attempt, and persists the consumer through ConsumerStore. authenticate releases any running
 * AuthRequest, moves to AUTH_IN_PROGRESS and starts a new request; the request's callback routes
 * to onAuthSucceeded, onConsumerSwapped or onAuthFailed. Each handler updates the state, the
 * consumer and lastError together, writes the store, notifies every subscribed AuthStateListener
 * and then drains the pending ConsumerListeners. disconnect and logout return to NOT_AUTHENTICATED
 * and drop all listeners, so subscribers must subscribe again afterwards. Every read and write of
 * the shared fields synchronizes on the manager instance.
 */
package com.evdedex.infra.managers

import android.content.Context
import authparams.AuthParams
import com.evdedex.infra.auth.LPAuthenticationType
import consumers.Consumer
import errors.AuthError
import listeners.AuthStateListener
import listeners.ConsumerListener
import logging.Logger
import requests.AuthRequest
import store.ConsumerStore

/**
 * This class manages the [Consumer] object logic
 */
internal open class ConsumerManager(private val appContext: Context, private val brandId: String) {

    /**
     * authenticate moves the state to AUTH_IN_PROGRESS, the request callbacks move it to
     * AUTHENTICATED or AUTH_FAILED, and disconnect moves it back to NOT_AUTHENTICATED.
     */
    enum class AuthState {
        /**
         * No active authentication attempt
         */
        NOT_AUTHENTICATED,

        /**
         * An authentication attempt is in progress
         */
        AUTH_IN_PROGRESS,

        /**
         * Authentication successful
         */
        AUTHENTICATED,

        /**
         * Authentication failed
         */
        AUTH_FAILED
    }

    /**
     * Loaded from the store at construction, set on success or swap, and cleared on failure and on
     * disconnect.
     */
    private var consumer: Consumer? = null

    // the currently pending listeners for the active auth request
    private val consumerListeners: MutableSet<ConsumerListener> = HashSet()

    // the currently informed listeners
    private val stateListeners: MutableSet<AuthStateListener> = HashSet()
    /**
     * At most one request is kept; authenticate and disconnect release the previous one before
     * replacing or clearing it.
     */
    private var activeRequest: AuthRequest? = null
    private var authState: AuthState = AuthState.NOT_AUTHENTICATED
    /**
     * Set on failure and cleared on success or swap; disconnect leaves it unchanged.
     */
    private var lastError: AuthError? = null
    private val consumerStore = ConsumerStore.getInstance(appContext)

    /**
     * An empty brandId skips the store lookup, so consumer stays null until a request succeeds.
     */
    init {
        if (brandId.isNotEmpty()) {
            consumer = consumerStore.getConsumer(brandId)
        }
    }

    /**
     * The old state and consumer are captured before mutation so that state listeners receive both
     * sides of the transition.
     */
    private fun onAuthSucceeded(consumer: Consumer) {
        Logger.i(TAG, "Successfully logged in ${Logger.mask(consumer)}")
        synchronized(this@ConsumerManager) {
            val oldState = authState
            val oldConsumer = this@ConsumerManager.consumer
            authState = AuthState.AUTHENTICATED
            this@ConsumerManager.consumer = consumer
            lastError = null
            consumerStore.setConsumer(brandId, consumer)

            // update potential listeners
            stateListeners.forEach { it.onAuthStateChanged(oldState, authState, oldConsumer, consumer) }
            consumerListeners.forEach { it.onAuthSucceeded(consumer) }
            // Pending listeners are notified once and then dropped, so a listener passed to
            // authenticate hears a single outcome.
            consumerListeners.clear()
        }
    }

    private fun onAuthFailed(error: AuthError) {
        Logger.e(TAG, "Auth failed. Reason: $error")
        synchronized(this@ConsumerManager) {
            val oldState = authState
            val oldConsumer = this@ConsumerManager.consumer
            authState = AuthState.AUTH_FAILED
            this@ConsumerManager.consumer = null
            lastError = error
            // Writes null for this brand, so the store no longer holds the consumer that was in
            // memory before the failure.
            consumerStore.setConsumer(brandId, null)

            // inform listeners
            stateListeners.forEach { it.onAuthStateChanged(oldState, authState, oldConsumer, null) }
            consumerListeners.forEach { it.onAuthFailed(error) }
            consumerListeners.clear()
        }
    }

    /**
     * Swaps the active Consumer for another one.
     */
    private fun onConsumerSwapped(newConsumer: Consumer) {
        Logger.i(TAG, "Encountered unexpected consumerId; " +
            "performing consumer swap from ${Logger.mask(consumer)} to ${Logger.mask(newConsumer)}.")
        synchronized(this@ConsumerManager) {
            val oldConsumer = consumer
            authState = AuthState.AUTHENTICATED
            consumer = newConsumer
            lastError = null
            consumerStore.setConsumer(brandId, newConsumer)

            // update potential listeners
            stateListeners.forEach {
                // The state is reported as AUTHENTICATED to AUTHENTICATED because only the
                // consumer changes, and pending listeners receive onConsumerSwapped instead of
                // onAuthSucceeded.
                it.onAuthStateChanged(AuthState.AUTHENTICATED, AuthState.AUTHENTICATED, oldConsumer, newConsumer)
            }
            // Only reached from the request callback, after that callback has checked that the old
            // consumer is non-null.
            consumerListeners.forEach { listener -> listener.onConsumerSwapped(oldConsumer!!, newConsumer) }
            consumerListeners.clear()
        }
    }

    /**
     * Removes the stored consumer, then resets the in-memory state and listeners through
     * disconnect, both under one lock.
     */
    open fun logout() {
        synchronized(this@ConsumerManager) {
            consumerStore.removeConsumer()
            disconnect()
        }
    }

    open fun getConsumer(): Consumer? {
        synchronized(this@ConsumerManager) { return consumer }
    }

    open fun hasConsumer(): Boolean {
        synchronized(this@ConsumerManager) { return consumer != null }
    }

    /**
     * Needs both conditions; for example, markAuthenticated with no consumer still returns false.
     */
    fun isAuthenticated(): Boolean {
        synchronized(this@ConsumerManager) { return authState == AuthState.AUTHENTICATED && consumer != null }
    }

    /**
     * Authenticates the user with EvdeDex, based on the specified parameters.
     */
    fun authenticate(
        params: AuthParams?,
        clientId: String?,
        code: String?,
        redirectUri: List<String>?,
        codeVerifier: String?,
        authenticationType: String?,
        forceAuth: Boolean,
        listener: ConsumerListener?
    ) {
        // Pending listeners from earlier calls are not cleared, so they are also notified with the
        // outcome of this new request.
        synchronized(this@ConsumerManager) {
            // Update state
            activeRequest?.let {
                it.release()
                activeRequest = null
            }
            val oldState = authState
            authState = AuthState.AUTH_IN_PROGRESS

            // register listener if available
            if (listener != null) {
                // Set semantics: adding the same listener instance twice still yields one
                // notification.
                consumerListeners.add(listener)
            }

            // Create request based on parameters and start with initialization
            activeRequest =
                AuthRequest(
                    appContext,
                    brandId,
                    clientId,
                    params,
                    code,
                    redirectUri,
                    codeVerifier,
                    authenticationType,
                    forceAuth,
                    object : ConsumerListener {
                        override fun onAuthSucceeded(consumer: Consumer) {
                            // JVM monitors are reentrant, so the handlers below can take this same
                            // lock again from inside this block.
                            synchronized(this@ConsumerManager) {
                                val oldConsumer = this@ConsumerManager.consumer
                                // A swap needs an existing consumer with a non-empty brandId that
                                // is not equal to the new one; a first login with no consumer goes
                                // to onAuthSucceeded.
                                if (oldConsumer != null && !oldConsumer.brandId.isNullOrEmpty() &&
                                    oldConsumer != consumer) {
                                    // Consumer swap in case the consumer has a nonempty brand-id
                                    // and the new consumer is different.
                                    this@ConsumerManager.onConsumerSwapped(consumer)
                                } else {
                                    this@ConsumerManager.onAuthSucceeded(consumer)
                                }
                            }
                        }

                        override fun onConsumerSwapped(oldConsumer: Consumer, newConsumer: Consumer) {
                        }

                        override fun onAuthFailed(error: AuthError) {
                            // The handler takes the manager lock itself.
                            this@ConsumerManager.onAuthFailed(error)
                        }
                    })

            // start request process
            activeRequest?.initialize()

            // update potential listeners
            stateListeners.forEach { it.onAuthStateChanged(oldState, authState, consumer, consumer) }
        }
    }

    /**
     * Changes only the state; the consumer is kept and no listener is notified.
     */
    fun resetAuthState() {
        synchronized(this@ConsumerManager) { authState = AuthState.NOT_AUTHENTICATED }
    }

    /**
     * Changes only the state without notifying listeners; isAuthenticated still needs a consumer.
     */
    fun markAuthenticated() {
        synchronized(this@ConsumerManager) { authState = AuthState.AUTHENTICATED }
    }


    /**
     * Resets the current authentication state of this [ConsumerManager] and removes any running authentication
     * request.
     */
    fun disconnect() {
        // Keeps the stored consumer; only logout also removes it from the store.
        synchronized(this@ConsumerManager) {
            // Stop active request, if available
            activeRequest?.release()
            activeRequest = null

            // Reset consumer and update state
            val oldState = authState
            val oldConsumer = consumer
            authState = AuthState.NOT_AUTHENTICATED
            consumer = null

            // Inform listeners and cleanup references
            stateListeners.forEach { it.onAuthStateChanged(oldState, authState, oldConsumer, null) }
            consumerListeners.clear()
            stateListeners.clear()
        }
    }

    open fun subscribe(subscription: AuthStateListener) {
        // Subscribing the same instance twice has no extra effect.
        synchronized(this@ConsumerManager) { stateListeners.add(subscription) }
    }

    /**
     * The brandId parameter shadows the constructor property, so the store is queried with the
     * argument passed in.
     */
    fun getAuthenticationType(brandId: String): LPAuthenticationType {
        return consumerStore.getAuthenticationType(brandId)
    }

    companion object {
        private const val TAG = "ConsumerManager"
    }
}
