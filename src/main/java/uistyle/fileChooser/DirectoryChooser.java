package uistyle.fileChooser;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Picks a folder to save into.
 */
public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser(File dir) {
        super(dir);
        setFileSelectionMode(DIRECTORIES_ONLY);
        setAcceptAllFileFilterUsed(false);
        setDialogTitle("Select a folder");
    }

    /** Approving with no folder picked takes the folder being shown. */
    @Override
    public void approveSelection() {
        if (getSelectedFile() == null) setSelectedFile(getCurrentDirectory());
        super.approveSelection();
    }
}
