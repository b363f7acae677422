/*
 * Holds one indicator record in a Serializable bean: an Integer code, three descriptive Strings, a
 * Double value and a date String. The constructor or setters fill it, and each getter returns the
 * stored value unchanged.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class Indicadores implements Serializable {
    /**
     * codIndicador and Valor are boxed types, so both can be null. Assigning either one to an int
     * or double unboxes it and throws NullPointerException when it is unset.
     */
    private Integer codIndicador;
    private String Indicador;
    private String Dato;
    private String TipoDato;
    private Double Valor;
    /**
     * The date is kept as text, and no format is enforced or parsed here.
     */
    private String Fecha;

    public Indicadores() {
    }

    /**
     * The capitalised fields are assigned without this. because the lowercase parameters do not
     * shadow them. A parameter renamed to the field's exact spelling would assign the parameter to
     * itself instead.
     */
    public Indicadores(Integer codIndicador,String indicador, String dato, String tipoDato, Double valor, String fecha) {
        this.codIndicador = codIndicador;
        Indicador = indicador;
        Dato = dato;
        TipoDato = tipoDato;
        Valor = valor;
        Fecha = fecha;
    }

    public Integer getcodIndicador() {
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

    public String getFecha() { return Fecha; }

    public void setFecha(String fecha) { Fecha = fecha; }

}
