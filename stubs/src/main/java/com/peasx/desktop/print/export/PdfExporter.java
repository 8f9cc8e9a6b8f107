// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.export;

import com.peasx.desktop.print.PrintDoc;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Writes a printout to a PDF file through PDFBox, laid out as the preview shows it.
 */
public class PdfExporter {

    public PdfExporter(String format, String pdfName) {
        this.format = format;
        this.pdfName = pdfName;
    }

    /**
     * Writes the voucher of the map to the PDF file, and opens it when asked and the desktop can.
     */
    public void export(Map params, boolean open) {
        File file = new File(pdfName);
        write(PrintDoc.ofFormat(format, params), file);
        if (open && !GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()) {
            try {
                Desktop.getDesktop().open(file);
            } catch (IOException | UnsupportedOperationException e) {
                System.err.println("Cannot open " + file + " : " + e.getMessage());
            }
        }
    }

    public static void write(PrintDoc doc, File file) {
        PDType1Font plain = new PDType1Font(Standard14Fonts.FontName.HELVETICA),
                bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        PrintDoc.Measure m = (text, b) -> {
            try {
                return (b ? bold : plain).getStringWidth(clean(text)) / 1000 * PrintDoc.FONT_SIZE;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
        PDRectangle size = doc.landscape(m)
                ? new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()) : PDRectangle.A4;
        float margin = PrintDoc.MARGIN;
        try (PDDocument pdf = new PDDocument()) {
            for (List<PrintDoc.Item> items : doc.layout(size.getWidth() - 2 * margin, size.getHeight() - 2 * margin, m)) {
                PDPage page = new PDPage(size);
                pdf.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
                    for (PrintDoc.Item item : items) {
                        cs.beginText();
                        cs.setFont(item.bold ? bold : plain, PrintDoc.FONT_SIZE);
                        cs.newLineAtOffset(margin + item.x, size.getHeight() - margin - item.y);
                        cs.showText(clean(item.text));
                        cs.endText();
                    }
                }
            }
            pdf.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The standard fonts hold Latin-1 only; other characters print as '?'. */
    static String clean(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(c < 32 ? ' ' : (c < 127 || (c >= 160 && c <= 255)) ? c : '?');
        }
        return sb.toString();
    }

    final String format, pdfName;
}
