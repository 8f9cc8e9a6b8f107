/*
 * Sums the sales of each financial-year month through Sale_Sum and draws them on a panel whose
 * paintComponent calls drawBars. loadData fills totals and the year label, then repaints. totals
 * is sized from mList and indexed in step with it, so both arrays keep the same length and order.
 */
package pos.ui.sale;

import app.utils.xtra.FYMonths;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pos.db.sale.Sale_Sum;

/**
 * The grand total of sales in each month of the financial year, drawn as bars scaled to the
 * largest month.
 */
public class Sale_Yearly_Graph extends JInternalFrame {

    List<FYMonths.FYDates> mList = new FYMonths().getMonths();
    double[] totals = new double[mList.size()];
    JLabel L_Total;
    DecimalFormat df = new DecimalFormat("0.00");

    public Sale_Yearly_Graph() {
        super("SALE | YEARLY GRAPH", true, true, true, true);
        initComponents();
        // initComponents must run first, because loadData writes to L_Total.
        loadData();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        add(new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                drawBars(g, getWidth(), getHeight());
            }
        }, BorderLayout.CENTER);
        L_Total = new JLabel();
        JPanel bottom = new JPanel();
        bottom.add(new JLabel("YEAR TOTAL :"));
        bottom.add(L_Total);
        add(bottom, BorderLayout.SOUTH);
        setSize(1050, 560);
    }

    public void loadData() {
        double year = 0;
        for (int i = 0; i < totals.length; i++) {
            // One query is made per month, using that month's from and to dates.
            totals[i] = new Sale_Sum().getMonthlySummary(mList.get(i).getDatFrom(), mList.get(i).getDatTo()).getGrandTotal();
            year += totals[i];
        }
        L_Total.setText(df.format(year));
        repaint();
    }

    /**
     * Each month gets an equal slot; the month name goes under its bar and the amount above it.
     */
    void drawBars(Graphics g, int w, int h) {
        double max = 0;
        for (double t : totals) {
            max = Math.max(max, t);
        }
        // Integer division is used here: a 1050-pixel panel split over 12 months gives 87-pixel
        // slots and leaves 6 pixels unused at the right.
        int slot = w / totals.length;
        // The 30 pixels below the baseline hold the month names.
        int base = h - 30;
        for (int i = 0; i < totals.length; i++) {
            // The largest month reaches base - 40, which leaves 40 pixels for its amount label.
            // With base 400, max 2000 and a month of 500, the bar is 360 * 500 / 2000 = 90 pixels.
            // When every total is zero, all bars have zero height.
            int bar = max > 0 ? (int) ((base - 40) * totals[i] / max) : 0;
            // The bar starts a sixth of the way into its slot and spans two thirds of it, which
            // leaves equal margins on both sides.
            int x = i * slot + slot / 6;
            g.setColor(new Color(70, 110, 170));
            g.fillRect(x, base - bar, slot * 2 / 3, bar);
            g.setColor(Color.BLACK);
            g.drawString(mList.get(i).getStrMonth(), x, base + 18);
            g.drawString(df.format(totals[i]), x, base - bar - 6);
        }
    }
}
