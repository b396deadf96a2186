/*
 * Callback for operations that report only a failure, as a message string.
 */
package com.synerex.marandyguide.communication.callbacks;

public interface ErrorCallback {
    public void failure(String errorString);
}
