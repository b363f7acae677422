/*
 * Represents one client document, with amounts, currency, document type, payment data and a
 * selection flag. All amounts are stored as passed. The class never derives iva or total from
 * monto_siniva, nor pagada from monto_pagado, so the code that builds it must keep them coherent.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class Facturas implements Serializable {
    /**
     * Not a constructor argument, so both constructors leave it false; only setChecked changes it.
     */
    private boolean isChecked = false;
    private String id_factcliente;
    private String desc_cliente;
    private String num_factura;
    private String fecha_vencimiento;
    private double monto_siniva;
    /**
     * The amounts are primitive doubles defaulting to 0.0. With monto_siniva 100.0 and iva 16.0,
     * the object still returns whatever total was given, not 116.0.
     */
    private double iva;
    private double total;
    /**
     * An int flag kept separate from monto_pagado; setting one never updates the other.
     */
    private int pagada;
    /**
     * Kept as given, so a remaining balance has to be computed by the caller. For example, total
     * 100.0 minus monto_pagado 40.0 gives 60.0.
     */
    private double monto_pagado;
    private String cod_cliente;
    private String cod_tipo_doc;
    private String tipo_doc;
    /**
     * Currency code, name and symbol are three independent strings, and nothing checks that they
     * describe the same currency.
     */
    private String codMoneda;
    private String nombMoneda;
    private String simbMoneda;
    /**
     * Kept as a String rather than a boolean, so its meaning depends on the values callers agree
     * on.
     */
    private String pendienteRetencion;

    public Facturas() {
    }

    /**
     * Takes sixteen positional arguments, with runs of same-typed Strings and doubles. A swapped
     * pair compiles and is stored without complaint.
     */
    public Facturas(String id_factcliente, String desc_cliente, String num_factura, String fecha_vencimiento, double monto_siniva, double iva, double total, int pagada, double monto_pagado, String cod_cliente, String cod_tipo_doc, String tipo_doc, String codMoneda, String nombMoneda, String simbMoneda, String pendienteRetencion) {
        this.id_factcliente = id_factcliente;
        this.desc_cliente = desc_cliente;
        this.num_factura = num_factura;
        this.fecha_vencimiento = fecha_vencimiento;
        this.monto_siniva = monto_siniva;
        this.iva = iva;
        this.total = total;
        this.pagada = pagada;
        this.monto_pagado = monto_pagado;
        this.cod_cliente = cod_cliente;
        this.cod_tipo_doc = cod_tipo_doc;
        this.tipo_doc = tipo_doc;
        this.codMoneda = codMoneda;
        this.nombMoneda = nombMoneda;
        this.simbMoneda = simbMoneda;
        this.pendienteRetencion = pendienteRetencion;
    }

    /**
     * Accessor names mix cases, for instance getid_factcliente, gettotal, getPagada and
     * getCodTipo_doc, so callers must match each spelling exactly.
     */
    public String getid_factcliente() {
        return id_factcliente;
    }

    public void setid_factcliente(String id_factcliente) {
        this.id_factcliente = id_factcliente;
    }

    public String getDesc_cliente() {
        return desc_cliente;
    }

    public void setDesc_cliente(String desc_cliente) {
        this.desc_cliente = desc_cliente;
    }

    public String getnum_factura() {
        return num_factura;
    }

    public void setnum_factura(String num_factura) {
        this.num_factura = num_factura;
    }

    public String getfecha_vencimiento() {
        return fecha_vencimiento;
    }

    public void setfecha_vencimiento(String fecha_vencimiento) {
        this.fecha_vencimiento = fecha_vencimiento;
    }

    public double getmonto_siniva() {
        return monto_siniva;
    }

    public void setmonto_siniva(double monto_siniva) {
        this.monto_siniva = monto_siniva;
    }

    public double getiva() {
        return iva;
    }

    public void setiva(double iva) {
        this.iva = iva;
    }

    public double gettotal() {
        return total;
    }

    public void settotal(double total) {
        this.total = total;
    }

    public int getPagada() {
        return pagada;
    }

    public void setPagada(int pagada) {
        this.pagada = pagada;
    }

    public double getMonto_pagado() {
        return monto_pagado;
    }

    public void setMonto_pagado(double monto_pagado) {
        this.monto_pagado = monto_pagado;
    }

    public String getcod_cliente() {
        return cod_cliente;
    }

    public void setcod_cliente(String cod_cliente) {
        this.cod_cliente = cod_cliente;
    }

    public String getCodTipo_doc() {
        return cod_tipo_doc;
    }

    public void setCodTipo_doc(String cod_tipo_doc) {
        this.cod_tipo_doc = cod_tipo_doc;
    }

    public String getTipo_doc() {
        return tipo_doc;
    }

    public void setTipo_doc(String tipo_doc) {
        this.tipo_doc = tipo_doc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCodMoneda() {
        return codMoneda;
    }

    public void setCodMoneda(String codMoneda) {
        this.codMoneda = codMoneda;
    }

    public String getNombMoneda() {
        return nombMoneda;
    }

    public void setNombMoneda(String nombMoneda) {
        this.nombMoneda = nombMoneda;
    }

    public String getSimbMoneda() {
        return simbMoneda;
    }

    public void setSimbMoneda(String simbMoneda) {
        this.simbMoneda = simbMoneda;
    }

    public String getPendienteRetencion() {
        return pendienteRetencion;
    }

    public void setPendienteRetencion(String pendienteRetencion) {
        this.pendienteRetencion = pendienteRetencion;
    }
}
