package com.evririo.aqara.application.event;

/** Posted on the EventBus when the user cancels a page's loading dialog. */
public class LoadingCancelEvent {
}
