/*
 * Holds one commission status entry as three strings (an id, a description and a status code), all
 * stored as given.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class EstadoComision implements Serializable {

    private String codIdComision;
    private String Descripcion;
    private String codEstadoComision;


    public EstadoComision () {

    }

    /**
     * Descripcion is capitalized, so it is assigned without this. The other two fields need this
     * because their parameters share their names.
     */
    public EstadoComision(String codIdComision, String descripcion, String codEstadoComision) {
        this.codIdComision = codIdComision;
        Descripcion = descripcion;
        this.codEstadoComision = codEstadoComision;
    }

    public String getCodIdComision() {
        return codIdComision;
    }

    public void setCodIdComision(String codIdComision) {
        this.codIdComision = codIdComision;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getCodEstadoComision() {
        return codEstadoComision;
    }

    public void setCodEstadoComision(String codEstadoComision) {
        this.codEstadoComision = codEstadoComision;
    }


}
