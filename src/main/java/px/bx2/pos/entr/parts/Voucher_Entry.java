/*
 * Builds the shared voucher screen in two stages. The constructor makes a fresh master from the
 * subclass constants, keeps the IO type and price options in POS_Components, and lays out the
 * panels. build then swaps in a stored master if an id is given, applies the voucher type from the
 * setup and joins POS_UIActions, the item layer and POS_Print to POS_Components. POS_Components
 * reports changes back through updateUI, which paints the header and totals, and through
 * changeVchType when the type is switched.
 */
package px.bx2.pos.entr.parts;

import accounts.models.Ledgers;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.models.bev.InvVoucherType;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.vchmaster.VchMasterLoader;
import px.bx2.pos.entr.utils.POS_Components;
import px.bx2.pos.entr.utils.POS_DocShare;
import px.bx2.pos.entr.utils.POS_Ledger;
import px.bx2.pos.entr.utils.POS_Observer;
import px.bx2.pos.entr.utils.POS_Print;
import px.bx2.pos.entr.utils.POS_UI;
import px.bx2.pos.entr.utils.POS_UIActions;
import px.bx2.pos.entr.utils.VchTypeResetter;

import styles.TF;

/**
 * The voucher entry screen that every voucher window is: party, date and item table on top, the
 * item entry layer over it, totals below. A window gives its voucher constants to the constructor,
 * may add buttons or set POS options, then calls build. The voucher is stored with its first item;
 * a window built with an id opens that stored voucher with its items.
 */
public abstract class Voucher_Entry extends JInternalFrame implements POS_Observer, VchTypeResetter {

    /**
     * Holds the master and the item list the whole screen works on; act, layer and print stay null
     * until build runs, so a subclass uses them only after build.
     */
    protected POS_Components pos;
    protected POS_UIActions act;
    protected POS_Print print;
    protected Item_EntryLayer layer;

    JTextField TF_LedgerName = new TF().TF2(), TF_Address = new TF().TF2(), TF_ItemSearch = new TF().TF2();
    JXDatePicker datePicker = new JXDatePicker();
    /**
     * Its caption and the preference it changes are set in build from prefId.
     */
    JCheckBox chkPref = new JCheckBox();
    /**
     * The item table's columns, in the TCOL order POS_UI fills them.
     */
    public static final Object[] ITEM_COLUMNS = {"SL", "CODE", "ITEM / DESCRIPTION", "PACKING", "MRP", "QNTY",
        "PRICE", "ADV LEVY", "VAT", "FEES", "TOTAL"};

    /**
     * Cells can't be edited in the table; a row is changed through the item entry layer.
     */
    JTable itemTable = new JTable(new DefaultTableModel(ITEM_COLUMNS, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    });
    JLabel L_VchType = new JLabel(), L_InvoiceNo = new JLabel(), L_Message = new JLabel(" ");
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
    /**
     * Declared before the total labels because each total() call adds to this panel; the order of
     * those calls is the order of the totals on screen.
     */
    JPanel totals = new JPanel(new GridLayout(2, 0, 8, 2));
    JLabel L_ItemCount = total("ITEMS"), L_TotalQnty = total("QNTY"), L_ItemTotal = total("ITEM TOTAL"),
            L_Discount = total("DISCOUNT"), L_Charged = total("CHARGES"), L_Adjustment = total("ADJUSTMENT"),
            L_AdvLavy = total("ADV LEVY"), L_Fees = total("FEES"), L_Lit = total("LIT FEE"), L_TcsP = total("TCS %"),
            L_Tcs = total("TCS"), L_Vat = total("VAT"), L_Rlf = total("RL FEE"), L_RoundOff = total("ROUND OFF"),
            L_GrandTotal = total("GRAND TOTAL");

    /**
     * The constants of the voucher type: group and default type, the IO type of its lines (O, I,
     * TL or N/A), the tax direction, whether the selling price (else the cost) is loaded, and
     * whether TCS is worked on the item total.
     */
    protected Voucher_Entry(String vchGroup, String vchType, String ioType, String taxIo, boolean salePrice,
            boolean tcsOnItemTotal) {
        // Resizable, closable, maximizable and iconifiable internal frame, titled with the voucher
        // type.
        super(vchType + " | ENTRY", true, true, true, true);
        // The screen itself is passed for both arguments, as it is both a POS_Observer and a
        // VchTypeResetter.
        pos = new POS_Components(this, this);
        InvVoucherMaster master = new InvVoucherMaster();
        master.setVchGroup(vchGroup);
        master.setVchType(vchType);
        master.setVoucherNo("");
        master.setCategory(vchGroup);
        master.setTaxIo(taxIo);
        master.setLedgerId(1);
        // A new voucher is dated with the current time until a date is picked.
        master.setLongDate(System.currentTimeMillis());
        pos.setMaster(master);
        pos.setIO_TYPE(ioType);
        pos.setTcsOnItemTotal(tcsOnItemTotal);
        pos.setIsSalePrice(salePrice);
        initComponents();
    }

    /**
     * Joins the POS parts in the order their comments give. printKey is the print format key
     * Ctrl+P prints with; prefId the preference the check box keeps (101, 401 or 501).
     */
    protected void build(long masterId, String printKey, int prefId) {
        // A stored master replaces the fresh one before the type is applied, so the type is looked
        // up by the stored type name; the constructor's master is kept only for a new voucher.
        if (masterId > 0) pos.setMaster(new VchMasterLoader().loadById(masterId));
        // If the name isn't found, applyType stores null and the master keeps the constructor's
        // values.
        applyType(InvVoucherType_Loader.getVoucherTypeByName(pos.getMaster().getVchType()));
        pos.setupUI(itemTable);

        act = new POS_UIActions(this);
        // act needs pos before any prepare call, and the layer is made between prepareItemTable
        // and prepareEntryLayer because it needs both pos and act.
        act.setPosComponent(pos);
        act.prepareTextField(TF_LedgerName, TF_Address, TF_ItemSearch);
        act.prepareItemTable(itemTable);
        layer = new Item_EntryLayer(pos, act);
        act.prepareEntryLayer(layer);
        act.prepareGlass();
        act.setActions();
        act.layerActions();
        act.changeVchType(this);
        act.changeDate(datePicker);
        // 401 gives the challan print option, 501 the adjustment print option, and any other
        // value, such as 101, the item display option.
        chkPref.setText(prefId == 401 ? "CHALLAN PRINT" : prefId == 501 ? "ADJUSTMENT PRINT" : "ITEM DISPLAY");
        if (prefId == 401) act.changeChallanPrint(chkPref);
        else if (prefId == 501) act.changeAdjstPrint(chkPref);
        else act.changeItemDisplay(chkPref);

        print = new POS_Print(this, pos);
        print.printWithShortcut(printKey);

        // The master's ledger is resolved once and then used in one of two ways, depending on
        // whether the voucher is stored.
        Ledgers ledger = new POS_Ledger(pos.getMaster()).setLedgerDetail().getLedger();
        if (masterId > 0) {
            pos.setLedger(ledger);
            TF_LedgerName.setText(pos.getMaster().getLedgerName());
            TF_Address.setText(pos.getMaster().getAddress());
            // A stored voucher shows its saved party text, its lines and its number in the title.
            pos.reloadItems();
            setTitle(getTitle() + " | " + pos.getMaster().getVoucherNo());
            if (pos.isRestricted()) {
                // older than a day and not ADMIN: shown, not changed
                TF_LedgerName.setEditable(false);
                TF_ItemSearch.setEnabled(false);
                itemTable.setEnabled(false);
                L_Message.setText("THIS VOUCHER IS LOCKED");
            }
        } else {
            // A new voucher gets its ledger through act, and reloadMasterUI paints the header and
            // the totals that start at zero.
            act.setLedgerDetail(ledger);
            pos.reloadMasterUI();
        }
    }

    /**
     * The print call of this voucher type, with preview.
     */
    protected abstract void print();

    /**
     * Each button is put in front of those already there, so the last one added stands leftmost:
     * PRINT before SHARE, and a subclass button added before build before both.
     */
    protected void addButton(String text, Runnable r) {
        JButton b = new JButton(text);
        b.addActionListener(e -> r.run());
        buttons.add(b, 0);
    }

    // a type from the setup brings its stock and tax direction; the prefix only numbers a new voucher
    void applyType(InvVoucherType t) {
        pos.setInvVoucherType(t);
        if (t == null) return;
        InvVoucherMaster m = pos.getMaster();
        m.setVchType(t.getVchType());
        m.setTaxIo(t.getTaxIo());
        pos.setIO_TYPE(t.getIoType());
        // An id of 0 marks a voucher not stored yet, so only such a voucher takes the type's
        // prefix.
        if (m.getId() == 0) m.setPerFix(t.getPerFix());
    }

    @Override
    public void changeVchType(InvVoucherType vType) {
        applyType(vType);
        // The master fields change first, so the reload shows the new type's values.
        pos.reloadMasterUI();
    }

    /**
     * May be called off the event thread (the challan import runs on its own).
     */
    @Override
    public void updateUI(POS_UI p) {
        // The same labels are set on every update, whichever value changed.
        Runnable r = () -> {
            L_VchType.setText(pos.getMaster().getVchType() + "  (F11)");
            p.setInvoiceNo(L_InvoiceNo);
            p.setDate(datePicker);
            p.setItemCount(L_ItemCount);
            p.setTotalQnty(L_TotalQnty);
            p.setItemTotal(L_ItemTotal);
            p.setDiscountAmount(L_Discount);
            p.setChargedAmount(L_Charged);
            p.setAdjustment(L_Adjustment);
            p.setAdvLavy(L_AdvLavy);
            p.setFees(L_Fees);
            p.setLit(L_Lit);
            p.setTcsP(L_TcsP);
            p.setTcs(L_Tcs);
            p.setVat(L_Vat);
            p.setRlf(L_Rlf);
            p.setRoundOff(L_RoundOff);
            p.setGrandTotal(L_GrandTotal);
        };
        if (SwingUtilities.isEventDispatchThread()) r.run();
        else SwingUtilities.invokeLater(r);
    }

    /**
     * Adds a caption and value panel to totals and returns the value label, which starts at 0.00.
     */
    JLabel total(String caption) {
        JLabel caption_ = new JLabel(caption), value = new JLabel("0.00");
        caption_.setForeground(Color.GRAY);
        value.setFont(value.getFont().deriveFont(Font.BOLD, 14f));
        JPanel p = new JPanel(new BorderLayout());
        p.add(caption_, BorderLayout.NORTH);
        p.add(value, BorderLayout.CENTER);
        totals.add(p);
        return value;
    }

    /**
     * Runs from the constructor, so the layout exists before build joins the POS parts.
     */
    private void initComponents() {
        setBackground(Application.FRAME_TRANSPARENT);
        datePicker.setFormats(Application.DATE_FORMAT);
        L_VchType.setFont(L_VchType.getFont().deriveFont(Font.BOLD, 18f));
        L_VchType.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(L_InvoiceNo.getFont().deriveFont(Font.BOLD, 16f));
        L_Message.setForeground(new Color(153, 0, 0));

        JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        head.add(L_VchType);
        head.add(new JLabel("NO"));
        head.add(L_InvoiceNo);
        head.add(new JLabel("DATE"));
        head.add(datePicker);
        head.add(chkPref);
        head.add(L_Message);

        addButton("SHARE", () -> {
            long id = pos.getMaster().getId();
            // Only a stored voucher is shared; the id is read before the thread starts, and the
            // share runs off the event thread.
            if (id > 0) new Thread(() -> new POS_DocShare(id).share()).start();
        });
        addButton("PRINT", () -> {
            // Until the first item stores the voucher, PRINT does nothing.
            if (pos.getMaster().getId() > 0) print();
        });
        JPanel bar = new JPanel(new BorderLayout());
        bar.add(head, BorderLayout.CENTER);
        bar.add(buttons, BorderLayout.EAST);

        JPanel party = new JPanel(new GridLayout(2, 2, 6, 2));
        party.add(new JLabel("PARTY / LEDGER"));
        party.add(new JLabel("ADDRESS"));
        party.add(TF_LedgerName);
        party.add(TF_Address);

        JPanel search = new JPanel(new BorderLayout(6, 0));
        search.add(new JLabel("ITEM SEARCH "), BorderLayout.WEST);
        search.add(TF_ItemSearch, BorderLayout.CENTER);

        JPanel north = new JPanel(new BorderLayout(0, 6));
        north.add(bar, BorderLayout.NORTH);
        north.add(party, BorderLayout.CENTER);
        north.add(search, BorderLayout.SOUTH);

        itemTable.setRowHeight(26);
        // Column 0 is SL and column 2 the item description, as in ITEM_COLUMNS.
        itemTable.getColumnModel().getColumn(0).setMaxWidth(50);
        itemTable.getColumnModel().getColumn(2).setPreferredWidth(300);
        totals.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
        JPanel content = new JPanel(new BorderLayout(0, 6));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(north, BorderLayout.NORTH);
        content.add(new JScrollPane(itemTable), BorderLayout.CENTER);
        content.add(totals, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(1100, 640);
    }
}
