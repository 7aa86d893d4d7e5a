/*
 * Declares an empty event type with no fields that extends nothing but Object.
 */
package com.teltator.events;

public class AppEvent {

}
