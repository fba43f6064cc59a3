/*
 * Provides string helpers for replacing substrings, splitting text while keeping quoted spans
 * whole, and stripping quotes.
 */
package app.core;

public class StringUtils {

	/**
	 * Returns null when target never occurs, so callers can treat null as "nothing replaced".
	 */
	public static StringBuffer replaceAll(String text, String target, String replacement) {
		StringBuffer result = new StringBuffer();
		int textLength = text.length();
		int targetLength = target.length();
		int index = text.indexOf(target);
		if(index == -1) {
			return null;
		} else {
			int start;
			for(start = 0; index != -1; index = text.indexOf(target, start)) {
				result.append(text.substring(start, index));
				result.append(replacement);
				start = index + targetLength;
			}

			if(start < textLength) {
				result.append(text.substring(start, textLength));
			}

			return result;
		}
	}
	/**
	 * Pieces that would be empty before a delimiter are dropped, but a trailing empty piece is
	 * kept, so "a b" gives "a" and "b", while "a " gives "a" and "".
	 */
	public static ObjectList split(String text, String delimiter) {
		ObjectList result = new ObjectList();

		while(true) {
			int index = text.indexOf(delimiter);
			if(index == -1) {
				result.add(text);
				break;
			}

			if(index > 0) {
				// 34 is the double-quote character. A quote before the next delimiter makes the
				// whole quoted span one piece, closing quote included.
				int quoteStart = text.indexOf(34);
				if(quoteStart < index && quoteStart > -1) {
					int quoteEnd = text.indexOf(34, quoteStart + 1);
					String quoted = text.substring(quoteStart, quoteEnd) + "\"";
					text = text.substring(quoteEnd + 1);
					result.add(quoted);
					continue;
				}

				result.add(text.substring(0, index));
			}

			text = text.substring(index + delimiter.length());
		}

		return result;
	}
	public static String unquote(String text) {
		if(text == null) {
			return null;
		} else {
			int length = text.length();
			// Strips exactly one pair of surrounding double quotes, and only when the text is at
			// least two characters long.
			return length > 1 && text.charAt(0) == 34 && text.charAt(length - 1) == 34?text.substring(1, text.length() - 1):text;
		}
	}
}
