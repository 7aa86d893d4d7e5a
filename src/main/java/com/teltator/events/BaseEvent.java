/*
 * Declares an empty supertype that NoInternetConnection and OnCartItemsChangeEvent both extend.
 */
package com.teltator.events;

public class BaseEvent {

}
