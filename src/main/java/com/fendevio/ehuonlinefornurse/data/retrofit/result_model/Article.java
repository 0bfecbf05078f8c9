/*
 * Read-only article with a title and contents; being Serializable, an instance can be put into an
 * Intent extra.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

import java.io.Serializable;

public class Article implements Serializable {
    private String title;
    private String contents;

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }
}
