// Stand-in for the platform server (which cannot be had): part of an in-memory HTTP server for the tests and the
// start command. This file writes the JSON replies and reads the flat JSON objects the client sends as "extension".
package com.zentavo.stubs;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the server's JSON replies from maps, collections and scalars, keeping each map's own key
 * order, and reads back only flat objects, with every value as a string. readFlat walks the text
 * with Reader, whose peek skips whitespace and throws IllegalArgumentException at the end of the
 * input. So truncated or malformed text fails instead of giving a partial map.
 */
final class Json {

    private Json() {
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** Maps, collections, strings, numbers, booleans and null as JSON text. */
    static String write(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object o : (Collection<?>) v) {
                sb.append(sep);
                write(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else if (v instanceof Number || v instanceof Boolean || v == null) {
            sb.append(v);
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    /**
     * Reads a flat JSON object (string, number, boolean or null values) into strings. Null or empty text gives an
     * empty map; anything else that is not such an object throws IllegalArgumentException.
     */
    static Map<String, String> readFlat(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return m;
        }
        Reader r = new Reader(text);
        r.expect('{');
        if (r.peek() == '}') {
            return m;
        }
        char c;
        do {
            String key = r.string();
            r.expect(':');
            m.put(key, r.value());
            c = r.next();
        } while (c == ',');
        if (c != '}') {
            throw new IllegalArgumentException("bad JSON object: " + text);
        }
        return m;
    }

    private static final class Reader {
        private final String s;
        private int i;

        Reader(String s) {
            this.s = s;
        }

        char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            if (i >= s.length()) {
                throw new IllegalArgumentException("unexpected end of JSON: " + s);
            }
            return s.charAt(i);
        }

        char next() {
            char c = peek();
            i++;
            return c;
        }

        void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("expected " + c + " in JSON: " + s);
            }
        }

        String value() {
            char c = peek();
            if (c == '"') {
                return string();
            }
            if (c == '{' || c == '[') {
                throw new IllegalArgumentException("nested JSON value: " + s);
            }
            int start = i;
            while (i < s.length() && s.charAt(i) != ',' && s.charAt(i) != '}') {
                i++;
            }
            String v = s.substring(start, i).trim();
            // An unquoted value is kept as its raw text, so true and 12 come back as the strings
            // "true" and "12"; only a bare null becomes Java null.
            return v.equals("null") ? null : v;
        }

        private char at() {
            if (i >= s.length()) {
                throw new IllegalArgumentException("unterminated JSON string: " + s);
            }
            return s.charAt(i++);
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = at();
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    c = at();
                    switch (c) {
                        case 'n': sb.append('\n'); break;
                        case 'r': sb.append('\r'); break;
                        case 't': sb.append('\t'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
        }
    }
}
