// Small replacement of the maker's platform: unchecked business exception whose message reaches the client.
package com.alrania.base.exception;

public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
