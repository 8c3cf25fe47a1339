package solnoTra;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatos;
import org.junit.After;
import org.junit.Test;
import solnoTra.tablasExtend.JActualizarEstruc;
import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;
import utilesGUIx.plugin.seguridad.JTPlugInListaPermisos;

/** Which permissions a user gets: those granted to his own group only (users and groups 9321..9322). */
public class JPlugInSeguridadRWTest {
    private Connection moConex;

    @After
    public void borrar() throws Exception {
        sql("DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9321;"
          + "DELETE FROM \"PLUGINLISTAPERMISOS\" WHERE \"GRUPO\" IN ('9321','9322')");
        moConex.close();
    }

    @Test
    public void testPermisosDelGrupo() throws Exception {
        String lsURL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");
        moConex = DriverManager.getConnection(lsURL, "solnotra", "solnotra");
        JServerServidorDatos loServer = new JServerServidorDatos("org.postgresql.Driver", lsURL, "solnotra", "solnotra");
        loServer.setSelect(new JSelectMotor(JSelectMotor.mclPostgreSQL));
        if (JDatosGeneralesP.getDatosGenerales().getServer() == null) JDatosGeneralesP.getDatosGenerales().setServer(loServer);
        new JConstructorEstructuraBDConnection(moConex).actualizarEstructura(new JActualizarEstruc());
        sql("DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9321;"
          + "DELETE FROM \"PLUGINLISTAPERMISOS\" WHERE \"GRUPO\" IN ('9321','9322');"
          + "INSERT INTO \"USUARIOS\" (\"CODIGOUSUARIO\",\"NOMBRE\",\"CLAVE\",\"PERMISO\",\"ACTIVO\",\"LOGIN\") VALUES (9321,'P','c',9321,true,'p9321');"
          + "INSERT INTO \"PLUGINLISTAPERMISOS\" VALUES ('9321','Permisos base/Modo PDA',true),"
          + "('9321','Permisos base/¿Es mecanico?',false),('9322','Permisos base/¿Es lista vehículos?',true)");
        JPlugInSeguridadRW loSeg = new JPlugInSeguridadRW();
        assertFalse(loSeg.isActivo("Permisos base", "Modo PDA"));

        loSeg.aplicarPermisosServidor(loServer, "9321");
        assertEquals("9321", loSeg.getGrupo());
        assertTrue(loSeg.isActivo("Permisos base", "Modo PDA"));
        assertFalse(loSeg.isActivo("Permisos base", "¿Es mecanico?"));
        assertFalse(loSeg.isActivo("Permisos base", "¿Es lista vehículos?"));
        JTPlugInListaPermisos loBase = loSeg.getTiposPermisosBase();
        String ls = "";
        for (boolean lb = loBase.moList.moveFirst(); lb; lb = loBase.moList.moveNext()) {
            ls += loBase.getACCION().getString() + "=" + loBase.getACTIVOSN().getBoolean() + ";";
        }
        assertEquals("¿Es mecanico?=false;Modo PDA=true;¿Es lista vehículos?=false;", ls);

        // an unknown user has no group and no permission
        loSeg.aplicarPermisosServidor(loServer, "9399");
        assertEquals("", loSeg.getGrupo());
        assertFalse(loSeg.isActivo("Permisos base", "Modo PDA"));
    }

    private void sql(String psSQL) throws Exception {
        try (Statement lo = moConex.createStatement()) {
            lo.execute(psSQL);
        }
    }
}
