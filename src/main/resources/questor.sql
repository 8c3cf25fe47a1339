-- Plain stand-in for the remote Questor accounting database, written from the SQL of JQuestor.
-- Load it into a local database named "questor" (the code calls its procedures as QUESTOR.ITV.<name>,
-- which PostgreSQL resolves only inside a database of that name) and set DATOSGENERALES2 CONEX to
-- jdbc:postgresql://localhost:5432/questor?user=solnotra&password=solnotra
-- Tables keep the names and column cases the code writes; the lower-case twins are the names its
-- filters use (the remote server does not tell case apart).
CREATE SCHEMA IF NOT EXISTS itv;
CREATE TABLE IF NOT EXISTS "QUESTOR.fsautliq" ("U_GEST" text, "E_EMIS" text, "VALOR" text, "NUM_IMPRESO" text, "EJERCICIO" text, "CLA_EST_DEUDA" text, "CONTROL" text,
  "mod_gest" text, "FECHA_PRES" timestamp, "NUM_SOLIC" float8, "SIT_DEUDA" float8, "F_SITUACION" timestamp, "IMP_COBRO" float8, "NIF_CBY" text, "NOM_CBY" text, "DIR_CBY" text,
  "CP_CBY" text, "pob_CBY" text, "pro_CBY" text, "imp_par" float8, "imp_bf" float8, "imp_aut" float8, "imp_iva" float8, "imp_recargo" float8, "imp_demora" float8,
  "imp_ajustes" float8, "imp_total" float8, "imp_exencion" float8, "pendiente" text, "cod_usu" text, "accion_usu" text, "fecha_usu" timestamp, "f_creacion" timestamp,
  "cod_banco" text, "cod_age" text, "dig_control" text, "cta_rest" text,
  u_gest text GENERATED ALWAYS AS ("U_GEST") STORED, e_emis text GENERATED ALWAYS AS ("E_EMIS") STORED, valor text GENERATED ALWAYS AS ("VALOR") STORED,
  num_impreso text GENERATED ALWAYS AS ("NUM_IMPRESO") STORED, ejercicio text GENERATED ALWAYS AS ("EJERCICIO") STORED,
  cla_est_deuda text GENERATED ALWAYS AS ("CLA_EST_DEUDA") STORED, control text GENERATED ALWAYS AS ("CONTROL") STORED,
  PRIMARY KEY ("U_GEST", "E_EMIS", "VALOR", "NUM_IMPRESO", "EJERCICIO", "CLA_EST_DEUDA", "CONTROL"));
CREATE TABLE IF NOT EXISTS "QUESTOR.fslinAut" ("U_GEST" text, "E_EMIS" text, "VALOR" text, "NUM_IMPRESO" text, "EJERCICIO" text, "CLA_EST_DEUDA" text, "CONTROL" text,
  "num_lin" float8, "mod_gest" text, "F_DEVENGO" timestamp, "COD_CONCEPTO" text, "COD_HI" text, "F_INI_HI" timestamp, "importe_cuota" float8, "importe_hi" float8,
  "tipo_iva" float8, "imp_iva" float8, "imp_total" float8, "imp_recargo" float8, "imp_exencion" float8,
  u_gest text GENERATED ALWAYS AS ("U_GEST") STORED, e_emis text GENERATED ALWAYS AS ("E_EMIS") STORED, valor text GENERATED ALWAYS AS ("VALOR") STORED,
  num_impreso text GENERATED ALWAYS AS ("NUM_IMPRESO") STORED, ejercicio text GENERATED ALWAYS AS ("EJERCICIO") STORED,
  cla_est_deuda text GENERATED ALWAYS AS ("CLA_EST_DEUDA") STORED, control text GENERATED ALWAYS AS ("CONTROL") STORED,
  cod_concepto text GENERATED ALWAYS AS ("COD_CONCEPTO") STORED, cod_hi text GENERATED ALWAYS AS ("COD_HI") STORED);
CREATE TABLE IF NOT EXISTS "QUESTOR.fsatrlau" ("U_GEST" text, "E_EMIS" text, "VALOR" text, "NUM_IMPRESO" text, "EJERCICIO" text, "CLA_EST_DEUDA" text, "CONTROL" text,
  "LINEA_HI" float8, "LINEA_ATR" float8, "COD_CONCEPTO" text, "COD_HI" text, "F_INI_HI" timestamp, "COD_ATR" text, "VALOR_LIN" text,
  u_gest text GENERATED ALWAYS AS ("U_GEST") STORED, e_emis text GENERATED ALWAYS AS ("E_EMIS") STORED, valor text GENERATED ALWAYS AS ("VALOR") STORED,
  num_impreso text GENERATED ALWAYS AS ("NUM_IMPRESO") STORED, ejercicio text GENERATED ALWAYS AS ("EJERCICIO") STORED,
  cla_est_deuda text GENERATED ALWAYS AS ("CLA_EST_DEUDA") STORED, control text GENERATED ALWAYS AS ("CONTROL") STORED,
  cod_concepto text GENERATED ALWAYS AS ("COD_CONCEPTO") STORED, cod_hi text GENERATED ALWAYS AS ("COD_HI") STORED);
CREATE TABLE IF NOT EXISTS "QUESTOR.fsatrimp" ("cod_concep" text, "COD_HI" text, "cod_atr" text, "descripcion" text, "unidad" text);
CREATE TABLE IF NOT EXISTS "QUESTOR.fsimponi" ("cod_concepto" text, "cod_hi" text, "data_ini" text, "desc_hi" text);
CREATE TABLE IF NOT EXISTS "QUESTOR.fsentrec" ("cod_ban" text, "cod_age" text, "dig_control" text, "cta_rest" text, "nom_ban" text, "cod_trans" text, "num_grupo" text);
CREATE TABLE IF NOT EXISTS "QUESTOR.cby" ("NIF" text PRIMARY KEY, "NOMBRE" text, "DIRECCION" text, "CP" text, "POBLACION" text, "PROVINCIA" text, "COD_USU" text);
-- Presenta: the autoliquidación with this key is presented (no longer pending).
CREATE OR REPLACE FUNCTION itv.presenta(p1 text, p2 text, p3 text, p4 text, p5 text, p6 text, p7 text, pusu text, pfecha timestamp) RETURNS void AS $$
BEGIN
  UPDATE "QUESTOR.fsautliq" SET pendiente = 'N', cod_usu = pusu, accion_usu = 'P', fecha_usu = pfecha
   WHERE ("U_GEST", "E_EMIS", "VALOR", "NUM_IMPRESO", "EJERCICIO", "CLA_EST_DEUDA", "CONTROL") = (p1, p2, p3, p4, p5, p6, p7);
  IF NOT FOUND THEN RAISE EXCEPTION 'No existe la autoliquidacion %', p1 || p2 || p3 || p4 || p5 || p6 || p7; END IF;
END $$ LANGUAGE plpgsql;
-- Presenta_Modalidad_Pago: the same, with the payment mode (A cajero, V ventanilla).
CREATE OR REPLACE FUNCTION itv.presenta_modalidad_pago(p1 text, p2 text, p3 text, p4 text, p5 text, p6 text, p7 text, pusu text, pfecha timestamp, pmodo text) RETURNS void AS $$
  SELECT itv.presenta(p1, p2, p3, p4, p5, p6, p7, pusu, pfecha);
$$ LANGUAGE sql;
-- insertar_cby: the taxpayer, added or replaced.
CREATE OR REPLACE FUNCTION itv.insertar_cby(pnif text, pnombre text, pdir text, pcp text, ppob text, ppro text, pusu text) RETURNS void AS $$
  INSERT INTO "QUESTOR.cby" VALUES (pnif, pnombre, pdir, pcp, ppob, ppro, pusu)
  ON CONFLICT ("NIF") DO UPDATE SET "NOMBRE" = pnombre, "DIRECCION" = pdir, "CP" = pcp, "POBLACION" = ppob, "PROVINCIA" = ppro, "COD_USU" = pusu;
$$ LANGUAGE sql;
-- cby: the taxpayer with this NIF as titular/street/number/staircase/floor/door/CP/locality/province, or '/' when there is none;
-- a '/' inside a value comes as '-', so it never splits the value ("C/ MAYOR 5" comes as "C- MAYOR 5").
CREATE OR REPLACE FUNCTION itv.cby(pnif text) RETURNS text AS $$
  SELECT coalesce((SELECT concat(replace("NOMBRE", '/', '-'), '/', replace("DIRECCION", '/', '-'), '/////', replace("CP", '/', '-'), '/', replace("POBLACION", '/', '-'), '/', replace("PROVINCIA", '/', '-')) FROM "QUESTOR.cby" WHERE "NIF" = pnif), '/');
$$ LANGUAGE sql;
