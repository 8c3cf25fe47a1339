// Plain stand-in for the DGT vehicle-query web service's data binding, written from its callers: the reply's XML maps to the fields.
@XmlAccessorType(XmlAccessType.FIELD)
package dgt.consulta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
