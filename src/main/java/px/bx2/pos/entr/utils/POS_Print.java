/*
 * Builds the parameter map for printed POS vouchers and sends it to a print preview window, a
 * silent printer or a PDF export. Each public entry point first sets the shared fileType field.
 * getFileName turns that field into a report format name through PrintFormat. getMap then
 * assembles company, voucher master, ledger and per-item tax totals. The master and ledger are
 * reloaded from the database by id on every print, so the output reflects the stored record.
 */
package px.bx2.pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import app.comp.db.Company;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.export.PdfExporter;
import com.peasx.desktop.print.preview.ui.PrintPreview;
import com.peasx.desktop.print.preview.ui.PrintSilent;

import conf.Application;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.vchmaster.VchMasterLoader;

import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

public class POS_Print {

    /**
     * Parent window for the Ctrl+P key binding and for the preview window opened by WindowOpener.
     */
    JInternalFrame frame;
    /**
     * Source of the current master id, its voucher group and the on-screen item list used for the
     * per-item totals.
     */
    POS_Components posComponent;

    public POS_Print(JInternalFrame frame, POS_Components posComponent) {
        this.frame = frame;
        this.posComponent = posComponent;
    }

    /**
     * Stores the file type and binds Ctrl+P on the frame to a silent print. The action reads the
     * fileType field when the key is pressed, so a later call such as Sale or Purchase changes
     * what the shortcut prints. The parameter map is rebuilt on each press.
     */
    public void printWithShortcut(String FileType) {

        this.fileType = FileType;
        new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                printSilent();

            }
        });

    }

    /**
     * The voucher methods below all follow this pattern. The file type must be set before printing
     * because both print paths resolve the format name from that field, and showPreview picks the
     * preview window over printing directly.
     */
    public void Sale(boolean showPreview) {
        this.fileType = TAX_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleOrder(boolean showPreview) {
        this.fileType = SALE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Purchase(boolean showPreview) {
        this.fileType = PURCHASE_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseOrder(boolean showPreview) {
        this.fileType = PURCHASE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseReturn(boolean showPreview) {
        this.fileType = PURCHASE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleReturn(boolean showPreview) {
        this.fileType = SALE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Challan(boolean showPreview) {
        this.fileType = CHALLAN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Proforma(boolean showPreview) {
        this.fileType = PROFORMA;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void AdjustmentOut(boolean showPreview) {
        this.fileType = ADJUSTMENT_OUT;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void AdjustmentIn(boolean showPreview) {
        this.fileType = ADJUSTMENT_IN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Rebate(boolean showPreview) {
        this.fileType = REBATE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    /**
     * Always opens the preview, because this type has no silent path here.
     */
    public void TransportPass() {
        this.fileType = TRANSPORT_PASS;
        printWithPreview();

    }

    /**
     * Passes the bare format name and the file type to PrintPreview with a freshly built map.
     * Unlike printSilent, it does not prefix filePath.
     */
    private void printWithPreview() {
        new WindowOpener(frame).Open(new PrintPreview(fileType, getFileName(), getMap(), true));
    }

    /**
     * Resolves the report as filePath plus the format name, for example "info/print/" followed by
     * the name, and hands it the map.
     */
    private void printSilent() {
        String fileName = filePath + getFileName();
        new PrintSilent().print(fileName, getMap(), true);
    }

    /**
     * The result depends entirely on fileType, so callers must set that field first.
     */
    private String getFileName() {
        return PrintFormat.getDefaultFormat(fileType);
    }
    /**
     * Fee, advance levy and VAT sums split by each item's duty flag. The R fields hold items
     * flagged "Y" and the UB fields hold all others. listTotal fills them and getMap reads them.
     */
    BigDecimal feesR;
    BigDecimal feesUB;
    BigDecimal advR;
    BigDecimal advUB;
    BigDecimal vatR;
    BigDecimal vatUB;

    /**
     * Resets all six sums to zero before each pass. getMap can run many times on the same
     * instance, for example through repeated Ctrl+P, and would otherwise add to the previous
     * totals.
     */
    private void listTotal() {
        feesR = BigDecimal.ZERO;
        advR = BigDecimal.ZERO;
        vatR = BigDecimal.ZERO;
        feesUB = BigDecimal.ZERO;
        advUB = BigDecimal.ZERO;
        vatUB = BigDecimal.ZERO;

        // Example: one item flagged "Y" with fees 10 and one flagged "N" with fees 5 give feesR 10
        // and feesUB 5. Any value other than exactly "Y", including "y", goes to the UB sums. The
        // flag must be non-null because equals is called on it.
        for (InvVoucher vch : posComponent.getPosItems().getItemList()) {
            if (vch.getDutyBySelf().equals("Y")) {
                feesR = feesR.add(new BigDecimal(vch.getFees()));
                advR = advR.add(new BigDecimal(vch.getAdvLavyAmount()));
                vatR = vatR.add(new BigDecimal(vch.getVatAmount()));
                // Skips the UB additions so that each item counts in exactly one bucket.
                continue;
            }

            feesUB = feesUB.add(new BigDecimal(vch.getFees()));
            advUB = advUB.add(new BigDecimal(vch.getAdvLavyAmount()));
            vatUB = vatUB.add(new BigDecimal(vch.getVatAmount()));
        }
    }

    /**
     * Derives the file type from the voucher group rather than from a prior call. It then renders
     * the report at filePath plus the format name and exports it under the name "document.pdf".
     */
    public void savePDF() {
        setFileType();
        String fileName = filePath + getFileName();
        PdfExporter e = new PdfExporter(fileName, "document.pdf");
        e.export(getMap(), true);
    }

    private Map getMap() {

        // Must run first so that the MASTER_R and MASTER_UB values below reflect the current item
        // list.
        listTotal();
        Map map = new HashMap();
        // Reloads the master by the on-screen master's id, so the printed header and totals come
        // from the stored record. The ledger is then fetched by that record's ledger id.
        InvVoucherMaster mst = new VchMasterLoader().loadById(posComponent.getMaster().getId());
        Ledgers ledgr = new LedgerListLoader__POS().LoadDataById(mst.getLedgerId());
        Company company = Application.getCompany();

        map.put("COMPANY_NAME", company.getCompanyName());
        map.put("COMPANY_EMAIL", company.getEmail());
        map.put("COMPANY_PHONE_NO", company.getPhoneNo());
        map.put("COMPANY_GSTN", company.getGstn());
        map.put("COMPANY_PAN_NO", company.getPanNo());
        map.put("COMPANY_CST_NO", company.getCstNo());
        map.put("COMPANY_ADDRESS", company.getAddress());
        map.put("COMPANY_CITY", company.getCity());
        map.put("COMPANY_STATE", company.getState());
        map.put("COMPANY_ZIP", company.getZip());

        map.put("ID", mst.getId());
        map.put("SL_NO", mst.getSlNo());
        map.put("LONGDATE", mst.getLongDate());
        map.put("PREFIX", mst.getPerFix());
        map.put("VOUCHER_NO", mst.getVoucherNo());
        map.put("ORDER_NO", mst.getOrderNo());
        map.put("ORDER_DATE", mst.getOrderDate());
        map.put("WEIGHT", mst.getWeight());

        map.put("GR_NO", mst.getGrNo());
        map.put("GR_DATE", mst.getGrDate());
        map.put("TOTAL_QNTY", mst.getTotalQnty());
        map.put("TOTAL_WEIGHT", mst.getTotalWeight());

        map.put("DELIVERY_MODE", mst.getDeliveryMode());
        map.put("DELIVERY_ADDRESS", mst.getDeliveryAdderss());
        map.put("DELIVERY_NOTE", mst.getDeliveryNote());
        map.put("OTHER_NOTE", mst.getOtherNote());
        map.put("VEHICLE_NO", mst.getVehicleNo());
        map.put("CHALLAN_NOS", mst.getChallanNos());
        map.put("TRANSPORTER_NAME", mst.getTransporterName());

        // Money amounts are scaled to two places with banker's rounding: an exact 2.345 becomes
        // 2.34 and 2.355 becomes 2.36.
        map.put("ITEM_TOTAL", new BigDecimal(mst.getItemTotal()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("DISCOUNT_PERCENTAGE", new BigDecimal(mst.getDiscountPercentage()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("DISCOUNT_AMOUNT", new BigDecimal(mst.getDiscountAmount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("AMOUNT_AFTER_DISCOUNT", new BigDecimal(mst.getAmountAfterDiscount()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("OTHER_CHARGE", mst.getExtChargeHead());
        map.put("CHARGED_AMOUNT", new BigDecimal(mst.getExtChargeAmount()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("ADJUSTMENT", new BigDecimal(mst.getAdjustment()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ROUND_OFF", new BigDecimal(mst.getRoundOff()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("GRAND_TOTAL", new BigDecimal(mst.getGrandTotal()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("REBATE", new BigDecimal(mst.getRbtAmount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_ADV_LAVY", new BigDecimal(mst.getAdvLevy()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_FEES", new BigDecimal(mst.getFees()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_TCS", new BigDecimal(mst.getTcs()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_VAT", new BigDecimal(mst.getVat()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("TOTAL_RLF", new BigDecimal(mst.getRlFee()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_LIT_FEE", new BigDecimal(mst.getLitFee()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("TCS_PERCENTAGE", new BigDecimal(mst.getTcsPercentage()).setScale(2, RoundingMode.HALF_EVEN));

        // The _ROUND variants scale to whole units with HALF_UP, so 12.50 becomes 13 and 12.49
        // becomes 12.
        map.put("TOTAL_ADV_LAVY_ROUND", new BigDecimal(mst.getAdvLevy()).setScale(0, RoundingMode.HALF_UP));
        map.put("TOTAL_FEES_ROUND", new BigDecimal(mst.getFees()).setScale(0, RoundingMode.HALF_UP));
        map.put("TOTAL_TCS_ROUND", new BigDecimal(mst.getTcs()).setScale(0, RoundingMode.HALF_UP));
        map.put("TOTAL_VAT_ROUND", new BigDecimal(mst.getVat()).setScale(0, RoundingMode.HALF_UP));

        map.put("TOTAL_RLF_ROUND", new BigDecimal(mst.getRlFee()).setScale(0, RoundingMode.HALF_UP));
        map.put("TOTAL_LIT_FEE_ROUND", new BigDecimal(mst.getLitFee()).setScale(0, RoundingMode.HALF_UP));

        // Sums item total, fees, lit fee, advance levy, VAT and TCS. Only VAT is rounded to a
        // whole unit, and the rest are kept at two places. Example: 100.00 + 5.00 + 0.00 + 2.00 +
        // 13 (from a VAT of 12.5) + 1.00 gives 121.00. Discount, other charges, adjustment,
        // round-off, rebate and RLF are not part of this sum.
        BigDecimal totalRound = new BigDecimal(mst.getItemTotal()).setScale(2, RoundingMode.HALF_EVEN).add(
                new BigDecimal(mst.getFees()).setScale(2, RoundingMode.HALF_EVEN)).add(
                new BigDecimal(mst.getLitFee()).setScale(2, RoundingMode.HALF_EVEN)).add(
                new BigDecimal(mst.getAdvLevy()).setScale(2, RoundingMode.HALF_EVEN)).add(
                new BigDecimal(mst.getVat()).setScale(0, RoundingMode.HALF_UP)).add(
                new BigDecimal(mst.getTcs()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("TOTAL_ROUND", totalRound.setScale(2, RoundingMode.HALF_EVEN));

        // Per-bucket totals from listTotal, taken from the live item list rather than from the
        // reloaded master.
        map.put("MASTER_R_ADV", advR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_VAT", vatR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_FEE", feesR.setScale(2, RoundingMode.HALF_EVEN));

        map.put("MASTER_UB_ADV", advUB.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_VAT", vatUB.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_FEE", feesUB.setScale(2, RoundingMode.HALF_EVEN));

        // The ledger name comes from the master record, and the other party details come from the
        // ledger row.
        map.put("LEDGER_NAME", mst.getLedgerName());
        map.put("LEDGER_ALIAS", ledgr.getLedgerAlias());
        map.put("LEDGER_ADDRESS", ledgr.getAddress());
        map.put("STATE", ledgr.getState());
        map.put("STATE_CODE", ledgr.getStateCode());
        map.put("CITY", ledgr.getCity());
        map.put("LEDGER_PHONE_NO", ledgr.getPhoneNo());
        map.put("EMAIL", ledgr.getEmail());
        map.put("GSTN", ledgr.getGstn());
        map.put("PAN_IT_NO", ledgr.getPanItNo());
        map.put("SALES_TAX_NO", ledgr.getSalesTaxNo());
        map.put("CST_NO", ledgr.getCstNo());
        return map;
    }
    String app_dir = System.getProperty("user.dir");
    /**
     * Relative folder put in front of the format name for silent print and PDF export. The string
     * constants below are the type keys passed to PrintFormat.
     */
    String filePath = "info/print/";
    String TAX_INVOICE = "invoice";
    String PURCHASE_INVOICE = "purchase_inv";
    String SALE_RETURN = "sale_return_inv";
    String PURCHASE_RETURN = "purchase_return_inv";
    String SALE_ORDER = "sale_order";
    String PURCHASE_ORDER = "purchase_order";
    String CHALLAN = "challan";
    String PROFORMA = "proforma";
    String ADJUSTMENT_OUT = "adjustment_out";
    String ADJUSTMENT_IN = "adjustment_in";
    String REBATE = "rebate";
    String QUOTATION = "quotation";
    String TRANSPORT_PASS = "transport_pass";
    /**
     * The current type, shared by all print paths. Each public method or setFileType sets it, and
     * getFileName and printWithPreview read it. It starts empty.
     */
    String fileType = "";

    /**
     * Maps the master's voucher group to a type. Only SALE, PURCHASE, PROFORMA and CHALLAN are
     * mapped, and any other group leaves fileType as the previous call set it. The group must be
     * non-null, because a switch on a null String throws NullPointerException.
     */
    private void setFileType() {
        switch (posComponent.getMaster().getVchGroup()) {
            case "SALE":
                fileType = TAX_INVOICE;
                break;
            case "PURCHASE":
                fileType = PURCHASE_INVOICE;
                break;
            case "PROFORMA":
                fileType = PROFORMA;
                break;
            case "CHALLAN":
                fileType = CHALLAN;
                break;
            default:

        }
    }
}
