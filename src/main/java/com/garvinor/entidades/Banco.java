/*
 * Holds one bank record as three strings (a code, a description and a status), set through the
 * constructor or the setters and stored exactly as given.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class Banco implements Serializable {

    private String CodBanco;
    private String Descripcion;
    private String Estatus;



    public Banco () {

    }

    /**
     * The capitalized fields are not shadowed by the lower-case parameters, so plain assignment
     * reaches them.
     */
    public Banco(String codBanco, String descripcion, String estatus) {
        CodBanco = codBanco;
        Descripcion = descripcion;
        Estatus = estatus;
    }

    public String getCodBanco() {
        return CodBanco;
    }

    public void setCodBanco(String codBanco) {
        CodBanco = codBanco;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getEstatus() {
        return Estatus;
    }

    public void setEstatus(String estatus) {
        Estatus = estatus;
    }
}
