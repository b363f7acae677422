/*
 * Holds a client code, description and rif as plain strings, set by the constructor or the
 * setters. It is not Serializable.
 */
package com.garvinor.entidades;

public class EstadoFacturasVenc {

    private String codCliente;
    private String Descripcion;
    private String rif;


    public EstadoFacturasVenc () {

    }

    public EstadoFacturasVenc(String codCliente, String descripcion, String rif) {
        this.codCliente = codCliente;
        Descripcion = descripcion;
        this.rif = rif;
    }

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

    /**
     * The rif accessors are spelled getrif and setrif, unlike Cliente's getRif and setRif, so the
     * two classes cannot be used interchangeably by method name.
     */
    public String getrif() {
        return rif;
    }

    public void setrif(String rif) {
        this.rif = rif;
    }
}
