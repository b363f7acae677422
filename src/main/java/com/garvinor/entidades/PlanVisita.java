/*
 * Holds one visit-plan entry as six strings filled through setters after the empty constructor,
 * with no validation and no derived values.
 */
package com.garvinor.entidades;

/**
 * One client of the seller's visit plan. planvista holds the plan's week day (plan_visita.dia_semana).
 */
public class PlanVisita {
    /**
     * id and codcliente are separate strings, and nothing here checks that they match or that
     * either is set.
     */
    private String id;
    private String codcliente;
    private String nombre;
    private String rif;
    private String telefono;
    /**
     * Kept as text exactly as given, so nothing here checks that it holds a valid week day.
     */
    private String planvista;

    /**
     * Every field starts null and the getters return null until it is set, unlike Usuario, whose
     * getters substitute "".
     */
    public PlanVisita() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCodcliente() {
        return codcliente;
    }

    public void setCodcliente(String codcliente) {
        this.codcliente = codcliente;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getRif() {
        return rif;
    }

    public void setRif(String rif) {
        this.rif = rif;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPlanvista() {
        return planvista;
    }

    public void setPlanvista(String planvista) {
        this.planvista = planvista;
    }
}
