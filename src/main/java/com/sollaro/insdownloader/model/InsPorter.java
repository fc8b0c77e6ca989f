/*
 * Mutable holder pairing an int code with a results string, read and written through plain getters
 * and setters.
 */
package com.sollaro.insdownloader.model;

public class InsPorter {

    private int code;
    private String results;

    public int getCode() {
        return code;
    }

    public String getResults() {
        return results;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResults(String results) {
        this.results = results;
    }

}
