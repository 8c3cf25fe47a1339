/*
 * Shows a province code, a municipality code and the matching municipality name, and tells
 * registered listeners when either code field loses focus. setDatos must come first, because
 * rellenarPantalla and ponerTipoTextos use the stored field definitions and throw
 * NullPointerException without them. mostrarDatos copies the field values into the text fields and
 * then looks up the name; establecerDatos writes the typed codes back into the fields. Each focus
 * loss repeats the name lookup before any listener runs.
 */
package solnoTra.plugInTaxis.forms;

import ListDatos.JListDatosFiltroElem;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablas.JTMUNICIPIOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;

/**
 * Province and municipality codes bound to two fields of the owner's table, with the
 * municipality name read from MUNICIPIOS. The owner drives it through the same steps as an edit
 * panel: setDatos, rellenarPantalla, ponerTipoTextos, mostrarDatos and establecerDatos.
 */
public class JPanelPROVIMUNI extends JPanel {

	private JFieldDef moPROVINCIA;
	private JFieldDef moMUNICIPIO;
	/**
	 * Listeners are called in the order they were added. Adding one twice makes it run twice, and
	 * there is no way to remove one.
	 */
	private final List<IListenerProvMuni> moListeners = new ArrayList<IListenerProvMuni>();
	private JLabelCZ lblPROVINCIA;
	private JTextFieldCZ txtPROVINCIA;
	private JLabelCZ lblMUNICIPIO;
	private JTextFieldCZ txtMUNICIPIO;
	private JLabelCZ lblNOMBREMUNICIPIO;

	public JPanelPROVIMUNI() {
		initComponents();
	}

	public void setDatos(JFieldDef poPROVINCIA, JFieldDef poMUNICIPIO) {
		moPROVINCIA = poPROVINCIA;
		moMUNICIPIO = poMUNICIPIO;
	}

	public void rellenarPantalla() {
		txtPROVINCIA.setField(moPROVINCIA);
		txtMUNICIPIO.setField(moMUNICIPIO);
	}

	public void ponerTipoTextos() {
		txtPROVINCIA.setTipoBD(moPROVINCIA.getTipo());
		txtMUNICIPIO.setTipoBD(moMUNICIPIO.getTipo());
	}

	public void mostrarDatos() {
		txtPROVINCIA.mostrarDatosBD();
		txtMUNICIPIO.mostrarDatosBD();
		mostrarNombreMunicipio();
	}

	public void establecerDatos() throws Exception {
		txtPROVINCIA.establecerDatosBD();
		txtMUNICIPIO.establecerDatosBD();
	}

	public String getCodProv() {
		// Returns the text as typed, not the bound field's value, so the two can differ until
		// establecerDatos runs.
		return txtPROVINCIA.getText();
	}

	public String getCodMuni() {
		return txtMUNICIPIO.getText();
	}

	public void addFocusListenerMuniProv(IListenerProvMuni poListener) {
		moListeners.add(poListener);
	}

	/**
	 * Shows the name of the municipality of the current codes, or nothing when there is none.
	 */
	private void mostrarNombreMunicipio() {
		String lsNombre = "";
		try {
			JTMUNICIPIOS loMUNICIPIOS = new JTMUNICIPIOS(JDatosGeneralesP.getDatosGenerales().getServer());
			// A new MUNICIPIOS table is queried on every call, filtered by equality on both key
			// columns in key order, province first. Example: codes 28 and 079 match only the row
			// with CODIGOPROVINCIA 28 and CODIGOMUNICIPIO 079.
			loMUNICIPIOS.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTMUNICIPIOS.malCamposPrincipales, new String[] {getCodProv(), getCodMuni()}), false);
			// With no matching row the name stays empty, so unknown codes clear the label.
			if (loMUNICIPIOS.moList.moveFirst()) {
				lsNombre = loMUNICIPIOS.getMUNICIPIO().getString();
			}
		} catch (Exception ex) {
			// A failed query is reported, and the label is then cleared rather than keeping the
			// previous name.
			JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(this, ex, null);
		}
		lblNOMBREMUNICIPIO.setText(lsNombre);
	}

	private void initComponents() {
		GridBagConstraints gridBagConstraints;

		lblPROVINCIA = new JLabelCZ();
		txtPROVINCIA = new JTextFieldCZ();
		lblMUNICIPIO = new JLabelCZ();
		txtMUNICIPIO = new JTextFieldCZ();
		lblNOMBREMUNICIPIO = new JLabelCZ();

		setLayout(new GridBagLayout());

		lblPROVINCIA.setText("Provincia");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(lblPROVINCIA, gridBagConstraints);

		txtPROVINCIA.setColumns(3);
		txtPROVINCIA.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				// The name refreshes first. Each listener then gets the province text as it stands
				// after the edit.
				mostrarNombreMunicipio();
				for (IListenerProvMuni loListener : moListeners) {
					loListener.lostFocusProv(getCodProv());
				}
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(txtPROVINCIA, gridBagConstraints);

		lblMUNICIPIO.setText("Municipio");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(lblMUNICIPIO, gridBagConstraints);

		txtMUNICIPIO.setColumns(4);
		txtMUNICIPIO.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				// Same order for the municipality field: the lookup runs, then lostFocusMuni is
				// called with the municipality text.
				mostrarNombreMunicipio();
				for (IListenerProvMuni loListener : moListeners) {
					loListener.lostFocusMuni(getCodMuni());
				}
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(txtMUNICIPIO, gridBagConstraints);

		// The name takes the rest of the row.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(lblNOMBREMUNICIPIO, gridBagConstraints);
	}
}
