/*
 * Describes a retention type: a code, a description, three integer settings and a percentage, held
 * as a serializable bean.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class Retenciones implements Serializable {
 
    private String CodRetencion;
    private String Descripcion;
    /**
     * These three are primitive ints that default to 0 with the no-arg constructor; the class
     * attaches no meaning to particular values.
     */
    private int aplica_iva;
    private int iva;
    private int flete;
    /**
     * Stored as given with no scaling or range check, and no method here applies it to an amount.
     */
    private double porcentaje;

    public Retenciones() {
    }

    /**
     * Three int parameters sit side by side, so swapping aplica_iva, iva and flete at a call site
     * compiles silently.
     */
    public Retenciones(String codRetencion, String descripcion, int aplica_iva, int iva, int flete, double porcentaje) {
        CodRetencion = codRetencion;
        Descripcion = descripcion;
        this.aplica_iva = aplica_iva;
        this.iva = iva;
        this.flete = flete;
        this.porcentaje = porcentaje;
    }

    public String getCodRetencion() {
        return CodRetencion;
    }

    public void setCodRetencion(String codRetencion) {
        CodRetencion = codRetencion;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public int getAplica_iva() {
        return aplica_iva;
    }

    public void setAplica_iva(int aplica_iva) {
        this.aplica_iva = aplica_iva;
    }

    public int getIva() {
        return iva;
    }

    public void setIva(int iva) {
        this.iva = iva;
    }

    public int getFlete() {
        return flete;
    }

    public void setFlete(int flete) {
        this.flete = flete;
    }

    public double getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(double porcentaje) {
        this.porcentaje = porcentaje;
    }
}
