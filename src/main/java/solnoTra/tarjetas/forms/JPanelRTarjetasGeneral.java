package solnoTra.tarjetas.forms;

import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTRCAMPOS;
import velmeZa.tablas.JTRCAMPOSVALOR;
import velmeZa.tablas.JTRDEFTIPOYCAMPOS;
import velmeZa.tablas.JTTHOMOLOGACION;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERDEFTIPOYCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import utiles.CadenaLarga;
import utiles.IListaElementos;
import utiles.JListaElementos;
import utiles.xml.dom.Document;
import utiles.xml.dom.Element;
import utiles.xml.dom.SAXBuilder;

import utilesGUI.tabla.IComponentParaTabla;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;

/**
 * Clase que almacena como se ven las pestañas de los datos de una tarjeta.
 */
public class JPanelRTarjetasGeneral extends javax.swing.JPanel implements IPanelTarjeta {

    
    private JTEERTARJETAINSPECCION moTarjeta;
    private JPanelRTARJETAINSPECCION moPanelTarjeta;
    private int mlNumeroFilas=0;
    private int mlFilasPosibles=16;
    private int mclFilasPosiblesMinimas=16;
    private String msTipoTarjeta;
    private IListaElementos moListaTextos=new JListaElementos();
    private IListaElementos moListaLabels=new JListaElementos();
    private Color moColorLetra;
    private Color moColorLetraRelevante=Color.RED;
    private Color moColorLetraCalculado=Color.GREEN.darker();
    
    /**
     * Creates new form JPanelRTarjetasGeneral
     */
    public JPanelRTarjetasGeneral() {
        initComponents();
    }
    
    public void setDatos(JTEERTARJETAINSPECCION poTarjeta,JPanelRTARJETAINSPECCION poPanelTarjeta){
        moTarjeta=poTarjeta;
        moPanelTarjeta=poPanelTarjeta;
        msTipoTarjeta=poTarjeta.getCODIGOTIPOTARJETA().getString();
    }
    public void setTipoTarjeta(String psTipo){
        msTipoTarjeta=psTipo;
        mlNumeroFilas=3;
    }
    
    
    private void crearLabel(String psCodigo,String psCaption,boolean pbCalculado){
        JLabel loLabel=new JLabel(psCaption);
        moColorLetra=loLabel.getForeground();
        loLabel.setMinimumSize(new Dimension(200,(int) loLabel.getPreferredSize().height));
        loLabel.setMaximumSize(new Dimension(3000,(int) loLabel.getPreferredSize().height));
        loLabel.setPreferredSize(new Dimension(350,(int) loLabel.getPreferredSize().height));
        loLabel.setToolTipText(psCaption);
        loLabel.setName(psCodigo);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0,2,0,2);
        gridBagConstraints.weightx=0;
        if (pbCalculado){
            loLabel.setOpaque(true);
            loLabel.setForeground(moColorLetraCalculado);
            loLabel.setText(psCaption+" (CALCULADO)");
            loLabel.setToolTipText(psCaption+" (CALCULADO)");
        }
        if (mlNumeroFilas>=mlFilasPosibles)
            // Poner en la segunda quincelade
            jPanel2.add(loLabel,gridBagConstraints);
        else 
            // Poner en la primera
            jPanel1.add(loLabel,gridBagConstraints);
        moListaLabels.add(loLabel);
            
    }
	
	private JComboBoxCZ crearCombo(String psXML) throws Exception{
		/*
		<BASEDATOS>
			<TABLA>TCOMBUSTIBLE</TABLA>
			<CODIGO>CODIGO</CODIGO>
			<DESCRIPCION>NOMBRE</DESCRIPCION>
			<APLICACION></APLICACION>
		</BASEDATOS>
		 */		
		SAXBuilder loSax=new SAXBuilder();
        Document loDoc=loSax.build(new CadenaLarga(psXML));
        String lsTabla=Element.simpleXPath(loDoc.getRootElement(), "root/BASEDATOS/TABLA").getText();
        String lsCampoCodigo=Element.simpleXPath(loDoc.getRootElement(), "root/BASEDATOS/CODIGO").getText();
        String lsCamposDescripcion=Element.simpleXPath(loDoc.getRootElement(), "root/BASEDATOS/DESCRIPCION").getText()+",";
		
		JSTabla loTabla=JDatosGeneralesP.getDatosGenerales().getGestionProyecto().getTabla(JDatosGeneralesP.getDatosGenerales().getServer(),lsTabla);
		loTabla.recuperarTodosNormalSinCache();
		
		//Buscamos el campo de codigo y descripcion
		// Buscamos el campo de codigo
		int lCodigo=loTabla.getFields().getIndiceDeCampo(lsCampoCodigo);
		
		String ls;
		JListaElementos loLista=new JListaElementos();
		while (lsCamposDescripcion.indexOf(",")>=0){
			ls=lsCamposDescripcion.substring(0,lsCamposDescripcion.indexOf(","));
			lsCamposDescripcion=lsCamposDescripcion.substring(lsCamposDescripcion.indexOf(",")+1);
			loLista.add(loTabla.getFields().getIndiceDeCampo(ls));
		}
		
		int[] lalDescrip=new int[loLista.size()];
		for (int i=0;i<loLista.size();i++){
			lalDescrip[i]=((Integer)loLista.get(i)).intValue();
		}
		
		JComboBoxCZ loCombo=new JComboBoxCZ();
		loCombo.RellenarCombo(loTabla.getList(),lalDescrip,new int[]{lCodigo});
		
		return loCombo;
	}
	
    private void crearText(String psCodigo,int plTipoBD,int plTamano,boolean pbCompuesto,int plFilas,boolean pbEsFinal,String psXML) throws Exception{
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new Insets(0,2,0,2);
        if (pbCompuesto)
            gridBagConstraints.gridwidth=1;
        else
            gridBagConstraints.gridwidth=2;
        if (pbEsFinal)
            gridBagConstraints.gridwidth=0;
        gridBagConstraints.weightx=.1;
        gridBagConstraints.gridheight=plFilas;
        if (plFilas>1){
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weighty=0.1;
        }
        else
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        
        Component loComponente=null;
        Component loComponenteTexto;
		
		
		if (psXML!=null && !psXML.equals("")){
			JComboBoxCZ loCombo=crearCombo(psXML);
			loCombo.setName(psCodigo);
			loComponenteTexto=loCombo;
		} else if (plTipoBD==3){
            // Campo booleano
            JCheckBoxCZ loCheck=new JCheckBoxCZ();
            loCheck.setName(psCodigo);
            loComponenteTexto = loCheck;
        }else if (plFilas==1){
            JTextFieldCZ loText= new JTextFieldCZ();
            loText.setName(psCodigo);
            loText.setTipoBD(plTipoBD);
            loText.setLongitudTextoMaxima(plTamano);
            loComponenteTexto=loText;
        }else{
            javax.swing.JScrollPane jScrollPane2 = new javax.swing.JScrollPane();
            JTextAreaCZ loArea= new JTextAreaCZ();
            loArea.setTipoBD(plTipoBD);
            loArea.setName(psCodigo);
            jScrollPane2.setName(psCodigo);
            jScrollPane2.setViewportView(loArea);
            loComponente=jScrollPane2;
            loComponenteTexto=loArea;
        }
        if (loComponente==null)
            loComponente=loComponenteTexto;
        
        ((JComponent)loComponente).setPreferredSize(new java.awt.Dimension(200,20));
        ((JComponent)loComponente).setMaximumSize(new java.awt.Dimension(200,20));
        if (mlNumeroFilas>=mlFilasPosibles)
            // Poner en la segunda quincelade
            jPanel2.add(loComponente,gridBagConstraints);
        else
            // Poner en la primera
            jPanel1.add(loComponente,gridBagConstraints);
        moListaTextos.add(loComponenteTexto);
    }
    
    public void rellenarPantalla() throws Exception { 
        
        jPanelHomologacion1.setDatos(moTarjeta);
        
        moListaTextos=new JListaElementos();
        JTRDEFTIPOYCAMPOS loDefCampos=new JTRDEFTIPOYCAMPOS(moTarjeta.moList.moServidor);
        JTRCAMPOS loCampos=new JTRCAMPOS(moTarjeta.moList.moServidor);
        loDefCampos.recuperarTodosNormal(true);
        //Filtramos por el tipo de tarjeta
        loDefCampos.moList.getFiltro().addCondicion(0, 0, 1, msTipoTarjeta);
        loDefCampos.moList.filtrar();
        loDefCampos.moList.ordenar(2);
        loCampos.recuperarTodosNormal(true);
        // Calcular el numero de filas maximas, primera decelade es por bloques de dos.
        mlFilasPosibles=loDefCampos.getList().size()/2+2;
        if (mlFilasPosibles<mclFilasPosiblesMinimas) mlFilasPosibles=mclFilasPosiblesMinimas;
        
        // Recuperar todos los campos que se ven por defecto y crear los componentes
        boolean lbGrupo1=false;
        if (loDefCampos.moList.moveFirst())
            do{
                if (loCampos.moList.buscar(0, 0,loDefCampos.getCODIGORCAMPO().getString())){
                    if (!loDefCampos.getGRUPO().isVacio()){
                        // Crear el label del grupo solo en el primer campo de cada pareja
                        if (!lbGrupo1){
                            mlNumeroFilas+=loDefCampos.getNUMEROLINEAS().getInteger();
                            crearLabel(loCampos.getCODIGORCAMPO().getString(),loDefCampos.getNOMBREGRUOO().getString(),JTEERDEFTIPOYCAMPOS.isCalculado(loCampos.getACRONIMO().getString()));
                        }
                            
                        crearText(loCampos.getCODIGORCAMPO().getString(), loCampos.getTIPO().getInteger(), loCampos.getTAMANO().getInteger(),true,loDefCampos.getNUMEROLINEAS().getInteger(),lbGrupo1,loCampos.getLISTA().getString());
                        lbGrupo1=!lbGrupo1;
                    }else{
                        mlNumeroFilas+=loDefCampos.getNUMEROLINEAS().getInteger();
                        crearLabel(loCampos.getCODIGORCAMPO().getString(), loCampos.getACRONIMO().getString() + " " + loCampos.getTITULO().getString(),JTEERDEFTIPOYCAMPOS.isCalculado(loCampos.getACRONIMO().getString()));
                        crearText(loCampos.getCODIGORCAMPO().getString(), loCampos.getTIPO().getInteger(), loCampos.getTAMANO().getInteger(),false,loDefCampos.getNUMEROLINEAS().getInteger(),true,loCampos.getLISTA().getString());
                        lbGrupo1=false;
                    }
                }
            }while (loDefCampos.moList.moveNext());
    }
    
    public void ponerTipoTextos() throws Exception{
    }
    
    public void mostrarDatos(JTEERTARJETAINSPECCION poTarjeta,boolean pbRespetarDatos) throws Exception {
        if (jPanelHomologacion1.isVacioCodHomo() || !pbRespetarDatos)
            jPanelHomologacion1.mostrarHomologacion(poTarjeta);

        // Poner los defectos que pueda tener la tarjeta antes de mirar los valores
        // pero que no se pongan si los valores ya estan.
        poTarjeta.addValoresDefecto(msTipoTarjeta);
        
        JTRCAMPOSVALOR loValores=poTarjeta.getValores();
        for (int i=0;i<moListaTextos.size();i++){
            //Asocia el nombre del campo con los valores.
            IComponentParaTabla loText=(IComponentParaTabla)moListaTextos.get(i);
            if (loValores.moList.buscar(0, 2,((Component)moListaTextos.get(i)).getName())){
                if (loText.getValueTabla().toString().compareTo("")==0 || (!pbRespetarDatos)){
                    if (loText instanceof JComboBoxCZ){
						String lsValor=loValores.getVALOR().getString();
						if (lsValor.length()>0 && lsValor.charAt(lsValor.length()-1)!='\u0006')
							lsValor+='\u0006';
						loText.setValueTabla(lsValor);
					}
                    else{
                        loText.setValueTabla(loValores.getVALOR().getString());
                    }
                }
            }
        }

        ponerColorNormalLabel();
        
        // Pintar los campos que son relevantes
        JListDatos loCamposDepen=JDatosGeneralesP.getInterface().getCamposDependientesFicha(poTarjeta);
        
        if (loCamposDepen!=null && loCamposDepen.moveFirst()){
            do{
                String lsAc=loCamposDepen.getFields(0).getString();
                JTEERCAMPOS loCampo=JTEERCAMPOS.getTablaPorAcronimo(lsAc,moTarjeta.moList.moServidor);
                if (!loCampo.moveFirst())
                    loCampo=JTEERCAMPOS.getTablaPorAcronimo(lsAc+".",moTarjeta.moList.moServidor);
                if (loCampo.moveFirst()){
                    JLabel loLabel=getLabel(loCampo.getCODIGORCAMPO().getString());
                    if (loLabel!=null){
                        loLabel.setForeground(moColorLetraRelevante);
                    }
                }
            }while (loCamposDepen.moveNext());
        }
    }
    
    private JLabel getLabel(String psCodigo){
        for (int i=0;i<moListaLabels.size();i++){
            JLabel loLabel=(JLabel)moListaLabels.get(i);
            if (psCodigo.equalsIgnoreCase(loLabel.getName()))
                return loLabel;
        }
        return null;
    }
    
    private void ponerColorNormalLabel(){
        for (int i=0;i<moListaLabels.size();i++){
            JLabel loLabel=(JLabel)moListaLabels.get(i);
            if (loLabel.getText().endsWith(" (CALCULADO)"))
                loLabel.setForeground(moColorLetraCalculado);
            else
                loLabel.setForeground(this.moColorLetra);
        }
    }
    
    public void establecerDatos() throws Exception{
        JTTHOMOLOGACION loHomo=jPanelHomologacion1.msGuardarHomologacion();
        JTEERCAMPOSVALOR loValores=moTarjeta.getValores();
        while (loValores.moList.moveFirst()){
            loValores.moList.borrar(false);
        }
        moTarjeta.getCODIGOHOMOLOGACION().setValue(loHomo.getCODIGOHOMOLOGACION().getString());
        moTarjeta.getHOMOLOGACION().setValue(loHomo.getHOMOLOGACION().getString());
        moTarjeta.getMARCA().setValue(loHomo.getMARCA().getString());
        moTarjeta.getMODELO().setValue(loHomo.getMODELO().getString());
        for (int i=0;i<moListaTextos.size();i++){
            IComponentParaTabla loValor=(IComponentParaTabla)moListaTextos.get(i);
            JComponent loComp=(JComponent)moListaTextos.get(i);
            if (loValor.getValueTabla().toString().compareTo("")!=0){
                loValores.moList.addNew();
                loValores.getCODIGORCAMPO().setValue(loComp.getName());
                if (loValor instanceof JComboBoxCZ){
						String lsValor=loValor.getValueTabla().toString();
						if (lsValor.length()>0 && lsValor.charAt(lsValor.length()-1)=='\u0006')
							lsValor=lsValor.substring(0,lsValor.length()-1);
						loValores.getVALOR().setValue(lsValor);
					}
				else
                  loValores.getVALOR().setValue(loValor.getValueTabla());
                loValores.moList.update(false);
            }
        }
    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanelHomologacion1 = new JPanelTHomologacionComp();
        jPanel2 = new javax.swing.JPanel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        jPanel1.add(jPanelHomologacion1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel2, gridBagConstraints);

    }


    // Variables declaration - do not modify
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private JPanelTHomologacionComp jPanelHomologacion1;
    // End of variables declaration


}
