/*
 * Represents one row of an order listing: the order code, the client and its rif, the date, the
 * total, a numeric status and its name, a remote id and a comment. All values arrive through the
 * nine-argument constructor or the setters and are returned unchanged.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class ConsultPedidos implements Serializable {
    private String codPedido;
    private String clientePedido;
    private String rifclientePedido;
    private String fechaPedido;
    /**
     * The total is kept as a String, so its formatting is fixed by whoever builds the object, and
     * sums or comparisons need parsing first.
     */
    private String totalPedido;
    /**
     * This boxed Integer is null after the no-argument constructor. Nothing here keeps it in step
     * with namestatusPedido, so changing one does not update the other.
     */
    private Integer statusPedido;
    private String namestatusPedido;
    /**
     * Stored and returned as given; the class never generates or checks it.
     */
    private String idremota;
    private String comentario;

    public ConsultPedidos () {

    }

    /**
     * The arguments are positional and eight of them are Strings, so their order must match the
     * parameter list exactly or values land in the wrong fields.
     */
    public ConsultPedidos(String codPedido, String clientePedido, String rifclientePedido, String fechaPedido, String totalPedido, Integer statusPedido, String namestatusPedido, String idremota, String comentario) {
        this.codPedido = codPedido;
        this.clientePedido = clientePedido;
        this.rifclientePedido = rifclientePedido;
        this.fechaPedido = fechaPedido;
        this.totalPedido = totalPedido;
        this.statusPedido = statusPedido;
        this.namestatusPedido = namestatusPedido;
        this.idremota = idremota;
        this.comentario = comentario;
    }

    public String getCodPedido() {
        return codPedido;
    }

    public void setCodPedido(String codPedido) {
        this.codPedido = codPedido;
    }

    public String getClientePedido() {
        return clientePedido;
    }

    public void setClientePedido(String clientePedido) {
        this.clientePedido = clientePedido;
    }

    public String getRifclientePedido() {
        return rifclientePedido;
    }

    public void setRifclientePedido(String rifclientePedido) {
        this.rifclientePedido = rifclientePedido;
    }

    public String getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(String fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getTotalPedido() {
        return totalPedido;
    }

    public void setTotalPedido(String totalPedido) {
        this.totalPedido = totalPedido;
    }

    public Integer getStatusPedido() {
        return statusPedido;
    }

    public void setStatusPedido(Integer statusPedido) {
        this.statusPedido = statusPedido;
    }

    public String getNamestatusPedido() {
        return namestatusPedido;
    }
    public void setNamestatusPedido(String namestatusPedido) {
        this.namestatusPedido = namestatusPedido;
    }

    public String getIdremota() {
        return idremota;
    }

    public void setIdremota(String idremota) {
        this.idremota = idremota;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }
}
