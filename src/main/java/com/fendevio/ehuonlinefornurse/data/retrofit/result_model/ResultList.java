/*
 * One page of a list response: list holds this page's items, while totalcount counts the matches
 * over all pages.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

import java.util.List;

public class ResultList<T> {
    private List<T> list;
    private Integer totalcount; //总数

    public List<T> getList() {
        return list;
    }

    public Integer getTotalcount() {
        return totalcount;
    }
}
