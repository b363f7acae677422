/*
 * Groups the three String fields idRemoto, nombreImg and rutaImg into a Serializable bean. It is
 * set through the constructor or setters and read through getters, with no validation.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class ImgSelect implements Serializable {

    /**
     * All three fields start null under the no-argument constructor and stay null until the
     * matching setter runs.
     */
    private String idRemoto;
    private String nombreImg;
    private String rutaImg;

    public ImgSelect() {
    }

    public ImgSelect(String idRemoto, String nombreImg, String rutaImg) {
        this.idRemoto = idRemoto;
        this.nombreImg = nombreImg;
        this.rutaImg = rutaImg;
    }

    public String getIdRemoto() {
        return idRemoto;
    }

    public void setIdRemoto(String idRemoto) {
        this.idRemoto = idRemoto;
    }

    public String getNombreImg() {
        return nombreImg;
    }

    public void setNombreImg(String nombreImg) {
        this.nombreImg = nombreImg;
    }

    public String getRutaImg() {
        return rutaImg;
    }

    public void setRutaImg(String rutaImg) {
        this.rutaImg = rutaImg;
    }
}
