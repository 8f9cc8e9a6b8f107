/*
 * Builds the transport-pass report parameters from the reloaded voucher master, its ledger and the
 * company record. It adds a group summary list under TP_FOOTER and loads the voucher's item lines
 * sorted by category. The map and the item collection are instance fields shared between methods.
 * The map is never cleared, so a key written by one call keeps its value until a later put
 * overwrites it. For a silent print, the report file is resolved under filePath with a ".jasper"
 * suffix.
 */
package px.bx2.pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import app.comp.db.Company;
import app.comp.db.CompanyData;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.preview.ui.PrintSilent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.inv_voucher.ItemGroupCount;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.vchmaster.VchMasterLoader;

public class POS_PrintVch {

    JInternalFrame frame;
    POS_Components posComponent;

    /**
     * Keeps the frame and the component that supplies the master id and the IO type used to load
     * item lines.
     */
    public POS_PrintVch(JInternalFrame frame, POS_Components posComponent) {
        this.frame = frame;
        this.posComponent = posComponent;
    }

    /**
     * Order matters here. The file type is set and the header parameters are loaded into the map
     * before the summary is added. The items are sorted before showPreview is called.
     */
    public void TransportPass() {
        this.fileType = TRANSPORT_PASS;
        loadDefaultParams();
        // Loads this voucher's item lines for the component's IO type, replacing any previous
        // collection.
        collection = new Inv_Voucher_Items_Loader().byMasterId(posComponent.getMaster().getId(), posComponent.getIO_TYPE());
        // Group-wise summary for the same master, stored under TP_FOOTER as a list value rather
        // than a single value.
        ArrayList<InvVoucher> summaryList = new ItemGroupCount().getTransportPassGroupSummary(posComponent.getMaster().getId());
        map.put("TP_FOOTER", summaryList);

        // Orders items ascending by category id, so ids 3, 1, 2 become 1, 2, 3. Equal ids return
        // 0, and because Collections.sort is stable, items with the same id keep their load order.
        Collections.sort(collection, new Comparator<InvVoucher>() {
            @Override
            public int compare(InvVoucher o1, InvVoucher o2) {
                if (o1.getCategoryId() == o2.getCategoryId()) {
                    return 0;
                }
                return o1.getCategoryId() > o2.getCategoryId() ? 1 : -1;
            }
        });

        showPreview();

    }

    private void showPreview() {
    }

    /**
     * Appends ".jasper" to filePath plus the format name, for example "info/print/" followed by
     * the name and ".jasper", and prints with the shared map.
     */
    private void printSilent() {

        PrintSilent ps = new PrintSilent();
        String fileName = filePath + getFileName() + ".jasper";
        ps.print(fileName, map);

    }

    /**
     * Shows a warning dialog when no default format is configured for fileType, but still returns
     * the empty name, so the caller carries on with it.
     */
    private String getFileName() {

        String fileName = PrintFormat.getDefaultFormat(fileType);
        if (fileName.isEmpty()) {
            JOptionPane.showMessageDialog(null, "No default print format found");
        }
        return fileName;
    }

    /**
     * Writes into the shared map and returns that same instance. Company details come from
     * CompanyData. Fewer keys are put than in the invoice printer; for example, there are no
     * company PAN or CST numbers.
     */
    private Map loadDefaultParams() {
        InvVoucherMaster mst = new VchMasterLoader().loadById(posComponent.getMaster().getId());
        Ledgers ledgr = new LedgerListLoader__POS().LoadDataById(mst.getLedgerId());
        Company company = CompanyData.getCompany();

        map.put("COMPANY_NAME", company.getCompanyName());
        map.put("COMPANY_EMAIL", company.getEmail());
        map.put("COMPANY_PHONE_NO", company.getPhoneNo());
        map.put("COMPANY_GSTN", company.getGstn());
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

        map.put("DELIVERY_MODE", mst.getDeliveryMode());
        map.put("DELIVERY_ADDRESS", mst.getDeliveryAdderss());
        map.put("OTHER_NOTE", mst.getOtherNote());

        // Amounts use two decimal places with HALF_EVEN rounding, and there are no whole-unit
        // _ROUND keys here.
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
        map.put("TCS_PERCENTAGE", new BigDecimal(mst.getTcsPercentage()).setScale(2, RoundingMode.HALF_EVEN));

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
    String filePath = "info/print/";
    String TAX_INVOICE = "invoice";
    String PURCHASE_INVOICE = "purchase_inv";
    String SALE_RETURN = "sale_return_inv";
    String PURCHASE_RETURN = "purchase_return_inv";
    String SALE_ORDER = "sale_order";
    String PURCHASE_ORDER = "purchase_order";
    String CHALLAN = "challan";
    String PROFORMA = "proforma";
    String QUOTATION = "quotation";
    String TRANSPORT_PASS = "transport_pass";
    String fileType = "";
    /**
     * Parameter map shared across calls on this instance. It is a raw type, so any key and value
     * type can be stored.
     */
    Map map = new HashMap();
    /**
     * Item lines loaded by TransportPass; the field is null until that method runs.
     */
    ArrayList<InvVoucher> collection;

}
