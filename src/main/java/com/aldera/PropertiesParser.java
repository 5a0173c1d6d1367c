package com.aldera;

import com.dalberel.headshot.MainApp;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Reads key/value lines in the properties format: # or ! comments, =, : or space separators, and
 * backslash escapes.
 */
public class PropertiesParser {
	private InputStream input;
	private Hashtable entries = new Hashtable();

	private static final String WHITESPACE = " \t\r\n\f";
	private static final String SEPARATORS = "=: ";

	public PropertiesParser(InputStream in) {
		input = in;
	}

	private String unescape(String str) {
		int len = str.length();
		char aChar;
		StringBuffer outBuffer = new StringBuffer(len);
		for (int x = 0; x < len;) {
			aChar = str.charAt(x++);
			if (aChar == '\\') {
				// A backslash that ends the line escapes nothing and is dropped; lines are not joined.
				if (x == len)
					break;
				aChar = str.charAt(x++);
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = str.charAt(x++);
						switch (aChar) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							value = (value << 4) + aChar - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException(
									"Malformed \\uxxxx encoding.");
						}
					}
					outBuffer.append((char) value);
				} else {
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					outBuffer.append(aChar);
				}
			} else
				outBuffer.append(aChar);
		}
		return outBuffer.toString();
	}

	public Hashtable parse() throws IOException {
		String line;
		InputStreamReader reader = new InputStreamReader(input, "ISO8859_1");
		int index = 0;
		while ((line = readLine(reader)) != null) {
			int len = line.length();

			int i = 0;
			// Skip white space.
			for (; i < len; i++) {
				if (WHITESPACE.indexOf(line.charAt(i)) == -1)
					break;
			}
			// If the line was entirely whitespace, or if it's a comment line,
			// skip to the next line.
			if (i == len || line.charAt(i) == '#' || line.charAt(i) == '!')
				continue;

			int j = i;
			for (; j < len; j++) {
				char c = line.charAt(j);
				// An escaped separator belongs to the key, so the character after a backslash, if
				// any, is skipped.
				if (c == '\\' && j + 1 < len) {
					j++;
				} else if (SEPARATORS.indexOf(c) != -1) {
					break;
				}
			}
			int k = j;

			// Skip whitespace before the separator.
			for (; k < len; k++) {
				if (WHITESPACE.indexOf(line.charAt(k)) == -1)
					break;
			}
			// Consumes at most one separator after the whitespace, so "a = b" and "a b" both give
			// value "b".
			if (k < len && SEPARATORS.indexOf(line.charAt(k)) != -1)
				k++;
			// Skip more whitespace characters.
			for (; k < len; k++) {
				if (WHITESPACE.indexOf(line.charAt(k)) == -1)
					break;
			}
			String name;
			String value;
			name = line.substring(i, j);
			value = (j < len) ? line.substring(k, len) : "";
			name = unescape(name);

			value = unescape(value);
			// Shows progress on the loading screen, shortened to ten characters of the value; this
			// requires MainApp and its start form to exist before parsing.
			if (value.length() > 10) {
				MainApp.getInstance().getStartForm().getStatusItem().setText("加载数据:"+name+"="+value.substring(0,10));
			} else
				MainApp.getInstance().getStartForm().getStatusItem().setText("加载数据:"+name+"="+value);

			// A repeated key overwrites the earlier value.
			entries.put(name, value);
		}
		input.close();
		return entries;
	}

	// Reads one line up to '\n'; returns null at the end of the stream.
	private String readLine(InputStreamReader r) throws IOException {
		StringBuffer sb = new StringBuffer();
		char aChar;
		int ch = 0;
		try {
			ch = r.read();
		} catch (EOFException eof) {
			return null;
		}
		if (ch == -1)
			return null;
		// The '\n' is dropped but any '\r' stays in the line.
		while (ch != -1
				&& // eof
				((aChar = (char) ch) != '\n')) {
			sb.append(aChar);
			try {
				ch = r.read();
			} catch (EOFException eof) {
				break;
			}
		}

		return sb.toString();
	}

}
