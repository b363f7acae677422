/*
 * Holds a document type's code, reference code and description as a simple mutable bean.
 */
package com.garvinor.entidades;

/**
 * Unlike the other entity classes in this package, it does not implement Serializable, so Java
 * serialization of an object graph that reaches an instance throws NotSerializableException.
 */
public class TipoDocumentos {
    private String codTipoDoc;
    private String codRefTipoDoc;
    private String descripcion;

    public TipoDocumentos() {
    }

    public TipoDocumentos(String codTipoDoc, String codRefTipoDoc, String descripcion) {
        this.codTipoDoc = codTipoDoc;
        this.codRefTipoDoc = codRefTipoDoc;
        this.descripcion = descripcion;
    }

    public String getCodTipoDoc() {
        return codTipoDoc;
    }

    public void setCodTipoDoc(String codTipoDoc) {
        this.codTipoDoc = codTipoDoc;
    }

    public String getCodRefTipoDoc() {
        return codRefTipoDoc;
    }

    public void setCodRefTipoDoc(String codRefTipoDoc) {
        this.codRefTipoDoc = codRefTipoDoc;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

}
