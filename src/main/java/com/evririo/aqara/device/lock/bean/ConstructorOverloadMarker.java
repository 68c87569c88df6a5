package com.evririo.aqara.device.lock.bean;

/**
 * Extra parameter type that sets apart the ValideTimeBean constructors called by its Builder.
 */
public final class ConstructorOverloadMarker {
}
