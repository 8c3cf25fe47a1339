/*
 * Shows the defect types of one inspection phase as check boxes and keeps the traceability defect
 * list of a JDatosRecepcionEnviar in step with what the user ticks. setDatos must run first: it
 * builds the tabs and rows once, hides rows whose defect JTTIPOSDEFECTOS2.isDefectoBueno rejects,
 * and ticks boxes matching defects already recorded. Each check box carries its defect encoded as
 * its name, and one shared scratch JDefecto, moDefectoAux, is reloaded from those names to compare
 * or look up defects. The mbDesactivarClick flag lets the code tick boxes without itemStateChanged
 * treating it as a user edit.
 */
package solnoTra.plugInDefectos.forms;

import velmeZa.tablas2.JTTIPOSDEFECTOS2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JPanelTrazabilidadGrupo extends JPanel implements ItemListener  {
	private static final long serialVersionUID = 1L;

	//Tipografias usadas...
	private static final Font moFuente=new java.awt.Font("Dialog", 0, 11);
	private static final Font moFuenteB=new java.awt.Font("Dialog", 0, 11);

	//Tamaños fijos
	private static final int mclAnchoNumero=20;
	private static final int mclAnchoL=20;
	private static final int mclDescripcion=500;
	private static final int mclAnchoPantalla=600;
	private static final int mclAlto=16;
	/**
	 * Rows per tab; with the header row at y=0, a full tab is 51 rows of mclAlto pixels.
	 */
	private static final int mclNumeroFilas=50;

	public int mlFase;
	public String msCategoria;
	/**
	 * Guards cargarPantalla so tabs and rows are built only on the first setDatos; later calls
	 * reuse them.
	 */
	private boolean mbCargado=false;
	private JDatosRecepcionEnviar moDatos;
	/**
	 * moChecks and moFilas are appended together in cargarFila, so index i in each refers to the
	 * same row.
	 */
	private IListaElementos moChecks=new JListaElementos();
	private IListaElementos moFilas=new JListaElementos();
	private Color moColor= new Color(195,195,251);
	/**
	 * Groups shown, set by cargarPantalla; marcarDefectos reads it, so it is null until the panel
	 * has been loaded.
	 */
	private int[] malGrupos;
	/**
	 * While true, itemStateChanged ignores events, so programmatic setSelected calls neither add
	 * nor remove defects.
	 */
	private boolean mbDesactivarClick=false;

	/**
	 * Scratch defect reused by every method via setCheck; its contents are only meaningful right
	 * after the last setCheck or setTodosDatos.
	 */
	private JDefecto moDefectoAux=null;

	public JPanelTrazabilidadGrupo() {
		initComponents();
	}

	/**
	 * The order matters: rows must exist before mostrarDatos hides them and ticks boxes.
	 */
	public void setDatos(JDatosRecepcionEnviar poDatos, int plFase) throws Exception {
		moDatos=poDatos;
		mlFase=plFase;
		rellenarPantalla();
		habilitarSegunEdicion();
		ponerTipoTextos();
		mostrarDatos();
	}

	public void rellenarPantalla() throws Exception {
		// Rebuilt on every call so it follows the current inspection date, category and type,
		// while the widgets keep the names given at first load.
		moDefectoAux=new JDefecto(moDatos.getServerFile(),moDatos.moFechaInsp,moDatos.msCategoria,
			String.valueOf(moDatos.mlTipoInspecion),moDatos.isSOLOTIPOSDEFECTOSPROPIOSN());

		if (!mbCargado) {
			msCategoria=moDatos.msCategoria;
			cargarPantalla(new int[] {mlFase});
			mbCargado=true;
		}

		try {
			// With no tabs (no defect types found), index 0 is out of range for JTabbedPane and
			// the exception is swallowed.
			jTabControl1.setSelectedIndex(0);
		}catch(Throwable e) {}
	}

	public void habilitarSegunEdicion() throws Exception {
	}

	public void ponerTipoTextos() throws Exception{
	}

	public void mostrarDatos() throws Exception {
		ponerInvisibleNoUsados();
		marcarDefectos();
	}

	public void establecerDatos() throws Exception {
		for (int ii=0;ii<moChecks.size();ii++) {
		}
	}

	public void aceptar() throws Exception {
	}

	public String getTitulo() {
		return  "Fase "+String.valueOf(mlFase);
	}

	// ++++++++++++++++++++++++++++++++++++++++
	// Fin de aceptar formulario
	// ++++++++++++++++++++++++++++++++++++++++
	private void ponerInvisibleNoUsados() throws Exception {
		JFilaDefectoFormGrupo loFila;

		mbDesactivarClick=true;
		try{
			// Rows stay hidden only for this pass's data; a later mostrarDatos re-evaluates every
			// row.
			for (int ii=0;ii<moFilas.size();ii++) {
				loFila=(JFilaDefectoFormGrupo)moFilas.get(ii);

				// Loads the row's encoded defect into the scratch defect so isDefectoBueno can
				// judge it.
				moDefectoAux.setCheck(loFila.getName());

				if (JTTIPOSDEFECTOS2.isDefectoBueno(moDatos.getServerFile(), moDefectoAux,moDatos,false,false)) {
					loFila.setVisible(true);
				}else {
					loFila.setVisible(false);

					//Si se cumple tambien seria un defecto de trazabilidad...
					moDefectoAux.setEsTrazabilidad(true);
					moDefectoAux.setGravedad("");
				}
			}
		}finally {
			mbDesactivarClick=false;
		}
	}

	private void marcarDefectos() throws Exception {
		JCheckBoxCZ loCheck;
		JDefecto loDefecto;
		boolean lbMarcar;


		mbDesactivarClick=true;
		try{
			for (int i=0;i< moDatos.moDefectosTrazabilidadActual.size();i++) {
				loDefecto=(JDefecto)moDatos.moDefectosTrazabilidadActual.get(i);

				lbMarcar=false;
				// Only defects whose group is one of the panel's groups can match a box here.
				for (int ii=0;ii<malGrupos.length;ii++) {
					if (malGrupos[ii]==loDefecto.getGrupo()) {
						lbMarcar=true;
					}
				}

				if (lbMarcar) {
					boolean lbContinuar=true;
					// Scans only visible boxes and stops at the first one equal to the defect
					// ignoring description whose decoded defect is not a traceability one.
					for (int ii=0;(ii<moChecks.size()) && lbContinuar ;ii++) {
						loCheck=(JCheckBoxCZ)moChecks.get(ii);
						if (loCheck.isVisible()) {
							moDefectoAux.setCheck(loCheck.getName());
							if (loDefecto.isIgualSinDescrip(moDefectoAux)) {
								if (!moDefectoAux.isTrazabilidad()) {
									lbContinuar=false;
									// Done with the guard set, so this selection does not re-add
									// the defect through itemStateChanged.
									loCheck.setSelected(true);
								}
							}
						}
					}
				}
			}
		}finally {
			mbDesactivarClick=false;
		}
	}

	public void itemStateChanged(ItemEvent e) {
		try {
			JCheckBoxCZ loCheck=(JCheckBoxCZ) e.getSource();
			JDefecto loDefec,loAux;

			if (!mbDesactivarClick) {
		 		mbDesactivarClick=true;
		 		moDefectoAux.setCheck(loCheck.getName());

				// Unticking removes the recorded defect unless it is mandatory; then the box is
				// ticked back, with the guard still set so no event re-enters.
				if (!loCheck.isSelected()) {
					loAux=moDatos.moDefectosTrazabilidadActual.getDefecto(moDefectoAux);
					if (!loAux.getObligatorio()) {
						moDatos.moDefectosTrazabilidadActual.borrar(loAux);
					}else {
						JMsgBox.mensajeInformacion(this,"No se puede borrar el defecto porque es obligatorio");
						loCheck.setSelected(true);
					}
				}else {
					// The defect is created without being added so it can be validated first; only
					// a passing check reaches addDefecto.
					loDefec=moDatos.moDefectosTrazabilidadActual.crearDefectoSinADD(loCheck.getName());
					try {
						comprobarDefecto(loDefec);
						moDatos.moDefectosTrazabilidadActual.addDefecto(loDefec);
						loCheck.setSelected(true);
					}catch (Exception eD) {
						JMsgBox.mensajeInformacion(this,"No se puede poner defecto de esta gravedad a este defecto("+eD.toString()+")");
		 				// Any failure in validation or adding leaves the box unticked and the list
		 				// unchanged.
		 				loCheck.setSelected(false);
					}
				}
		 		mbDesactivarClick=false;
		 	}
		}catch( Exception e1) {
			// Any other exception lands here, and clearing the guard keeps later clicks from being
			// ignored.
			mbDesactivarClick=false;
			JDepuracion.anadirTexto(getClass().getName(), e1);
			JMsgBox.mensajeInformacion(this,e1.toString());
		}
	}

	private void comprobarDefecto(JDefecto poDefecto) throws Exception{
		// Unlike the hiding pass, this call passes true as its fourth argument; the result is
		// ignored, so it rejects a defect only by throwing, which itemStateChanged reports as a
		// gravity mismatch.
		JTTIPOSDEFECTOS2.isDefectoBueno(moDatos.getServerFile(),poDefecto,moDatos,true,false);
	}

	private JPanel getPanel(){
		JPanel panel1=new JPanel();

		JLabel label1=new JLabel();
		JLabel label2=new JLabel();
		JLabel label5=new JLabel();

		// Null layout, so every label and box is placed by setBounds in fixed pixel positions.
		panel1.setLayout(null);

		label1.setBackground(moColor);
		label1.setText("");
		panel1.add(label1);
		label1.setBounds(0, 0, mclAnchoNumero, mclAlto);

		label2.setBackground(moColor);
		label2.setText(" ");
		panel1.add(label2);
		label2.setBounds(20, 0, mclAnchoL, mclAlto);

		label5.setBackground(moColor);
		label5.setText("Descripción");
		panel1.add(label5);
		label5.setBounds(80, 0, mclDescripcion, mclAlto);

		return panel1;
	}

	private void cargarFila(JPanel panel1,JTTIPOSDEFECTOS2 poTiposDefectos,int plNumeroFila) throws Exception {
		// Shifted by one so row 0 sits below the header; for example list index 53 gives 53%50=3,
		// then 4, so y=64 on the second tab.
		plNumeroFila++;
		JLabel lbl0=new JLabel();
		JCheckBoxCZ chkL0=new JCheckBoxCZ();
		JLabel lblDescripcion0=new JLabel();
		moChecks.add(chkL0);
		// Every row check box reports to this panel, which is why itemStateChanged can cast any
		// event source to JCheckBoxCZ.
		chkL0.addItemListener(this);
		chkL0.setFont(moFuenteB);
		lbl0.setFont(moFuente);
		lblDescripcion0.setFont(moFuente);
		lbl0.setBackground(moColor);
		lbl0.setText(String.valueOf(poTiposDefectos.getGRUPONUMERO().getString()));
		panel1.add(lbl0);
		panel1.add(chkL0);
		lblDescripcion0.setText(poTiposDefectos.getNOMBRE().getString());
		panel1.add(lblDescripcion0);

		lbl0.setBounds(0 , plNumeroFila* mclAlto, mclAnchoNumero, mclAlto);
		chkL0.setBounds(   mclAnchoNumero, plNumeroFila* mclAlto, mclAnchoL, mclAlto);
		lblDescripcion0.setBounds(   82, plNumeroFila* mclAlto, mclDescripcion, mclAlto);

		//Parte de datos
		moDefectoAux.setTodosDatos(poTiposDefectos.getCODIGOTIPODEFECTOUNICO().getInteger(),poTiposDefectos.getGRUPO().getInteger(),
			poTiposDefectos.getGRUPONUMERO().getInteger(),"L",false);

		//Le asociamos a cada label el defecto en forma de String
		chkL0.setName(moDefectoAux.toStringProceso());
		// Resetting the traceability flag and gravity keeps values left in the shared scratch
		// defect out of the label and row names.
		moDefectoAux.setEsTrazabilidad(false);
		moDefectoAux.setGravedad("");
		lbl0.setName(moDefectoAux.toStringProceso());
		lblDescripcion0.setName(moDefectoAux.toStringProceso());

		moDefectoAux.setEsTrazabilidad(false);
		moDefectoAux.setGravedad("");

		this.moFilas.add(new JFilaDefectoFormGrupo(chkL0,lbl0,lblDescripcion0,moDefectoAux.toStringProceso()));
	}

	private void cargarPantalla(int[] palGrupos) throws Exception {
		JTTIPOSDEFECTOS2 loTipos;

		// The phase number is passed in as the single group, so each tab lists one group's defect
		// types.
		malGrupos=palGrupos;
		for (int i=0;i<palGrupos.length;i++) {
			loTipos=JTTIPOSDEFECTOS2.getTiposDefectosGrupo(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer(),palGrupos[i],moDatos.moFechaInsp,moDatos.msCategoria);
			if (loTipos.moList.moveFirst()) {
				JPanel panel1=null;
				do {
					// A new tab, titled with the same group, opens at list indexes 0, 50, 100 and
					// so on, so a group with 120 types spans three tabs.
					if (loTipos.moList.mlIndex % mclNumeroFilas==0) {
						panel1=getPanel();
						jTabControl1.addTab("Grupo "+String.valueOf(palGrupos[i]),panel1);
					}
					cargarFila(panel1,loTipos,loTipos.moList.mlIndex % mclNumeroFilas);
				}while (loTipos.moList.moveNext());
			}
			this.validate();
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */// GEN-BEGIN:initComponents
	private void initComponents() {
		jTabControl1 = new JTabbedPane();
		btnAceptar = new JButtonCZ();

		setLayout(new BorderLayout());

		add(jTabControl1, "Center");

		btnAceptar.setIcon(new ImageIcon(getClass().getResource("/solnoTra/plugInDefectos/images/accept.gif")));
		btnAceptar.setText("Aceptar");
		btnAceptar.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent evt) {
				btnAceptarActionPerformed(evt);
			}
		}
		);

		add(btnAceptar, "South");

	}//GEN-END:initComponents

	private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
		try {
			// If any step throws, the form stays open, the guard is cleared and the error is
			// shown.
			establecerDatos();
			aceptar();
		 	((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
		}
		catch(Exception e) {
			mbDesactivarClick=false;
			JDepuracion.anadirTexto(getClass().getName(), e);
			JMsgBox.mensajeError(this,e);
		}
	}//GEN-LAST:event_btnAceptarActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButtonCZ btnAceptar;
	private JTabbedPane jTabControl1;
	// End of variables declaration//GEN-END:variables

}
