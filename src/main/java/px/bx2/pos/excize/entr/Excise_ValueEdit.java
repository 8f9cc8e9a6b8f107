/*
 * Edits one day's row of the excise register: opening, receipt, transit breakage, issue and godown
 * breakage. The constructor loads the row by id, shows its day, group, category and size as
 * labels, and fills the five fields. save copies every field back into the row, stores it through
 * the excise register, tells the report to reload when one was given, and then closes.
 */
package px.bx2.pos.excize.entr;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.models.pos.ExciseIOCat;
import px.beverage.posdb.excise.ExciseIO_Loader_Cat;
import px.beverage.posdb.excise.ExciseRegister;
import px.beverage.posdb.excise.rx.ExciseObserver;
import px.bx2.pos.entr.parts.Form_Frame;

/**
 * Corrects one day's row of the excise register, in bottles. The closing follows, and is carried to
 * the later days; the report that opened this reloads.
 */
public class Excise_ValueEdit extends Form_Frame {

    /**
     * The loaded row; save writes the edited values into this same object before storing it.
     */
    ExciseIOCat row;
    /**
     * May be null, as the opening-only subclass passes it; in that case save tells no report.
     */
    ExciseObserver.OnGeneratReport report;
    JTextField tfOpening, tfInward, tfTransit, tfOutward, tfGodown;

    public Excise_ValueEdit(long exciseId, ExciseObserver.OnGeneratReport report) {
        this(exciseId, report, false);
    }

    /**
     * openingOnly leaves the movements as they are.
     */
    Excise_ValueEdit(long exciseId, ExciseObserver.OnGeneratReport report, boolean openingOnly) {
        // The title shows which mode the window is in.
        super(openingOnly ? "EXCISE | OPENING STOCK" : "EXCISE | EDIT REGISTER");
        this.report = report;
        row = new ExciseIO_Loader_Cat().getById(exciseId);
        row("DAY", new JLabel(row.getdMY()));
        row("GROUP / CATEGORY", new JLabel(row.getGroupName() + " / " + row.getCategoryName()));
        row("SIZE", new JLabel(row.getPacking() + " ML x " + row.getBtl_per_case()));
        tfOpening = field("OPENING");
        tfInward = field("RECEIPT");
        tfTransit = field("TRANSIT BRKG");
        tfOutward = field("ISSUE / SALE");
        tfGodown = field("GODOWN BRKG");
        finish();
        tfOpening.setText(row.getOpeningStock().toPlainString());
        tfInward.setText(row.getInwordStock().toPlainString());
        tfTransit.setText(row.getTransitBrkg().toPlainString());
        tfOutward.setText(row.getOutwardStock().toPlainString());
        tfGodown.setText(row.getGodownBrkg().toPlainString());
        // In opening-only mode the four movement fields still show their values but are locked, so
        // they are saved back unchanged.
        for (JTextField tf : new JTextField[] {tfInward, tfTransit, tfOutward, tfGodown}) tf.setEditable(!openingOnly);
    }

    @Override
    protected void save() {
        // A row with id 0 is not saved, and the window stays open.
        if (row.getId() == 0) return;
        // Each field is read as a number and wrapped in a BigDecimal; all five are written, locked
        // or not.
        row.setOpeningStock(BigDecimal.valueOf(num(tfOpening)));
        row.setInwordStock(BigDecimal.valueOf(num(tfInward)));
        row.setTransitBrkg(BigDecimal.valueOf(num(tfTransit)));
        row.setOutwardStock(BigDecimal.valueOf(num(tfOutward)));
        row.setGodownBrkg(BigDecimal.valueOf(num(tfGodown)));
        ExciseRegister.save(row);
        if (report != null) report.onReportUpdate();
        doDefaultCloseAction();
    }
}
