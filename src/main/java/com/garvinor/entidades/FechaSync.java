/*
 * Pairs an id with a sync date, both kept as strings exactly as given, so no date parsing or
 * validation happens here.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class FechaSync implements Serializable {

    private String idFecha;
    private String fechaSyn;

    public FechaSync() {

    }

    /**
     * Assigns the fields in argument order: the id first, then the date.
     */
    public FechaSync(String idFecha, String fechaSyn) {
        this.idFecha = idFecha;
        this.fechaSyn = fechaSyn;

    }

    public String getIdFecha() {
        return idFecha;
    }

    public void setIdFecha(String idFecha) {
        this.idFecha= idFecha;
    }

    public String getFechaSyn() {
        return fechaSyn;
    }

    public void setFechaSyn(String fechaSyn) {
        this.fechaSyn = fechaSyn;
    }



}
