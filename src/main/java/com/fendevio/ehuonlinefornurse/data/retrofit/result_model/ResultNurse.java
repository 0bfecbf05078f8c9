/*
 * Gson model of the getLoginNurse response: the Boolean type stays null when absent, and nurse
 * holds the parsed Nurse record when the server includes it.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

public class ResultNurse {
    private Boolean type;
    private Integer errorcode; //错误编码
    private Nurse nurse;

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

    public Nurse getNurse() {
        return nurse;
    }

    public void setNurse(Nurse nurse) {
        this.nurse = nurse;
    }
}
