/*
 * Holds one shared constant: the path string naming the card service.
 */
package com.drabevan.card.service;

import org.jetbrains.annotations.NotNull;

public final class ICardServiceKt {
    @NotNull
    public static final String CARD_SERVICE = "/card_service/ICardService";
}
