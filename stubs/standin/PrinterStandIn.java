/*
 * Stand-in for the tablet's printer, a device: it takes the text to print and writes it to a
 * file, the paper. No printer is there until one is connected.
 */
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class PrinterStandIn {

    /** The result of a print when it is done. */
    public static final int PRINTED = 0;
    /** The result of a print when no printer is there. */
    public static final int NO_PRINTER = 4095;
    /** The result of a print when the printer could not print. */
    public static final int PRINT_ERROR = 4094;
    private static File paper;

    /** Connects a printer that prints to that file; null disconnects it. */
    public static void connect(File file) {
        paper = file;
    }

    /** Prints the text after what was printed before; gives the result. */
    public static synchronized int print(String text) {
        if (paper == null) {
            return NO_PRINTER;
        }
        // Each print is appended in UTF-8 to the same file, so earlier prints stay; any
        // IOException gives PRINT_ERROR.
        try (FileOutputStream out = new FileOutputStream(paper, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return PRINTED;
        } catch (IOException e) {
            return PRINT_ERROR;
        }
    }
}
