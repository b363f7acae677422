/*
 * Carries one commission request as plain strings. The no-argument constructor creates it empty,
 * and the setters fill it field by field. Because it is Serializable, the whole object can travel
 * between screens, and no field is validated or converted on the way.
 */
package com.garvinor.entidades;

import java.io.Serializable;

/**
 * One commission request of the seller, passed to its detail screen as extra "comision".
 * The amount is kept as the es-VE text it is shown with.
 */
public class Comisiones implements Serializable {
    /**
     * codSolicitud and codComision are kept separately, and nothing here ties one to the other.
     */
    private String codSolicitud;
    private String fecha;
    private String hora;
    /**
     * Because monto is stored as formatted text, summing or comparing amounts means parsing the
     * text back into a number first.
     */
    private String monto;
    private String moneda;
    /**
     * codEstado and estado are set independently, so a caller must keep the code and its text
     * consistent.
     */
    private String codEstado;
    private String estado;
    private String codComision;

    public Comisiones() {

    }

    public String getCodSolicitud() {
        return codSolicitud;
    }

    public void setCodSolicitud(String codSolicitud) {
        this.codSolicitud = codSolicitud;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getCodEstado() {
        return codEstado;
    }

    public void setCodEstado(String codEstado) {
        this.codEstado = codEstado;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCodComision() {
        return codComision;
    }

    public void setCodComision(String codComision) {
        this.codComision = codComision;
    }
}
