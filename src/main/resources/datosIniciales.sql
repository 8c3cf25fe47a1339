-- Data the desktop program needs to start and log in: one station's general data and one user.
-- Load it once with psql; the program then creates and updates the rest of its tables itself.
CREATE TABLE IF NOT EXISTS "DATOSGENERALES2" ("ATRIBUTO" varchar(255) NOT NULL PRIMARY KEY, "VALOR" varchar(255));
CREATE TABLE IF NOT EXISTS "USUARIOS" ("CODIGOUSUARIO" integer NOT NULL PRIMARY KEY, "NOMBRE" varchar(255),
  "CLAVE" varchar(255), "PERMISO" integer, "ACTIVO" boolean, "LOGIN" varchar(50), "ESJEFELINEASN" boolean);
-- ANOCOMIENZO: the first year of the per-year tables the program creates (informeExterno.ctrl looks
-- back to 2012); RutaBasePDF: the PDF folder of servidorSolnoTra.xml, where informeExterno.ctrl reads.
INSERT INTO "DATOSGENERALES2" VALUES ('CODIGOESTACIONITV', '3001'), ('ALOCALIDAD', 'MURCIA'), ('ANOCOMIENZO', '2012'),
  ('RutaBasePDF', 'target/servidor/pdf') ON CONFLICT DO NOTHING;
INSERT INTO "USUARIOS" VALUES (1, 'ADMINISTRADOR', 'admin', 1, true, 'admin', false) ON CONFLICT DO NOTHING;
