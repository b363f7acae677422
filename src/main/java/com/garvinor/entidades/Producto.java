/*
 * Holds twenty-one attributes of one product entry in a Serializable bean: identifier, name and
 * line fields, a unit code, two prices, a sale-unit code, three stock figures, a price with IVA,
 * an IVA field and amount, default and secondary unit descriptions with their quantities, a
 * company code, and an image url and date. Values enter through the full constructor or setters
 * and leave through getters exactly as stored. Nothing is derived, rounded or checked, so the
 * price and IVA fields can disagree unless the code that fills them keeps them consistent.
 */
package com.garvinor.entidades;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the field layout. Changing any
 * field therefore breaks deserialization of instances written before the change.
 */
public class Producto implements Serializable {
    //Atributos
    private String idProducto;
    private String nombreProducto;
    private String lineaProducto;
    private String sublineaProducto;
    private String codUnidadProducto;
    /**
     * precioProducto and precioFullProducto are independent doubles, and nothing here relates one
     * to the other.
     */
    private double precioProducto;
    private double precioFullProducto;
    private String cod_unidad_venta;
    /**
     * stock_a, stock_p and stock_unidad are doubles, so fractional quantities are accepted. None
     * is checked for negatives or tied to the others.
     */
    private double stock_a;
    private double stock_p;
    /**
     * precioProductoIVA, IVA and montoIVA are three separately stored numbers, and the class never
     * computes one from the others. Setting precioProducto and IVA therefore leaves montoIVA and
     * precioProductoIVA at their previous values, which is 0.0 on a fresh bean.
     */
    private double precioProductoIVA;
    private double IVA;
    private double montoIVA;
    /**
     * Each unit has a String description paired with a double quantity. The default and secondary
     * pairs are stored independently, with no check that they differ.
     */
    private String UnidadDefaultDesc;
    private double UnidadDefaultDisp;
    private String UnidadSecundariaDesc;
    private double UnidadSecundariaDisp;
    private double stock_unidad;
    private String codEmpresa;
    /**
     * url_img and fecha_img are plain Strings, and no URL or date parsing happens here, so
     * malformed values are stored as given.
     */
    private String url_img;
    private String fecha_img;

    //constructor vacio
    public Producto(){
        // This leaves every String null and every double at 0.0 until the setters run.
        super();
    }
    //constructor lleno
    public Producto(String idProducto, String nombreProducto, String lineaProducto, String sublineaProducto, String codUnidadProducto, double precioProducto, double precioFullProducto,String cod_unidad_venta, double stock_a, double stock_p, double precioProductoIVA, double IVA, double montoIVA, String unidadDefaultDesc, double unidadDefaultDisp, String unidadSecundariaDesc, double unidadSecundariaDisp, double stock_unidad, String codEmpresa, String url_img, String fecha_img) {
        // The parameters follow the field order exactly. With a run of adjacent doubles (stock_a,
        // stock_p, precioProductoIVA, IVA, montoIVA), a swapped argument compiles silently and
        // lands in the wrong field.
        this.idProducto = idProducto;
        this.nombreProducto = nombreProducto;
        this.lineaProducto = lineaProducto;
        this.sublineaProducto = sublineaProducto;
        this.codUnidadProducto = codUnidadProducto;
        this.precioProducto = precioProducto;
        this.precioFullProducto = precioFullProducto;
        this.cod_unidad_venta = cod_unidad_venta;
        this.stock_a = stock_a;
        this.stock_p = stock_p;
        this.precioProductoIVA = precioProductoIVA;
        this.IVA = IVA;
        this.montoIVA = montoIVA;
        // These four assignments omit this. because the parameters start with a lowercase letter
        // and the fields with a capital. Giving a parameter the field's exact name would make the
        // line assign the parameter to itself and leave the field at its default.
        UnidadDefaultDesc = unidadDefaultDesc;
        UnidadDefaultDisp = unidadDefaultDisp;
        UnidadSecundariaDesc = unidadSecundariaDesc;
        UnidadSecundariaDisp = unidadSecundariaDisp;
        this.stock_unidad = stock_unidad;
        this.codEmpresa = codEmpresa;
        this.url_img = url_img;
        this.fecha_img = fecha_img;
    }

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
    }

    public String getNombreProducto() {
        return nombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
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

    public String getCodUnidadProducto() {
        return codUnidadProducto;
    }

    public void setCodUnidadProducto(String codUnidadProducto) {
        this.codUnidadProducto = codUnidadProducto;
    }

    public double getPrecioProducto() {
        return precioProducto;
    }

    public void setPrecioProducto(double precioProducto) {
        this.precioProducto = precioProducto;
    }

    public double getPrecioFullProducto() {
        return precioFullProducto;
    }

    public void setPrecioFullProducto(double precioFullProducto) {
        this.precioFullProducto = precioFullProducto;
    }

    public String getCod_unidad_venta() {
        return cod_unidad_venta;
    }

    public void setCod_unidad_venta(String cod_unidad_venta) {
        this.cod_unidad_venta = cod_unidad_venta;
    }

    public double getStock_a() {
        return stock_a;
    }

    public void setStock_a(double stock_a) {
        this.stock_a = stock_a;
    }

    public double getStock_p() {
        return stock_p;
    }

    public void setStock_p(double stock_p) {
        this.stock_p = stock_p;
    }

    public double getPrecioProductoIVA() {
        return precioProductoIVA;
    }

    public void setPrecioProductoIVA(double precioProductoIVA) {
        this.precioProductoIVA = precioProductoIVA;
    }

    public double getIVA() {
        return IVA;
    }

    public void setIVA(double IVA) {
        this.IVA = IVA;
    }

    public double getMontoIVA() {
        return montoIVA;
    }

    public void setMontoIVA(double montoIVA) {
        this.montoIVA = montoIVA;
    }

    public String getUnidadDefaultDesc() {
        return UnidadDefaultDesc;
    }

    public void setUnidadDefaultDesc(String unidadDefaultDesc) {
        UnidadDefaultDesc = unidadDefaultDesc;
    }

    public double getUnidadDefaultDisp() {
        return UnidadDefaultDisp;
    }

    public void setUnidadDefaultDisp(double unidadDefaultDisp) {
        UnidadDefaultDisp = unidadDefaultDisp;
    }

    public String getUnidadSecundariaDesc() {
        return UnidadSecundariaDesc;
    }

    public void setUnidadSecundariaDesc(String unidadSecundariaDesc) {
        UnidadSecundariaDesc = unidadSecundariaDesc;
    }

    public double getUnidadSecundariaDisp() {
        return UnidadSecundariaDisp;
    }

    public void setUnidadSecundariaDisp(double unidadSecundariaDisp) {
        UnidadSecundariaDisp = unidadSecundariaDisp;
    }

    public double getStock_unidad() {
        return stock_unidad;
    }

    public void setStock_unidad(double stock_unidad) {
        this.stock_unidad = stock_unidad;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }


    public String getUrl_img() {
        return url_img;
    }

    public void setUrl_img(String url_img) {
        this.url_img = url_img;
    }

    public String getFecha_img() {
        return fecha_img;
    }

    public void setFecha_img(String fecha_img) {
        this.fecha_img = fecha_img;
    }
}
