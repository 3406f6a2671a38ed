/*
 * Mutable pair of two public strings; the no-arg constructor leaves both null.
 */
package com.wt.wutang.main.model.credential;

public class StringPair {

    public String first;
    public String second;

    public StringPair(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    public StringPair()
    {
    }
}
