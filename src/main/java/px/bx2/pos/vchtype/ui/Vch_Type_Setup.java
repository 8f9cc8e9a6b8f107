/*
 * Edits the voucher types of one group: load fills the table from InvVoucherType_Loader, Enter
 * copies a row into the form through edit, and save inserts or updates a row of INV_VOUCHER_TYPE.
 * The types list and the table rows share one order, which edit relies on. The editing field
 * decides the mode: null means the next save inserts a new type in vchGroup, and otherwise it
 * updates that type. After a save the loader is reloaded, the form returns to insert mode and the
 * table is refilled.
 */
package px.bx2.pos.vchtype.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import app.db.query.DbUpdater;
import app.utils.xtra.KeyValue;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.models.bev.InvVoucherType;
import px.bx2.pos.entr.parts.Form_Frame;

import uiAction.table.TableKeysAction;
import uistyle.table.style.TableStyle;

/**
 * The voucher types of one group ("SALE" or "PURCHASE"): name, number prefix, stock and tax
 * direction, and the account a voucher of the type posts to. The fixed types keep their names,
 * which the screens look them up by. F11 on a voucher screen switches among these types.
 */
public class Vch_Type_Setup extends Form_Frame {

    /**
     * Types with an id below this keep their names: edit locks the name field for them. For
     * example, id 100 is locked and id 101 can be renamed.
     */
    static final long FIXED_BELOW = 101;
    String vchGroup;
    ArrayList<InvVoucherType> types;
    /**
     * The cells cannot be edited, so every change goes through the form and save.
     */
    JTable table = new JTable(new DefaultTableModel(new Object[] {"TYPE", "PREFIX", "STOCK", "TAX", "ACCOUNT"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    });
    JTextField tfName, tfPrefix;
    /**
     * The first item of each box is only the start value; the constructor sets the defaults by
     * group.
     */
    JComboBox<String> cbxIo = new JComboBox<>(new String[] {"O", "I", "TL", "N/A"}),
            cbxTax = new JComboBox<>(new String[] {"I", "O", "N/A"});
    /**
     * Each item pairs a ledger id with its name. Key 0 is the default account.
     */
    JComboBox<KeyValue> cbxAccount = new JComboBox<>();
    InvVoucherType editing;

    public Vch_Type_Setup(String vchGroup) {
        super(vchGroup + " | VOUCHER TYPES");
        this.vchGroup = vchGroup;
        tfName = field("TYPE NAME");
        tfPrefix = field("NUMBER PREFIX");
        row("STOCK (O / I / TL / N/A)", cbxIo);
        row("TAX (I / O / N/A)", cbxTax);
        row("ACCOUNT", cbxAccount);
        finish();
        // Any group other than "PURCHASE" gets the sale defaults: stock O and tax I.
        boolean purchase = vchGroup.equals("PURCHASE");
        cbxIo.setSelectedItem(purchase ? "I" : "O");
        cbxTax.setSelectedItem(purchase ? "O" : "I");
        cbxAccount.addItem(new KeyValue(0, "(DEFAULT)"));
        long group = purchase ? DefaultLedgerGroups.PURCHASE_ACCOUNTS : DefaultLedgerGroups.SALES_ACCOUNTS;
        for (Ledgers ledger : new LedgerList2().getByGroup(group)) cbxAccount.addItem(new KeyValue(ledger.getId(), ledger.getLedgerName()));
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        new TableStyle(table).changeHeader();
        new TableKeysAction(table).setENTER(() -> edit(table.getSelectedRow()));
        setSize(600, 500);
        load();
    }

    /**
     * Keeps types in the same order as the rows, so edit(row) can use types.get(row).
     */
    void load() {
        types = InvVoucherType_Loader.getVoucherTypes(vchGroup);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        for (InvVoucherType type : types) {
            model.addRow(new Object[] {type.getVchType(), type.getPerFix(), type.getIoType(), type.getTaxIo(), account(type.getLedgerId())});
        }
    }

    /**
     * Finds the name shown in the account box for a ledger id. An id of 0 gives "(DEFAULT)", and
     * an id not in the box gives an empty cell.
     */
    String account(long ledgerId) {
        for (int i = 0; i < cbxAccount.getItemCount(); i++) {
            if (cbxAccount.getItemAt(i).getLong() == ledgerId) return cbxAccount.getItemAt(i).toString();
        }
        return "";
    }

    void edit(int row) {
        // A row of -1 means nothing is selected.
        if (row < 0) return;
        editing = types.get(row);
        tfName.setText(editing.getVchType());
        // The name field is locked for the fixed types.
        tfName.setEditable(editing.getId() >= FIXED_BELOW);
        tfPrefix.setText(editing.getPerFix());
        cbxIo.setSelectedItem(editing.getIoType());
        cbxTax.setSelectedItem(editing.getTaxIo());
        // When no item matches, the box keeps its previous selection.
        for (int i = 0; i < cbxAccount.getItemCount(); i++) {
            if (cbxAccount.getItemAt(i).getLong() == editing.getLedgerId()) cbxAccount.setSelectedIndex(i);
        }
    }

    @Override
    protected void save() {
        // Trimmed and upper-cased, so "sale b" and "SALE B" count as the same name.
        String name = tfName.getText().trim().toUpperCase();
        if (name.isEmpty()) {
            L_Message.setText("ENTER THE TYPE NAME");
            return;
        }
        InvVoucherType same = InvVoucherType_Loader.getVoucherTypeByName(name);
        // A match with the id being edited is that record itself, so saving a type under its own
        // name passes.
        if (same != null && (editing == null || same.getId() != editing.getId())) {
            L_Message.setText(name + " EXISTS");
            return;
        }
        // Both statements take the same first five values. The sixth is the group for an insert
        // and the id for an update.
        DbUpdater updater = new DbUpdater().setQuery(editing == null
                ? "INSERT INTO INV_VOUCHER_TYPE (VCH_TYPE, PER_FIX, IO_TYPE, TAX_IO, LEDGER_ID, VCH_GROUP) VALUES (?, ?, ?, ?, ?, ?)"
                : "UPDATE INV_VOUCHER_TYPE SET VCH_TYPE = ?, PER_FIX = ?, IO_TYPE = ?, TAX_IO = ?, LEDGER_ID = ? WHERE ID = ?")
                .bindParam(name).bindParam(tfPrefix.getText().trim()).bindParam(cbxIo.getSelectedItem())
                .bindParam(cbxTax.getSelectedItem()).bindParam(((KeyValue) cbxAccount.getSelectedItem()).getLong());
        updater.bindParam(editing == null ? vchGroup : editing.getId()).executeRow();
        // Reloaded before load(), so the table below shows the saved row.
        InvVoucherType_Loader.loadAll();
        // Back to insert mode. The boxes keep their last values for the next entry.
        editing = null;
        tfName.setEditable(true);
        tfName.setText("");
        tfPrefix.setText("");
        L_Message.setText(name + " SAVED");
        load();
    }
}
