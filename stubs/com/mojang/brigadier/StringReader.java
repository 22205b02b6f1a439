// Stand-in for the host (Brigadier): reads command text from a cursor.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public void expect(char c) throws CommandSyntaxException {
        if (cursor >= string.length() || string.charAt(cursor) != c) {
            throw new CommandSyntaxException("Expected '" + c + "' at position " + cursor);
        }
        cursor++;
    }

    /**
     * Empty input reports an invalid integer here; Brigadier instead reports that an integer was
     * expected.
     */
    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        while (cursor < string.length() && "0123456789-.".indexOf(string.charAt(cursor)) >= 0) cursor++;
        try {
            return Integer.parseInt(string.substring(start, cursor));
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer at position " + start);
        }
    }
}
