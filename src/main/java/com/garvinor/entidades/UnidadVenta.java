/*
 * Holds one sale unit's code, description and count of units as a serializable bean.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class UnidadVenta implements Serializable {
 
    /**
     * Here the code is a String, whereas ProductosVendidos stores its sale-unit code as an
     * Integer.
     */
    private String CodUnidadVenta;
    private String Descripcion;
    /**
     * Boxed, so it may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer NumUnidad;

    public UnidadVenta() {
    }

    public UnidadVenta(String codUnidadVenta, String descripcion, Integer numUnidad) {
        CodUnidadVenta = codUnidadVenta;
        Descripcion = descripcion;
        NumUnidad = numUnidad;
    }

    public String getCodUnidadVenta() { return CodUnidadVenta; }
    public void setCodUnidadVenta(String codUnidadVenta) { CodUnidadVenta = codUnidadVenta; }

    public String getDescripcion() { return Descripcion; }
    public void setDescripcion(String descripcion) { Descripcion = descripcion; }

    public Integer getNumUnidad() { return NumUnidad; }
    public void setNumUnidad(Integer numUnidad) { NumUnidad = numUnidad; }
}
