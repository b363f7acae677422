/*
 * Records one retention tied to an invoice: its code and type, a value, a total, a status, the
 * invoice number and a currency symbol, all held as a serializable bean without any calculation.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class RegistroRetenciones implements Serializable {
 
    /**
     * Capitalised field names differ in case from the constructor and setter parameters, which is
     * why those assignments need no this qualifier.
     */
    private String CodRetenciones;
    private String TipoRetencion;
    private double valor;
    /**
     * valor and total are independent doubles defaulting to 0.0; nothing computes total from
     * valor, so keeping them consistent falls to the caller.
     */
    private double total;
    private String estatus;
    /**
     * The invoice link is a bare String, matched by text rather than by reference to another
     * object.
     */
    private String numFactura;
    private String simbMoneda;

    public RegistroRetenciones() {
    }

    public RegistroRetenciones(String codRetenciones, String tipoRetencion, double valor, double total, String estatus, String numFactura, String simbMoneda) {
        CodRetenciones = codRetenciones;
        TipoRetencion = tipoRetencion;
        this.valor = valor;
        this.total = total;
        this.estatus = estatus;
        this.numFactura = numFactura;
        this.simbMoneda = simbMoneda;
    }

    public String getCodRetenciones() {
        return CodRetenciones;
    }

    public void setCodRetenciones(String codRetenciones) {
        CodRetenciones = codRetenciones;
    }

    public String getTipoRetencion() {
        return TipoRetencion;
    }

    public void setTipoRetencion(String tipoRetencion) {
        TipoRetencion = tipoRetencion;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public String getNumFactura() {
        return numFactura;
    }

    public void setNumFactura(String numFactura) {
        this.numFactura = numFactura;
    }

    public String getSimbMoneda() {
        return simbMoneda;
    }

    public void setSimbMoneda(String simbMoneda) {
        this.simbMoneda = simbMoneda;
    }
}
