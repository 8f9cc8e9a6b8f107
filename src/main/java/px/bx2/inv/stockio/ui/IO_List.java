package px.bx2.inv.stockio.ui;

import javax.swing.JLabel;

import px.bx2.pos.lists.ListFrame;

/**
 * An inward-outward list over its helper: the helper's SHOW, PRINT and EXPORT, and the inward,
 * lost (where the list has it) and outward totals along the bottom.
 */
abstract class IO_List extends ListFrame {

    IO_List(String title, String... columns) {
        super(title, columns);
    }

    void addTools(Runnable show, Runnable print, Runnable export, boolean lost) {
        addButton("SHOW", show);
        addButton("PRINT", print);
        addButton("EXPORT", export);
        L_InQnty = addTotal("INWARD");
        L_InValue = addTotal("IN VALUE");
        if (lost) {
            L_LostQnty = addTotal("LOST");
            L_LostValue = addTotal("LOST VALUE");
        }
        L_OutQnty = addTotal("OUTWARD");
        L_OutValue = addTotal("OUT VALUE");
    }

    JLabel L_InQnty, L_InValue, L_LostQnty, L_LostValue, L_OutQnty, L_OutValue;
}
