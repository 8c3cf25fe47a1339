/*
 * Server-side action that deletes one CAJA row by its code. It writes a history entry first, then
 * clears ESCONTADO on the linked inspection, and finally removes the row. Each step runs only
 * while the shared result is still good.
 */
package solnoTra.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;

public class JActBorrarCAJA extends JServerEjecutarAbstract
{
	private static final long serialVersionUID = 1L;
	private final String msCodCaja;
	private final String msCodUsu;
	
	public JActBorrarCAJA(String psCodCaja, String psCodUsu)
	{
		msCodCaja = psCodCaja;
		msCodUsu = psCodUsu;
	}

	@Override
	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception
	{
		JResultado loResult = new JResultado("", true);
		// When moveFirst finds no row, the action fails with a message instead of throwing.
		JTEECAJA loCaja =  JTEECAJA.getTabla(msCodCaja, poServer); 
		if(loCaja.moveFirst() == true)
		{
			JTEEDATOSGENERALES2 loDatosG = new JTEEDATOSGENERALES2(poServer);
			loDatosG.recuperarTodosNormalCache();
			if(loResult.getBien() == true)
			{
				JTEEHISTORICO loHist = new JTEEHISTORICO(poServer);
				// 3 = borrado
				loResult.addResultado(loHist.guardar(loCaja, 3, msCodUsu, loDatosG.getCODESTACION()));
			}
			// The linked inspection is looked up only when NINSPEC is filled. The key is the
			// station code from the general data plus the year and number stored on this row.
			if((loCaja.getNINSPEC().isVacio() == false) && (loResult.getBien() == true))
			{
				JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(poServer , loDatosG.getCODESTACION(), loCaja.getANOINSPEC().getString(), loCaja.getNINSPEC().getString()); 
				if(loInsp.moveFirst() == true)
				{
					loInsp.getESCONTADO().setValue("N");
					loResult.addResultado(loInsp.moList.update(true));
				}
			}
			// The row is removed last, and only if the history and inspection updates left the
			// result good; addResultado folds each step's outcome into loResult.
			if(loResult.getBien() == true)
				loResult.addResultado(loCaja.moList.borrar(true));
		}
		else
		{
			loResult.setBien(false);
			loResult.setMensaje("Caja no existe " + msCodCaja);
		}

		return loResult;
	}
}
