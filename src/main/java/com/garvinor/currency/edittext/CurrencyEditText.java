package com.garvinor.currency.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Campo de montos con formato de moneda (por defecto es-VE con 2 decimales: "1.234,56").
 * Funciona como una caja registradora: el valor son los dígitos del texto con los últimos
 * "decimales" como parte decimal, y tras cada cambio el texto se reescribe con el formato del
 * locale. Así "1.234,56" vale 1234,56 con 2 decimales y "36.5000" vale 36,5 con 4, sea cual sea
 * el separador que traiga el texto; al teclear 5 sobre "0,00" queda "0,05". Un "-" hace negativo
 * el monto y el texto vacío vale 0.
 */
public class CurrencyEditText extends AppCompatEditText {

    private static final String TAG = CurrencyEditText.class.getSimpleName();

    private Locale locale = new Locale("es", "VE");
    private int decimals = 2;
    private boolean formateando = false;

    public CurrencyEditText(Context context) {
        super(context);
        iniciar();
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniciar();
    }

    private void iniciar() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reformatear(s);
            }
        });
    }

    /**
     * Cambia el formato de separadores; el monto mostrado se conserva.
     */
    public void setLocale(Locale locale) {
        BigDecimal valor = leerValor(getText().toString());
        this.locale = locale;
        mostrarValor(valor);
    }

    /**
     * Cambia la cantidad de decimales; el monto mostrado se conserva.
     */
    public void setDecimals(int decimals) {
        BigDecimal valor = leerValor(getText().toString());
        this.decimals = decimals;
        mostrarValor(valor);
    }

    public double getCurrencyDouble() {
        return leerValor(getText().toString()).doubleValue();
    }

    private void mostrarValor(BigDecimal valor) {
        if (getText().length() > 0) {
            setText(formatear(valor));
        }
    }

    private void reformatear(Editable s) {
        if (formateando || s.length() == 0) {
            return;
        }
        String formateado = formatear(leerValor(s.toString()));
        if (!formateado.equals(s.toString())) {
            // The numeric key listener's filter would drop the locale's separators.
            InputFilter[] filtros = s.getFilters();
            formateando = true;
            try {
                s.setFilters(new InputFilter[0]);
                s.replace(0, s.length(), formateado);
            } finally {
                s.setFilters(filtros);
                formateando = false;
            }
            Selection.setSelection(s, s.length());
        }
    }

    private BigDecimal leerValor(String texto) {
        StringBuilder digitos = new StringBuilder();
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (c >= '0' && c <= '9') {
                digitos.append(c);
            }
        }
        if (digitos.length() == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal valor = new BigDecimal(digitos.toString()).movePointLeft(decimals);
        return texto.indexOf('-') >= 0 ? valor.negate() : valor;
    }

    private String formatear(BigDecimal valor) {
        NumberFormat formato = NumberFormat.getNumberInstance(locale);
        formato.setMinimumFractionDigits(decimals);
        formato.setMaximumFractionDigits(decimals);
        return formato.format(valor);
    }
}
