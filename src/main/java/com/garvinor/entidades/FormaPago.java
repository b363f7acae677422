/*
 * Carries one payment-form record as five String properties, filled by the full constructor or by
 * setters and read back through getters with no checks or conversion.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class FormaPago implements Serializable {
    private String CodFormaPago;
    private String Descripcion;
    private String Estatus;
    private String sinBanco;
    private String sinRef;

    public FormaPago() {
    }

    public FormaPago(String codFormaPago, String descripcion, String estatus, String sinBanco, String sinRef) {
        // The capitalised fields are assigned without this. because the lowercase parameters do
        // not shadow them. Renaming a parameter to match its field would turn the line into a
        // self-assignment and leave the field null.
        CodFormaPago = codFormaPago;
        Descripcion = descripcion;
        Estatus = estatus;
        this.sinBanco = sinBanco;
        this.sinRef = sinRef;
    }

    public String getCodFormaPago() {
        return CodFormaPago;
    }

    public void setCodFormaPago(String codFormaPago) {
        CodFormaPago = codFormaPago;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getEstatus() { return Estatus; }

    public void setEstatus(String estatus) { Estatus = estatus; }

    public String getSinBanco() { return sinBanco; }

    public void setSinBanco(String sinBanco) { this.sinBanco = sinBanco; }

    public String getSinRef() { return sinRef; }

    public void setSinRef(String sinRef) { this.sinRef = sinRef; }

}
