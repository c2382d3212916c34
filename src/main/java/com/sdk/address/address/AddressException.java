package com.sdk.address.address;

/** An address page that cannot be opened with what it was given. */
public class AddressException extends Exception {
    /**
     * The message is the only detail carried; there is no cause.
     */
    public AddressException(String message) {
        super(message);
    }
}
