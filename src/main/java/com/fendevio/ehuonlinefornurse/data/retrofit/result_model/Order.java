/*
 * Gson model of one order in the getNurseOrderList response, with field names matching the JSON
 * keys, hence the underscores. Serializable lets a whole Order travel in an Intent or Bundle.
 * Number fields are Integer, so a key the JSON omits stays null and unboxing it to int throws.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

import java.io.Serializable;

public class Order implements Serializable {
    /**
     * The same value RetrofitClient sends as 'oid' when receiving or updating an order.
     */
    private Integer oid; //订单编号
    private String ono; //订单号
    /**
     * Times are kept as the strings the server sends; nothing here parses them.
     */
    private String creat_time;
    private Integer serv_id;
    private String appointed_time;
    private String uname;
    private String uphone;
    private String uaddress;
    private String submit_desc;
    /**
     * order_state and nurse_state use the same keys that getOrderList sends as filters.
     */
    private Integer order_state;
    /**
     * work_state has no matching request filter in RetrofitClient.
     */
    private Integer work_state;
    private Integer nurse_state;
    /**
     * Tool lists are kept as raw strings from the server.
     */
    private String servicetools;
    private String othertools;

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public Integer getServ_id() {
        return serv_id;
    }

    public void setServ_id(Integer serv_id) {
        this.serv_id = serv_id;
    }

    public String getAppointed_time() {
        return appointed_time;
    }

    public void setAppointed_time(String appointed_time) {
        this.appointed_time = appointed_time;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUphone() {
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public String getUaddress() {
        return uaddress;
    }

    public void setUaddress(String uaddress) {
        this.uaddress = uaddress;
    }

    public String getSubmit_desc() {
        return submit_desc;
    }

    public void setSubmit_desc(String submit_desc) {
        this.submit_desc = submit_desc;
    }

    public Integer getOrder_state() {
        return order_state;
    }

    public void setOrder_state(Integer order_state) {
        this.order_state = order_state;
    }

    public Integer getWork_state() {
        return work_state;
    }

    public void setWork_state(Integer work_state) {
        this.work_state = work_state;
    }

    public Integer getNurse_state() {
        return nurse_state;
    }

    public void setNurse_state(Integer nurse_state) {
        this.nurse_state = nurse_state;
    }

    public String getServicetools() {
        return servicetools;
    }

    public void setServicetools(String servicetools) {
        this.servicetools = servicetools;
    }

    public String getOthertools() {
        return othertools;
    }

    public void setOthertools(String othertools) {
        this.othertools = othertools;
    }
}
