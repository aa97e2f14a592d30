package app.barcode.vision;

/**
 * Fills %s placeholders from left to right. Extra arguments are dropped and unfilled placeholders
 * stay as written, so format("a%sb%s", 1) gives "a1b%s". A null argument prints as null.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /**
     * Puts each argument in place of the next %s.
     */
    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            out.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        out.append(template, start, template.length());
        return out.toString();
    }
}
