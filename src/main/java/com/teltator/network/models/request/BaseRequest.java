/*
 * Empty common supertype for request bodies; it adds no fields or behavior.
 */
package com.teltator.network.models.request;

public class BaseRequest {
}
