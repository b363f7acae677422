/*
 * Describes one price type by a numeric id, a code and a description, held in a mutable
 * Serializable bean with getters and setters.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class ListaPrecios implements Serializable {
    /**
     * The id is a primitive int, so a bean from the no-argument constructor reports 0 rather than
     * null. That value cannot be told apart from an explicit id of 0.
     */
    private int idTipoPrecio;
    private String codTipoPrecio;
    private String descTipoPrecio;

    public ListaPrecios() {
    }

    public ListaPrecios(int idTipoPrecio, String codTipoPrecio, String descTipoPrecio) {
        this.idTipoPrecio = idTipoPrecio;
        this.codTipoPrecio = codTipoPrecio;
        this.descTipoPrecio = descTipoPrecio;
    }

    public int getIdTipoPrecio() {
        return idTipoPrecio;
    }

    public void setIdTipoPrecio(int idTipoPrecio) {
        this.idTipoPrecio = idTipoPrecio;
    }

    public String getCodTipoPrecio() {
        return codTipoPrecio;
    }

    public void setCodTipoPrecio(String codTipoPrecio) {
        this.codTipoPrecio = codTipoPrecio;
    }

    public String getDescTipoPrecio() {
        return descTipoPrecio;
    }

    public void setDescTipoPrecio(String descTipoPrecio) {
        this.descTipoPrecio = descTipoPrecio;
    }
}
