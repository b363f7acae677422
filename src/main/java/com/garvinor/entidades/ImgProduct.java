/*
 * Pairs a product code with an image string and an update-date string in a mutable Serializable
 * bean that has plain getters and setters.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class ImgProduct implements Serializable{

    private String codProducto;
    private String img;
    /**
     * The date is held as a String and no format is enforced here, so any ordering or age check
     * needs the caller to parse it first.
     */
    private String fecha_act;

    public ImgProduct(){

    }

    public ImgProduct(String codProducto, String img, String fecha_act) {
        this.codProducto = codProducto;
        this.img = img;
        this.fecha_act = fecha_act;
    }

    public String getCodProducto() {
        return codProducto;
    }

    public void setCodProducto(String codProducto) {
        this.codProducto = codProducto;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFecha_act() {
        return fecha_act;
    }

    public void setFecha_act(String fecha_act) {
        this.fecha_act = fecha_act;
    }
}
