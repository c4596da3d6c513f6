package com.mivalio.models;

/**
 * A backend answer whose data has no fixed shape.
 */
public class BaseModel {
    /**
     * Callers cast this to the shape they expect.
     */
    public Object data;
}
