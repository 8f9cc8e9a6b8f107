/*
 * Registers the application's database tables by handing each schema table class, one at a time,
 * to a single DbTables instance inside check(). The class holds no state, so every call to check()
 * builds a new DbTables and walks the same fixed list. The calls run in a set sequence that
 * follows the schema packages: utility tables first, then accounting, then inventory, then
 * inventory vouchers. A table class added to the schema is only passed to DbTables once a matching
 * createTable line is placed here.
 */
package px.beverage.dbcheck;

import app.db.schema.DbTables;

import px.beverage.schema.tables.acc.T__AcVchRef;
import px.beverage.schema.tables.acc.T__AcVoucher;
import px.beverage.schema.tables.acc.T__AddressBook;
import px.beverage.schema.tables.acc.T__LedgerAccount;
import px.beverage.schema.tables.acc.T__LedgerDetail;
import px.beverage.schema.tables.acc.T__LedgerGroup;
import px.beverage.schema.tables.acc.T__LedgerMaster;
import px.beverage.schema.tables.acc.T__Statutory;
import px.beverage.schema.tables.inv.T__InventoryCategory;
import px.beverage.schema.tables.inv.T__InventoryMaster;
import px.beverage.schema.tables.inv.T__InventoryPricing;
import px.beverage.schema.tables.inv.T__InventoryType;
import px.beverage.schema.tables.invvch.T__Excise_IO;
import px.beverage.schema.tables.invvch.T__Excise_IO_Cat;
import px.beverage.schema.tables.invvch.T__InvPartyRebate;
import px.beverage.schema.tables.invvch.T__InvVch;
import px.beverage.schema.tables.invvch.T__InvVchMaster;
import px.beverage.schema.tables.invvch.T__InvVchTypes;
import px.beverage.schema.tables.utility.T__Company;
import px.beverage.schema.tables.utility.T__CompanyInfo;
import px.beverage.schema.tables.utility.T__DbUpgrade;
import px.beverage.schema.tables.utility.T__PlaceList;
import px.beverage.schema.tables.utility.T__Preference;
import px.beverage.schema.tables.utility.T__PrintFormats;
import px.beverage.schema.tables.utility.T__PrintPrefs;
import px.beverage.schema.tables.utility.T__SyncLog;
import px.beverage.schema.tables.utility.T__UserLogin;
import px.beverage.schema.tables.utility.T__Users;

public class BvrgTables {
    
    public void check() {
        
        // One DbTables instance receives every table class below, and each table is passed as its
        // Class object, so no table object is built in this method.
        DbTables DT = new DbTables();
                 // The sync log and database upgrade tables lead the list, ahead of the company,
                 // user and preference tables from the same utility package.
                 DT.createTable(T__SyncLog.class);
                 DT.createTable(T__DbUpgrade.class);
                 
                 DT.createTable(T__Company.class);
                 DT.createTable(T__CompanyInfo.class);
                 
                 DT.createTable(T__Users.class);
                 DT.createTable(T__UserLogin.class);
                 
                 DT.createTable(T__Preference.class);
                 DT.createTable(T__PrintPrefs.class);
                 DT.createTable(T__PrintFormats.class);
                 DT.createTable(T__PlaceList.class);
                 
                 // The accounting tables from the acc package follow: ledger groups, masters,
                 // details, address book, ledger postings and statutory data, then the account
                 // voucher pair.
                 DT.createTable(T__LedgerGroup.class);
                 DT.createTable(T__LedgerMaster.class);
                 DT.createTable(T__LedgerDetail.class);
                 DT.createTable(T__AddressBook.class);
                 DT.createTable(T__LedgerAccount.class);
                 DT.createTable(T__Statutory.class);
                 
                 DT.createTable(T__AcVoucher.class);
                 DT.createTable(T__AcVchRef.class);
                 
                 // The inventory master tables come before the invvch voucher and excise tables,
                 // which close the list.
                 DT.createTable(T__InventoryCategory.class);
                 DT.createTable(T__InventoryType.class);
                 DT.createTable(T__InventoryMaster.class);
                 DT.createTable(T__InventoryPricing.class);
                 
                 DT.createTable(T__InvVchMaster.class);
                 DT.createTable(T__InvVch.class);
                 DT.createTable(T__InvVchTypes.class);
                 DT.createTable(T__InvPartyRebate.class);
                 DT.createTable(T__Excise_IO.class);
                 DT.createTable(T__Excise_IO_Cat.class);
    }
    
}
