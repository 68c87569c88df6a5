/*
 * Declares no methods; it serves only as a type that classes can implement.
 */
package com.drabevan.card.uiModel.camera;

public interface ICameraFunction {
}
