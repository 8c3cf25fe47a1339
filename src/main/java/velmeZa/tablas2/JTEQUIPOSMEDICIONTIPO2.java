package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTEQUIPOSMEDICIONTIPO;

import utiles.JCadenas;

public class JTEQUIPOSMEDICIONTIPO2 extends JTEQUIPOSMEDICIONTIPO {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Accented letters are part of the value, so a code stored without the accent does not match
	 * mcsALINEACION or mcsDECELEROMETRO.
	 */
	public static final String mcsALINEACION = "ALINEACIÓN";
	public static final String mcsALUMBRADO = "ALUMBRADO";
	public static final String mcsANALIZADOR = "ANALIZADOR";
	public static final String mcsDECELEROMETRO = "DECELERÓMETRO";
	public static final String mcsFRENADO = "FRENADO";
	public static final String mcsHOLGURAS = "HOLGURAS";
	public static final String mcsOPACIMETRO = "OPACIMETRO";
	public static final String mcsPESO = "PESO";
	public static final String mcsRUIDOS = "RUIDOS";
	public static final String mcsVELACTLIMVEL = "VEL.ACT.LIM.VEL.";
	public static final String mcsDINAMOMETRO = "DINAMOMETRO";
	public static final String mcsCOMPLIMITVELOC = "COMP.LIMIT.VELOC";
	public static final String mcsSENSORPESADOS = "SENSORPESADOS";

	public JTEQUIPOSMEDICIONTIPO2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	// ESTA TABLA SE DEBE PASAR A COSNULTARSE A CACHE
	public static boolean getPasarCache() {
		return true;
	}
	
	public static JTEQUIPOSMEDICIONTIPO2 getTabla(String psCODIGOEQUIPOTIPO, IServerServidorDatos poServer) throws Exception {
		JTEQUIPOSMEDICIONTIPO2 loTabla = new JTEQUIPOSMEDICIONTIPO2(poServer);
		// getPasarCache is true, so the whole table is read through the cache and then filtered
		// locally by the main key.
		if (getPasarCache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{psCODIGOEQUIPOTIPO});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{psCODIGOEQUIPOTIPO}), false);
		}
		return loTabla;
	}
	
	/**
	 * Indica si el tipo de equipo es un equipo de gases para el vehículo indicado
	 * 
	 * @param pbEsDiesel Si el vehículo es diesel
	 * @param pbEsGasolina Si el vehículo es de gasolina
	 * @param pbEsCatalizado Si el vehículo es catalizado
	 * @return true si el equipo corresponde a los datos pasados
	 */
	public boolean mbESEquiposGases(boolean pbEsDiesel, boolean pbEsGasolina, boolean pbEsCatalizado) {
		boolean lbResult;
		
		lbResult = false;
		
		// ESEMISION is required in every branch. With pbEsGasolina true, pbEsCatalizado chooses
		// between ESGC and ESGS; a vehicle flagged both diesel and gasoline matches if any branch
		// holds.
		if (
			// invocado con esdiesel true
			(pbEsDiesel && getESEMISION().getBoolean() && getESDIESEL().getBoolean())
			// invocado con esgasolina true y escatalizado true
			|| (pbEsGasolina && pbEsCatalizado && getESEMISION().getBoolean() && getESGC().getBoolean())
			// invocado con esgasolina true y escatalizado false
			|| (pbEsGasolina && !pbEsCatalizado && getESEMISION().getBoolean() && getESGS().getBoolean())
		) {
			lbResult = true;
		}
		
		return lbResult;
	}
	
	
	/**
	 * Indica si el tipo de equipo es un equipo de ruidos
	 * 
	 * @return true si el equipo es de ruidos
	 */
	public boolean mbESEquiposRuidos() {
		boolean lbResult = false;
		
		// The result is exactly the ESRUIDOSN flag.
		if (
			getESRUIDOSN().getBoolean()
		) {
			lbResult = true;
		}
		
		return lbResult;
	}
	
	/**
	 * Indica si el tipo de equipo es un equipo de seguridad para el vehículo indicado
	 * 
	 * @param psCategoria Algún equipo debe marcar que es solo para motos por lo tanto que la categoría sea L
	 * @param psTipoVehiculo Algún equipo es solo para un tipo de vehículo especial, si no debe estar vacio
	 * @param pbEsRemolques Si el equipo es remolque tendremos que indicarlo o no dependiendo de su equipo
	 * @param psDecelerometro Valor del decelerómetro; si está vacío el equipo decelerómetro no se incluye
	 * @return true si el equipo corresponde a los datos pasados
	 */
	public boolean mbESEquiposSeguridad(String psCategoria, String psTipoVehiculo, boolean pbEsRemolques, String psDecelerometro) {
		boolean lbResult = false;
		
		// psCategoria must not be null, because equals is called on it.
		if (
			(
				(
					(
						psCategoria.equals("L")
						|| !getSOLOMOTOS().getBoolean()
					)
					&&
					(
						!psCategoria.equals("L")
						|| !getTODOSMENOSMOSOS().getBoolean()
					)
				)
				||
				(
					(
						psCategoria.equals("")
						|| psCategoria.equals("T")
					)
					&&
					(
						getSOLOMOTOS().getBoolean()
						|| getTODOSMENOSMOSOS().getBoolean()
					)
				)
			)
			&& (!pbEsRemolques || !getTODOSMENOSREMOLQUES().getBoolean())
			&& !getESRUIDOSN().getBoolean()
			&& !getESEMISION().getBoolean()
			&& (getSOLOTIPOVEHICULO().isVacio()
			|| JCadenas.isVacio(psTipoVehiculo)
			|| psTipoVehiculo.equalsIgnoreCase(getSOLOTIPOVEHICULO().getString()))
		) {
			lbResult = true;
			// El decelerómetro solo se incluye si se ha indicado su valor
			if (getCODIGOEQUIPOTIPO().getString().equalsIgnoreCase(mcsDECELEROMETRO)) {
				// psDecelerometro must not be null here; an empty value excludes this equipment.
				lbResult = !psDecelerometro.equals("");
			} else {
				lbResult = true;
			}
		}
		
		return lbResult;
	}
	
}
