package velmeZa.transmisionesYDatos;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;

import velmeZa.tablas2.JTTIPOSDEFECTOS2;

import java.io.Serializable;
import java.util.Calendar;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JFormat;
import utiles.JListaElementos;

/**
 * Clase donde se guardan todos los datos del defecto
 */
public class JDefecto implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;
    public static final String mcsGrave = "G";
    public static final String mcsLeve = "L";
    public static final String mcsNegativo = "N";
    public static final String mcsFavorable = "F";

    private transient IServerServidorDatos moServer; 
    protected JDateEdu moDateDesde = null;
    protected JDateEdu moDateHasta = null;
    private String msCategoria = null;

    private  boolean mbSOLOTIPOSDEFECTOSPROPIOSN=false;
    private String msCodInsp;

    private boolean mbEsTrazabilidad = false;
    private int mlGrupo = 0;
    private int mlGrupoNumero = 0;
    private String msGravedad = "";
    private int mlCodigoDefectoUnico = 0;
    private boolean mbObligatorio = false;

    private IFilaDatos moFilaAux = null;

    protected IListaElementos moLDescripciones = null;
    private boolean mbTrazado = false, mbVisible = true;

    private String msTipoDefectoDescripcion = null;

    public JDefecto(IServerServidorDatos poServer, JDateEdu poDate, String psCategoria, String psCodInsp, boolean pbSOLOTIPOSDEFECTOSPROPIOSN) {
        moServer = poServer;
        moDateDesde = poDate;
        moDateHasta = poDate;
        msCategoria = psCategoria;
        mbEsTrazabilidad = false;
        msCodInsp = psCodInsp;
        mbSOLOTIPOSDEFECTOSPROPIOSN = pbSOLOTIPOSDEFECTOSPROPIOSN;
    }

    public JDefecto(IServerServidorDatos poServer, JDateEdu poDate, String psCategoria, String psCheck) {
        this(poServer, poDate, psCategoria, "", false);
        setCheck(psCheck);
    }

    public JDefecto(IServerServidorDatos poServer, JDateEdu poDate, String psCategoria, int plGrupo, int plGrupoNumero, String psGravedad, String psCodInsp, boolean pbSOLOTIPOSDEFECTOSPROPIOSN) {
        this(poServer, poDate, psCategoria, psCodInsp, pbSOLOTIPOSDEFECTOSPROPIOSN);
        mlGrupo = plGrupo;
        mlGrupoNumero = plGrupoNumero;
        msGravedad = psGravedad;
    }

    public JDefecto(IServerServidorDatos poServer, JDateEdu poDate, String psCategoria, int plCodigoDefectoUnico, String psGravedad) {
        this(poServer, poDate, psCategoria, "", false);
        mlCodigoDefectoUnico = plCodigoDefectoUnico;
        msGravedad = psGravedad;
    }

    public JDefecto(IServerServidorDatos poServer, int plCodigoDefectoUnico, String psGravedad) {
        this(poServer, null, null, "", false);
        mlCodigoDefectoUnico = plCodigoDefectoUnico;
        msGravedad = psGravedad;
    }

    public void setTodosDatos(int plCodigoDefectoUnico, int plGrupo, int plGrupoNumero, String psGravedad, boolean pbEsTrazabilidad) {
        mlCodigoDefectoUnico = plCodigoDefectoUnico;
        mlGrupo = plGrupo;
        mlGrupoNumero = plGrupoNumero;
        msGravedad = psGravedad;
        mbEsTrazabilidad = pbEsTrazabilidad;
    }

    public void setDatos(String psDefecto, String psDescripciones) {
        JFilaDatosDefecto loDefecto = new JFilaDatosDefecto(psDefecto.replace('@', '\u0006'));
        JFilaDatosDefecto loDefectoDescri = new JFilaDatosDefecto(psDescripciones.replace('@', '\u0006'));

        mlGrupo = Integer.valueOf(loDefecto.msCampo(1));
        mlGrupoNumero = Integer.valueOf(loDefecto.msCampo(2));
        msGravedad = loDefecto.msCampo(3);

        borrarDescripciones();
        for (int i = 0; i < loDefectoDescri.mlNumeroCampos(); i++) {
            this.getDescripciones().add(loDefectoDescri.msCampo(i));
        }

    }

    public void setCheck(String psCheck) {
        if (moFilaAux == null) {
            moFilaAux = new JFilaDatosDefecto(psCheck);
        } else {
            ((JFilaDatosDefecto) moFilaAux).setCadena(psCheck);
        }

        mlCodigoDefectoUnico = Integer.valueOf(moFilaAux.msCampo(0));
        mlGrupo = Integer.valueOf(moFilaAux.msCampo(1));
        mlGrupoNumero = Integer.valueOf(moFilaAux.msCampo(2));
        msGravedad = moFilaAux.msCampo(3);
        mbEsTrazabilidad = moFilaAux.msCampo(4).equals("1");
    }

    public String getGravedad() {
        return msGravedad;
    }

    public boolean getObligatorio() {
        return mbObligatorio;
    }

    public int getGrupo() throws Exception {
        if (mlGrupo == 0) {
            calcularGrupoGrupoNumero();
        }
        return mlGrupo;
    }

    public int getGrupoNumero() throws Exception {
        if (mlGrupoNumero == 0) {
            calcularGrupoGrupoNumero();
        }
        return mlGrupoNumero;
    }

    public int getCodigoDefectoUnico() throws Exception {
        if (mlCodigoDefectoUnico == 0) {
            calcularCodigoDefectoUnico();
        }
        return mlCodigoDefectoUnico;
    }

    private void calcularGrupoGrupoNumero() throws Exception {
        JTTIPOSDEFECTOS2 loFila = JTTIPOSDEFECTOS2.getTabla2(String.valueOf(mlCodigoDefectoUnico), moServer);
        if (loFila.moveFirst()) {
            msTipoDefectoDescripcion = loFila.getNOMBRE().getString();
            mlGrupo = loFila.getGRUPO().getInteger();
            mlGrupoNumero = loFila.getGRUPONUMERO().getInteger();
            if (msCategoria == null) {
                msCategoria = loFila.getCATEGORIA().getString();
            }
            if (moDateDesde == null) {
                moDateDesde = loFila.getFECHADESDE().getDateEdu();
            }
            if (moDateHasta == null) {
                moDateHasta = loFila.getFECHAHASTA().getDateEdu();
            }
            // Compruebo que el mismo codigo de defecto pertenece a la misma categoria
            if (msCategoria.equalsIgnoreCase(loFila.getCATEGORIA().getString()) == false) {
                mlCodigoDefectoUnico = 0;
            }
        } else {
            throw (new Exception("No existe el CodigoDefectoUnico " + String.valueOf(mlCodigoDefectoUnico)));
        }
    }

    private void calcularCodigoDefectoUnico() throws Exception {
        JTTIPOSDEFECTOS2 loFila;
        JDateEdu loDate = (JDateEdu) moDateDesde.clone();
        
        // el dia siguiente a la fecha seleccionada
        loDate.add(Calendar.DATE, 1);
        loFila = JTTIPOSDEFECTOS2.getTiposDefectosGrupoNumero(moServer, mlGrupo, mlGrupoNumero, loDate, msCategoria);
        if (loFila.moList.moveFirst()) {
            mlCodigoDefectoUnico = loFila.getCODIGOTIPODEFECTOUNICO().getInteger();
            msCodInsp = loFila.getCODIGOTIPOINSPECCION().getString();
            msTipoDefectoDescripcion = loFila.getNOMBRE().getString();
        } else {
            throw (new Exception("No existe el Grupo,Numero " + String.valueOf(mlGrupo) + "," + String.valueOf(mlGrupoNumero)));
        }
    }

    public String getTipoDefectoDescripcion() throws Exception {
        if (msTipoDefectoDescripcion == null) {
            if (mlCodigoDefectoUnico == 0) {
                calcularCodigoDefectoUnico();
            } else {
                calcularGrupoGrupoNumero();
            }
        }

        return msTipoDefectoDescripcion;
    }

    public void setCodigoDefectoUnico(int plCodigo) {
        mlCodigoDefectoUnico = plCodigo;
        mlGrupo = 0;
        mlGrupoNumero = 0;
        msTipoDefectoDescripcion = null;
    }

    public void setGrupo(int plGrupo) {
        mlCodigoDefectoUnico = 0;
        mlGrupo = plGrupo;
        msTipoDefectoDescripcion = null;
    }

    public void setGrupoNumero(int plGrupoN) {
        mlCodigoDefectoUnico = 0;
        mlGrupoNumero = plGrupoN;
        msTipoDefectoDescripcion = null;
    }

    public void setGravedad(String psGr) {
        msGravedad = psGr;
    }

    public void setObligatorio(boolean pbValor) {
        mbObligatorio = pbValor;
    }

    void clear() {
        msCategoria = null;
        moDateDesde = moDateHasta = null;
        msGravedad = null;
        moFilaAux = null;
        msTipoDefectoDescripcion = null;
    }

    public static String toString(String psCodDefectUnico, String psGrupo, String psGrupoNumero, String psGravedad, IListaElementos poDescrip) {
        StringBuffer lobuffer = new StringBuffer();

        lobuffer.append(psCodDefectUnico);
        lobuffer.append('@');
        lobuffer.append(psGrupo);
        lobuffer.append('@');
        lobuffer.append(psGrupoNumero);
        lobuffer.append('@');
        lobuffer.append(psGravedad);
        lobuffer.append('@');
        lobuffer.append('$');
        // Empiezo las descripciones
        for (int i = 0; poDescrip != null && i < poDescrip.size(); i++) {
            lobuffer.append(poDescrip.get(i).toString());
            lobuffer.append('@');
        }
        lobuffer.append('$');

        return lobuffer.toString();
    }

    @Override
    public String toString() {
        try {
            return toString(String.valueOf(getCodigoDefectoUnico()), String.valueOf(getGrupo()), String.valueOf(getGrupoNumero()), getGravedad(), this.getDescripciones());
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            return "";
        }
    }

    public String getGradoDescri() {
        String lsResult = "Favorable";
        if (getGravedad().equals("L")) {
            lsResult = "Leve";
        }
        if (getGravedad().equals("G")) {
            lsResult = "Grave";
        }
        if (getGravedad().equals("N")) {
            lsResult = "Muy grave";
        }
        return lsResult;
    }

    public String msDefectoGrado() throws Exception {
        String lsNumero = ((String.valueOf(getGrupoNumero()).length() == 1) ? "0" : "") + String.valueOf(getGrupoNumero());
        lsNumero = String.valueOf(getGrupo()) + lsNumero; // le pego el grupo
        return JFormat.msFormatearDouble(JConversiones.cdbl(lsNumero), "0000") + getGravedad();
    }

    public String msDefecto() throws Exception {
        String lsNumero = ((String.valueOf(getGrupoNumero()).length() == 1) ? "0" : "") + String.valueOf(getGrupoNumero());
        String lsGrupo = ((String.valueOf(getGrupo()).length() == 1) ? "0" : "") + String.valueOf(getGrupo());
        return lsGrupo + "." + lsNumero;
    }

    public String sDescripcionCompleta(int plIndex) throws Exception {
        String sDefecto, sGrupo;
        sGrupo = String.valueOf(getGrupo());
        sDefecto = String.valueOf(getGrupoNumero());

        if (sDefecto.length() == 1) {
            sDefecto = "0" + sDefecto;
        }
        return sGrupo + "." + sDefecto + "-" + "D" + getGravedad() + "-" + getDescripcion(plIndex);
    }

    public String toStringTrazabilidad() {
        try {
            return String.valueOf(getGrupo()) + "." + String.valueOf(getGrupoNumero());
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            return "";
        }
    }

    public String toStringProceso() {
        StringBuffer loBufferAux = new StringBuffer(); //para la concatenacion de campos

        loBufferAux.setLength(0);
        loBufferAux.append(mlCodigoDefectoUnico);
        loBufferAux.append(JFilaDatosDefecto.mcsSeparacion1);
        loBufferAux.append(mlGrupo);
        loBufferAux.append(JFilaDatosDefecto.mcsSeparacion1);
        loBufferAux.append(mlGrupoNumero);
        loBufferAux.append(JFilaDatosDefecto.mcsSeparacion1);
        loBufferAux.append(msGravedad);
        loBufferAux.append(JFilaDatosDefecto.mcsSeparacion1);
        loBufferAux.append(isTrazabilidad() ? '1' : '0');
        loBufferAux.append(JFilaDatosDefecto.mcsSeparacion1);

        return loBufferAux.toString();
    }

    public boolean isAplicable() {
        int lDefectoUnicoParam = 0;
        try {
            lDefectoUnicoParam = getCodigoDefectoUnico();
        } catch (Exception e) {}

        if (lDefectoUnicoParam != 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isIgualSinDescrip(JDefecto poDefecto) throws Exception {
        int lDefectoUnicoParam = 0;
        boolean lbEsIgual = true;

        if (lbEsIgual) {
            lbEsIgual = lbEsIgual && msGravedad.equalsIgnoreCase(poDefecto.msGravedad);
        }

        if (lbEsIgual) {
            if (mlCodigoDefectoUnico > 0) {
                try {
                    lDefectoUnicoParam = poDefecto.getCodigoDefectoUnico();
                } catch (Exception e) {}
            }
        }

        if (lbEsIgual) {
            if (lDefectoUnicoParam > 0 && mlCodigoDefectoUnico > 0) {
                lbEsIgual = lbEsIgual && poDefecto.getCodigoDefectoUnico() == mlCodigoDefectoUnico;
            } // Falta comprobar en ambos que sean trazabilidad o no
            else if (mlGrupo != 0) {
                lbEsIgual = lbEsIgual && poDefecto.getGrupo() == mlGrupo && poDefecto.getGrupoNumero() == mlGrupoNumero;
            }
        }

        return lbEsIgual;

    }

    protected IListaElementos getDescripciones() {
        if (moLDescripciones == null) {
            moLDescripciones = new JListaElementos();
        }
        return this.moLDescripciones;
    }

    public void addDescripcionSegura(String psDescrip) throws Exception {
        if (psDescrip.indexOf('.') < 0) {
            throw new Exception("El número de descripción es obligatorio");
        }
        this.getDescripciones().add(getDescripcionQuitarR(psDescrip));
    }

    public void addDescripcion(String psDescrip) {
        this.getDescripciones().add(getDescripcionQuitarR(psDescrip));
    }

    public static String getDescripcionQuitarR(String psDescrip) {
        return psDescrip.replace('#', '-').replace('@', '-').replace('$', '-').replace('\n', ' ');
    }

    public void borrarDescripciones() {
        this.getDescripciones().clear();
    }

    public int getNumeroDescrio() {
        return this.getDescripciones().size();
    }

    public String getDescripcion(int i) {
        return getDescripcionQuitarR((String) this.getDescripciones().get(i));
    }

    public boolean isTrazabilidad() {
        return mbEsTrazabilidad;
    }

    public void setEsTrazabilidad(boolean pbEsTrazabilidad) {
        mbEsTrazabilidad = pbEsTrazabilidad;
    }

    public boolean isTrazado() {
        return mbTrazado;
    }

    public void setTrazado(boolean mbTrazado) {
        this.mbTrazado = mbTrazado;
    }

    public void setVisible(boolean pbVisible) {
        mbVisible = pbVisible;
    }

    public boolean isVisible() {
        return mbVisible;
    }

    public JDateEdu getDateDesde() throws Exception {
        if( moDateDesde == null && mlCodigoDefectoUnico > 0 ) calcularGrupoGrupoNumero();
        return moDateDesde;
    }

    public JDateEdu getDateHasta() throws Exception {
        if( moDateHasta == null && mlCodigoDefectoUnico > 0 ) calcularGrupoGrupoNumero();
        return moDateHasta;
    }

    public boolean isDateEnIntervalo(JDateEdu poDate) {
        JDateEdu loDesde = moDateDesde, loHasta = moDateHasta;
        try {
            loDesde = getDateDesde();
            loHasta = getDateHasta();
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
        }
        boolean lbResult = poDate.compareTo(loDesde) == 0 || poDate.compareTo(loHasta) == 0;
        
        if( lbResult == false ) {
            lbResult = poDate.compareTo( loDesde ) == 1 && poDate.compareTo( loHasta ) == -1;
        }
        
        return lbResult;
    }


	public String getCategoria() throws Exception {
        if (msCategoria == null && mlCodigoDefectoUnico > 0) {
            calcularGrupoGrupoNumero();
        }
        return msCategoria;
    }

    public String getDefectoMedioAmbiente() throws Exception {
        String lsResult = JDefecto.mcsFavorable;
        if (getGrupo() == 5 && (getGrupoNumero() == 2 || getGrupoNumero() == 3)) {
            lsResult = getGravedad();
        }
        return lsResult;
    }

    public String getDefectoRuido() throws Exception {
        String lsResult = JDefecto.mcsFavorable;
        if (getGrupo() == 5 && getGrupoNumero() == 1) {
            lsResult = getGravedad();
        }
        return lsResult;
    }

    public String getDefectoNormal() throws Exception {
        String lsResult = JDefecto.mcsFavorable;
        if (getGrupo() != 5) {
            lsResult = getGravedad();
        }
        return lsResult;
    }

    public int lGrado() {
        int lGravedad = 0;
        if (getGravedad().equals("F")) {
            lGravedad = 0;
        }
        if (getGravedad().equals("L")) {
            lGravedad = 1;
        }
        if (getGravedad().equals("G")) {
            lGravedad = 2;
        }
        if (getGravedad().equals("N")) {
            lGravedad = 3;
        }
        return lGravedad;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        JDefecto loDefecto = (JDefecto) super.clone();
        if( moDateDesde != null ) loDefecto.moDateDesde = (JDateEdu) moDateDesde.clone();
        if( moDateHasta != null ) loDefecto.moDateHasta = (JDateEdu) moDateHasta.clone();
        
        loDefecto.moLDescripciones = new JListaElementos();
        for( int i = 0; i < this.getNumeroDescrio(); i++ ) {
            try {
                loDefecto.getDescripciones().add( this.getDescripcion(i) );
            } catch (Exception ex) {
                JDepuracion.anadirTexto(this.getClass().getName(), ex);
            }
        }
    
        return loDefecto;
    }
}
