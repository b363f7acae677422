/*
 * Holds one sold product's code, sale-unit code, description and unit count as a mutable,
 * serializable bean with no logic beyond storing and returning values.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class ProductosVendidos implements Serializable {
 
    private String CodProducto;
    /**
     * Kept as a boxed Integer, unlike the String code in UnidadVenta, so comparing the two needs a
     * conversion; it stays null after the no-arg constructor.
     */
    private Integer CodUnidadVenta;
    private String Descripcion;
    private Integer NumUnidad;

    public ProductosVendidos() {
    }

    public ProductosVendidos(String codProducto, Integer codUnidadVenta, String descripcion, Integer numUnidad) {
        CodProducto = codProducto;
        CodUnidadVenta = codUnidadVenta;
        Descripcion = descripcion;
        NumUnidad = numUnidad;
    }

    public String getCodProducto() { return CodProducto; }
    public void setCodProducto(String codProducto) { CodProducto = codProducto; }

    public Integer getCodUnidadVenta() { return CodUnidadVenta; }
    public void setCodUnidadVenta(Integer codUnidadVenta) { CodUnidadVenta = codUnidadVenta; }

    public String getDescripcion() { return Descripcion; }
    public void setDescripcion(String descripcion) { Descripcion = descripcion; }

    public Integer getNumUnidad() { return NumUnidad; }
    public void setNumUnidad(Integer numUnidad) { NumUnidad = numUnidad; }

}
