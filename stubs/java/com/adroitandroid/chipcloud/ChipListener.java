/*
 * Stand-in for the ChipCloud library (com.adroitandroid.chipcloud), which no registry serves
 * here. Small and written from this app's calls only, not from the library.
 * Told the index of a chip when a tap selects or deselects it.
 */
package com.adroitandroid.chipcloud;

public interface ChipListener {

    void chipSelected(int index);

    void chipDeselected(int index);
}
