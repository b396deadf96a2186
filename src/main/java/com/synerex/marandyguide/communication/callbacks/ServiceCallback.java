/*
 * Result callback giving the parsed model plus raw response text, or an error name.
 */
package com.synerex.marandyguide.communication.callbacks;

public interface ServiceCallback <T> {
    public void success(T responseModel,String rawResult);
    public void failure(String errorName);
}
