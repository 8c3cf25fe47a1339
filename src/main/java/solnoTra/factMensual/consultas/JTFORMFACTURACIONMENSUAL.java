package solnoTra.factMensual.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUAL;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.swing.ImageIcon;

import utiles.FechaMalException;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.imgTrata.JIMGTrata;

public class JTFORMFACTURACIONMENSUAL extends JTEEFACTURACIONMENSUAL implements IConsulta {

	private static final long serialVersionUID = 1L;

	private JSelect moSelect;
	private String msCodEstacion;
	
	/**
	 * Inicializa la busqueda
	 * 
	 * @param poServidorDatos
	 * @param psCodEstacion
	 */	
	public JTFORMFACTURACIONMENSUAL(IServerServidorDatos poServidorDatos, String psCodEstacion) {
		super(poServidorDatos);
		msCodEstacion = psCodEstacion;
	}
	public boolean getPasarCache() {
		return false;
	}

	public JSelect getSelect() {
		return moSelect;
	}	
	private void cargar(IFilaDatos poFila) throws Exception {
		String[] lasValores = new String[malCamposPrincipales.length];
		for (int i = 0; i < malCamposPrincipales.length; i++) {
			lasValores[i] = poFila.msCampo(malCamposPrincipales[i]);
		}
		//generar la condiciOn adecuada
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(
				0, malCamposPrincipales, lasValores);
		loFiltro.inicializar("FacturacionMensual", malTipos, masNombres);
		//generar el select para la tabla
		JTFORMFACTURACIONMENSUAL loCons = new JTFORMFACTURACIONMENSUAL(moList.moServidor, msCodEstacion
				);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0, loFiltro);
		loCons.refrescar(false, false);

		if (loCons.moList.moveFirst()) {
			//los campos de loCons son iguales que los de moList
			moList.getFields().cargar(loCons.moList.moFila());
		} else {
			throw new Exception(JTFORMFACTURACIONMENSUAL.class.getName()
					+ "->cargar = No existe el registro de la tabla " + "FacturacionMensual");
		}
	}

	
	/**
	 * añade a la tabla una fila de manera generica tomándola de una tabla con la misma
	 * estrctura.
	 * 1- editar
	 * 2- añadir
	 * 3- borrar
	 * @param poFila
	 * @throws Exception 
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
		case 1:
			cargar(poFila);
			moList.update(false);
			break;
		case 2:
			moList.addNew();
			cargar(poFila);
			moList.update(false);
			break;
		case 3:
			moList.borrar(false);
			break;
		default:
			throw new Exception("Tipo modificaciOn incorrecto");
		}
	}
	
	/**
	 * Refresca el contenido del form de manera generica y aplica los valores por defecto a cada fila
	 * @param pbPasarACache <code>boolean</code>
	 * @param pbLimpiarCache <code>boolean</code>
	 * @throws Exception
	 */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
		if (moList.moveFirst()) {
			do {
				valoresDefecto();
				moList.update(false);
			}while (moList.moveNext());
		}
	}	

	public void crearSelectSimple() {
		moSelect = moList.getSelect();		
	}
	
	/**
	 * Crea el select para todos los registros de la tabla
	 */
	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
		crearSelectSimple();
	}
	
	private boolean mbPrimero = true;
	
	@Override
	public void valoresDefecto() throws Exception {
		super.valoresDefecto();
		getDATOSGENERALES2REGISTROMERCANTIL().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURARegistroMercantil());
		getDATOSGENERALES2CORREO().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURACorreo());
		getDATOSGENERALES2DIRECCIONITV().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURADIRECCION());
		getDATOSGENERALES2FAX().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURAFax());
		getDATOSGENERALES2ALOCALIDAD().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURALOCALIDAD());
		getDATOSGENERALES2APROVINCIA().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURAPROVINCIA());
		getDATOSGENERALES2RAZONSOCIALITV().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getRAZONSOCIALITV());
		getDATOSGENERALES2TELF().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURATelf());
		getDATOSGENERALES2WEB().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURAWeb());
		getDATOSGENERALES2CIFITV().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCIFITV());
		getDATOSGENERALES2ACP().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getFACTURACP());
		if (mbPrimero) {
			mbPrimero = false;
			getCaminoLogo("");
			getCaminoLogo("2");
			getCaminoLogo("3");
			getCaminoLogo("4");
			getCaminoLogo("5");
		}
		getLOGO().setValue("logoFactura.jpg");
		getLOGO2().setValue("logoFactura2.jpg");
		getLOGO3().setValue("logoFactura3.jpg");
		getLOGO4().setValue("logoFactura4.jpg");
		getLOGO5().setValue("logoFactura5.jpg");
	}
	/**
	 * Descarga el logotipo indicado desde el servidor y lo guarda como JPG en el directorio actual
	 * @param psNumero es el numero del logo (2,3,4,5.... Ojo! déjalo vacio para el primero)
	 * @return <code>String</code> con la URL del logotipo, vacia si no se pudo obtener
	 */
	private String getCaminoLogo(String psNumero) {
		String lsLogo = "";
		try {
			lsLogo = JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().
					getServidorInternet().getURLBase1(), JDatosGeneralesP.getDatosGenerales().
					getServidorInternet().getIDSession(), "logoFactura" + psNumero + ".jpg");
			ImageIcon loIcon = JIMGTrata.getIMGTrata().getImagenCargada(lsLogo);
			BufferedImage loImg = JIMGTrata.getIMGTrata().getBufferedImage(loIcon);
			JIMGTrata.getIMGTrata().guardarImagenJPG(loImg, new File("logoFactura" + psNumero + ".jpg").getAbsolutePath(), 1.0F);
		} catch(Exception e) {
			//Si no ha configurado una imagen no la hay
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		return lsLogo;
	}	
	public void crearSelectFechas(String psFecha1, String psFecha2) throws FechaMalException {
		crearSelectSimple();
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		JDateEdu loDate2 = new JDateEdu(psFecha2);
		loDate2.add(Calendar.DAY_OF_MONTH, 1);
		//campo 3 entre psFecha1 y el dia siguiente a psFecha2
		loFiltro.addCondicion(0, 2,
				new int[] {3}, new String[] {psFecha1});
		loFiltro.addCondicion(0, -1,
				new int[] {3}, new String[] {loDate2.toString()});
		loFiltro.inicializar("FacturacionMensual", malTipos, masNombres);
		moSelect.getWhere().addCondicion(0, loFiltro);
	}
}
