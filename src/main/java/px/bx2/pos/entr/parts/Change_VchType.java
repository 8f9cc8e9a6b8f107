/*
 * Lets the user pick one voucher type from a group, then passes it back. The list is filled from
 * the group's voucher types, keeping the loaded objects so the selected index maps straight to its
 * type. Enter or a double click calls pick, which hands the type to the observer and then closes
 * the window.
 */
package px.bx2.pos.entr.parts;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.models.bev.InvVoucherType;
import px.bx2.pos.entr.utils.VchTypeResetter;

/**
 * Lists the voucher types of one group; Enter or a double click hands the chosen one to the
 * screen and closes.
 */
public class Change_VchType extends JInternalFrame {

    VchTypeResetter observer;
    ArrayList<InvVoucherType> types;
    JList<String> list = new JList<>();

    public Change_VchType(VchTypeResetter observer, String vchGroup) {
        // Resizable and closable, but neither maximizable nor iconifiable.
        super("VOUCHER TYPE | " + vchGroup, true, true, false, false);
        this.observer = observer;
        types = InvVoucherType_Loader.getVoucherTypes(vchGroup);
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) names[i] = types.get(i).getVchType();
        list.setListData(names);
        // The first type is preselected so Enter picks at once. With no types nothing gets
        // selected, and pick then returns without acting.
        list.setSelectedIndex(0);
        list.setVisibleRowCount(8);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);

        // Bound only while the list itself has focus.
        list.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "PICK");
        list.getActionMap().put("PICK", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pick();
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) pick();
            }
        });
        pack();
    }

    void pick() {
        int i = list.getSelectedIndex();
        if (i < 0) return;
        // The observer gets the type before the window closes.
        observer.changeVchType(types.get(i));
        doDefaultCloseAction();
    }
}
