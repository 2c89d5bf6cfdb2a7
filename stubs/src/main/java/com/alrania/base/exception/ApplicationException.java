// Small replacement of the maker's platform: unchecked business exception whose message reaches the client.
package com.alrania.base.exception;

public class ApplicationException extends BaseException {
    public ApplicationException(String message) {
        super(message);
    }
}
