/*
 * A field-less BaseEvent; its type alone is the whole message.
 */
package com.teltator.events;

public class NoInternetConnection extends BaseEvent {

    public NoInternetConnection() {
    }
}
