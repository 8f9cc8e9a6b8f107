/*
 * Pushes a saved, edited or deleted voucher line into stock through Stock_Updater, choosing the
 * operation code and addClosing flag from the voucher's IO type. Vouchers typed N/A leave stock
 * alone. Edits send only the difference between the changed voucher and its base, so updateOnEdit
 * needs the two-argument constructor.
 */
package px.bx2.pos.entr.utils;

import inventory.db.stock.Stock_Updater;

import px.beverage.models.pos.InvVoucher;

public class Pos_to_Stock {

    InvVoucher vch;
    /**
     * This stays null when the one-argument constructor is used; only updateOnEdit reads it.
     */
    InvVoucher eVch;

    public Pos_to_Stock(InvVoucher vch) {
        this.vch = vch;
    }

/**
* @param vch changed voucher
* @param eVch base voucher for editing
*/
    public Pos_to_Stock(InvVoucher vch, InvVoucher eVch) {
        this.vch = vch;
        this.eVch = eVch;
    }    

    public void updateOnSave() {
        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_N_A)) {
            return;
        }
        
        int operation = -1;
        boolean addClosing = true;
        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_OUTWARD)) { operation = 1; addClosing = false; }

        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_INWARD)) { operation = 2; addClosing = true; }

        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_TRANSIT_LOST)) { operation = 3; addClosing = false; }
            
        new Stock_Updater(vch.getItemId(), 1L, vch.getBatchNo())
                .update(vch.getIO_QntySubUnit(), vch.getItemTotal(),
                        operation, addClosing);
    }

    public void updateOnEdit() {
        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_N_A)) {
            return;
        }
        
        int operation = -1;
        boolean addClosing = true;
        
        // The differences can be negative: editing 30 sub-units down to 24 sends -6, and the value
        // change is worked out the same way.
        int ioQnty = vch.getIO_QntySubUnit() - eVch.getIO_QntySubUnit();
        double ioValue = vch.getItemTotal() - eVch.getItemTotal();
        
        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_OUTWARD)) { operation = 1; addClosing = false; }

        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_INWARD)) { operation = 2; addClosing = true; }

        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_TRANSIT_LOST)) { operation = 3; addClosing = false; }
            
        new Stock_Updater(vch.getItemId(), 1L, vch.getBatchNo())
                .update(ioQnty, ioValue, operation, addClosing);
    }
    
    /**
     * Uses the same operation codes as updateOnSave but inverts addClosing, so outward and TL
     * deletions pass true and inward passes false.
     */
    public void updateOnDelete() {
        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_N_A)) {
            return;
        }
        
        int operation = -1;
        boolean addClosing = true;
        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_OUTWARD)) { operation = 1; addClosing = true; }

        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_INWARD)) { operation = 2; addClosing = false; }

        if(vch.getIoType().equals(Pos_Statics.IO_TYPE_TRANSIT_LOST)) { operation = 3; addClosing = true; }
        
        new Stock_Updater(vch.getItemId(), 1L, vch.getBatchNo())
                        .update(vch.getIO_QntySubUnit(), vch.getItemTotal(),
                                operation, addClosing);
    }
    
}
