/*
 * Generic wrapper whose single result field carries the typed payload of a response.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

public class Result<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
