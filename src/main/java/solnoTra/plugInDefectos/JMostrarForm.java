/*
 * Implements the IDatosGeneralesForms callbacks with Swing dialogs: defect descriptions, error
 * messages, yes/no choices and a combined dialog. It also offers a static helper that picks
 * control colours from a defect grade.
 */
package solnoTra.plugInDefectos;

import velmeZa.IDatosGeneralesForms;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

import solnoTra.plugInDefectos.forms.JPanelDefectosInspeccion;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import utilesGUIx.msgbox.JMsgBox;

public class JMostrarForm implements IDatosGeneralesForms {

     public void mostrarDefectosDescri( JDatosRecepcionEnviar poDatos, JDefecto poDefecto) throws Exception{
         JPanelDefectosInspeccion.mostrarDescrip(poDatos,poDefecto);
     }

     public void mostrarError(String psTitulo){
         JMsgBox.mensajeError(new JLabel(),psTitulo);
     }

     public void mostrarOpcion(String psTitulo, Runnable poSI,Runnable poNO) {
         // In JOptionPane, OK_OPTION equals YES_OPTION, so a Yes answer runs poSI. No, or closing
         // the dialog, runs poNO. Either runnable may be null.
         if (JOptionPane.showConfirmDialog(new JLabel(), psTitulo, "", JOptionPane.YES_NO_OPTION)==JOptionPane.OK_OPTION)
         {
             if (poSI!=null) poSI.run();
         }else{
             if (poNO!=null) poNO.run();
         }
     }

     /**
      * Returns 0 only when the yes/no dialog is answered Yes. A No answer, a closed dialog, or the
      * plain error-message path returns 1.
      */
     public int mostrarDialogo(String psTitulo, boolean pbSINO){
         int lResult=1;
         if (pbSINO){
             if (JOptionPane.showConfirmDialog(new JLabel(), psTitulo, "", JOptionPane.YES_NO_OPTION)==JOptionPane.OK_OPTION) lResult=0;
         }else{
             JMsgBox.mensajeError(new JLabel(),psTitulo);
         }
         return lResult;
     }

    /**
     * Grades "G", "L" and "N" give red, magenta and black backgrounds with white text. Any other
     * grade keeps the given default background when enabled, or gray when disabled, with black
     * text. For example, "L" with pbBackGround false returns white. A null lsGrado makes compareTo
     * throw a NullPointerException.
     */
    public static Color getColorControl(String lsGrado,boolean pbEsHabilitado,Color poColorFondoDefecto,boolean pbBackGround){
        Color loColorB;
        Color loColorF;

        if ("G".compareTo(lsGrado)==0){
            loColorB= Color.red;
            loColorF= Color.white;
        }else{
            if ("L".compareTo(lsGrado)==0){
                loColorB=Color.magenta;
                loColorF= Color.white;
            }else{
                if ("N".compareTo(lsGrado)==0){
                    loColorB=Color.black;
                    loColorF= Color.white;
                }else{
                    if (pbEsHabilitado) loColorB=poColorFondoDefecto;
                    else loColorB=Color.gray;
                    loColorF= Color.black;
                }
            }
        }

        if (pbBackGround) return loColorB;
        return loColorF;
    }


}
