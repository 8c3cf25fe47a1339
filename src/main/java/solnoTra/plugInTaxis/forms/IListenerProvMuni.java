package solnoTra.plugInTaxis.forms;

/**
 * Told by JPanelPROVIMUNI when its province or municipality field loses the focus, with the
 * field's text.
 */
public interface IListenerProvMuni {

	void lostFocusMuni(String psValor);

	void lostFocusProv(String psValor);
}
