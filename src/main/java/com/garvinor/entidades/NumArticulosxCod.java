/*
 * Pairs a product code with an integer item count in a small Serializable bean.
 */
package com.garvinor.entidades;

import java.io.Serializable;

public class NumArticulosxCod implements Serializable {

    private String CodProduct;
    /**
     * The count is a primitive int, so it defaults to 0, cannot be null, and has no check against
     * negative values.
     */
    private int totalItems;

    public NumArticulosxCod(){

    }

    public NumArticulosxCod(String codProduct, int totalItems) {
        CodProduct = codProduct;
        this.totalItems = totalItems;
    }

    public String getCodProduct() {
        return CodProduct;
    }

    public void setCodProduct(String codProduct) {
        CodProduct = codProduct;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }
}
