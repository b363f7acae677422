/*
 * Holds twelve text attributes for one article, keyed by codArticulo, in a mutable Serializable
 * bean. Values go in all at once through the twelve-argument constructor or one at a time through
 * setters, and come out through the matching getters. No member validates, trims or converts
 * anything, so null and empty strings pass through unchanged.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class FichaTecnica implements Serializable {
    /**
     * Every field here, the code included, is a String whose only default is null, so a bean built
     * with the no-argument constructor reports null for all twelve attributes until the setters
     * run.
     */
    private String codArticulo;
    private String marca;
    private String referencia;
    private String color;
    private String presentacion;
    private String modelo;
    private String material;
    private String empaque;
    private String peso;
    private String accesorios;
    private String especificaciones;
    private String aplicaciones;

    /**
     * Leaves every field null, so a caller that uses it must set each attribute it will later
     * read.
     */
    public FichaTecnica() {
    }

    /**
     * Arguments are assigned by position and all twelve are Strings, so passing two in swapped
     * order still compiles and stores each value in the other's field. The parameter order matches
     * the field declarations above.
     */
    public FichaTecnica(String codArticulo, String marca, String referencia, String color, String presentacion, String modelo, String material, String empaque, String peso, String accesorios, String especificaciones, String aplicaciones) {
        this.codArticulo = codArticulo;
        this.marca = marca;
        this.referencia = referencia;
        this.color = color;
        this.presentacion = presentacion;
        this.modelo = modelo;
        this.material = material;
        this.empaque = empaque;
        // Weight is kept as text rather than a number, so any unit or formatting in the supplied
        // value is kept, and arithmetic needs the caller to parse it first.
        this.peso = peso;
        this.accesorios = accesorios;
        this.especificaciones = especificaciones;
        this.aplicaciones = aplicaciones;
    }

    public String getCodArticulo() {
        return codArticulo;
    }

    public void setCodArticulo(String codArticulo) {
        this.codArticulo = codArticulo;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPresentacion() {
        return presentacion;
    }

    public void setPresentacion(String presentacion) {
        this.presentacion = presentacion;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getEmpaque() {
        return empaque;
    }

    public void setEmpaque(String empaque) {
        this.empaque = empaque;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getAccesorios() {
        return accesorios;
    }

    public void setAccesorios(String accesorios) {
        this.accesorios = accesorios;
    }

    public String getEspecificaciones() {
        return especificaciones;
    }

    public void setEspecificaciones(String especificaciones) {
        this.especificaciones = especificaciones;
    }

    public String getAplicaciones() {
        return aplicaciones;
    }

    public void setAplicaciones(String aplicaciones) {
        this.aplicaciones = aplicaciones;
    }
}
