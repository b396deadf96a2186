package com.synerex.marandyguide.communication.api_models.models;

/**
 * Wraps a single topping name, which has no getter or setter.
 */
public class ToppingModel {
    private String name;

    public ToppingModel(String name) {
        this.name = name;
    }
}
