/*
 * Writes a voucher master and its item lines to the database, and keeps stock in step through
 * Pos_to_Stock. State lives in fields: master comes from the constructor or setMaster, the current
 * item from setVch, and id holds the last inserted or deleted item id. insertMaster comes before
 * item saves, because SaveItem, SaveItemList and UpdateItem stamp each item with the master's id,
 * voucher type and voucher number.
 */
package px.bx2.pos.entr.utils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import px.beverage.models.bev.InvVoucherTaxSummary;
import px.beverage.models.pos.InvVoucher;
import px.beverage.models.pos.InvVoucherMaster;
import px.beverage.posdb.entr.VchItems_Save;
import px.beverage.posdb.entr.VchMaster_Create;

public class POS_to_Db {

	public POS_to_Db() {}
	public POS_to_Db(InvVoucherMaster master) {
		this.master = master;
	}
	public void insertMaster() {
		// Creates the master only when its id is not above 0. The returned object replaces the
		// field, so later item saves see the new id.
		if(master.getId()>0) return ;
		master = new VchMaster_Create(master).create();
	}

	
	
	/**
	 * Needs setVch first. insert returns the new id; only an id above 0 is written back to vch and
	 * triggers the stock update, while 0 or less is returned as is.
	 */
	public long SaveItem() {
		vch.setMasterId(master.getId());
		vch.setVchType(master.getVchType());
		vch.setVchNo(master.getVoucherNo());
		
		VchItems_Save save = new VchItems_Save();
		id = save.insert(vch);
		if(id >0) {
			vch.setId(id);
			new Pos_to_Stock(vch).updateOnSave();
		}
		return id;
	}
	
	/**
	 * Stamps the items but leaves stock alone; UpdateStockFromList handles stock separately.
	 */
	public void SaveItemList(ArrayList<InvVoucher> list) {
		for (InvVoucher item : list) {
			item.setMasterId(master.getId());
			item.setVchType(master.getVchType());
			item.setVchNo(master.getVoucherNo());
		}
		
		
		VchItems_Save save = new VchItems_Save();
		save.insertList(list);
	}
	
	public boolean UpdateItem(InvVoucher EditingVch) {
		vch.setMasterId(master.getId());
		vch.setVchType(master.getVchType());
		vch.setVchNo(master.getVoucherNo());
		
		VchItems_Save save = new VchItems_Save();
		if(save.update(vch)) {
			// The stock update gets both vch and EditingVch, and runs only after the database
			// update succeeds.
			new Pos_to_Stock(vch,EditingVch).updateOnEdit();
			return true;
		}
		return false;
	}

	/**
	 * Takes the id from the current vch; stock is adjusted only when the delete succeeds.
	 */
	public boolean DeleteItem() {
		id = vch.getId();
		VchItems_Save save = new VchItems_Save();
		if(save.Delete(id)) {
			new Pos_to_Stock(vch).updateOnDelete();
			return true;
		}
		return false;
	}
	public boolean DeleteAllItems() {
		VchItems_Save save = new VchItems_Save();
		// Removes every item row of the master id without touching stock; DeleteStockFromList
		// covers stock.
		if(save.DeleteAll(master.getId())) return true;
		return false;
	}
	
	public void UpdateStockFromList(ArrayList<InvVoucher> list) {
		// The list is read only when the task runs, so items added or removed in the meantime
		// change what is applied.
		Runnable run = ()->{
			for(InvVoucher iVch : list) new Pos_to_Stock(iVch).updateOnSave();		
		};
		// Runs once, 5000 ms later, on a new single-thread executor, whose thread ends after it. The
		// caller does not wait for it.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(run, 5000, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}
	public void DeleteStockFromList(ArrayList<InvVoucher> list) {
		for(InvVoucher iVch : list) new Pos_to_Stock(iVch).updateOnDelete();		
	}
	
	
	
	long id = 0;
	
	/*  Getters and Setters */	
	//Getter Setter for InvVoucher
	private InvVoucher vch;
	public InvVoucher getVch() {return vch;}
	public POS_to_Db setVch(InvVoucher vch) {this.vch = vch;return this;}

	//Getter Setter for InvVoucherTaxSummary
	InvVoucherTaxSummary taxSum;
	public InvVoucherTaxSummary getTaxSum() {return taxSum;}
	public POS_to_Db setTax(InvVoucherTaxSummary taxSum) {this.taxSum = taxSum;return this;}
	
	//Getter Setter for InvVoucherMaster
	InvVoucherMaster master;
	public InvVoucherMaster getMaster() {return master;}
	public POS_to_Db setMaster(InvVoucherMaster mst) {this.master = mst;return this;}


}
