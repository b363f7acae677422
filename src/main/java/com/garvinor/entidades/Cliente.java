/*
 * Holds one client as four plain strings: code, description, rif and tlf. Unlike most of the
 * sibling entities, it does not implement Serializable.
 */
package com.garvinor.entidades;

public class Cliente {
    private String codCliente;
    private String Descripcion;
    private String rif;
    private String tlf;

    public Cliente () {

    }

    public Cliente (String codCliente, String descripcion, String rif, String tlf) {
        this.codCliente = codCliente;
        Descripcion = descripcion;
        this.rif = rif;
        this.tlf = tlf;
    }

    /**
     * The accessors are spelled getcodCliente and setcodCliente, with a lower-case c. Callers and
     * any reflection-based mapping must use that exact spelling.
     */
    public String getcodCliente() {
        return codCliente;
    }

    public void setcodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getRif() {
        return rif;
    }

    public void setRif(String rif) {
        this.rif = rif;
    }

    public String getTlf() {
        return tlf;
    }

    public void setTlf(String tlf) {
        this.tlf = tlf;
    }

}
