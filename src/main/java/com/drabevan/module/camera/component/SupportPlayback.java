/*
 * Empty interface that adds a type implementers can be checked against.
 */
package com.drabevan.module.camera.component;

public interface SupportPlayback {

}
