/*
 * Holds tyre measurements and derives limits from them. Setting any measured or documented X, Y or
 * Z recomputes both diameters. The documented diameter then recomputes a range of plus or minus 3
 * percent around itself. The documented index and the axle count recompute a load threshold. The
 * two is...Correcto checks compare the stored values and pass whenever the documented data is
 * zero.
 */
package velmeZa.tablas2;

import utiles.JConversiones;

/**
 * Clase con los datos para revisar el estado de los Neumaticos
 */
public class JCalculoNeumaticos {

	private double mdDiamX = 0;
	private double mdDiamY = 0;
	private double mdDiamZ = 0;
	private double mdDiamXDoc = 0;
	private double mdDiamYDoc = 0;
	private double mdDiamZDoc = 0;
	private double mdDiametro = 0;
	private double mdDiamDoc = 0;
	private double mdDiamMax = 0;
	private double mdDiamMin = 0;
	private double mdIndiceDoc = 0;
	private double mdIndicePMAX = 0;
	private double mdIndicePMAXVehi = 0;
	/**
	 * Defaults to one axle, so the load threshold can be computed before setEjes is called.
	 */
	private int mlEjes = 1;

	public boolean isDiametroCorrecto() {
		// A documented diameter of 0.001 or less counts as absent and the check passes. Otherwise
		// the measured diameter must lie strictly between the bounds.
		if (this.mdDiamDoc > 0.001) {
			return this.mdDiamMin < this.mdDiametro && (this.mdDiametro < this.mdDiamMax);
		} else {
			return true;
		}
	}

	public boolean isCargaCorrecto() {
		// Both the documented index and the vehicle value must be above 0.001, or the check
		// passes. The vehicle value must then be strictly greater than the computed threshold.
		if (this.mdIndiceDoc > 0.001 && this.mdIndicePMAXVehi > 0.001) {
			return this.mdIndicePMAXVehi > this.mdIndicePMAX;
		} else {
			return true;
		}
	}

	public double getDiametro() {
		return this.mdDiametro;
	}

	/**
	 * Whatever is set here is overwritten the next time any X, Y or Z setter runs.
	 */
	public void setDiametro(double mdDiametro) {
		this.mdDiametro = mdDiametro;
	}

	public double getDiamDoc() {
		return this.mdDiamDoc;
	}

	public void setDiamDoc(double mdDiamDoc) {
		this.mdDiamDoc = mdDiamDoc;
		// Keeps the min and max bounds tied to the documented diameter on every change.
		this.calcularDiamMixMax();
	}

	public double getDiamMax() {
		return this.mdDiamMax;
	}

	void setDiamMax(double mdDiamMax) {
		this.mdDiamMax = mdDiamMax;
	}

	public double getDiamMin() {
		return this.mdDiamMin;
	}

	/**
	 * A value set directly is replaced on the next setDiamDoc.
	 */
	public void setDiamMin(double mdDiamMin) {
		this.mdDiamMin = mdDiamMin;
	}

	private void calcularDiamMixMax() {
		// For a documented diameter of 581, 581*3/100 = 17.43, giving max 598.43 and min 563.57.
		final double ld3 = JConversiones.numeroDecimales((this.mdDiamDoc * 3) / 100d, 2);
		this.setDiamMax(this.mdDiamDoc + ld3);
		this.setDiamMin(this.mdDiamDoc - ld3);
	}

	private void calcularCarga() {
		// This is axles × 90 × 1.0292^index, rounded to 2 decimals. With 1 axle and index 0 the
		// result is 90.
		this.setIndicePMAX(JConversiones.numeroDecimales(this.mlEjes * 2 * 45 * Math.pow(1.0292, this.mdIndiceDoc), 2));
	}

	private void calcularDimm() {
		// Each diameter is twice Y×(X/100) plus Z×25.4. For X=50, Y=200, Z=15: 2×(200×0.5)=200,
		// plus 381, gives 581. Both diameters are recomputed together, so any single setter
		// refreshes both.
		this.setDiametro(JConversiones.numeroDecimales(2 * (this.mdDiamY * (this.mdDiamX / 100d)) + (this.mdDiamZ * 25.4), 2));
		this.setDiamDoc(JConversiones.numeroDecimales(2 * (this.mdDiamYDoc * (this.mdDiamXDoc / 100d)) + (this.mdDiamZDoc * 25.4), 2));
	}

	public double getDiamX() {
		return this.mdDiamX;
	}

	public void setDiamX(double mdDiamX) {
		this.mdDiamX = mdDiamX;
		this.calcularDimm();
	}

	public double getDiamY() {
		return this.mdDiamY;
	}

	public void setDiamY(double mdDiamY) {
		this.mdDiamY = mdDiamY;
		this.calcularDimm();
	}

	public double getDiamZ() {
		return this.mdDiamZ;
	}

	public void setDiamZ(double mdDiamZ) {
		this.mdDiamZ = mdDiamZ;
		this.calcularDimm();
	}

	public double getDiamXDoc() {
		return this.mdDiamXDoc;
	}

	public void setDiamXDoc(double mdDiamX) {
		this.mdDiamXDoc = mdDiamX;
		this.calcularDimm();
	}

	public double getDiamYDoc() {
		return this.mdDiamYDoc;
	}

	public void setDiamYDoc(double mdDiamY) {
		this.mdDiamYDoc = mdDiamY;
		this.calcularDimm();
	}

	public double getDiamZDoc() {
		return this.mdDiamZDoc;
	}

	public void setDiamZDoc(double mdDiamZ) {
		this.mdDiamZDoc = mdDiamZ;
		this.calcularDimm();
	}

	public double getIndiceDoc() {
		return this.mdIndiceDoc;
	}

	public void setIndiceDoc(double mdIndiceDoc) {
		this.mdIndiceDoc = mdIndiceDoc;
		this.calcularCarga();
	}

	public double getIndicePMAX() {
		return this.mdIndicePMAX;
	}

	void setIndicePMAX(double mdIndicePMAX) {
		this.mdIndicePMAX = mdIndicePMAX;
	}

	public double getIndicePMAXVehi() {
		return this.mdIndicePMAXVehi;
	}

	/**
	 * Nothing is recomputed here. The value is only read by isCargaCorrecto.
	 */
	public void setIndicePMAXVehi(double mdIndicePMAXVehi) {
		this.mdIndicePMAXVehi = mdIndicePMAXVehi;
	}

	public int getEjes() {
		return this.mlEjes;
	}

	public void setEjes(int mlEjes) {
		this.mlEjes = mlEjes;
		// setEjes and setIndiceDoc both recompute the threshold, so their call order does not
		// matter.
		this.calcularCarga();
	}

}
