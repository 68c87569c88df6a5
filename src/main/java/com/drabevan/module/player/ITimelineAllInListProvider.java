/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.drabevan.module.player;

public interface ITimelineAllInListProvider {

}
