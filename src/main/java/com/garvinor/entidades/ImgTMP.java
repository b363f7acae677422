/*
 * Stores one image entry as an id, a name, a String field and a byte-array field. Nothing here
 * converts between the String and the array, so setting one leaves the other as it was.
 */
package com.garvinor.entidades;

import java.io.Serializable;

/**
 * imgTMP(id_imgtmp,nomb_imgtmp,dataencode_imgtmp,imgbytedecode_imgtmp)
 * para guardar la data de las imagenes
 */

public class ImgTMP implements Serializable {

    private String id_imgtmp;
    private String nomb_imgtmp;
    private String dataencode_imgtmp;
    /**
     * The array reference is stored and returned as is, with no copy. A caller that changes the
     * array after passing it in or getting it back changes the data this object holds.
     */
    private byte[] imgbytedecode_imgtmp;

    public ImgTMP() {
        // This makes the same Object constructor call as the implicit one, so all four fields stay
        // null.
        super();
    }

    public ImgTMP(String id_imgtmp, String nomb_imgtmp, String dataencode_imgtmp, byte[] imgbytedecode_imgtmp) {
        this.id_imgtmp = id_imgtmp;
        this.nomb_imgtmp = nomb_imgtmp;
        this.dataencode_imgtmp = dataencode_imgtmp;
        this.imgbytedecode_imgtmp = imgbytedecode_imgtmp;
    }

    public String getId_imgtmp() {
        return id_imgtmp;
    }

    public void setId_imgtmp(String id_imgtmp) {
        this.id_imgtmp = id_imgtmp;
    }

    public String getNomb_imgtmp() {
        return nomb_imgtmp;
    }

    public void setNomb_imgtmp(String nomb_imgtmp) {
        this.nomb_imgtmp = nomb_imgtmp;
    }

    public String getDataencode_imgtmp() {
        return dataencode_imgtmp;
    }

    public void setDataencode_imgtmp(String dataencode_imgtmp) {
        this.dataencode_imgtmp = dataencode_imgtmp;
    }

    public byte[] getImgbytedecode_imgtmp() {
        return imgbytedecode_imgtmp;
    }

    /**
     * The setter keeps the caller's array itself, so later writes to it through that reference
     * show up in getImgbytedecode_imgtmp.
     */
    public void setImgbytedecode_imgtmp(byte[] imgbytedecode_imgtmp) {
        this.imgbytedecode_imgtmp = imgbytedecode_imgtmp;
    }
}
