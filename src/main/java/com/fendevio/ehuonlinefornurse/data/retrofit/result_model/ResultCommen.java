/*
 * Common request outcome: type is true on success, otherwise false, with errorcode naming the
 * refusal.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

public class ResultCommen {
    private Boolean type;
    private Integer errorcode; //错误编码

    public Boolean getType() {
        return type;
    }

    public Integer getErrorcode() {
        return errorcode;
    }
}
