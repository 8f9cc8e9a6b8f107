package px.bx2.pos.excize.ui;

import px.bx2.pos.excize.utils.Utils_Excise_Annexure_A;
import px.bx2.pos.lists.ListFrame;

/**
 * Annexure A: the purchases received in the period, one row per purchase and brand, with the
 * bottles of each size.
 */
public class Excise_Annexure_A extends ListFrame {

    public Excise_Annexure_A() {
        super("EXCISE | ANNEXURE A", "ID", "SL NO", "DATE", "BRAND NAME", "CATEGORY", "1000 ML", "700 ML (1 X 6)",
                "750 ML (1 X 6)", "700 ML", "750 ML", "375 ML", "180 ML", "650 ML", "500 ML", "330 ML", "275 ML",
                "NAME OF DISTILLERY'S RECEIVED", "PERMIT NO", "PERMIT DATE", "EVC NO", "EVC DATE");
        addPeriod();
        addButton("SHOW", () -> utils.loadData());
        addButton("EXPORT", () -> utils.exportToXL());
        utils = new Utils_Excise_Annexure_A(this);
        utils.setTable(table);
        utils.setDatePkr(pkrFrom, pkrTo);
        utils.loadData();
    }

    Utils_Excise_Annexure_A utils;
}
