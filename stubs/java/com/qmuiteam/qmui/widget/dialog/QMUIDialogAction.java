// Stand-in for QMUI 1.x's QMUIDialogAction: only its click listener is used.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    /**
     * Called when the action's button is tapped, with the dialog and the action's index.
     */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
