// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.PrintDoc;

import java.util.Map;

/**
 * Prints a voucher straight to the printer, without preview or dialog.
 */
public class PrintSilent {

    public void print(String format, Map params) {
        print(format, params, true);
    }

    // The flag has no part in the stand-in.
    public void print(String format, Map params, boolean b) {
        PrintDoc.ofFormat(format, params).print(false);
    }
}
