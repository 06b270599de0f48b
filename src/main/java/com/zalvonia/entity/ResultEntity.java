/*
 * Mutable bean read and written by ShopCategoryEntityDao. code is a primitive int, so an unset
 * bean holds 0 rather than null.
 */
package com.zalvonia.entity;

/**
 * A stored shop category: code is its id, message its name.
 */
public class ResultEntity {

    private int code;
    private String message;

    public ResultEntity() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
