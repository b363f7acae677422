/*
 * Holds a currency's code, name and symbol as three Strings in a Serializable bean. The values are
 * stored and returned without any checks.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class Moneda implements Serializable {
    private String cod_moneda;
    private String nom_moneda;
    private String simbol_moneda;

    public Moneda() {
        // This makes the same Object constructor call as the implicit one and leaves all three
        // fields null until they are set.
        super();
    }

    public Moneda(String cod_moneda, String nom_moneda, String simbol_moneda) {
        this.cod_moneda = cod_moneda;
        this.nom_moneda = nom_moneda;
        this.simbol_moneda = simbol_moneda;
    }

    public String getCod_moneda() {
        return cod_moneda;
    }

    public void setCod_moneda(String cod_moneda) {
        this.cod_moneda = cod_moneda;
    }

    public String getNom_moneda() {
        return nom_moneda;
    }

    public void setNom_moneda(String nom_moneda) {
        this.nom_moneda = nom_moneda;
    }

    public String getSimbol_moneda() {
        return simbol_moneda;
    }

    public void setSimbol_moneda(String simbol_moneda) {
        this.simbol_moneda = simbol_moneda;
    }
}
