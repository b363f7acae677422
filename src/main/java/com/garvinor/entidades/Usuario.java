package com.garvinor.entidades;

import java.io.Serializable;

/**
 * A client row of table cliente (idRemota, descripcion, rif, tel) as listed and picked in
 * the client screens, and passed between them as extra "usuario". Getters never return null: a
 * missing column comes back as "", so the list filter can lower-case every value.
 */
public class Usuario implements Serializable {
    private String id;
    private String nombre;
    private String rif;
    private String telefono;
    private String infoExtra;

    public Usuario() {

    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre == null ? "" : nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getRif() {
        return rif == null ? "" : rif;
    }

    public void setRif(String rif) {
        this.rif = rif;
    }

    public String getTelefono() {
        return telefono == null ? "" : telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getInfoExtra() {
        return infoExtra == null ? "" : infoExtra;
    }

    public void setInfoExtra(String infoExtra) {
        this.infoExtra = infoExtra;
    }
}
