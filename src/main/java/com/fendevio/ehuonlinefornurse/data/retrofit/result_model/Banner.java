/*
 * Gson model of one banner in the getBanners response; Gson fills the fields by their names, and
 * the image path's accessors are named Imgpath rather than after the field.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit.result_model;

public class Banner {

    private String id;
    private String imagepath;
    private String jumpto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgpath() {
        return imagepath;
    }

    public void setImgpath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getJumpto() {
        return jumpto;
    }

    public void setJumpto(String jumpto) {
        this.jumpto = jumpto;
    }

    @Override
    public String toString() {
        return id + "--" + imagepath + "--" + jumpto;
    }

}
