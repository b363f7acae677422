/*
 * Stand-in for the MaskedEditText library (com.vicmikhailau.maskededittext), which no registry
 * serves here. Small and written from this app's calls only, not from the library.
 * Rewrites the field's text to its mask after every change, with the cursor at the end.
 */
package com.vicmikhailau.maskededittext;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedWatcher implements TextWatcher {

    private final MaskedFormatter formatter;
    private final EditText editText;
    private boolean formateando = false;

    public MaskedWatcher(MaskedFormatter formatter, EditText editText) {
        this.formatter = formatter;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formateando) {
            return;
        }
        String formateado = formatter.format(s);
        // An already formatted text is left alone, so several watchers on one field agree.
        if (!formateado.equals(s.toString())) {
            formateando = true;
            // The field's filters (a digits-only key listener, a length limit) judge what is typed,
            // not the mask's own literals, so they are lifted while the mask is written.
            InputFilter[] filtros = s.getFilters();
            s.setFilters(new InputFilter[0]);
            try {
                s.replace(0, s.length(), formateado);
            } finally {
                s.setFilters(filtros);
                formateando = false;
            }
            Selection.setSelection(s, s.length());
        }
    }
}
