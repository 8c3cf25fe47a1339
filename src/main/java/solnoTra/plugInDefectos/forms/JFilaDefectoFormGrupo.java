/*
 * Like JFilaDefectoForm but for a row with one check box and two labels, kept together with a name
 * so setVisible shows or hides all three at once.
 */
package solnoTra.plugInDefectos.forms;

import javax.swing.JLabel;

import utilesGUIx.JCheckBoxCZ;

class JFilaDefectoFormGrupo {
    JCheckBoxCZ chkL0;
    JLabel lbl0;
    JLabel lblDescripcion0;
    String msName;

    /**
     * JFilaDefectoFormGrupo
     *
     * @param chkL0 JCheckBoxCZ
     * @param lbl0 JLabel
     * @param lblDescripcion0 JLabel
     * @param name String
     */
    JFilaDefectoFormGrupo(JCheckBoxCZ chkL0, JLabel lbl0,
                     JLabel lblDescripcion0, String name) {
        super();
        this.chkL0 = chkL0;
        this.lbl0 = lbl0;
        this.lblDescripcion0 = lblDescripcion0;
        this.msName = name;
    }


    /**
     * setVisible
     *
     * @param pbVisible boolean
     */
    public void setVisible(boolean pbVisible) {
        this.chkL0.setVisible(pbVisible);
        lbl0.setVisible(pbVisible);
        this.lblDescripcion0.setVisible(pbVisible);
    }

    /**
     * Returns the name given at construction.
     */
    String getName() {
        return msName;
    }
}
