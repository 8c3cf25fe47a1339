// Project-own class missing from the first commit, written from its callers.
package pririDex.forms.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import utiles.JDateEdu;
import utiles.JListaElementos;

import pririDex.tablasControladoras.JT2GUIXEVENTOS;

/**
 * Month grid, Monday first: a header with the day names and 6 rows of 7 day cells. Each cell of
 * the month shows the day number and the texts of the controller's events on that day.
 */
public class JPanelMES extends JPanel {

    private static final long serialVersionUID = 1L;
    private static final String[] masDias = {"L", "M", "X", "J", "V", "S", "D"};
    private JT2GUIXEVENTOS moControlador;
    private int mlAno;
    private int mlMes;
    private final JLabel[] malbDias = new JLabel[42];

    public JPanelMES() {
        setLayout(new GridLayout(7, 7, 1, 1));
        for (int i = 0; i < masDias.length; i++) {
            add(new JLabel(masDias[i], SwingConstants.CENTER));
        }
        for (int i = 0; i < malbDias.length; i++) {
            malbDias[i] = new JLabel();
            malbDias[i].setVerticalAlignment(SwingConstants.TOP);
            malbDias[i].setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
            JPanel loCelda = new JPanel(new BorderLayout());
            loCelda.setOpaque(false);
            loCelda.add(malbDias[i], BorderLayout.CENTER);
            add(loCelda);
        }
        JDateEdu loHoy = new JDateEdu();
        mlAno = loHoy.getAno();
        mlMes = loHoy.getMes();
    }

    public void setControlador(JT2GUIXEVENTOS poControlador) {
        moControlador = poControlador;
    }

    /** Shows the month plMes (1-12) of plAno. */
    public void setMes(int plAno, int plMes) throws Exception {
        mlAno = plAno;
        mlMes = plMes;
        refrescarDias();
    }

    /** Redraws the cells of the current month from the controller's events. */
    public void refrescarDias() throws Exception {
        JDateEdu loFecha = new JDateEdu(mlAno, mlMes, 1);
        int lPrimero = loFecha.getDiaSemana();
        for (int i = 0; i < malbDias.length; i++) {
            malbDias[i].setText("");
        }
        while (loFecha.getMes() == mlMes) {
            StringBuilder lsTexto = new StringBuilder("<html><b>").append(loFecha.getDia()).append("</b>");
            if (moControlador != null) {
                JListaElementos<String> loEventos = moControlador.getEventosDia(mlAno, mlMes, loFecha.getDia());
                for (int i = 0; i < loEventos.size(); i++) {
                    lsTexto.append("<br>").append(loEventos.get(i));
                }
            }
            malbDias[lPrimero + loFecha.getDia() - 1].setText(lsTexto.append("</html>").toString());
            loFecha.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        repaint();
    }
}
