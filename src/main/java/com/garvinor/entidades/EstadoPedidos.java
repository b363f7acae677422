/*
 * Holds one order status entry as three strings (an order id, a description and a status code),
 * stored exactly as given. It mirrors EstadoComision field for field but does not implement
 * Serializable.
 */
package com.garvinor.entidades;

public class EstadoPedidos {

    private String codIdPedido;
    private String Descripcion;
    private String codEstadoPedido;


    public EstadoPedidos () {

    }

    /**
     * Nothing validates the codes, so empty or null values are stored as they are.
     */
    public EstadoPedidos(String codIdPedido, String descripcion, String codEstadoPedido) {
        this.codIdPedido = codIdPedido;
        Descripcion = descripcion;
        this.codEstadoPedido = codEstadoPedido;
    }

    public String getCodIdPedido() {
        return codIdPedido;
    }

    public void setCodIdPedido(String codIdPedido) {
        this.codIdPedido = codIdPedido;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getCodEstadoPedido() {
        return codEstadoPedido;
    }

    public void setCodEstadoPedido(String codEstadoPedido) {
        this.codEstadoPedido = codEstadoPedido;
    }



}
