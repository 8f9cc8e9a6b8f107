// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.PrintDoc;
import com.peasx.desktop.print.export.PdfExporter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows a printout as A4 pages, with buttons to print it or save it as PDF.
 */
public class PreviewFrame extends JInternalFrame {

    public PreviewFrame(String title, PrintDoc doc) {
        super("PRINT PREVIEW | " + title, true, true, true, true);
        this.doc = doc;
        JButton print = new JButton("PRINT");
        print.addActionListener(e -> doc.print(true));
        JButton pdf = new JButton("SAVE PDF");
        pdf.addActionListener(e -> choosePdf());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(print);
        top.add(pdf);

        PrintDoc.Measure m = PrintDoc.swingMeasure();
        boolean wide = doc.landscape(m);
        int w = (int) (wide ? PrintDoc.A4_HEIGHT : PrintDoc.A4_WIDTH);
        int h = (int) (wide ? PrintDoc.A4_WIDTH : PrintDoc.A4_HEIGHT);
        Box pages = Box.createVerticalBox();
        for (List<PrintDoc.Item> items : doc.layout(w - 2 * PrintDoc.MARGIN, h - 2 * PrintDoc.MARGIN, m)) {
            pages.add(new Page(items, w, h));
            pages.add(Box.createVerticalStrut(12));
        }
        JPanel back = new JPanel(new FlowLayout(FlowLayout.CENTER));
        back.setBackground(Color.GRAY);
        back.add(pages);
        JScrollPane scroll = new JScrollPane(back);
        scroll.getVerticalScrollBar().setUnitIncrement(24);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        setSize(Math.min(w + 60, 1000), 650);
    }

    /** Writes the printout to the file as PDF. */
    public void savePdf(File file) {
        PdfExporter.write(doc, file);
    }

    private void choosePdf() {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File("document.pdf"));
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            savePdf(file.getName().toLowerCase().endsWith(".pdf") ? file : new File(file.getPath() + ".pdf"));
        }
    }

    /** One white page drawing its placed text. */
    static class Page extends JPanel {

        final List<PrintDoc.Item> items;

        Page(List<PrintDoc.Item> items, int w, int h) {
            this.items = items;
            setBackground(Color.WHITE);
            setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            setPreferredSize(new Dimension(w, h));
            setMaximumSize(getPreferredSize());
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setColor(Color.BLACK);
            PrintDoc.draw(g2, items, PrintDoc.MARGIN, PrintDoc.MARGIN);
        }
    }

    final PrintDoc doc;
}
