package com.alsano.chess.settings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cuts a configured message into lore lines for the messages menu.
 */
public class CutString {

    /**
     * The widest description line of the menus holds 24 characters, so a line of the message holds
     * no more.
     */
    private static final int LINE_WIDTH = 24;
    private static final Pattern COLOR_CODE = Pattern.compile("&[0-9a-fk-orA-FK-OR]");

    /**
     * Breaks between words and joins the lines with the degree sign that CreateItem splits the lore
     * at. '&' codes take no width and stay with their letter, and each new line starts with the
     * codes still in force, so the message keeps its colours. A missing message (null) gives an
     * empty line.
     */
    public static String getCutString(String message) {
        if (message == null) {
            return "";
        }
        StringBuilder cut = new StringBuilder();
        StringBuilder line = new StringBuilder();
        String codes = "";
        int width = 0;
        for (String word : message.split(" ")) {
            int wordWidth = COLOR_CODE.matcher(word).replaceAll("").length();
            if (width > 0 && width + 1 + wordWidth > LINE_WIDTH) {
                cut.append(line).append('\u00B0');
                line = new StringBuilder(codes);
                width = 0;
            } else if (width > 0) {
                line.append(' ');
                width++;
            }
            line.append(word);
            width += wordWidth;

            // A colour code replaces the codes in force, a format code adds to them, &r clears them.
            Matcher code = COLOR_CODE.matcher(word);
            while (code.find()) {
                char letter = Character.toLowerCase(code.group().charAt(1));
                codes = letter == 'r' ? "" : "0123456789abcdef".indexOf(letter) >= 0 ? code.group() : codes + code.group();
            }
        }
        return cut.append(line).toString();
    }
}
