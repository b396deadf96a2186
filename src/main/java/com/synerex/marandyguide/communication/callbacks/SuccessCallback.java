/*
 * Callback fired when an operation succeeds; it carries no result data.
 */
package com.synerex.marandyguide.communication.callbacks;

public interface SuccessCallback {
    public void success();
}
