package com.teltator.models;

/**
 * Element type of the unused status list in AddProductFragment. The statuses the screens show come
 * from the init lookups (network.models.response.shared.confignewresponse).
 */
public class OrderStatus {
}
