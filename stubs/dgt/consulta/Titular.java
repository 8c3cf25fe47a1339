// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

import javax.xml.datatype.XMLGregorianCalendar;

public class Titular {

    private DatosPersona datosPersona;

    public DatosPersona getDatosPersona() { return datosPersona; }

    public static class DatosPersona {
        private Fisica fisica;
        private Juridica juridica;
        public Fisica getFisica() { return fisica; }
        public Juridica getJuridica() { return juridica; }
    }

    public static class Fisica {
        private String documentoId;
        private String nombre;
        private String apellido1;
        private String apellido2;
        private String sexo;
        private XMLGregorianCalendar fechaNacimiento;
        public String getDocumentoId() { return documentoId; }
        public String getNombre() { return nombre; }
        public String getApellido1() { return apellido1; }
        public String getApellido2() { return apellido2; }
        public String getSexo() { return sexo; }
        public XMLGregorianCalendar getFechaNacimiento() { return fechaNacimiento; }
    }

    public static class Juridica {
        private String cif;
        private String razonSocial;
        public String getCif() { return cif; }
        public String getRazonSocial() { return razonSocial; }
    }
}
