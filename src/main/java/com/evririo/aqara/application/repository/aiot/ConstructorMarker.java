package com.evririo.aqara.application.repository.aiot;

/**
 * Marker parameter type for the ActivityUtils constructor used by its holder.
 */
public final class ConstructorMarker {
}
