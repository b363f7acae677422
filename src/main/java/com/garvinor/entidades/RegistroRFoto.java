/*
 * Describes one photo-report record for a client, with its type, registration date and time,
 * coordinates, note, image counts and a remote identifier. Values are stored exactly as passed to
 * the constructor or setters, with no cross-field checks, so the object is a plain serializable
 * carrier.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class RegistroRFoto implements Serializable {

    private String cod_regrfoto;
    private String codcliente;
    private String cliente;
    private String tipo_rfoto;
    private String fecha_registro;
    private String hora_registro;
    /**
     * Coordinates are Strings, so they are kept as typed text and never parsed or range-checked
     * here.
     */
    private String latitud;
    private String longitud;
    private String observacion;
    /**
     * Both image counts are primitive ints that start at 0 with the no-arg constructor; nothing
     * here derives one from the other or bounds either.
     */
    private int num_img;
    /**
     * Stays null until set when the no-arg constructor is used, so code reading it must allow for
     * null.
     */
    private String idRemoto;
    private int num_imgnotsync;

    public RegistroRFoto() {
    }

    /**
     * Twelve positional arguments, ten of them Strings: a swapped pair such as latitud and
     * longitud compiles without complaint, so call sites must keep this exact order.
     */
    public RegistroRFoto(String cod_regrfoto, String codcliente, String cliente, String tipo_rfoto, String fecha_registro, String hora_registro, String latitud, String longitud, String observacion, int num_img, String idRemoto, int num_imgnotsync) {
        this.cod_regrfoto = cod_regrfoto;
        this.codcliente = codcliente;
        this.cliente = cliente;
        this.tipo_rfoto = tipo_rfoto;
        this.fecha_registro = fecha_registro;
        this.hora_registro = hora_registro;
        this.latitud = latitud;
        this.longitud = longitud;
        this.observacion = observacion;
        this.num_img = num_img;
        this.idRemoto = idRemoto;
        this.num_imgnotsync = num_imgnotsync;
    }

    public String getCod_regrfoto() {
        return cod_regrfoto;
    }

    public void setCod_regrfoto(String cod_regrfoto) {
        this.cod_regrfoto = cod_regrfoto;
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

    public String getTipo_rfoto() {
        return tipo_rfoto;
    }

    public void setTipo_rfoto(String tipo_rfoto) {
        this.tipo_rfoto = tipo_rfoto;
    }

    public String getFecha_registro() {
        return fecha_registro;
    }

    public void setFecha_registro(String fecha_registro) {
        this.fecha_registro = fecha_registro;
    }

    public String getHora_registro() {
        return hora_registro;
    }

    public void setHora_registro(String hora_registro) {
        this.hora_registro = hora_registro;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getNum_img() {
        return num_img;
    }

    public void setNum_img(int num_img) {
        this.num_img = num_img;
    }

    public String getIdRemoto() {
        return idRemoto;
    }

    public void setIdRemoto(String idRemoto) {
        this.idRemoto = idRemoto;
    }

    public int getNum_imgnotsync() {
        return num_imgnotsync;
    }

    /**
     * Replaces the count outright; any increment or decrement is left to callers, who must read
     * the value and then write it back.
     */
    public void setNum_imgnotsync(int num_imgnotsync) {
        this.num_imgnotsync = num_imgnotsync;
    }

}
