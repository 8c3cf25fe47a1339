package solnoTra.plugIn.impresion.consultas;

import ListDatos.JListDatos;

import utiles.FechaMalException;
import utiles.JDateEdu;

/**
 * The users (staff) present on one day, with those who appear (altas) and disappear (bajas)
 * against the neighbouring days, filled in by the report.
 */
public class JCUsuariosDiariosElemento {
	public JDateEdu moDia;
	public JListDatos moUsuarios;
	public JListDatos moAltas;
	public JListDatos moBajas;

	public JCUsuariosDiariosElemento(String psDia, JListDatos poUsuarios) throws FechaMalException {
		moDia = new JDateEdu(psDia);
		moUsuarios = poUsuarios;
	}
}
