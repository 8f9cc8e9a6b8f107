/*
 * Builds the SQL text for a fixed set of database views over the ledger, account voucher,
 * inventory voucher, stock, category and user tables, and passes each one, with a name, to the
 * create method of a new DbViews object. A single method, check, does all of this in one straight
 * run, with no branches, loops or shared fields. Some views select from views built earlier in the
 * same run (VIEW_LEDGER_GROUP, VIEW_STOCK_IO, V_PNLAC_VOUCHERS), so the order of the calls
 * matters. The views join tables to look up names and groups, filter on active flags and voucher
 * types, and add derived columns such as balances, per-bottle values and volume totals.
 */
package px.beverage.dbcheck;

import app.db.schema.DbViews;

/**
 * The class has no fields, so every call to check builds new DbViews objects and issues every
 * create call again.
 */
public class BvrgViews {

    /**
     * Each statement is built from concatenated fragments, and each fragment starts or ends with a
     * space. If a space is dropped when editing, two SQL words run together and the statement no
     * longer parses. Each constructor argument is a separate string from the view name inside its
     * statement, and the two do not always match.
     */
    public void check() {

        // USERS is filtered on 'Y', not 'YES'. A row passes only if its flag holds exactly that
        // literal.
        new DbViews("VIEW_USERS").create("CREATE VIEW VIEW_USERS AS "
                + " SELECT * FROM USERS WHERE IS_ACTIVE = 'Y' ");

        // Self-join on LEDGER_GROUP: LG_2 is the group itself and LG_1 its parent, which supplies
        // PARENT_GROUP_NAME. Because the join is INNER, a group whose PARENT_ID matches no
        // LEDGER_GROUP row is left out. VIEW_LEDGER_LIST and VIEW_LEDGER_ACCOUNT below select from
        // this view, so it must be created before them.
        new DbViews("V_LEDGER_GROUP").create(" CREATE VIEW VIEW_LEDGER_GROUP AS "
                + " SELECT LG_2.ID, LG_2.PARENT_ID , LG_1.GROUP_NAME AS PARENT_GROUP_NAME, LG_2.GROUP_NAME,"
                + " LG_2.NATURE,  LG_2.HAS_ADDRESS, LG_2.INTEREST FROM LEDGER_GROUP AS LG_2 "
                + " INNER JOIN LEDGER_GROUP AS LG_1 ON LG_2.PARENT_ID = LG_1.ID ");
        // LEDGER_DETAIL is joined with INNER JOIN, so a ledger with no detail row is dropped.
        // ADDRESS_BOOK is joined with LEFT JOIN, so a ledger with no address row still appears,
        // with every A column NULL. A ledger with several detail or address rows appears once for
        // each combination.
        new DbViews("VIEW_LEDGER_MASTER").create(" CREATE VIEW VIEW_LEDGER_MASTER AS "
                + " SELECT  LM.ID, LM.LEDGER_NAME, LM.LEDGER_ALIAS,  LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID  AS LEDGER_GROUP, "
                + " LM.CREATE_ON, LM.CREATE_BY, LM.MODIFY_ON, LM.MODIFY_BY, LM.IS_ACTIVE, LM.IS_VISIBLE,"
                + " LM.MAINTAIN_OUTSTANDING, "
                + " LG.GROUP_NAME, LG.NATURE, "
                + " LD.LEDGER_TYPE, LD.INVENTORY_VALUE, LD.COST_CENTER, LD.TAX_RATE, LD.INTEREST_RATE, "
                + " LD.CREDIT_LIMIT, LD.CAN_EDIT_FROM_LEDGER_MASTER, LD.SHOW_IN_LEDGER_MASTER, "
                + " LD.SHOW_IN_SALE, LD.TOTAL_DEBIT, LD.TOTAL_CREDIT, LD.CRDR, LD.BALANCE,"
                + " A.ADDRESS, A.STATE_CODE, A.STATE, A.CITY, A.ZIP, A.PHONE_NO, A.EMAIL, A.ADHAR_NO, "
                + " A.AREA, A.LOCALITY, A.ROUTE, A.GSTN, A.PAN_IT_NO, A.SALES_TAX_NO, A.CST_NO, A.LICENCE_NO, A.GST_REG_TYPE, "
                + " A.CUSTOMER_TYPE, A.MEMBER_NO, A.MEMBER_TYPE, A.B_DAY, A.A_DAY, "
                + " A.MEMBERSHIP_ISSUED, "
                + " A.MEMBERSHIP_EXPIRY, "
                + " A.MEMBERSHIP_AMOUNT, "
                + " A.POINTS, "
                + " A.POINTS_DIVDER, "
                + " A.REFER_BY, "
                + " A.LONGDATE, "
                + " A.CONVERTED_DATE "
                + " FROM LEDGER_MASTER LM  "
                + " INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID "
                + " LEFT JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID "
                + " WHERE LM.IS_ACTIVE = 'YES' ");

        // Adds up the CREDIT and DEBIT postings for each ledger. For example, active rows with
        // credit 100 and 50 and debit 0 and 200 give CREDIT 150 and DEBIT 200. A ledger with no
        // active LEDGER_ACCOUNT row gets no row at all. Every non-aggregated column must stay in
        // the GROUP BY list.
        new DbViews("V_LEDGER_LISTS").create("CREATE VIEW VIEW_LEDGER_LIST AS "
                + " SELECT  LA.LEDGER_ID AS ID,  LM.LEDGER_NAME,  LM.PARENT_GROUP_ID,  LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LG.GROUP_NAME,  LG.NATURE,  SUM(LA.CREDIT) AS CREDIT,  SUM(LA.DEBIT) AS DEBIT  FROM LEDGER_ACCOUNT LA  "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID  INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' "
                + " GROUP BY LA.LEDGER_ID, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID,"
                + " LG.GROUP_NAME, LG.NATURE");
        
        // Same shape as VIEW_LEDGER_MASTER, with fewer columns, except that ADDRESS_BOOK is joined
        // with INNER JOIN. Here a ledger with no address row is left out instead of being returned
        // with NULL address fields.
        new DbViews("V_LEDGER_MASTER_SALE").create("CREATE VIEW VIEW_LEDGER_MASTER_SALE AS "
                + " SELECT  LM.ID, "
                + " LM.LEDGER_NAME, "
                + " LM.LEDGER_ALIAS, "
                + " LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LM.NATURE, "
                + " LM.MAINTAIN_OUTSTANDING, "
                + " LG.GROUP_NAME, "
                + " LM.CREATE_ON, "
                + " LM.CREATE_BY,"
                + " LM.MODIFY_ON, "
                + " LM.MODIFY_BY,"
                + " LM.IS_ACTIVE, "
                + " LM.IS_VISIBLE, "
                + " LD.SHOW_IN_SALE, "
                + " LD.CREDIT_LIMIT, "
                + " LD.LEDGER_TYPE, "
                + " A.ADDRESS, A.STATE, A.CITY, A.ZIP, A.PHONE_NO, A.EMAIL, A.ADHAR_NO, "
                + " A.AREA, A.LOCALITY, A.ROUTE, A.GSTN, A.PAN_IT_NO, A.SALES_TAX_NO, A.CST_NO, A.GST_REG_TYPE, "
                + " A.CUSTOMER_TYPE, A.MEMBER_NO, A.MEMBER_TYPE, A.B_DAY, A.A_DAY, "
                + " A.MEMBERSHIP_ISSUED, "
                + " A.MEMBERSHIP_EXPIRY, "
                + " A.MEMBERSHIP_AMOUNT, "
                + " A.POINTS, "
                + " A.POINTS_DIVDER, "
                + " A.REFER_BY, "
                + " A.LONGDATE, "
                + " A.CONVERTED_DATE "
                + " FROM LEDGER_MASTER LM  "
                + " INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID "
                + " INNER JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID "
                + " WHERE LM.IS_ACTIVE = 'YES' ");

        // BALANCE is worked out per posting as DEBIT minus CREDIT. A debit of 500 gives 500, and a
        // credit of 200 gives -200. Both the ledger and the posting must be flagged 'YES'. Group
        // names come from VIEW_LEDGER_GROUP, which must already exist.
        new DbViews("V_LEDGER_ACCOUNT").create(" CREATE VIEW VIEW_LEDGER_ACCOUNT AS "
                + " SELECT  LA.ID,  LA.SL_NO,  LA.LONGDATE,  LA.PARTICULARS,  LA.NOTE,  LA.VOUCHER_TYPE,  LA.VOUCHER_NO, "
                + " LA.LEDGER_ID,  LA.CREDIT,  LA.DEBIT,  LA.CRDR,  LA.DEBIT - LA.CREDIT AS BALANCE,  LM.LEDGER_NAME, "
                + " LM.LEDGER_ALIAS,  LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP,  LM.IS_ACTIVE AS ACTIVE_LEDGER, "
                + " LG.GROUP_NAME,  LG.PARENT_GROUP_NAME, "
                + " LG.NATURE,  LA.CREATE_ON,  LA.CREATE_BY,  LA.MODIFY_ON,  LA.MODIFY_BY,  LA.IS_ACTIVE "
                + " FROM LEDGER_ACCOUNT LA  "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID "
                + " INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' ");

        

        // LEDGER_MASTER is joined twice under separate aliases, LM for the debit side and LM2 for
        // the credit side, so each voucher row carries both ledger names and groups. A voucher
        // whose DR or CR ledger id has no LEDGER_MASTER row is dropped.
        new DbViews("VIEW_AC_VOUCHER").create("CREATE VIEW VIEW_AC_VOUCHER AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.IS_ACTIVE = 'YES' ");
        // Same joins and columns as VIEW_AC_VOUCHER, limited to rows whose VCH_TYPE is exactly
        // 'PAYMENT'.
        new DbViews("PAYMENT").create(" CREATE VIEW PAYMENT AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'PAYMENT' AND VCH.IS_ACTIVE = 'YES' ");
        // Same as the PAYMENT view, but for VCH_TYPE 'RECEIPT'.
        new DbViews("RECEIPT").create(" CREATE VIEW RECEIPT AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'RECEIPT' AND VCH.IS_ACTIVE = 'YES' ");
        // This view and the next three return only the two ledger names, without the
        // DR_LEDGER_GROUP and CR_LEDGER_GROUP columns, and filter on their own VCH_TYPE.
        new DbViews("JOURNAL").create(" CREATE VIEW JOURNAL AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'JOURNAL' AND VCH.IS_ACTIVE = 'YES' ");
        // The type literal contains a space ('CREDIT NOTE'), so it must match the stored value
        // exactly, space included.
        new DbViews("CREDIT_NOTE").create(" CREATE VIEW CREDIT_NOTE AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'CREDIT NOTE' AND VCH.IS_ACTIVE = 'YES' ");
        // Matches VCH_TYPE 'DEBIT NOTE', with the space, as stored.
        new DbViews("DEBIT_NOTE").create(" CREATE VIEW DEBIT_NOTE AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'DEBIT NOTE' AND VCH.IS_ACTIVE = 'YES' ");

        // Matches VCH_TYPE 'CONTRA' and otherwise repeats the JOURNAL view.
        new DbViews("CONTRA").create(" CREATE VIEW CONTRA AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'CONTRA' AND VCH.IS_ACTIVE = 'YES' ");

        // Self-join on INVENTORY_CATEGORY through P_ID, so each active category carries its
        // parent's name as PARENT_CATEGORY_NAME. A category whose P_ID has no matching row is
        // dropped by the INNER JOIN.
        new DbViews("VIEW_INVENTORY_CATEGORY").create(" CREATE VIEW VIEW_INVENTORY_CATEGORY AS "
                + " SELECT IC_2.ID, IC_2.DISPLAY_ORDER , IC_2.P_ID AS PARENT_ID , IC_1.CATEGORY_NAME AS PARENT_CATEGORY_NAME, "
                + " IC_2.CATEGORY_NAME, IC_2.TRANSIT_BRKG_P, IC_2.GODOWN_BRKG_P "
                + " FROM INVENTORY_CATEGORY AS IC_2 "
                + " INNER JOIN INVENTORY_CATEGORY AS IC_1 ON IC_2.P_ID = IC_1.ID "
                + " WHERE IC_2.IS_ACTIVE = 'YES' ");

        // Only categories whose P_ID is 1 are listed. The join is a LEFT JOIN, but the WHERE
        // clause tests IM.IS_ACTIVE. So a category with no active item gets no row, and ITEM_COUNT
        // counts only active items; for example, three active items under one category give 3.
        new DbViews("VIEW_INVENTORY_GROUPS").create("CREATE VIEW VIEW_INVENTORY_GROUPS AS "
                + " SELECT IC.ID, IC.DISPLAY_ORDER, IC.CATEGORY_NAME, IM.GROUP_ID, "
                + " COUNT(IM.ID) AS ITEM_COUNT "
                + " FROM INVENTORY_CATEGORY IC "
                + " LEFT JOIN INVENTORY_MASTER IM ON IM.GROUP_ID = IC.ID "
                + " WHERE IC.IS_ACTIVE = 'YES' AND IC.P_ID = 1 AND IM.IS_ACTIVE = 'YES' "
                + " GROUP BY IC.ID, IC.DISPLAY_ORDER, IC.CATEGORY_NAME, IM.GROUP_ID ");

        // CLOSING_VALUE turns a per-case price into the value of the bottles in stock. For
        // example, 30 bottles at a PRICE_WITHOUT_TAX of 1200 with 12 per case give 30 * 1200 / 12
        // = 3000. Casting BTL_PER_CASE to DECIMAL(20, 6) makes the division decimal. TOTAL_LPL and
        // TOTAL_BL multiply the per-bottle volumes by CLOSING_STOCK.
        new DbViews("VIEW_INVENTORY").create("CREATE VIEW VIEW_INVENTORY AS "
                + "SELECT  STK.INV_ID,  IM.ID, IM.CODE, IM.NAME, IM.SHORT_NAME, IM.GROUP_ID,  IM.CATEGORY_ID, IM.INV_TYPE,"
                + " IM.COMPANY_ID,  GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME, CAT.DISPLAY_ORDER AS CAT_ORDER,"
                + " IM.PACKING, IM.WEIGHT_IN_UNIT, IM.L_PROOF,  IM.LPL_IN_UNIT, IM.BL_IN_UNIT, IM.LPL_IN_SUB_UNIT, "
                + " IM.BL_IN_SUB_UNIT, IM.BTL_PER_CASE,  IM.TRANSPORT_TYPE,  IM.TRANSIT_BRKG_ALLOWANCE,  IM.GODOWN_BRKG_ALLOWANCE, "
                + " STK.BATCH_NO, STK.MFG_DATE, STK.EXP_DATE, STK.IS_INTER_STATE, STK.DUTY_BY_SELF, "
                + " STK.MRP, STK.COST_WITH_TAX, STK.COST_WITHOUT_TAX, STK.PRICE_WITH_TAX,  STK.PRICE_WITHOUT_TAX,"
                + " STK.FIXED_DISCOUNT, STK.APPLY_FROM, "
                + " STK.VAT_IN_UNIT,  STK.VAT_IN_SUB_UNIT, STK.ADV_LAVY_IN_UNIT, STK.ADV_LAVY_IN_SUB_UNIT, "
                + " STK.FEES_IN_UNIT, STK.FEES_IN_SUBUNIT,  STK.LIT_FEE_IN_UNIT, STK.LIT_FEES_IN_SUBUNIT, "
                + " STK.RLF_IN_UNIT, STK.RLF_IN_SUBUNIT, "
                + " STK.EXCISE_OPENING_STOCK, STK.EXCISE_OPENING_DATE, "
                + " STK.CLOSING_STOCK,  STK.CLOSING_STOCK * STK.PRICE_WITHOUT_TAX/CAST(IM.BTL_PER_CASE AS DECIMAL(20, 6)) AS CLOSING_VALUE , "
                + " IM.LPL_IN_SUB_UNIT * STK.CLOSING_STOCK AS TOTAL_LPL,  IM.BL_IN_SUB_UNIT * STK.CLOSING_STOCK AS TOTAL_BL "
                + " FROM APP.INVENTORY_PRICE_N_STOCK STK  INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID "
                + "INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID  INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID  "
                + "WHERE IM.IS_ACTIVE = 'YES' ");

        // Per-bottle values are the case price divided by BTL_PER_CASE and then cast to three
        // decimals. For example, 1200 / 12 gives ITEM_VALUE 100.000, and an OPENING_STOCK of 5
        // gives OPENING_VALUE 500. OPENING_VALUE uses PRICE_WITHOUT_TAX, while the closing values
        // use COST_WITH_TAX and COST_WITHOUT_TAX. Every active item needs a non-zero BTL_PER_CASE
        // because each division uses it.
        new DbViews("VIEW_STOCK").create("CREATE VIEW VIEW_STOCK AS "
                + "SELECT STK.ID, STK.INV_ID, STK.BATCH_NO,  CAST((STK.PRICE_WITHOUT_TAX/IM.BTL_PER_CASE) AS DECIMAL(20,3)) AS ITEM_VALUE,  "
                + "CAST((STK.PRICE_WITH_TAX/IM.BTL_PER_CASE) AS DECIMAL(20,3)) AS ITEM_VALUE_WITH_TAX,  "
                + "STK.MRP AS ITEM_VALUE_MRP,  STK.VAT_IN_SUB_UNIT AS ITEM_VALUE_VAT,  STK.ADV_LAVY_IN_SUB_UNIT AS ITEM_VALUE_ADV, "
                + " STK.LIT_FEES_IN_SUBUNIT AS ITEM_VALUE_LIT,  STK.RLF_IN_SUBUNIT AS ITEM_VALUE_RLF,  STK.FEES_IN_SUBUNIT AS ITEM_VALUE_FEES, "
                + "STK.FIXED_DISCOUNT,  STK.OPENING_STOCK, "
                + " (CAST((STK.PRICE_WITHOUT_TAX/IM.BTL_PER_CASE) AS DECIMAL(20,3))) * STK.OPENING_STOCK AS OPENING_VALUE,  STK.INWARD_STOCK, STK.INWARD_VALUE, "
                + " STK.LOST_STOCK, STK.LOST_VALUE,  STK.OUTWARD_STOCK, STK.OUTWARD_VALUE,  STK.CLOSING_STOCK,  STK.MRP * STK.CLOSING_STOCK AS MRP_CLOSING_VALUE, "
                + " (CAST((STK.COST_WITH_TAX/IM.BTL_PER_CASE) AS DECIMAL(20,3))) * STK.CLOSING_STOCK AS CLOSING_VALUE_WITH_TAX, "
                + " (CAST((STK.COST_WITHOUT_TAX/IM.BTL_PER_CASE) AS DECIMAL(20,3))) * STK.CLOSING_STOCK AS CLOSING_VALUE, "
                + " IM.CREATE_ON, IM.CREATE_BY,  IM.MODIFY_ON, IM.MODIFY_BY, "
                + " IM.CODE, IM.NAME, IM.BTL_PER_CASE , IM.PACKING,  CAST((IM.LPL_IN_UNIT/IM.BTL_PER_CASE) AS DECIMAL(20, 5)) AS LPL_IN_SUB_UNIT, "
                + " CAST((IM.BL_IN_UNIT/IM.BTL_PER_CASE) AS DECIMAL(20, 5)) AS BL_IN_SUB_UNIT,  IM.GROUP_ID, IC.CATEGORY_NAME AS GROUP_NAME,  IM.CATEGORY_ID, ICC.CATEGORY_NAME AS CATEGORY_NAME, "
                + " STK.OPENING_STOCK * IM.LPL_IN_SUB_UNIT AS OPENING_LPL,  STK.OPENING_STOCK * IM.BL_IN_SUB_UNIT AS OPENING_BL, "
                + " STK.INWARD_STOCK * IM.LPL_IN_SUB_UNIT AS INWARD_LPL,  STK.INWARD_STOCK * IM.BL_IN_SUB_UNIT AS INWARD_BL, "
                + " STK.OUTWARD_STOCK * IM.LPL_IN_SUB_UNIT AS OUTWARD_LPL,  STK.OUTWARD_STOCK * IM.BL_IN_SUB_UNIT AS OUTWARD_BL, "
                + " STK.LOST_STOCK * IM.LPL_IN_SUB_UNIT AS LOST_LPL,  STK.LOST_STOCK * IM.BL_IN_SUB_UNIT AS LOST_BL, "
                + " STK.CLOSING_STOCK * IM.LPL_IN_SUB_UNIT AS CLOSING_LPL,  STK.CLOSING_STOCK * IM.BL_IN_SUB_UNIT AS CLOSING_BL"
                + "  FROM INVENTORY_PRICE_N_STOCK STK  "
                + "INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID  INNER JOIN INVENTORY_CATEGORY IC ON IC.ID = IM.GROUP_ID "
                + " INNER JOIN INVENTORY_CATEGORY ICC ON ICC.ID = IM.CATEGORY_ID  "
                + "WHERE IM.IS_ACTIVE = 'YES' AND STK.IS_ACTIVE = 'YES' ");

        // One row per active inventory voucher line, enriched with its voucher master, ledger,
        // item, group and category. Lines with IO_TYPE 'N/A' are excluded. QNTY_LPL and QNTY_BL
        // multiply the item's per-bottle volume by QNTY_BILLED. VIEW_STOCK_STATEMENT below selects
        // from this view, so it must be created first.
        new DbViews("VIEW_STOCK_IO").create("CREATE VIEW VIEW_STOCK_IO AS "
                + " SELECT VCH.ID, VCH.MASTER_ID, "
                + " VCH.ITEM_ID, VCH.IO_TYPE, VCH.BATCH_NO, VCH.UNIT, VCH.UNIT AS ITEM_UNIT , "
                + " VCH.QNTY_BILLED , VCH.QNTY_STOCKIO,  "
                + " VCH.QNTY_BILLED * VCH.MRP AS MRP_TOTAL, "
                + " VCH.VAT_AMOUNT, VCH.ADV_LAVY_AMOUNT, VCH.FEES, VCH.ITEM_TOTAL, VCH.BILLED_AMOUNT,  VCH.QNTY_BILLED AS IO_QNTY_SUB_UNIT, "
                + " VCH.QNTY_BILLED AS ITEM_SUB_UNIT,  "
                + "CAST((IM.LPL_IN_SUB_UNIT * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_LPL,  "
                + "CAST((IM.BL_IN_SUB_UNIT * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_BL,  MASTER.VCH_GROUP, "
                + "MASTER.VCH_TYPE, MASTER.VOUCHER_NO AS VCH_NO,  MASTER.LONGDATE, MASTER.LEDGER_ID,  MASTER.ORDER_NO, "
                + "MASTER.ORDER_DATE, BILL_NO, BILL_DATE,  MASTER.TOTAL_QNTY , "
                + " LM.LEDGER_NAME,  IM.PACKING, IM.CODE,  IM.NAME AS ITEM_NAME, IM.SHORT_NAME, GRP.ID AS GROUP_ID,  CAT.ID AS CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID,  "
                + "GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME,  IM.BTL_PER_CASE AS UNIT_VALUE  "
                + "FROM APP.INV_VOUCHER VCH  INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID  INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
                + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID  "
                + "INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID  WHERE VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' ");

        

        // STOCK carries a sign: a line whose IO_TYPE is 'I' keeps its quantity, and any other type
        // is negated. For example, 10 in and 4 out sum to 10 + -4 = 6. ITEM_VALUE uses the current
        // COST_WITHOUT_TAX from the price row, and an item with several price rows repeats each
        // movement once per row.
        new DbViews("VIEW_STOCK_STATEMENT").create("CREATE VIEW VIEW_STOCK_STATEMENT AS "
                + " SELECT IO.ITEM_ID AS ITEM_ID ,  IP.COST_WITHOUT_TAX/IM.BTL_PER_CASE AS ITEM_VALUE, IO.IO_TYPE AS IO_TYPE , "
                + " CASE WHEN IO.IO_TYPE = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE IO.IO_QNTY_SUB_UNIT * -1 END AS STOCK ,  LONGDATE AS LONGDATE "
                + " FROM VIEW_STOCK_IO IO "
                + " INNER JOIN INVENTORY_PRICE_N_STOCK IP ON IP.INV_ID = IO.ITEM_ID "
                + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = IO.ITEM_ID ");
        
        

        
        // Opening stock valued at cost per bottle. For example, a COST_WITHOUT_TAX of 1200 with 12
        // per case and an OPENING_STOCK of 24 give (1200 / 12) * 24 = 2400. This uses cost,
        // whereas VIEW_STOCK values opening stock at PRICE_WITHOUT_TAX.
        new DbViews("V_PNLAC_OPENING_STOCK").create("CREATE VIEW V_PNLAC_OPENING_STOCK AS "
                + " SELECT IM.ID, STK.OPENING_STOCK, ( STK.COST_WITHOUT_TAX / IM.BTL_PER_CASE ) * STK.OPENING_STOCK AS OPENING_VALUE"
                + " FROM INVENTORY_MASTER IM "
                + "INNER JOIN INVENTORY_PRICE_N_STOCK STK ON STK.INV_ID = IM.ID "
                + " WHERE IM.IS_ACTIVE = 'YES' ");
        
        
        
        

        // The voucher master must be flagged 'Y' and the line 'YES'. ITEM_VALUE comes from
        // INVENTORY_PRICE_N_STOCK at query time, not from the voucher, so it follows any later
        // change to COST_WITHOUT_TAX. V_PNLAC_STOCK_IO reads this view and must be created after
        // it.
        new DbViews("V_PNLAC_VOUCHERS").create("CREATE VIEW V_PNLAC_VOUCHERS AS "
                + " SELECT VCH.ID, VCH.ITEM_ID, MASTER.LONGDATE, "
                + " VCH.IO_TYPE AS INVENTORY_IO, "
                + " VCH.QNTY_BILLED AS IO_QNTY_SUB_UNIT, "
                + " PRICE.COST_WITHOUT_TAX/IM.BTL_PER_CASE AS ITEM_VALUE "
                + " FROM INV_VOUCHER VCH "
                + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
                + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID "
                + " INNER JOIN INVENTORY_PRICE_N_STOCK PRICE ON PRICE.INV_ID = VCH.ITEM_ID "
                + " WHERE MASTER.IS_ACTIVE = 'Y' AND VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' ");

        
        
        // Applies the same sign rule as VIEW_STOCK_STATEMENT: 'I' stays positive and every other
        // INVENTORY_IO value is negated. This lets a SUM of IO_QNTY for an item give its net
        // movement.
        new DbViews("V_PNLAC_STOCK_IO").create("CREATE VIEW V_PNLAC_STOCK_IO AS "
                + " SELECT ITEM_ID, LONGDATE, INVENTORY_IO, "
                + " CASE WHEN INVENTORY_IO = 'I' THEN IO_QNTY_SUB_UNIT ELSE IO_QNTY_SUB_UNIT * -1 END AS IO_QNTY, "
                + " ITEM_VALUE "
                + " FROM V_PNLAC_VOUCHERS ");

        

        // One row per active posting on an active ledger. BALANCE is DEBIT minus CREDIT, and each
        // row also carries the ledger's parent and child group ids so rows can be grouped.
        new DbViews("V_PNLAC_LEDGERS").create("CREATE VIEW V_PNLAC_LEDGERS AS "
                + " SELECT LA.LONGDATE, LA.CREDIT, LA.DEBIT, "
                + " LA.DEBIT - LA.CREDIT AS BALANCE, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP "
                + " FROM LEDGER_ACCOUNT LA  "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' ");
        
        

        // BASIC_ADV_FEES_RLF_LF adds five per-unit amounts. For example, 100 + 10 + 5 + 2 + 3 =
        // 120. TOTAL_B_A_F_R_L does the same for line totals, and under SQL rules either sum is
        // NULL if any term is NULL. QNTY_LPL works out the per-bottle volume here as LPL_IN_UNIT /
        // BTL_PER_CASE. For example, 9.0 / 12 = 0.75, and 24 bottles give 18.
        new DbViews("VIEW_INV_VOUCHER").create(
                "CREATE VIEW VIEW_INV_VOUCHER AS "
                + "SELECT  VCH.ID, MASTER.VCH_GROUP, MASTER.VCH_TYPE, MASTER.VOUCHER_NO AS VCH_NO,  "
                + "VCH.MASTER_ID, MASTER.PARENT_ID, VCH.ITEM_ID, VCH.IO_TYPE, VCH.WEIGHT_PER_UNIT, "
                + " VCH.MRP, VCH.PRICE_PER_UNIT, VCH.VAT_PERCENTAGE, VCH.VAT_PER_UNIT, VCH.ADV_LAVY_PER_UNIT, "
                + "VCH.FEES_PER_UNIT,  VCH.G_FEES_PER_UNIT, VCH.LIT_FEES_PER_UNIT, VCH.RLF_PER_UNIT, "
                + "VCH.PRODUCT_VALUE, VCH.PRODUCT_VALUE_INCL_TAX, VCH.UNIT, VCH.BATCH_NO, "
                + " (VCH.PRICE_PER_UNIT+VCH.ADV_LAVY_PER_UNIT+VCH.FEES_PER_UNIT+VCH.RLF_PER_UNIT+VCH.LIT_FEES_PER_UNIT) AS BASIC_ADV_FEES_RLF_LF ,"
                + " VCH.QNTY_BILLED, VCH.QNTY_IN_UNIT, VCH.QNTY_IN_SUBUNIT, "
                + " VCH.VAT_AMOUNT, VCH.ADV_LAVY_AMOUNT, VCH.FEES, VCH.G_FEES, VCH.LIT_FEES_AMOUNT, VCH.RLF_AMOUNT, VCH.WEIGHT, "
                + " VCH.ITEM_TOTAL, VCH.BILLED_AMOUNT, VCH.SHIPPED_AMOUNT, VCH.UNBILLED_AMOUNT,"
                + " (VCH.ITEM_TOTAL+VCH.ADV_LAVY_AMOUNT+VCH.FEES+VCH.LIT_FEES_AMOUNT+VCH.RLF_AMOUNT) AS TOTAL_B_A_F_R_L , "
                + " VCH.DISC_PERCENTAGE, VCH.DISC_AMOUNT, VCH.AMOUNT_AFTER_DISCOUNT,  "
                + "VCH.TAX_PERCENTAGE, VCH.TAX_AMOUNT, VCH.TOTAL_AMOUNT, VCH.IS_ACTIVE, "
                + " MASTER.LONGDATE, MASTER.LEDGER_ID,  MASTER.ORDER_NO, "
                + "MASTER.ORDER_DATE, MASTER.BILL_NO, MASTER.BILL_DATE, MASTER.GR_NO, MASTER.GR_DATE, "
                + "MASTER.CONVERTED, "
                + " LM.LEDGER_NAME,  IM.PACKING, IM.CODE,  IM.NAME AS ITEM_NAME, IM.SHORT_NAME, GRP.ID AS GROUP_ID,  CAT.ID AS CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID,  "
                + "GRP.CATEGORY_NAME AS GROUP_NAME , CAT.CATEGORY_NAME AS CATEGORY_NAME, CAT.DISPLAY_ORDER AS CAT_ORDER, VCH.QNTY_BILLED AS IO_QNTY_SUB_UNIT, VCH.QNTY_STOCKIO, "
                + " CAST(((IM.LPL_IN_UNIT/IM.BTL_PER_CASE) * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_LPL, "
                + " CAST(((IM.BL_IN_UNIT/IM.BTL_PER_CASE) * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_BL, "
                + " IP.DUTY_BY_SELF,  VCH.QNTY_BILLED * VCH.MRP AS MRP_TOTAL,  IM.BTL_PER_CASE AS UNIT_VALUE, "
                + " IM.GODOWN_BRKG_ALLOWANCE AS GODOWN_BRKG_ALLOWANCE , IM.TRANSIT_BRKG_ALLOWANCE AS TRANSIT_BRKG_ALLOWANCE "
                + " FROM APP.INV_VOUCHER VCH  INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID  "
                + "INNER JOIN INVENTORY_PRICE_N_STOCK IP ON IP.INV_ID = VCH.ITEM_ID  "
                + "INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
                + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID  "
                + "INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID "
                + " WHERE VCH.IS_ACTIVE = 'YES' "
        );
        // The LEFT JOIN keeps voucher masters whose LEDGER_ID matches no ledger, with a NULL
        // LEDGER_NAME. The active flag here is compared with 'Y'.
        new DbViews("VIEW_INV_VOUCHER_MASTER").create(
                "CREATE VIEW VIEW_INV_VOUCHER_MASTER AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME  "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.IS_ACTIVE = 'Y' "
        );
        // This view and the five after it repeat VIEW_INV_VOUCHER_MASTER, each limited to one
        // exact VCH_GROUP value; this one is 'SALE'.
        new DbViews("VIEW_SALE_MASTER").create("CREATE VIEW VIEW_SALE_MASTER AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME  "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.VCH_GROUP = 'SALE' AND IVM.IS_ACTIVE = 'Y' "
        );
        // Limited to VCH_GROUP 'CHALLAN'.
        new DbViews("VIEW_CHALLAN_MASTER").create("CREATE VIEW VIEW_CHALLAN_MASTER AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME  "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.VCH_GROUP = 'CHALLAN' AND IVM.IS_ACTIVE = 'Y' "
        );
        // Limited to VCH_GROUP 'PURCHASE'.
        new DbViews("VIEW_PURCHASE_MASTER").create("CREATE VIEW VIEW_PURCHASE_MASTER AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME  "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.VCH_GROUP = 'PURCHASE' AND IVM.IS_ACTIVE = 'Y' "
        );
        // Limited to VCH_GROUP 'PROFORMA'.
        new DbViews("VIEW_PROFORMA_MASTER").create("CREATE VIEW VIEW_PROFORMA_MASTER AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME  "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.VCH_GROUP = 'PROFORMA' AND IVM.IS_ACTIVE = 'Y' "
        );
        // This view is named for lost stock but selects VCH_GROUP 'BREAKAGE', so any change to
        // that stored value must be made in this literal as well.
        new DbViews("VIEW_LOST_MASTER").create("CREATE VIEW VIEW_LOST_MASTER AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME  "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.VCH_GROUP = 'BREAKAGE' AND IVM.IS_ACTIVE = 'Y' "
        );
        // Limited to VCH_GROUP 'ADJUSTMENT'. It is the last create call, and no later view reads
        // it.
        new DbViews("VIEW_ADJUSTMENT_MASTER").create("CREATE VIEW VIEW_ADJUSTMENT_MASTER AS "
                + "SELECT  IVM.*, LM.LEDGER_NAME  "
                + " FROM INV_VOUCHER_MASTER IVM "
                + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                + " WHERE IVM.VCH_GROUP = 'ADJUSTMENT' AND IVM.IS_ACTIVE = 'Y' "
        );
        
        
    }

}
