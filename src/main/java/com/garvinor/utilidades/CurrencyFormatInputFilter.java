/*
 * Lets an edit through only while the whole resulting text matches, or could still grow into,
 * dotted thousands groups followed by a comma and exactly two decimals. A rejected edit is undone
 * by returning the text it would have replaced.
 */
package com.garvinor.utilidades;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Filtro para la entrada de montos con formato de moneda
public class CurrencyFormatInputFilter implements InputFilter {

	Pattern mPattern = Pattern.compile("([0-9]{1,3}\\.)*[0-9]{1,3}\\,[0-9]{2}");

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String textoResultante = dest.subSequence(0, dstart)+ source.toString()+ dest.subSequence(dend, dest.length()); 
		Matcher matcher = mPattern.matcher(textoResultante);
		// hitEnd is true when matching ran out of input, as with the partial 1.234, so such
		// prefixes stay allowed, while 12345 fails before the end and is refused.
		if(!matcher.matches() && !matcher.hitEnd())
			return dest.subSequence(dstart, dend);
		return null;
	}
}
