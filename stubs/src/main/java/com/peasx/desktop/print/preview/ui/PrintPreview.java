// Stand-in for the maker's print library, which can't be had (see PrintDoc).
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.PrintDoc;

import java.util.Map;

/**
 * The preview of a voucher: its header values and, by the map's ID, its lines.
 */
public class PrintPreview extends PreviewFrame {

    // The flag has no part in the stand-in.
    public PrintPreview(String fileType, String format, Map params, boolean b) {
        super(fileType.toUpperCase(), PrintDoc.ofVoucher(fileType, params));
    }
}
