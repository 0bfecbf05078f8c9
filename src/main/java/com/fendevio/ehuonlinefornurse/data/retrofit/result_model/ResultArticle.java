/*
 * Gson model of the getArticelDetail response: the Boolean type and Integer errorcode stay null
 * when the JSON omits them, and article holds the parsed Article.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

public class ResultArticle {
    private Boolean type;
    private Integer errorcode;
    private Article article;

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public Integer getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(Integer errorcode) {
        this.errorcode = errorcode;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }
}
