/*
 * Carries eighteen fields for one record keyed by codPedido: client fields, date and time strings,
 * two totals, a status code and name, discount values, a remote id, a note, a sync state and
 * company fields. The bean is filled positionally through the eighteen-argument constructor or
 * field by field through setters. Each getter returns exactly what was last stored. No member
 * computes, validates or cross-checks anything, so any relation among the totals, the discount and
 * the status name must be kept by the code that fills the bean.
 */
package com.garvinor.entidades;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field therefore makes streams written before the change fail to deserialize.
 */
public class Pedidos implements Serializable {
    private String codPedido;
    private String codClientePedido;
    private String clientePedido;
    private String rifclientePedido;
    private String fechaPedido;
    private String horaPedido;
    /**
     * totalPedido and totalfullPedido are separate stored doubles, and neither is derived from the
     * other or from precioDescuento here. As doubles they carry binary rounding; for example, a
     * total computed as 0.1 + 0.2 before being set is stored as 0.30000000000000004.
     */
    private double totalPedido;
    private double totalfullPedido;
    /**
     * statusPedido is a boxed Integer, unlike the other numbers, so it may be null.
     * namestatusPedido beside it is a separate String that nothing here keeps in step with it.
     */
    private Integer statusPedido;
    private String namestatusPedido;
    private String nameDescuento;
    /**
     * descuento is held as a String while precioDescuento is a double. The two are never
     * reconciled here, and reading descuento as a number needs the caller to parse it.
     */
    private String descuento;
    private double precioDescuento;
    private String idremota;
    private String observacion;
    /**
     * A primitive int, so a bean from the no-argument constructor reports 0 until setEstado_sync
     * is called. This class gives no meaning to any particular value.
     */
    private int estado_sync;
    /**
     * The code and the description are stored independently, so setting one never looks up or
     * changes the other.
     */
    private String codEmpresa;
    private String descEmpresa;

    /**
     * Leaves every String and statusPedido null, and the three doubles and estado_sync at zero.
     */
    public Pedidos() {
    }

    /**
     * Takes eighteen positional arguments, most of them Strings, in the same order as the field
     * declarations. Swapping two adjacent String arguments such as clientePedido and
     * rifclientePedido compiles without error but stores each value in the other's field.
     */
    public Pedidos(String codPedido, String codClientePedido, String clientePedido, String rifclientePedido,
                   String fechaPedido, String horaPedido, double totalPedido, double totalfullPedido,
                   Integer statusPedido, String namestatusPedido, String nameDescuento, String descuento,
                   double precioDescuento, String idremota, String observacion, int estado_sync, String codEmpresa, String descEmpresa) {
        this.codPedido = codPedido;
        this.codClientePedido = codClientePedido;
        this.clientePedido = clientePedido;
        this.rifclientePedido = rifclientePedido;
        this.fechaPedido = fechaPedido;
        this.horaPedido = horaPedido;
        this.totalPedido = totalPedido;
        this.totalfullPedido = totalfullPedido;
        this.statusPedido = statusPedido;
        this.namestatusPedido = namestatusPedido;
        this.nameDescuento = nameDescuento;
        this.descuento = descuento;
        this.precioDescuento = precioDescuento;
        this.idremota = idremota;
        this.observacion = observacion;
        this.estado_sync = estado_sync;
        this.codEmpresa = codEmpresa;
        this.descEmpresa = descEmpresa;
    }

    public String getCodPedido() {
        return codPedido;
    }

    public void setCodPedido(String codPedido) {
        this.codPedido = codPedido;
    }

    public String getCodClientePedido() {
        return codClientePedido;
    }

    public void setCodClientePedido(String codClientePedido) {
        this.codClientePedido = codClientePedido;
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

    public String getHoraPedido() {
        return horaPedido;
    }

    public void setHoraPedido(String horaPedido) {
        this.horaPedido = horaPedido;
    }

    public double getTotalPedido() {
        return totalPedido;
    }

    public void setTotalPedido(double totalPedido) {
        this.totalPedido = totalPedido;
    }

    public double getTotalfullPedido() {
        return totalfullPedido;
    }

    public void setTotalfullPedido(double totalfullPedido) {
        this.totalfullPedido = totalfullPedido;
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

    public String getNameDescuento() {
        return nameDescuento;
    }

    public void setNameDescuento(String nameDescuento) {
        this.nameDescuento = nameDescuento;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public double getPrecioDescuento() {
        return precioDescuento;
    }

    public void setPrecioDescuento(double precioDescuento) {
        this.precioDescuento = precioDescuento;
    }

    public String getIdremota() {
        return idremota;
    }

    public void setIdremota(String idremota) {
        this.idremota = idremota;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getEstado_sync() {
        return estado_sync;
    }

    public void setEstado_sync(int estado_sync) {
        this.estado_sync = estado_sync;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getDescEmpresa() {
        return descEmpresa;
    }

    public void setDescEmpresa(String descEmpresa) {
        this.descEmpresa = descEmpresa;
    }

}
