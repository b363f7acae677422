/*
 * Carries one product line as a mutable, serializable value: identifiers, line and subline, unit
 * of sale, company code, price, quantity, weight, note and two totals. Every value is stored
 * exactly as given. Nothing here computes or checks the totals, so the code that fills the object
 * must keep them consistent with price and quantity.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class AddProducto implements Serializable {
    /**
     * This numeric identifier is kept alongside the String idProducto below. The two are set
     * independently, and nothing ties one to the other.
     */
    private Integer idProductoS;
    private String nombreProducto;
    private String idProducto;
    private String lineaProducto;
    private String sublineaProducto;
    /**
     * Price, quantity, weight and both totals are primitive doubles, so the no-argument
     * constructor leaves them at 0.0 rather than null.
     */
    private double precioProducto;
    private double cantidadProducto;
    /**
     * SubTotal is not derived from precioProducto times cantidadProducto. A product with price 2.5
     * and quantity 4 keeps whatever SubTotal was passed in, not 10.0, until setSubTotal changes
     * it.
     */
    private double SubTotal;
    /**
     * Stored independently of SubTotal, so any difference between the two comes from whoever sets
     * them.
     */
    private double TotalFull;
    private String cod_unidad_venta;
    private String des_unidad_venta;
    private String observacion;
    private double peso;
    private String codUnidadProducto;
    private String codEmpresa;

    public AddProducto() {
    }

    /**
     * Assigns each argument to the field of the same name, in the listed order. Neighbouring
     * parameters share a type, so swapping two Strings or two doubles still compiles and stores
     * the wrong value without complaint.
     */
    public AddProducto(Integer idProductoS, String nombreProducto, String idProducto, String lineaProducto, String sublineaProducto, double precioProducto, double cantidadProducto, double subTotal, double totalFull, String cod_unidad_venta, String des_unidad_venta, String observacion, double peso, String codUnidadProducto, String codEmpresa) {
        this.idProductoS = idProductoS;
        this.nombreProducto = nombreProducto;
        this.idProducto = idProducto;
        this.lineaProducto = lineaProducto;
        this.sublineaProducto = sublineaProducto;
        this.precioProducto = precioProducto;
        this.cantidadProducto = cantidadProducto;
        // SubTotal and TotalFull are capitalized fields, so the lower-case parameters do not
        // shadow them and no this qualifier is needed.
        SubTotal = subTotal;
        TotalFull = totalFull;
        this.cod_unidad_venta = cod_unidad_venta;
        this.des_unidad_venta = des_unidad_venta;
        this.observacion = observacion;
        this.peso = peso;
        this.codUnidadProducto = codUnidadProducto;
        this.codEmpresa = codEmpresa;
    }

    public Integer getIdProductoS() {
        return idProductoS;
    }

    public void setIdProductoS(Integer idProductoS) {
        this.idProductoS = idProductoS;
    }

    public String getNombreProducto() {
        return nombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
    }

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
    }

    public String getLineaProducto() {
        return lineaProducto;
    }

    public void setLineaProducto(String lineaProducto) {
        this.lineaProducto = lineaProducto;
    }

    public String getSublineaProducto() {
        return sublineaProducto;
    }

    public void setSublineaProducto(String sublineaProducto) {
        this.sublineaProducto = sublineaProducto;
    }

    public double getPrecioProducto() {
        return precioProducto;
    }

    public void setPrecioProducto(double precioProducto) {
        this.precioProducto = precioProducto;
    }

    public double getCantidadProducto() {
        return cantidadProducto;
    }

    public void setCantidadProducto(double cantidadProducto) {
        this.cantidadProducto = cantidadProducto;
    }

    public double getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(double subTotal) {
        SubTotal = subTotal;
    }

    public double getTotalFull() {
        return TotalFull;
    }

    public void setTotalFull(double totalFull) {
        TotalFull = totalFull;
    }

    public String getCod_unidad_venta() {
        return cod_unidad_venta;
    }

    public void setCod_unidad_venta(String cod_unidad_venta) {
        this.cod_unidad_venta = cod_unidad_venta;
    }

    public String getDes_unidad_venta() {
        return des_unidad_venta;
    }

    public void setDes_unidad_venta(String des_unidad_venta) {
        this.des_unidad_venta = des_unidad_venta;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public String getCodUnidadProducto() {
        return codUnidadProducto;
    }

    public void setCodUnidadProducto(String codUnidadProducto) {
        this.codUnidadProducto = codUnidadProducto;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }
}
