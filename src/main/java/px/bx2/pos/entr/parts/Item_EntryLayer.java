/*
 * Collects one voucher line and hands it to POS_Components. An item reaches the layer through
 * setInventory and loadItemDetails, or through loadForEdit for a row already on the voucher; both
 * fill the rate and quantity fields. Each edit of the six number fields reaches recalc through the
 * document listener, and recalc has Pos_EntryUI_Util work out and show the line figures. save
 * turns the typed numbers and the item's own figures into an InvVoucher through Pos_EntryUI_Calc.
 * The editing row kept in POS_UIActions decides whether that voucher replaces a row or is added as
 * a new one.
 */
package px.bx2.pos.entr.parts;

import inventory.db.master.InventoryLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import px.beverage.db.models.InvMaster;
import px.beverage.models.pos.InvVoucher;
import px.bx2.pos.entr.utils.POS_Components;
import px.bx2.pos.entr.utils.POS_UIActions;
import px.bx2.pos.entr.utils.Pos_EntryUI;
import px.bx2.pos.entr.utils.Pos_EntryUI_Calc;
import px.bx2.pos.entr.utils.Pos_EntryUI_Util;

import styles.TF;

import uiAction.focus.TField;

/**
 * The item entry layer of the voucher screens. A picked item shows its rates (selling price or
 * cost, as the voucher asks), which may be changed; cases and bottles are typed in and the totals
 * follow each key. Enter in the bottle field or ADD saves the line: a new line, or the row opened
 * for editing.
 */
public class Item_EntryLayer implements Pos_EntryUI, DocumentListener {

    POS_Components pos;
    POS_UIActions act;
    /**
     * The item of the line; save sets it back to null, so a later ADD without a new pick stops in
     * savable with SELECT AN ITEM.
     */
    InvMaster inv;
    /**
     * Made again for each item; it stays null until the first item, and recalc does nothing while
     * it is null.
     */
    Pos_EntryUI_Util util;
    // while fields are filled from the item, typing is not recalculated: calculate would read the
    // rate fields not yet filled
    boolean loading;

    JPanel panel = new JPanel(new BorderLayout(6, 6));
    /**
     * Price, cases, bottles, VAT, levy and fees are typed in; item total and total are set
     * read-only in the constructor and only show results.
     */
    JTextField TF_ItemCode = tf(), TF_Price = tf(), TF_Qnty = tf(), TF_QntySU = tf(), TF_VAT = tf(), TF_Adv = tf(),
            TF_Fees = tf(), TF_ItemTotal = tf(), TF_TotalAmount = tf();
    JLabel L_ItemName = new JLabel(" "), L_LayerCloser = new JLabel("[X]"), L_AdvLavy = new JLabel(),
            L_TransportFee = new JLabel(), L_VatAmount = new JLabel(), L_Bl = new JLabel(), L_LPL = new JLabel(),
            L_Message = new JLabel(" ");
    JButton btnAdd = new JButton("ADD");

    public Item_EntryLayer(POS_Components pos, POS_UIActions act) {
        this.pos = pos;
        this.act = act;

        JPanel top = new JPanel(new BorderLayout(6, 0));
        TF_ItemCode.setPreferredSize(new Dimension(140, 28));
        top.add(TF_ItemCode, BorderLayout.WEST);
        top.add(L_ItemName, BorderLayout.CENTER);
        L_LayerCloser.setCursor(new Cursor(Cursor.HAND_CURSOR));
        top.add(L_LayerCloser, BorderLayout.EAST);

        JPanel grid = new JPanel(new GridLayout(0, 4, 6, 4));
        Object[] cells = {"CASES", TF_Qnty, "BOTTLES", TF_QntySU, "PRICE / CASE", TF_Price, "VAT / CASE", TF_VAT,
            "ADV LEVY / CASE", TF_Adv, "FEES / CASE", TF_Fees, "ITEM TOTAL", TF_ItemTotal, "ADV LEVY", L_AdvLavy,
            "FEES", L_TransportFee, "VAT", L_VatAmount, "BL", L_Bl, "LPL", L_LPL, "TOTAL", TF_TotalAmount};
        // The cells alternate caption and field, so each row of the four-column grid holds two
        // caption and value pairs; strings become caption labels and every other cell is added as
        // it is.
        for (Object c : cells) grid.add(c instanceof String ? new JLabel((String) c) : (JComponent) c);
        TF_ItemTotal.setEditable(false);
        TF_TotalAmount.setEditable(false);

        JPanel south = new JPanel(new BorderLayout(6, 0));
        L_Message.setForeground(new Color(153, 0, 0));
        south.add(L_Message, BorderLayout.CENTER);
        south.add(btnAdd, BorderLayout.EAST);

        panel.add(top, BorderLayout.NORTH);
        panel.add(grid, BorderLayout.CENTER);
        panel.add(south, BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        panel.setPreferredSize(new Dimension(720, 260));

        // The item code and the two total fields are not listened to, so only changes to these six
        // fields recalculate.
        for (JTextField f : new JTextField[] {TF_Price, TF_Qnty, TF_QntySU, TF_VAT, TF_Adv, TF_Fees}) {
            f.getDocument().addDocumentListener(this);
        }
        new TField(TF_ItemCode).moveTo(TF_Qnty);
        new TField(TF_Price).moveTo(TF_Qnty);
        new TField(TF_Qnty).moveTo(TF_QntySU);
        // A JTextField fires its action on Enter, so the bottle field ends the entry by saving
        // instead of moving focus on.
        TF_QntySU.addActionListener(e -> save());
        btnAdd.addActionListener(e -> save());
    }

    /**
     * Static, so the field initializers can call it before the constructor runs; every field gets
     * the same TF2 style.
     */
    static JTextField tf() {
        return new TF().TF2();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public JTextField getTF_ItemCode() {
        return TF_ItemCode;
    }

    @Override
    public JTextField getTF_Qnty() {
        return TF_Qnty;
    }

    @Override
    public JLabel getL_LayerCloser() {
        return L_LayerCloser;
    }

    /**
     * A picked item starts a new line, so no row is being edited.
     */
    @Override
    public void setInventory(InvMaster inventory) {
        inv = inventory;
        util = new Pos_EntryUI_Util(inv);
        // Setting -1 makes the next save add a new line instead of replacing a row.
        act.setEditingRow(-1);
    }

    @Override
    public void loadItemDetails() {
        // setValues chooses selling price or cost first, so that updateUI copies the right rates
        // into the fields.
        util.setValues(pos.isSalePrice());
        showItem();
        // Filling the fields fires document events; with loading set they are ignored, and a
        // single recalc runs once every field has its value.
        loading = true;
        util.updateUI(TF_Price, TF_Adv, TF_Fees, TF_VAT, L_Bl, L_LPL);
        TF_Qnty.setText("");
        TF_QntySU.setText("");
        loading = false;
        recalc();
        TF_Qnty.requestFocusInWindow();
    }

    /**
     * Opens a row of the voucher with the rates and quantities it was saved with. Without a row
     * (-1) the layer closes again.
     */
    @Override
    public void loadForEdit(int listIndex) {
        // Any index outside the item list, -1 included, closes the layer and leaves the fields as
        // they were.
        if (listIndex < 0 || listIndex >= pos.getPosItems().getItemList().size()) {
            close();
            return;
        }
        InvVoucher v = pos.getPosItems().getVoucher(listIndex);
        // The item is read again by its id, so code, name and figures such as MRP and bottles per
        // case come from the current inventory record, while the rates come from the saved line.
        inv = new InventoryLoader().getInventory(v.getItemId());
        util = new Pos_EntryUI_Util(inv);
        util.setValues(pos.isSalePrice());
        showItem();
        loading = true;
        TF_Price.setText(String.valueOf(v.getPricePerUnit()));
        TF_VAT.setText(String.valueOf(v.getVatPerUnit()));
        TF_Adv.setText(String.valueOf(v.getAdvLavyPerUnit()));
        TF_Fees.setText(String.valueOf(v.getFeesPerUnit()));
        TF_Qnty.setText(String.valueOf(v.getQntyInUnit()));
        TF_QntySU.setText(String.valueOf(v.getQntyInSubUnit()));
        loading = false;
        recalc();
        // Set after the fields are filled, so that save replaces this row instead of adding a
        // line.
        act.setEditingRow(listIndex);
        TF_Qnty.requestFocusInWindow();
    }

    /**
     * A line needs an item and a quantity; the reason it can't be saved shows on the layer.
     */
    @Override
    public boolean savable() {
        if (inv == null || inv.getItemId() == 0) {
            L_Message.setText("SELECT AN ITEM");
            return false;
        }
        try {
            // Either quantity is enough: 0 cases and 6 bottles passes, and only both blank or not
            // above zero is refused; a blank field counts as zero.
            if (number(TF_Qnty).signum() <= 0 && number(TF_QntySU).signum() <= 0) {
                L_Message.setText("ENTER THE QUANTITY");
                return false;
            }
            // These are parsed only to refuse text that isn't a number; a blank rate is saved as
            // zero.
            number(TF_Price);
            number(TF_VAT);
            number(TF_Adv);
            number(TF_Fees);
        } catch (NumberFormatException e) {
            L_Message.setText("ENTER NUMBERS ONLY");
            return false;
        }
        return true;
    }

    void save() {
        if (!savable()) return;
        // The quantities go in as whole numbers together with the item's bottles per case; BL,
        // LPL, weight, MRP, lit fee and RL fee come from the item, not from the fields.
        Pos_EntryUI_Calc calc = new Pos_EntryUI_Calc()
                .setQnty(inv.getSubUnitValue(), number(TF_Qnty).intValue(), number(TF_QntySU).intValue())
                .setBLnLPL(inv.getBLInUnit(), inv.getLPLInUnit(), inv.getWeight())
                .setPrices(inv.getMRP(), number(TF_Price).doubleValue(), number(TF_VAT).doubleValue(),
                        number(TF_Adv).doubleValue(), number(TF_Fees).doubleValue(), inv.getLitFeesInUnit(),
                        inv.getRlfInUnit());
        calc.doCalculate();
        InvVoucher vch = calc.getVoucher(inv, pos);
        // An editing row of 0 or more replaces that row; -1 adds the voucher as a new line. The
        // row is then reset so the next pick starts fresh.
        int row = act.getEditingRow();
        if (row >= 0) pos.updateItem(vch, row);
        else pos.addItem(vch);
        act.setEditingRow(-1);
        inv = null;
        close();
    }

    void showItem() {
        TF_ItemCode.setText(inv.getItemCode());
        L_ItemName.setText(inv.getItemName() + "  " + inv.getPacking() + " ML  x " + inv.getSubUnitValue());
        L_Message.setText(" ");
    }

    // through the Escape action the screen bound on the layer, which also clears the search field
    void close() {
        // With no ESCAPE action on the panel's action map the layer is only hidden, and nothing
        // else on the screen is reset.
        Action escape = panel.getActionMap().get("ESCAPE");
        if (escape != null) escape.actionPerformed(null);
        else panel.setVisible(false);
    }

    /**
     * A blank field gives zero and any other text must parse as a BigDecimal: "12" gives 12, ""
     * gives 0, "1,5" throws NumberFormatException, which savable and recalc show as ENTER NUMBERS
     * ONLY.
     */
    static BigDecimal number(JTextField tf) {
        String s = tf.getText().trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    void recalc() {
        // Skipped before the first item and while fields are being filled, because calculate reads
        // every rate field.
        if (util == null || loading) return;
        try {
            util.calculate(TF_Price, TF_VAT, TF_Adv, TF_Fees, TF_Qnty, TF_QntySU);
            util.updateUI(TF_ItemTotal, TF_TotalAmount, L_AdvLavy, L_TransportFee, L_VatAmount, L_Bl, L_LPL);
            L_Message.setText(" ");
        } catch (NumberFormatException e) {
            L_Message.setText("ENTER NUMBERS ONLY");
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        recalc();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        recalc();
    }

    /**
     * Plain text fields report text edits through insert and remove only, so this event needs no
     * recalculation.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
