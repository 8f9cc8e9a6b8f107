/*
 * Base for sale-line reports: a subclass gives the key columns through head and the rows through
 * load. The constructor appends the eight shared TAIL columns and totals all of them but QNTY, and
 * row joins the head cells to the formatted tail cells. The helpers sf and dff are set only after
 * ListReport's constructor returns, so loading must start in the subclass constructor.
 */
package px.bx2.pos.sale.util;

import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;

import px.beverage.models.pos.InvVoucher;

/**
 * Sale lines summed per key (category, group, item, voucher). The key columns come first, then
 * the quantity, BL, LPL and amount columns every such report shares; BL to AMOUNT are totalled.
 */
public abstract class SaleItemReport extends ListReport<InvVoucher> {

    static final String[] TAIL = {"QNTY", "BL", "LPL", "ITEM TOTAL", "VAT", "EX. DUTY", "TP FEE", "AMOUNT"};

    protected SaleItemReport(String title, boolean period, String... head) {
        super(title, period, "ROWS", columns(head), sums(head.length));
    }

    static String[] columns(String[] head) {
        String[] c = new String[head.length + TAIL.length];
        System.arraycopy(head, 0, c, 0, head.length);
        System.arraycopy(TAIL, 0, c, head.length, TAIL.length);
        return c;
    }

    /**
     * QNTY sits at index head and is skipped. For example, with a head of 3, s holds 4 to 10,
     * which are BL to AMOUNT of the 11 columns.
     */
    static int[] sums(int head) {
        int[] s = new int[TAIL.length - 1];
        for (int i = 0; i < s.length; i++) {
            s[i] = head + 1 + i;
        }
        return s;
    }

    @Override
    protected Object[] row(InvVoucher v, int index) {
        Object[] head = head(v);
        Object[] r = new Object[head.length + TAIL.length];
        System.arraycopy(head, 0, r, 0, head.length);
        // The order must match TAIL. BL and LPL use three decimals, and money uses two.
        Object[] tail = {
            sf.getStockInString(v.getQntyBilledd(), v.getItemUnitValue()),
            dff.format(v.getQntyBl()), dff.format(v.getQntyLpl()),
            df.format(v.getItemTotal()), df.format(v.getVatAmount()),
            df.format(v.getAdvLavyAmount()), df.format(v.getFees()),
            df.format(v.getBilledAmount())
        };
        System.arraycopy(tail, 0, r, head.length, tail.length);
        return r;
    }

    protected abstract Object[] head(InvVoucher v);

    /**
     * Not yet set while ListReport's constructor runs, so a row built from there would find sf and
     * dff null.
     */
    StockFactory sf = new StockFactory();
    DecimalFormat dff = new DecimalFormat("0.000");
}
