/*
 * Holds a visit type's code, description and status as a serializable bean of three Strings.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class TipoVisita implements Serializable {
 
    private String CodTipoVisita;
    private String Descripcion;
    private String Estatus;

    public TipoVisita() {
    }

    /**
     * Parameters are lowercase versions of the capitalised fields, so plain assignment targets the
     * field without needing this.
     */
    public TipoVisita(String codTipoVisita, String descripcion, String estatus) {
        CodTipoVisita = codTipoVisita;
        Descripcion = descripcion;
        Estatus = estatus;
    }

    /**
     * All three fields start null with the no-arg constructor.
     */
    public String getCodTipoVisita() {
        return CodTipoVisita;
    }

    public void setCodTipoVisita(String codTipoVisita) {
        CodTipoVisita = codTipoVisita;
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
