// Project-own class missing from the first commit, written from its callers.
package pririDex.tablasControladoras;

import ListDatos.JListDatos;

import utiles.JDateEdu;
import utiles.JListaElementos;

import utilesGUIx.formsGenericos.JT2GENERALBASE;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Controller of the calendar events: a query whose rows are events, with the column holding each
 * event's date and the column holding its text. New, edit and delete are the generic ones.
 */
public class JT2GUIXEVENTOS extends JT2GENERALBASE {

    private final IConsulta moConsulta;
    private final int mlPosiFecha;
    private final int mlPosiTexto;

    public JT2GUIXEVENTOS(IConsulta poConsulta, int plPosiFecha, int plPosiTexto) {
        moConsulta = poConsulta;
        mlPosiFecha = plPosiFecha;
        mlPosiTexto = plPosiTexto;
    }

    public IConsulta getConsulta() {
        return moConsulta;
    }

    public String getNombre() {
        return "GUIXEVENTOS";
    }

    /** Texts of the events on the given day, in list order; rows with no valid date are skipped. */
    public JListaElementos<String> getEventosDia(int plAno, int plMes, int plDia) throws Exception {
        JListaElementos<String> loLista = new JListaElementos<String>();
        JListDatos loList = moConsulta.getList();
        if (loList.moveFirst()) {
            do {
                try {
                    JDateEdu loFecha = loList.getFields(mlPosiFecha).getDateEdu();
                    if (loFecha.getAno() == plAno && loFecha.getMes() == plMes && loFecha.getDia() == plDia) {
                        loLista.add(loList.getFields(mlPosiTexto).getString());
                    }
                } catch (Exception e) {
                    // sin fecha
                }
            } while (loList.moveNext());
        }
        return loLista;
    }
}
