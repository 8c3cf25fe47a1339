package mimeRix;

import ListDatos.JListDatos;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

/**
 * Subreport data source: the rows of the detail list whose link columns equal those of the
 * current row of the master list. Each time the master row changes (or the previous run ended)
 * the next call to next() starts again from the first detail row.
 */
public class JListdatosJasperDetalle implements JRRewindableDataSource {
    private final JListDatos moDetalle;
    private final JListDatos moMaestro;
    private final int[] malCamposMaestro;
    private final int[] malCamposDetalle;
    private int mlIndex = -1;
    private boolean mbTerminado = true;
    private int mlIndexMaestro = -2;

    public JListdatosJasperDetalle(JListDatos poDetalle, JListDatos poMaestro,
            int[] palCamposMaestro, int[] palCamposDetalle) {
        moDetalle = poDetalle;
        moMaestro = poMaestro;
        malCamposMaestro = palCamposMaestro;
        malCamposDetalle = palCamposDetalle;
    }

    public boolean next() throws JRException {
        if (mbTerminado || mlIndexMaestro != moMaestro.getIndex()) {
            mlIndex = -1;
            mbTerminado = false;
            mlIndexMaestro = moMaestro.getIndex();
        }
        for (mlIndex++; mlIndex < moDetalle.size(); mlIndex++) {
            moDetalle.setIndex(mlIndex);
            if (isEnlazado()) {
                return true;
            }
        }
        mbTerminado = true;
        return false;
    }

    private boolean isEnlazado() {
        for (int i = 0; i < malCamposMaestro.length; i++) {
            if (!moMaestro.getFields(malCamposMaestro[i]).getString().equals(
                    moDetalle.getFields(malCamposDetalle[i]).getString())) {
                return false;
            }
        }
        return true;
    }

    public void moveFirst() throws JRException {
        mbTerminado = true;
    }

    public Object getFieldValue(JRField poCampo) throws JRException {
        return JListdatosJasper.getValor(moDetalle, poCampo);
    }
}
