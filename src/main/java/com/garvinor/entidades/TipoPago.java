/*
 * Represents a payment type with an id, name, discount and state, all kept as Strings in a
 * serializable bean.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class TipoPago implements Serializable {

    private String idTipoPago;
    private String Nombre_TipoPago;
    /**
     * The discount is text, not a number, so any arithmetic requires the caller to parse it and
     * handle a null or malformed value.
     */
    private String Descuento_TipoPago;
    private String Estado_TipoPago;

    public TipoPago() {
    }

    /**
     * Parameter names drop the underscores, so the fields are assigned without this, except
     * idTipoPago, whose parameter shares its name.
     */
    public TipoPago(String idTipoPago, String nombreTipoPago, String descuentoTipoPago, String estadoTipoPago) {
        this.idTipoPago = idTipoPago;
        Nombre_TipoPago = nombreTipoPago;
        Descuento_TipoPago = descuentoTipoPago;
        Estado_TipoPago = estadoTipoPago;
    }

    public String getIdTipoPago() {
        return idTipoPago;
    }

    public void setIdTipoPago(String idTipoPago) {
        this.idTipoPago = idTipoPago;
    }

    public String getNombre_TipoPago() {
        return Nombre_TipoPago;
    }

    public void setNombre_TipoPago(String nombre_TipoPago) {
        Nombre_TipoPago = nombre_TipoPago;
    }

    public String getDescuento_TipoPago() {
        return Descuento_TipoPago;
    }

    public void setDescuento_TipoPago(String descuento_TipoPago) {
        Descuento_TipoPago = descuento_TipoPago;
    }

    public String getEstado_TipoPago() {
        return Estado_TipoPago;
    }

    public void setEstado_TipoPago(String estado_TipoPago) {
        Estado_TipoPago = estado_TipoPago;
    }

}
