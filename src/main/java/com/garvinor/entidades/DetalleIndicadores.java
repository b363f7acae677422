/*
 * Holds one indicator entry: an integer code, its name, a data label with its type, a numeric
 * value and a date string. Values are stored as passed. Fecha is not parsed, and nothing checks
 * that Valor fits TipoDato.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class DetalleIndicadores implements Serializable {
    private Integer codIndicador;
    private String Indicador;
    private String Dato;
    private String TipoDato;
    /**
     * A boxed Double that is null after the no-argument constructor, so unboxing it before
     * setValor throws a NullPointerException.
     */
    private Double Valor;
    private String Fecha;

    public DetalleIndicadores() {

    }

    public DetalleIndicadores(Integer codIndicador, String indicador, String dato, String tipoDato, Double valor, String fecha) {
        this.codIndicador = codIndicador;
        Indicador = indicador;
        Dato = dato;
        TipoDato = tipoDato;
        Valor = valor;
        Fecha = fecha;
    }

    /**
     * Spelled getcodIndicador with a lower-case c, and the setter follows the same spelling.
     */
    public Integer getcodIndicador () {
        return codIndicador;
    }

    public void setcodIndicador(Integer codIndicador) {
        this.codIndicador = codIndicador;
    }

    public String getIndicador() {
        return Indicador;
    }

    public void setIndicador(String indicador) {
        Indicador = indicador;
    }

    public String getDato() {
        return Dato;
    }

    public void setDato(String dato) {
        Dato = dato;
    }

    public String getTipoDato() {
        return TipoDato;
    }

    public void setTipoDato(String tipoDato) {
        TipoDato = tipoDato;
    }

    public Double getValor() {
        return Valor;
    }

    public void setValor(Double valor) {
        Valor = valor;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }
}
