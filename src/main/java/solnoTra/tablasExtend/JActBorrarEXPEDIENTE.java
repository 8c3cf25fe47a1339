/*
 * Server-side action that deletes one EXPEDIENTES record identified by station, year and code. It
 * first removes every image row of that record. Unless the general data says inspection numbers
 * equal file numbers, it logs the freed code in the deleted-codes table, then deletes the record
 * itself. When the record is missing, it returns a failed result with a message rather than
 * throwing.
 */
package solnoTra.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;

public class JActBorrarEXPEDIENTE extends JServerEjecutarAbstract
{
	private static final long serialVersionUID = 1L;
	private final String msCodEst;
	private final int mlAnyo;
	private final String msCodExp;
	private final String msCodUsu;
	
	public JActBorrarEXPEDIENTE(String psCodEst, int plAnyo, String psCodExp, String psCodUsu)
	{
		msCodEst = psCodEst;
		mlAnyo = plAnyo;
		msCodExp = psCodExp;
		msCodUsu = psCodUsu;
	}

	@Override
	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception
	{
		JResultado loResult = new JResultado("", true);
		JTEEEXPEDIENTES loExp =  JTEEEXPEDIENTES.getTabla(poServer, msCodEst, String.valueOf(mlAnyo), msCodExp); 
		// Image rows are fetched with the same three keys as the record, but they are touched only
		// when the record exists.
		JTEEEXPEDIENTESIMG loExpImg = JTEEEXPEDIENTESIMG.getTabla(msCodEst, String.valueOf(mlAnyo), msCodExp, poServer);
		if(loExp.moveFirst() == true)
		{
			// Each borrar drops the current row, so moveFirst is tested again until no image is
			// left or a delete fails.
			while(loExpImg.moveFirst() == true && loResult.getBien() == true)
				loResult.addResultado(loExpImg.moList.borrar(true));
			JTEEDATOSGENERALES2 loDatosG = new JTEEDATOSGENERALES2(poServer);
			loDatosG.recuperarTodosNormalCache();
			if(loResult.getBien() == true && 	loDatosG.isNInspecIgualExpediente() == false)
			{
				// getBorrados may return null; then no code is logged and the record is still
				// deleted.
				JTEEBORRADOS loBor = JTEEBORRADOS.getBorrados(poServer, msCodEst, mlAnyo, "EXPEDIENTES");
				if(loBor != null && loDatosG.isNInspecIgualExpediente() == false)
					loBor.InsertarCodigo(loExp.getCODIGOEXPEDIENTE().getInteger());
			}
			// This delete is guarded by getBien, so it does not run after an image delete has
			// failed.
			if(loResult.getBien() == true)
				loResult.addResultado(loExp.moList.borrar(true));
		}
		else
		{
			loResult.setBien(false);
			loResult.setMensaje("Expediente no existe " + msCodEst + "-" + String.valueOf(mlAnyo) + "-" + String.valueOf(msCodExp));
		}
		return loResult;
	}
}
