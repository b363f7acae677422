/*
 * Holds the CodMotivoTipoVisita code, a description, a CodTipoVisita code and a status, all as
 * Strings, in a Serializable bean. The constructor or setters fill it, and getters return the
 * values unchanged.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class MotivoTipoVisita implements Serializable {
    private String CodMotivoTipoVisita;
    private String Descripcion;
    /**
     * CodTipoVisita is a plain String, so nothing here checks it against any other record or
     * resolves it to an object.
     */
    private String CodTipoVisita;
    private String Estatus;

    public MotivoTipoVisita() {
    }

    public MotivoTipoVisita(String codMotivoTipoVisita, String descripcion, String codTipoVisita, String estatus) {
        // These lines omit this. because the lowercase parameters differ from the capitalised
        // fields. Matching their spelling would make each line assign the parameter to itself.
        CodMotivoTipoVisita = codMotivoTipoVisita;
        Descripcion = descripcion;
        CodTipoVisita = codTipoVisita;
        Estatus = estatus;
    }

    public String getCodMotivoTipoVisita() {
        return CodMotivoTipoVisita;
    }

    public void setCodMotivoTipoVisita(String codMotivoTipoVisita) {
        CodMotivoTipoVisita = codMotivoTipoVisita;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getCodTipoVisita() {
        return CodTipoVisita;
    }

    public void setCodTipoVisita(String codTipoVisita) {
        CodTipoVisita = codTipoVisita;
    }

    public String getEstatus() {
        return Estatus;
    }

    public void setEstatus(String estatus) {
        Estatus = estatus;
    }

}
