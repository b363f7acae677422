/*
 * Stand-in for the MaskedEditText library (com.vicmikhailau.maskededittext), which no registry
 * serves here. Small and written from this app's calls only, not from the library.
 * A mask such as "########-#": each '#' takes one digit, any other character is a literal.
 */
package com.vicmikhailau.maskededittext;

public class MaskedFormatter {

    private static final char DIGITO = '#';

    private final String mask;

    public MaskedFormatter(String mask) {
        this.mask = mask;
    }

    /**
     * Lays the digits of the text on the mask. A literal is written only when a digit follows it,
     * digits beyond the mask are dropped, and every other character of the text is ignored.
     * Example with "########-#": "123456789" gives "12345678-9", "1234" gives "1234".
     */
    public String format(CharSequence text) {
        StringBuilder digitos = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digitos.append(c);
            }
        }

        StringBuilder resultado = new StringBuilder();
        StringBuilder literales = new StringBuilder();
        int usados = 0;
        for (int i = 0; i < mask.length() && usados < digitos.length(); i++) {
            char m = mask.charAt(i);
            if (m == DIGITO) {
                resultado.append(literales).append(digitos.charAt(usados++));
                literales.setLength(0);
            } else {
                literales.append(m);
            }
        }
        return resultado.toString();
    }
}
