// Small replacement of the maker's platform: unchecked business exception whose message reaches the client.
package com.alrania.base.exception;

public class RequiredException extends BaseException {
    public RequiredException(String message) {
        super(message);
    }
}
