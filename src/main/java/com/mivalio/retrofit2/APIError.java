package com.mivalio.retrofit2;

/**
 * Why the backend, or the way to it, refused a request.
 */
public class APIError {
    /**
     * Read by Gson from an error body, or taken from an exception; may be null.
     */
    private String message;

    public APIError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
