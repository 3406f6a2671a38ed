/*
 * Checked exception that carries an error message, a wrapped cause or both, plus an optional
 * numeric status code read through getStatusCode.
 */
package com.wt.wutang.main.utils.exception;

public class ApplicationException extends Exception {
    private static final long serialVersionUID = 1720252751234195605L;
    /**
     * Stays -1 unless one of the two constructors that take a statusCode sets it, so -1 means no
     * code was given.
     */
    private int statusCode = -1;

    public ApplicationException(Exception e) {
        super(e);
    }

    public ApplicationException(String error) {
        super(error);
    }

    public ApplicationException(String error, int statusCode) {
        super(error);
        this.statusCode = statusCode;
    }

    public ApplicationException(String error, Exception e) {
        super(error, e);
    }

    public ApplicationException(String error, Exception e, int statusCode) {
        super(error, e);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
