/*
 * Carries one payment record: who paid, which invoice, how much, when, how, through which bank and
 * reference, its status, a note and a currency symbol. Fields are set either all at once by the
 * twelve-argument constructor or one by one through setters, and nothing is validated or derived.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class RegistroPago implements Serializable {

    private String id_regpago;
    private String codcliente;
    private String cliente;
    private String num_factura;
    /**
     * A primitive double, so it reads 0.0 rather than null after the no-arg constructor, and no
     * rounding is applied when it is stored.
     */
    private double monto_pagado;
    /**
     * Date and payment method are free text; no format is parsed or checked here.
     */
    private String fecha_pago;
    private String metodo_pago;
    private String banco;
    private String num_referencia;
    private String estatus;
    private String observacion;
    /**
     * Currency symbol is stored per record beside the amount; the amount itself is never
     * converted.
     */
    private String simbMoneda;

    public RegistroPago() {
    }

    /**
     * Argument order must match the field order exactly, since most neighbours are Strings and a
     * swapped pair compiles silently.
     */
    public RegistroPago(String id_regpago, String codcliente, String cliente, String num_factura, double monto_pagado, String fecha_pago, String metodo_pago, String banco, String num_referencia, String estatus, String observacion, String simbMoneda) {
        this.id_regpago = id_regpago;
        this.codcliente = codcliente;
        this.cliente = cliente;
        this.num_factura = num_factura;
        this.monto_pagado = monto_pagado;
        this.fecha_pago = fecha_pago;
        this.metodo_pago = metodo_pago;
        this.banco = banco;
        this.num_referencia = num_referencia;
        this.estatus = estatus;
        this.observacion = observacion;
        this.simbMoneda = simbMoneda;
    }

    /**
     * Accessor names capitalise the segment after the underscore, so JavaBeans introspection
     * reports the property as id_Regpago rather than id_regpago; the same holds for the other
     * underscore getters.
     */
    public String getId_Regpago() {
        return id_regpago;
    }

    public void setId_Regpago(String id_regpago) {
        this.id_regpago = id_regpago;
    }

    public String getCodcliente() {
        return codcliente;
    }

    public void setCodcliente(String codcliente) {
        this.codcliente = codcliente;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getNum_Factura() {
        return num_factura;
    }

    public void setNum_Factura(String num_factura) {
        this.num_factura = num_factura;
    }

    public double getMonto_Pagado() {
        return monto_pagado;
    }

    public void setMonto_Pagado(double monto_pagado) {
        this.monto_pagado = monto_pagado;
    }

    public String getFecha_Pago() {
        return fecha_pago;
    }

    public void setFecha_Pago(String fecha_pago) {
        this.fecha_pago = fecha_pago;
    }

    public String getMetodo_Pago() {
        return metodo_pago;
    }

    public void setMetodo_Pago(String metodo_pago) {
        this.metodo_pago = metodo_pago;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getNum_Referencia() {
        return num_referencia;
    }

    public void setNum_Referencia(String num_referencia) {
        this.num_referencia = num_referencia;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getSimbMoneda(){
        return simbMoneda;
    }

    public void setSimbMoneda(String simbMoneda){
        this.simbMoneda = simbMoneda;
    }

}
