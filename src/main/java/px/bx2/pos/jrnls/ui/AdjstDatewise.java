/*
 * Lists the stock adjustment vouchers of a period through the datewise voucher list, filtered on
 * the voucher group. Enter and Delete each look up the selected voucher's type by its id. Enter
 * opens only outward adjustments for editing, and Delete opens the delete window with the side, O
 * or I.
 */
package px.bx2.pos.jrnls.ui;

import px.beverage.posdb.adjustment.AdjstMaster__Loader;
import px.bx2.pos.entr.ui.Adjustment_Outt;
import px.bx2.pos.entr.ui.Delete;
import px.bx2.pos.lists.VchDatewise;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * The stock adjustments, inward and outward, of the period. Enter opens an outward adjustment;
 * Delete opens the delete window of the selected voucher.
 */
public class AdjstDatewise extends VchDatewise {

    public AdjstDatewise() {
        // The single parameter fills the ? in the condition.
        super("STOCK ADJUSTMENTS | DATEWISE VIEW", " VCH_GROUP = ? ", "ADJUSTMENT");
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            long id = selectedId();
            // Inward adjustments have no edit window here, so Enter does nothing for them.
            if (OUTWARD.equals(new AdjstMaster__Loader().getVchType(id))) {
                new WindowOpener(this).OpenDown(new Adjustment_Outt(id));
            }
        });
        tKey.setDELETE(() -> {
            long id = selectedId();
            // Any type other than the outward one is treated as inward.
            String io = OUTWARD.equals(new AdjstMaster__Loader().getVchType(id)) ? "O" : "I";
            new WindowOpener(this).Open(new Delete(id, io));
        });
    }

    private long selectedId() {
        // Reads the id in column 0 of the selected row.
        return tStyle.getLong(table.getSelectedRow(), 0);
    }

    static final String OUTWARD = "ADJUSTMENT-OUT";
}
