/*
 * Holds the widgets of one form row (three check boxes, an optional chkTrazabilidad box and two
 * labels) together with a name. Callers can then show or hide the whole row with one call and find
 * it by name.
 */
package solnoTra.plugInDefectos.forms;

import javax.swing.JLabel;

import utilesGUIx.JCheckBoxCZ;

class JFilaDefectoForm {
    JCheckBoxCZ chkG0;
    JCheckBoxCZ chkL0;
    JCheckBoxCZ chkN0;
    /**
     * May be null when the row has no such box; setVisible skips it then.
     */
    JCheckBoxCZ chkTrazabilidad = null;
    JLabel lbl0;
    JLabel lblDescripcion0;
    String msName;

    /**
     * JFilaDefectoForm
     *
     * @param chkG0 JCheckBoxCZ
     * @param chkL0 JCheckBoxCZ
     * @param chkN0 JCheckBoxCZ
     * @param chkTrazabilidad JCheckBoxCZ
     * @param lbl0 JLabel
     * @param lblDescripcion0 JLabel
     * @param name String
     */
    JFilaDefectoForm(JCheckBoxCZ chkG0, JCheckBoxCZ chkL0, JCheckBoxCZ chkN0, JCheckBoxCZ chkTrazabilidad, JLabel lbl0,
                     JLabel lblDescripcion0, String name) {
        super();
        this.chkG0 = chkG0;
        this.chkL0 = chkL0;
        this.chkN0 = chkN0;
        this.chkTrazabilidad = chkTrazabilidad;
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
        this.chkG0.setVisible(pbVisible);
        this.chkL0.setVisible(pbVisible);
        this.chkN0.setVisible(pbVisible);
        lbl0.setVisible(pbVisible);
        this.lblDescripcion0.setVisible(pbVisible);
        if (this.chkTrazabilidad != null)
        	this.chkTrazabilidad.setVisible(pbVisible);
    }

    /**
     * Returns the name given at construction, unchanged.
     */
    String getName() {
        return msName;
    }
}
