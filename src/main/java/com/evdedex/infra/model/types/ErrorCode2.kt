package com.evdedex.infra.model.types

/**
 * Marker for the enums that name why an operation failed.
 */
interface ErrorCode2
