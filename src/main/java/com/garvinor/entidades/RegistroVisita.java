/*
 * Stores one client-visit record: client code and name, visit type and reason type, date, time,
 * coordinates and a note. The ten fields are filled by the all-arguments constructor or
 * individually by setters, every one is a String, and the class performs no validation or
 * conversion.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class RegistroVisita implements Serializable {

    /**
     * Every field starts null after the no-arg constructor, so a partly built record can be passed
     * along unnoticed.
     */
    private String id_regvisita;
    private String codcliente;
    private String cliente;
    private String tipo_visita;
    private String tipo_motivo_visita;
    private String fecha_reg_visita;
    /**
     * Filled by the constructor's seventh argument, straight after the date, and read back through
     * getHora_reg_pago.
     */
    private String hora_reg_pago;
    /**
     * Coordinates are kept as text, so no numeric parsing, precision or range check happens here.
     */
    private String latitud;
    private String longitud;
    private String observacion;

    public RegistroVisita() {
    }

    /**
     * All ten parameters are Strings, so the compiler cannot catch a reordered call; the parameter
     * order is the only contract.
     */
    public RegistroVisita(String id_regvisita, String codcliente, String cliente, String tipo_visita, String tipo_motivo_visita, String fecha_reg_visita, String hora_reg_pago, String latitud, String longitud, String observacion) {
        this.id_regvisita = id_regvisita;
        this.codcliente = codcliente;
        this.cliente = cliente;
        this.tipo_visita = tipo_visita;
        this.tipo_motivo_visita = tipo_motivo_visita;
        this.fecha_reg_visita = fecha_reg_visita;
        this.hora_reg_pago = hora_reg_pago;
        this.latitud = latitud;
        this.longitud = longitud;
        this.observacion = observacion;

    }

    /**
     * Accessors keep the underscore field names, so JavaBeans introspection sees properties such
     * as id_regvisita and tipo_motivo_visita.
     */
    public String getId_regvisita() {
        return id_regvisita;
    }

    public void setId_regvisita(String id_regvisita) {
        this.id_regvisita = id_regvisita;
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

    public String getTipo_visita() {
        return tipo_visita;
    }

    public void setTipo_visita(String tipo_visita) {
        this.tipo_visita = tipo_visita;
    }

    public String getTipo_motivo_visita() {
        return tipo_motivo_visita;
    }

    public void setTipo_motivo_visita(String tipo_motivo_visita) {
        this.tipo_motivo_visita = tipo_motivo_visita;
    }

    public String getFecha_reg_visita() {
        return fecha_reg_visita;
    }

    public void setFecha_reg_visita(String fecha_reg_visita) {
        this.fecha_reg_visita = fecha_reg_visita;
    }

    public String getHora_reg_pago() {
        return hora_reg_pago;
    }

    public void setHora_reg_pago(String hora_reg_pago) {
        this.hora_reg_pago = hora_reg_pago;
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

}
