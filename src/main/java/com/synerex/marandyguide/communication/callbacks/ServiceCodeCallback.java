/*
 * Adds to ServiceCallback a failure signal that carries no message.
 */
package com.synerex.marandyguide.communication.callbacks;

public interface ServiceCodeCallback <T> extends ServiceCallback<T> {
    public void failureWithCode();
}
