/*
 * Describes the database table "CLIENTES" as a fixed schema of 141 columns and builds it into a
 * ListDatos column list. Parallel static arrays hold each column's display name, type code and
 * size, all indexed by the lPosi position constants, and a key array holds position 0. The
 * constructor passes the arrays, the table name and a server to a new JListDatos, keeps it in the
 * inherited moList and registers the table as a listener on it. Instance getters read a column
 * definition from moList by position, static getters read a name from masNombres, and
 * getSelectStatico builds a query listing every name without needing an instance.
 */
package calsaNo.itvEXTOpa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * The columns fall into three parts. Positions 0 to 14 are single header columns. Positions 15 to
 * 126 are sixteen blocks of seven columns each: ACEL, RPMMAX, RPMMIN, TACEITE, TGAS, IMPLICADA and
 * ELIMINADA, suffixed 1 to 16. Positions 127 to 140 are single trailing columns. Inserting or
 * reordering a column means shifting every later lPosi constant and the matching slot in all three
 * parallel arrays.
 */
public class JTCLIENTES extends JSTabla  {
        /**
         * Each lPosi value is one index shared by masNombres, malTipos, malTamanos and the field
         * list in moList, so the constant, the array slots and the getters must agree. For
         * example, position 0 resolves to the name "NUM FICHA", type code 1 and size 10.
         */
        public static int lPosiNUMFICHA=0; // 0
        /**
         * Position 1 has the same type code (1) and size (10) as position 0.
         */
        public static int lPosiNUMPRUEBA=1; // 1
        /**
         * Position 2 is the only position whose entry in malTipos is 2. Its size entry in
         * malTamanos is 23.
         */
        public static int lPosiFECHAPRUEBA=2; // 2
        /**
         * Positions 3 to 11 all carry type code 0. Their sizes in malTamanos are, in order, 6, 50,
         * 50, 50, 20, 20, 12, 15 and 15.
         */
        public static int lPosiNOSERIEOPA=3; // 3
        /**
         * Positions 4, 5 and 6 share size 50, the largest size among the header columns apart from
         * position 14.
         */
        public static int lPosiCLIENTE=4; // 4
        public static int lPosiREFERNCIA=5; // 5
        public static int lPosiMARCAVEHCULO=6; // 6
        public static int lPosiMATRCULA=7; // 7
        public static int lPosiKMS=8; // 8
        public static int lPosiTIPOMOTOR=9; // 9
        public static int lPosiTEMPERATURA=10; // 10
        public static int lPosiRANGORPMS=11; // 11
        /**
         * Positions 12 and 13 carry type code 4 and size 24. That code and size are also used by
         * the ACEL, TACEITE and TGAS columns in every block.
         */
        public static int lPosiVALORLMITE=12; // 12
        public static int lPosiDIFERNCIALMITE=13; // 13
        /**
         * Position 14 has type code 0 and size 1073741823, the largest entry in malTamanos by far;
         * every other column has a size of 100 or less.
         */
        public static int lPosiOBSERVACIONES=14; // 14
        /**
         * The first block starts here. Block n begins at 15 + 7 × (n − 1), so block 1 spans 15 to
         * 21. Within a block the offsets are ACEL +0, RPMMAX +1, RPMMIN +2, TACEITE +3, TGAS +4,
         * IMPLICADA +5 and ELIMINADA +6.
         */
        public static int lPosiACEL1=15; // 15
        /**
         * In every block the type codes follow the pattern 4, 1, 1, 4, 4, 0, 0 and the sizes 24,
         * 5, 5, 24, 24, 2, 2. So position 16 here has code 1 and size 5, and position 20 has code
         * 0 and size 2.
         */
        public static int lPosiRPMMAX1=16; // 16
        public static int lPosiRPMMIN1=17; // 17
        public static int lPosiTACEITE1=18; // 18
        public static int lPosiTGAS1=19; // 19
        public static int lPosiIMPLICADA1=20; // 20
        public static int lPosiELIMINADA1=21; // 21
        /**
         * Block 2 starts at 15 + 7 × 1 = 22 and ends at ELIMINADA2, position 28.
         */
        public static int lPosiACEL2=22; // 22
        public static int lPosiRPMMAX2=23; // 23
        public static int lPosiRPMMIN2=24; // 24
        public static int lPosiTACEITE2=25; // 25
        public static int lPosiTGAS2=26; // 26
        public static int lPosiIMPLICADA2=27; // 27
        public static int lPosiELIMINADA2=28; // 28
        /**
         * Block 3: 15 + 7 × 2 = 29, running to 35.
         */
        public static int lPosiACEL3=29; // 29
        public static int lPosiRPMMAX3=30; // 30
        public static int lPosiRPMMIN3=31; // 31
        public static int lPosiTACEITE3=32; // 32
        public static int lPosiTGAS3=33; // 33
        public static int lPosiIMPLICADA3=34; // 34
        public static int lPosiELIMINADA3=35; // 35
        /**
         * Block 4: 15 + 7 × 3 = 36, running to 42.
         */
        public static int lPosiACEL4=36; // 36
        public static int lPosiRPMMAX4=37; // 37
        public static int lPosiRPMMIN4=38; // 38
        public static int lPosiTACEITE4=39; // 39
        public static int lPosiTGAS4=40; // 40
        public static int lPosiIMPLICADA4=41; // 41
        public static int lPosiELIMINADA4=42; // 42
        /**
         * Block 5: 15 + 7 × 4 = 43, running to 49.
         */
        public static int lPosiACEL5=43; // 43
        public static int lPosiRPMMAX5=44; // 44
        public static int lPosiRPMMIN5=45; // 45
        public static int lPosiTACEITE5=46; // 46
        public static int lPosiTGAS5=47; // 47
        public static int lPosiIMPLICADA5=48; // 48
        public static int lPosiELIMINADA5=49; // 49
        /**
         * Block 6: 15 + 7 × 5 = 50, running to 56.
         */
        public static int lPosiACEL6=50; // 50
        public static int lPosiRPMMAX6=51; // 51
        public static int lPosiRPMMIN6=52; // 52
        public static int lPosiTACEITE6=53; // 53
        public static int lPosiTGAS6=54; // 54
        public static int lPosiIMPLICADA6=55; // 55
        public static int lPosiELIMINADA6=56; // 56
        /**
         * Block 7: 15 + 7 × 6 = 57, running to 63.
         */
        public static int lPosiACEL7=57; // 57
        public static int lPosiRPMMAX7=58; // 58
        public static int lPosiRPMMIN7=59; // 59
        public static int lPosiTACEITE7=60; // 60
        public static int lPosiTGAS7=61; // 61
        public static int lPosiIMPLICADA7=62; // 62
        public static int lPosiELIMINADA7=63; // 63
        /**
         * Block 8: 15 + 7 × 7 = 64, running to 70.
         */
        public static int lPosiACEL8=64; // 64
        public static int lPosiRPMMAX8=65; // 65
        public static int lPosiRPMMIN8=66; // 66
        public static int lPosiTACEITE8=67; // 67
        public static int lPosiTGAS8=68; // 68
        public static int lPosiIMPLICADA8=69; // 69
        public static int lPosiELIMINADA8=70; // 70
        /**
         * Block 9: 15 + 7 × 8 = 71, running to 77.
         */
        public static int lPosiACEL9=71; // 71
        public static int lPosiRPMMAX9=72; // 72
        public static int lPosiRPMMIN9=73; // 73
        public static int lPosiTACEITE9=74; // 74
        public static int lPosiTGAS9=75; // 75
        public static int lPosiIMPLICADA9=76; // 76
        public static int lPosiELIMINADA9=77; // 77
        /**
         * Block 10: 15 + 7 × 9 = 78, running to 84.
         */
        public static int lPosiACEL10=78; // 78
        public static int lPosiRPMMAX10=79; // 79
        public static int lPosiRPMMIN10=80; // 80
        public static int lPosiTACEITE10=81; // 81
        public static int lPosiTGAS10=82; // 82
        public static int lPosiIMPLICADA10=83; // 83
        public static int lPosiELIMINADA10=84; // 84
        /**
         * Block 11: 15 + 7 × 10 = 85, running to 91.
         */
        public static int lPosiACEL11=85; // 85
        public static int lPosiRPMMAX11=86; // 86
        public static int lPosiRPMMIN11=87; // 87
        public static int lPosiTACEITE11=88; // 88
        public static int lPosiTGAS11=89; // 89
        public static int lPosiIMPLICADA11=90; // 90
        public static int lPosiELIMINADA11=91; // 91
        /**
         * Block 12: 15 + 7 × 11 = 92, running to 98.
         */
        public static int lPosiACEL12=92; // 92
        public static int lPosiRPMMAX12=93; // 93
        public static int lPosiRPMMIN12=94; // 94
        public static int lPosiTACEITE12=95; // 95
        public static int lPosiTGAS12=96; // 96
        public static int lPosiIMPLICADA12=97; // 97
        public static int lPosiELIMINADA12=98; // 98
        /**
         * Block 13: 15 + 7 × 12 = 99, running to 105. RPMMAX13 at 100 is the first three-digit
         * position.
         */
        public static int lPosiACEL13=99; // 99
        public static int lPosiRPMMAX13=100; // 100
        public static int lPosiRPMMIN13=101; // 101
        public static int lPosiTACEITE13=102; // 102
        public static int lPosiTGAS13=103; // 103
        public static int lPosiIMPLICADA13=104; // 104
        public static int lPosiELIMINADA13=105; // 105
        /**
         * Block 14: 15 + 7 × 13 = 106, running to 112.
         */
        public static int lPosiACEL14=106; // 106
        public static int lPosiRPMMAX14=107; // 107
        public static int lPosiRPMMIN14=108; // 108
        public static int lPosiTACEITE14=109; // 109
        public static int lPosiTGAS14=110; // 110
        public static int lPosiIMPLICADA14=111; // 111
        public static int lPosiELIMINADA14=112; // 112
        /**
         * Block 15: 15 + 7 × 14 = 113, running to 119.
         */
        public static int lPosiACEL15=113; // 113
        public static int lPosiRPMMAX15=114; // 114
        public static int lPosiRPMMIN15=115; // 115
        public static int lPosiTACEITE15=116; // 116
        public static int lPosiTGAS15=117; // 117
        public static int lPosiIMPLICADA15=118; // 118
        public static int lPosiELIMINADA15=119; // 119
        /**
         * Block 16 is the last block: 15 + 7 × 15 = 120, ending at ELIMINADA16, position 126. The
         * sixteen blocks together cover 16 × 7 = 112 positions.
         */
        public static int lPosiACEL16=120; // 120
        public static int lPosiRPMMAX16=121; // 121
        public static int lPosiRPMMIN16=122; // 122
        public static int lPosiTACEITE16=123; // 123
        public static int lPosiTGAS16=124; // 124
        public static int lPosiIMPLICADA16=125; // 125
        public static int lPosiELIMINADA16=126; // 126
        /**
         * The trailing columns start right after the last block at 127. Positions 127 to 129 carry
         * type code 4 and size 24, like the ACEL and TGAS columns.
         */
        public static int lPosiTGASLMITE=127; // 127
        public static int lPosiVALOR=128; // 128
        public static int lPosiDIFERNCIA=129; // 129
        /**
         * Positions 130 to 139 all carry type code 0. Their sizes run 50, 100, 2, 7, 6, 6, 10, 8,
         * 10 and 15, so position 131 holds the largest size (100) among the trailing columns.
         */
        public static int lPosiRESULTADO=130; // 130
        public static int lPosiNORMA=131; // 131
        public static int lPosiANULADOSENSORTGAS=132; // 132
        public static int lPosiTIPOOPA=133; // 133
        public static int lPosiVERSINOPA=134; // 134
        public static int lPosiVERSINMAC=135; // 135
        public static int lPosiNOSERIEMAC=136; // 136
        public static int lPosiNOLNEA=137; // 137
        public static int lPosiOPERARIO=138; // 138
        public static int lPosiSONDAOPA=139; // 139
        /**
         * Position 140 is the highest position. It is the only trailing column with type code 1,
         * and its size is 5, the same code and size as the RPMMAX and RPMMIN block columns.
         */
        public static int lPosiRPMCORTE=140; // 140
        /**
         * Table name passed to JListDatos in the constructor. getSelectStatico also uses it, both
         * as the query's table and as the qualifier of every column, so a change affects both.
         */
        public static String msCTabla="CLIENTES";
        /**
         * Column count. It equals 140 + 1, one more than the highest lPosi value, and is the
         * length each of masNombres, malTipos and malTamanos must have.
         */
        public static int mclNumeroCampos=141;
        /**
         * Display names in position order. They keep the spaces and accented letters that the
         * lPosi and getter identifiers leave out, so getNombreREFERNCIA returns "REFERÉNCIA" and
         * getNombreNOLNEA returns "NO LÍNEA". getSelectStatico passes these exact strings as
         * column names.
         */
        public static String[] masNombres={"NUM FICHA","NUM PRUEBA","FECHA PRUEBA","NO SERIE OPA","CLIENTE","REFERÉNCIA",
          "MARCA VEHÍCULO","MATRÍCULA","KMS","TIPO MOTOR","TEMPERATURA","RANGO RPMS","VALOR LÍMITE","DIFERÉNCIA LÍMITE",
          "OBSERVACIONES","ACEL 1","RPM MAX 1","RPM MIN 1","TACEITE 1","TGAS 1","IMPLICADA 1","ELIMINADA 1","ACEL 2",
          "RPM MAX 2","RPM MIN 2","TACEITE 2","TGAS 2","IMPLICADA 2","ELIMINADA 2","ACEL 3","RPM MAX 3","RPM MIN 3","TACEITE 3",
          "TGAS 3","IMPLICADA 3","ELIMINADA 3","ACEL 4","RPM MAX 4","RPM MIN 4","TACEITE 4","TGAS 4","IMPLICADA 4","ELIMINADA 4",
          "ACEL 5","RPM MAX 5","RPM MIN 5","TACEITE 5","TGAS 5","IMPLICADA 5","ELIMINADA 5","ACEL 6","RPM MAX 6","RPM MIN 6",
          "TACEITE 6","TGAS 6","IMPLICADA 6","ELIMINADA 6","ACEL 7","RPM MAX 7","RPM MIN 7","TACEITE 7","TGAS 7","IMPLICADA 7",
          "ELIMINADA 7","ACEL 8","RPM MAX 8","RPM MIN 8","TACEITE 8","TGAS 8","IMPLICADA 8","ELIMINADA 8","ACEL 9","RPM MAX 9",
          "RPM MIN 9","TACEITE 9","TGAS 9","IMPLICADA 9","ELIMINADA 9","ACEL 10","RPM MAX 10","RPM MIN 10","TACEITE 10","TGAS 10",
          "IMPLICADA 10","ELIMINADA 10","ACEL 11","RPM MAX 11","RPM MIN 11","TACEITE 11","TGAS 11","IMPLICADA 11","ELIMINADA 11",
          "ACEL 12","RPM MAX 12","RPM MIN 12","TACEITE 12","TGAS 12","IMPLICADA 12","ELIMINADA 12","ACEL 13","RPM MAX 13","RPM MIN 13",
          "TACEITE 13","TGAS 13","IMPLICADA 13","ELIMINADA 13","ACEL 14","RPM MAX 14","RPM MIN 14","TACEITE 14","TGAS 14","IMPLICADA 14",
          "ELIMINADA 14","ACEL 15","RPM MAX 15","RPM MIN 15","TACEITE 15","TGAS 15","IMPLICADA 15","ELIMINADA 15","ACEL 16","RPM MAX 16",
          "RPM MIN 16","TACEITE 16","TGAS 16","IMPLICADA 16","ELIMINADA 16","TGAS LÍMITE","VALOR","DIFERÉNCIA","RESULTADO","NORMA",
          "ANULADO SENSOR TGAS","TIPO OPA","VERSIÓN OPA","VERSIÓN MAC","NO SERIE MAC","NO LÍNEA","OPERARIO","SONDA OPA","RPM CORTE"};
        /**
         * Type codes per position, passed to JListDatos alongside the names. The layout is 15
         * header codes, sixteen copies of the block pattern 4, 1, 1, 4, 4, 0, 0, then 4, 4, 4, ten
         * 0s and a final 1, giving 15 + 112 + 14 = 141 entries. One missing or extra value shifts
         * the code of every later column.
         */
        public static int[] malTipos={1,1,2,0,0,0,0,0,0,0,0,0,4,4,0,4,1,1,4,4,0,0,4,1,1,4,4,0,
          0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,
          4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,
          1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,1,1,4,4,0,0,4,4,4,0,0,0,0,0,0,
          0,0,0,0,1};
        /**
         * Sizes per position, in the same order as the names. The layout is 15 header sizes,
         * sixteen copies of 24, 5, 5, 24, 24, 2, 2, and 14 trailing sizes, giving 141 entries. An
         * entry out of step gives every later column the size meant for its neighbour.
         */
        public static int[] malTamanos={10,10,23,6,50,50,50,20,20,12,15,15,24,24,1073741823,24,5,5,24,
          24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,
          24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,5,5,
          24,24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,5,5,24,24,2,
          2,24,5,5,24,24,2,2,24,5,5,24,24,2,2,24,24,24,50,100,2,7,6,6,10,8,10,15,5};
        /**
         * Positions passed to JListDatos as the malCamposPrincipales argument. It holds only
         * lPosiNUMFICHA, position 0, so listing another column there means adding its lPosi
         * constant to this array.
         */
        public static int[] malCamposPrincipales={lPosiNUMFICHA};
        /**
         * Builds the column list from the static arrays and the given server and stores it in
         * moList. Every instance getter reads from moList, so it must be set before they are used.
         * The list has to exist before addListener is called on it, which is why it is created
         * first and only then given this table as a listener.
         */
        public JTCLIENTES(IServerServidorDatos poServidorDatos) {
            super.moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
            super.moList.addListener(this);
        }
        /**
         * Delegates with a null server. The table gets the same columns, key array and listener
         * registration as the other constructor, but JListDatos receives null in place of a
         * server.
         */
        public JTCLIENTES() {
            this(null);
        }
        /**
         * Instance getters return the definition that moList holds at the lPosi index. They rely
         * on a constructor having filled moList and on its field order following masNombres, and
         * they read the JFieldDef from the list rather than building one.
         */
        public JFieldDef getNUMFICHA() {
            return super.moList.getFields().get(lPosiNUMFICHA);
        }
        /**
         * Static name getters read masNombres directly, so they work without an instance or a
         * server. They return the display form, for example "NUM FICHA" rather than the identifier
         * spelling.
         */
        public static  String getNombreNUMFICHA() {
            return masNombres[lPosiNUMFICHA];
        }
        /**
         * Reads position 1, the second header column, which shares type code and size with
         * position 0.
         */
        public JFieldDef getNUMPRUEBA() {
            return super.moList.getFields().get(lPosiNUMPRUEBA);
        }
        public static  String getNombreNUMPRUEBA() {
            return masNombres[lPosiNUMPRUEBA];
        }
        /**
         * Reads position 2, the one column with type code 2 in malTipos.
         */
        public JFieldDef getFECHAPRUEBA() {
            return super.moList.getFields().get(lPosiFECHAPRUEBA);
        }
        public static  String getNombreFECHAPRUEBA() {
            return masNombres[lPosiFECHAPRUEBA];
        }
        public JFieldDef getNOSERIEOPA() {
            return super.moList.getFields().get(lPosiNOSERIEOPA);
        }
        public static  String getNombreNOSERIEOPA() {
            return masNombres[lPosiNOSERIEOPA];
        }
        /**
         * Reads position 4, one of the three size-50 header columns.
         */
        public JFieldDef getCLIENTE() {
            return super.moList.getFields().get(lPosiCLIENTE);
        }
        public static  String getNombreCLIENTE() {
            return masNombres[lPosiCLIENTE];
        }
        /**
         * Reads position 5. Its identifier drops the accented letter that the name "REFERÉNCIA"
         * keeps.
         */
        public JFieldDef getREFERNCIA() {
            return super.moList.getFields().get(lPosiREFERNCIA);
        }
        public static  String getNombreREFERNCIA() {
            return masNombres[lPosiREFERNCIA];
        }
        /**
         * Reads position 6, whose name "MARCA VEHÍCULO" contains a space and an accented letter.
         */
        public JFieldDef getMARCAVEHCULO() {
            return super.moList.getFields().get(lPosiMARCAVEHCULO);
        }
        public static  String getNombreMARCAVEHCULO() {
            return masNombres[lPosiMARCAVEHCULO];
        }
        /**
         * Reads position 7, size 20 in malTamanos.
         */
        public JFieldDef getMATRCULA() {
            return super.moList.getFields().get(lPosiMATRCULA);
        }
        public static  String getNombreMATRCULA() {
            return masNombres[lPosiMATRCULA];
        }
        public JFieldDef getKMS() {
            return super.moList.getFields().get(lPosiKMS);
        }
        public static  String getNombreKMS() {
            return masNombres[lPosiKMS];
        }
        public JFieldDef getTIPOMOTOR() {
            return super.moList.getFields().get(lPosiTIPOMOTOR);
        }
        public static  String getNombreTIPOMOTOR() {
            return masNombres[lPosiTIPOMOTOR];
        }
        public JFieldDef getTEMPERATURA() {
            return super.moList.getFields().get(lPosiTEMPERATURA);
        }
        public static  String getNombreTEMPERATURA() {
            return masNombres[lPosiTEMPERATURA];
        }
        public JFieldDef getRANGORPMS() {
            return super.moList.getFields().get(lPosiRANGORPMS);
        }
        public static  String getNombreRANGORPMS() {
            return masNombres[lPosiRANGORPMS];
        }
        /**
         * Reads position 12, the first header column with type code 4.
         */
        public JFieldDef getVALORLMITE() {
            return super.moList.getFields().get(lPosiVALORLMITE);
        }
        public static  String getNombreVALORLMITE() {
            return masNombres[lPosiVALORLMITE];
        }
        public JFieldDef getDIFERNCIALMITE() {
            return super.moList.getFields().get(lPosiDIFERNCIALMITE);
        }
        public static  String getNombreDIFERNCIALMITE() {
            return masNombres[lPosiDIFERNCIALMITE];
        }
        /**
         * Reads position 14, the column with size 1073741823, the only header entry above 50.
         */
        public JFieldDef getOBSERVACIONES() {
            return super.moList.getFields().get(lPosiOBSERVACIONES);
        }
        public static  String getNombreOBSERVACIONES() {
            return masNombres[lPosiOBSERVACIONES];
        }
        /**
         * Reads position 15, the first column of block 1. The matching getNombreACEL1 returns
         * "ACEL 1", with a space before the block number.
         */
        public JFieldDef getACEL1() {
            return super.moList.getFields().get(lPosiACEL1);
        }
        public static  String getNombreACEL1() {
            return masNombres[lPosiACEL1];
        }
        /**
         * Reads position 16, offset +1 in block 1, which has type code 1 and size 5.
         */
        public JFieldDef getRPMMAX1() {
            return super.moList.getFields().get(lPosiRPMMAX1);
        }
        public static  String getNombreRPMMAX1() {
            return masNombres[lPosiRPMMAX1];
        }
        public JFieldDef getRPMMIN1() {
            return super.moList.getFields().get(lPosiRPMMIN1);
        }
        public static  String getNombreRPMMIN1() {
            return masNombres[lPosiRPMMIN1];
        }
        public JFieldDef getTACEITE1() {
            return super.moList.getFields().get(lPosiTACEITE1);
        }
        public static  String getNombreTACEITE1() {
            return masNombres[lPosiTACEITE1];
        }
        public JFieldDef getTGAS1() {
            return super.moList.getFields().get(lPosiTGAS1);
        }
        public static  String getNombreTGAS1() {
            return masNombres[lPosiTGAS1];
        }
        /**
         * Reads position 20, offset +5 in block 1, which has type code 0 and size 2.
         */
        public JFieldDef getIMPLICADA1() {
            return super.moList.getFields().get(lPosiIMPLICADA1);
        }
        public static  String getNombreIMPLICADA1() {
            return masNombres[lPosiIMPLICADA1];
        }
        public JFieldDef getELIMINADA1() {
            return super.moList.getFields().get(lPosiELIMINADA1);
        }
        public static  String getNombreELIMINADA1() {
            return masNombres[lPosiELIMINADA1];
        }
        /**
         * Reads position 22, the start of block 2, seven positions after ACEL1.
         */
        public JFieldDef getACEL2() {
            return super.moList.getFields().get(lPosiACEL2);
        }
        public static  String getNombreACEL2() {
            return masNombres[lPosiACEL2];
        }
        public JFieldDef getRPMMAX2() {
            return super.moList.getFields().get(lPosiRPMMAX2);
        }
        public static  String getNombreRPMMAX2() {
            return masNombres[lPosiRPMMAX2];
        }
        public JFieldDef getRPMMIN2() {
            return super.moList.getFields().get(lPosiRPMMIN2);
        }
        public static  String getNombreRPMMIN2() {
            return masNombres[lPosiRPMMIN2];
        }
        public JFieldDef getTACEITE2() {
            return super.moList.getFields().get(lPosiTACEITE2);
        }
        public static  String getNombreTACEITE2() {
            return masNombres[lPosiTACEITE2];
        }
        public JFieldDef getTGAS2() {
            return super.moList.getFields().get(lPosiTGAS2);
        }
        public static  String getNombreTGAS2() {
            return masNombres[lPosiTGAS2];
        }
        public JFieldDef getIMPLICADA2() {
            return super.moList.getFields().get(lPosiIMPLICADA2);
        }
        public static  String getNombreIMPLICADA2() {
            return masNombres[lPosiIMPLICADA2];
        }
        public JFieldDef getELIMINADA2() {
            return super.moList.getFields().get(lPosiELIMINADA2);
        }
        public static  String getNombreELIMINADA2() {
            return masNombres[lPosiELIMINADA2];
        }
        public JFieldDef getACEL3() {
            return super.moList.getFields().get(lPosiACEL3);
        }
        public static  String getNombreACEL3() {
            return masNombres[lPosiACEL3];
        }
        public JFieldDef getRPMMAX3() {
            return super.moList.getFields().get(lPosiRPMMAX3);
        }
        public static  String getNombreRPMMAX3() {
            return masNombres[lPosiRPMMAX3];
        }
        public JFieldDef getRPMMIN3() {
            return super.moList.getFields().get(lPosiRPMMIN3);
        }
        public static  String getNombreRPMMIN3() {
            return masNombres[lPosiRPMMIN3];
        }
        public JFieldDef getTACEITE3() {
            return super.moList.getFields().get(lPosiTACEITE3);
        }
        public static  String getNombreTACEITE3() {
            return masNombres[lPosiTACEITE3];
        }
        public JFieldDef getTGAS3() {
            return super.moList.getFields().get(lPosiTGAS3);
        }
        public static  String getNombreTGAS3() {
            return masNombres[lPosiTGAS3];
        }
        public JFieldDef getIMPLICADA3() {
            return super.moList.getFields().get(lPosiIMPLICADA3);
        }
        public static  String getNombreIMPLICADA3() {
            return masNombres[lPosiIMPLICADA3];
        }
        public JFieldDef getELIMINADA3() {
            return super.moList.getFields().get(lPosiELIMINADA3);
        }
        public static  String getNombreELIMINADA3() {
            return masNombres[lPosiELIMINADA3];
        }
        public JFieldDef getACEL4() {
            return super.moList.getFields().get(lPosiACEL4);
        }
        public static  String getNombreACEL4() {
            return masNombres[lPosiACEL4];
        }
        public JFieldDef getRPMMAX4() {
            return super.moList.getFields().get(lPosiRPMMAX4);
        }
        public static  String getNombreRPMMAX4() {
            return masNombres[lPosiRPMMAX4];
        }
        public JFieldDef getRPMMIN4() {
            return super.moList.getFields().get(lPosiRPMMIN4);
        }
        public static  String getNombreRPMMIN4() {
            return masNombres[lPosiRPMMIN4];
        }
        public JFieldDef getTACEITE4() {
            return super.moList.getFields().get(lPosiTACEITE4);
        }
        public static  String getNombreTACEITE4() {
            return masNombres[lPosiTACEITE4];
        }
        public JFieldDef getTGAS4() {
            return super.moList.getFields().get(lPosiTGAS4);
        }
        public static  String getNombreTGAS4() {
            return masNombres[lPosiTGAS4];
        }
        public JFieldDef getIMPLICADA4() {
            return super.moList.getFields().get(lPosiIMPLICADA4);
        }
        public static  String getNombreIMPLICADA4() {
            return masNombres[lPosiIMPLICADA4];
        }
        public JFieldDef getELIMINADA4() {
            return super.moList.getFields().get(lPosiELIMINADA4);
        }
        public static  String getNombreELIMINADA4() {
            return masNombres[lPosiELIMINADA4];
        }
        public JFieldDef getACEL5() {
            return super.moList.getFields().get(lPosiACEL5);
        }
        public static  String getNombreACEL5() {
            return masNombres[lPosiACEL5];
        }
        public JFieldDef getRPMMAX5() {
            return super.moList.getFields().get(lPosiRPMMAX5);
        }
        public static  String getNombreRPMMAX5() {
            return masNombres[lPosiRPMMAX5];
        }
        public JFieldDef getRPMMIN5() {
            return super.moList.getFields().get(lPosiRPMMIN5);
        }
        public static  String getNombreRPMMIN5() {
            return masNombres[lPosiRPMMIN5];
        }
        public JFieldDef getTACEITE5() {
            return super.moList.getFields().get(lPosiTACEITE5);
        }
        public static  String getNombreTACEITE5() {
            return masNombres[lPosiTACEITE5];
        }
        public JFieldDef getTGAS5() {
            return super.moList.getFields().get(lPosiTGAS5);
        }
        public static  String getNombreTGAS5() {
            return masNombres[lPosiTGAS5];
        }
        public JFieldDef getIMPLICADA5() {
            return super.moList.getFields().get(lPosiIMPLICADA5);
        }
        public static  String getNombreIMPLICADA5() {
            return masNombres[lPosiIMPLICADA5];
        }
        public JFieldDef getELIMINADA5() {
            return super.moList.getFields().get(lPosiELIMINADA5);
        }
        public static  String getNombreELIMINADA5() {
            return masNombres[lPosiELIMINADA5];
        }
        /**
         * Reads position 50, the start of block 6, computed as 15 + 7 × 5.
         */
        public JFieldDef getACEL6() {
            return super.moList.getFields().get(lPosiACEL6);
        }
        public static  String getNombreACEL6() {
            return masNombres[lPosiACEL6];
        }
        public JFieldDef getRPMMAX6() {
            return super.moList.getFields().get(lPosiRPMMAX6);
        }
        public static  String getNombreRPMMAX6() {
            return masNombres[lPosiRPMMAX6];
        }
        public JFieldDef getRPMMIN6() {
            return super.moList.getFields().get(lPosiRPMMIN6);
        }
        public static  String getNombreRPMMIN6() {
            return masNombres[lPosiRPMMIN6];
        }
        public JFieldDef getTACEITE6() {
            return super.moList.getFields().get(lPosiTACEITE6);
        }
        public static  String getNombreTACEITE6() {
            return masNombres[lPosiTACEITE6];
        }
        public JFieldDef getTGAS6() {
            return super.moList.getFields().get(lPosiTGAS6);
        }
        public static  String getNombreTGAS6() {
            return masNombres[lPosiTGAS6];
        }
        public JFieldDef getIMPLICADA6() {
            return super.moList.getFields().get(lPosiIMPLICADA6);
        }
        public static  String getNombreIMPLICADA6() {
            return masNombres[lPosiIMPLICADA6];
        }
        public JFieldDef getELIMINADA6() {
            return super.moList.getFields().get(lPosiELIMINADA6);
        }
        public static  String getNombreELIMINADA6() {
            return masNombres[lPosiELIMINADA6];
        }
        public JFieldDef getACEL7() {
            return super.moList.getFields().get(lPosiACEL7);
        }
        public static  String getNombreACEL7() {
            return masNombres[lPosiACEL7];
        }
        public JFieldDef getRPMMAX7() {
            return super.moList.getFields().get(lPosiRPMMAX7);
        }
        public static  String getNombreRPMMAX7() {
            return masNombres[lPosiRPMMAX7];
        }
        public JFieldDef getRPMMIN7() {
            return super.moList.getFields().get(lPosiRPMMIN7);
        }
        public static  String getNombreRPMMIN7() {
            return masNombres[lPosiRPMMIN7];
        }
        public JFieldDef getTACEITE7() {
            return super.moList.getFields().get(lPosiTACEITE7);
        }
        public static  String getNombreTACEITE7() {
            return masNombres[lPosiTACEITE7];
        }
        public JFieldDef getTGAS7() {
            return super.moList.getFields().get(lPosiTGAS7);
        }
        public static  String getNombreTGAS7() {
            return masNombres[lPosiTGAS7];
        }
        public JFieldDef getIMPLICADA7() {
            return super.moList.getFields().get(lPosiIMPLICADA7);
        }
        public static  String getNombreIMPLICADA7() {
            return masNombres[lPosiIMPLICADA7];
        }
        public JFieldDef getELIMINADA7() {
            return super.moList.getFields().get(lPosiELIMINADA7);
        }
        public static  String getNombreELIMINADA7() {
            return masNombres[lPosiELIMINADA7];
        }
        public JFieldDef getACEL8() {
            return super.moList.getFields().get(lPosiACEL8);
        }
        public static  String getNombreACEL8() {
            return masNombres[lPosiACEL8];
        }
        public JFieldDef getRPMMAX8() {
            return super.moList.getFields().get(lPosiRPMMAX8);
        }
        public static  String getNombreRPMMAX8() {
            return masNombres[lPosiRPMMAX8];
        }
        public JFieldDef getRPMMIN8() {
            return super.moList.getFields().get(lPosiRPMMIN8);
        }
        public static  String getNombreRPMMIN8() {
            return masNombres[lPosiRPMMIN8];
        }
        public JFieldDef getTACEITE8() {
            return super.moList.getFields().get(lPosiTACEITE8);
        }
        public static  String getNombreTACEITE8() {
            return masNombres[lPosiTACEITE8];
        }
        public JFieldDef getTGAS8() {
            return super.moList.getFields().get(lPosiTGAS8);
        }
        public static  String getNombreTGAS8() {
            return masNombres[lPosiTGAS8];
        }
        public JFieldDef getIMPLICADA8() {
            return super.moList.getFields().get(lPosiIMPLICADA8);
        }
        public static  String getNombreIMPLICADA8() {
            return masNombres[lPosiIMPLICADA8];
        }
        public JFieldDef getELIMINADA8() {
            return super.moList.getFields().get(lPosiELIMINADA8);
        }
        public static  String getNombreELIMINADA8() {
            return masNombres[lPosiELIMINADA8];
        }
        public JFieldDef getACEL9() {
            return super.moList.getFields().get(lPosiACEL9);
        }
        public static  String getNombreACEL9() {
            return masNombres[lPosiACEL9];
        }
        public JFieldDef getRPMMAX9() {
            return super.moList.getFields().get(lPosiRPMMAX9);
        }
        public static  String getNombreRPMMAX9() {
            return masNombres[lPosiRPMMAX9];
        }
        public JFieldDef getRPMMIN9() {
            return super.moList.getFields().get(lPosiRPMMIN9);
        }
        public static  String getNombreRPMMIN9() {
            return masNombres[lPosiRPMMIN9];
        }
        public JFieldDef getTACEITE9() {
            return super.moList.getFields().get(lPosiTACEITE9);
        }
        public static  String getNombreTACEITE9() {
            return masNombres[lPosiTACEITE9];
        }
        public JFieldDef getTGAS9() {
            return super.moList.getFields().get(lPosiTGAS9);
        }
        public static  String getNombreTGAS9() {
            return masNombres[lPosiTGAS9];
        }
        public JFieldDef getIMPLICADA9() {
            return super.moList.getFields().get(lPosiIMPLICADA9);
        }
        public static  String getNombreIMPLICADA9() {
            return masNombres[lPosiIMPLICADA9];
        }
        public JFieldDef getELIMINADA9() {
            return super.moList.getFields().get(lPosiELIMINADA9);
        }
        public static  String getNombreELIMINADA9() {
            return masNombres[lPosiELIMINADA9];
        }
        /**
         * Reads position 78, the start of block 10. Its name "ACEL 10" has a two-digit suffix like
         * the other blocks from 10 on.
         */
        public JFieldDef getACEL10() {
            return super.moList.getFields().get(lPosiACEL10);
        }
        public static  String getNombreACEL10() {
            return masNombres[lPosiACEL10];
        }
        public JFieldDef getRPMMAX10() {
            return super.moList.getFields().get(lPosiRPMMAX10);
        }
        public static  String getNombreRPMMAX10() {
            return masNombres[lPosiRPMMAX10];
        }
        public JFieldDef getRPMMIN10() {
            return super.moList.getFields().get(lPosiRPMMIN10);
        }
        public static  String getNombreRPMMIN10() {
            return masNombres[lPosiRPMMIN10];
        }
        public JFieldDef getTACEITE10() {
            return super.moList.getFields().get(lPosiTACEITE10);
        }
        public static  String getNombreTACEITE10() {
            return masNombres[lPosiTACEITE10];
        }
        public JFieldDef getTGAS10() {
            return super.moList.getFields().get(lPosiTGAS10);
        }
        public static  String getNombreTGAS10() {
            return masNombres[lPosiTGAS10];
        }
        public JFieldDef getIMPLICADA10() {
            return super.moList.getFields().get(lPosiIMPLICADA10);
        }
        public static  String getNombreIMPLICADA10() {
            return masNombres[lPosiIMPLICADA10];
        }
        public JFieldDef getELIMINADA10() {
            return super.moList.getFields().get(lPosiELIMINADA10);
        }
        public static  String getNombreELIMINADA10() {
            return masNombres[lPosiELIMINADA10];
        }
        public JFieldDef getACEL11() {
            return super.moList.getFields().get(lPosiACEL11);
        }
        public static  String getNombreACEL11() {
            return masNombres[lPosiACEL11];
        }
        public JFieldDef getRPMMAX11() {
            return super.moList.getFields().get(lPosiRPMMAX11);
        }
        public static  String getNombreRPMMAX11() {
            return masNombres[lPosiRPMMAX11];
        }
        public JFieldDef getRPMMIN11() {
            return super.moList.getFields().get(lPosiRPMMIN11);
        }
        public static  String getNombreRPMMIN11() {
            return masNombres[lPosiRPMMIN11];
        }
        public JFieldDef getTACEITE11() {
            return super.moList.getFields().get(lPosiTACEITE11);
        }
        public static  String getNombreTACEITE11() {
            return masNombres[lPosiTACEITE11];
        }
        public JFieldDef getTGAS11() {
            return super.moList.getFields().get(lPosiTGAS11);
        }
        public static  String getNombreTGAS11() {
            return masNombres[lPosiTGAS11];
        }
        public JFieldDef getIMPLICADA11() {
            return super.moList.getFields().get(lPosiIMPLICADA11);
        }
        public static  String getNombreIMPLICADA11() {
            return masNombres[lPosiIMPLICADA11];
        }
        public JFieldDef getELIMINADA11() {
            return super.moList.getFields().get(lPosiELIMINADA11);
        }
        public static  String getNombreELIMINADA11() {
            return masNombres[lPosiELIMINADA11];
        }
        public JFieldDef getACEL12() {
            return super.moList.getFields().get(lPosiACEL12);
        }
        public static  String getNombreACEL12() {
            return masNombres[lPosiACEL12];
        }
        public JFieldDef getRPMMAX12() {
            return super.moList.getFields().get(lPosiRPMMAX12);
        }
        public static  String getNombreRPMMAX12() {
            return masNombres[lPosiRPMMAX12];
        }
        public JFieldDef getRPMMIN12() {
            return super.moList.getFields().get(lPosiRPMMIN12);
        }
        public static  String getNombreRPMMIN12() {
            return masNombres[lPosiRPMMIN12];
        }
        public JFieldDef getTACEITE12() {
            return super.moList.getFields().get(lPosiTACEITE12);
        }
        public static  String getNombreTACEITE12() {
            return masNombres[lPosiTACEITE12];
        }
        public JFieldDef getTGAS12() {
            return super.moList.getFields().get(lPosiTGAS12);
        }
        public static  String getNombreTGAS12() {
            return masNombres[lPosiTGAS12];
        }
        public JFieldDef getIMPLICADA12() {
            return super.moList.getFields().get(lPosiIMPLICADA12);
        }
        public static  String getNombreIMPLICADA12() {
            return masNombres[lPosiIMPLICADA12];
        }
        public JFieldDef getELIMINADA12() {
            return super.moList.getFields().get(lPosiELIMINADA12);
        }
        public static  String getNombreELIMINADA12() {
            return masNombres[lPosiELIMINADA12];
        }
        /**
         * Reads position 99, the start of block 13, the last block starting below 100.
         */
        public JFieldDef getACEL13() {
            return super.moList.getFields().get(lPosiACEL13);
        }
        public static  String getNombreACEL13() {
            return masNombres[lPosiACEL13];
        }
        public JFieldDef getRPMMAX13() {
            return super.moList.getFields().get(lPosiRPMMAX13);
        }
        public static  String getNombreRPMMAX13() {
            return masNombres[lPosiRPMMAX13];
        }
        public JFieldDef getRPMMIN13() {
            return super.moList.getFields().get(lPosiRPMMIN13);
        }
        public static  String getNombreRPMMIN13() {
            return masNombres[lPosiRPMMIN13];
        }
        public JFieldDef getTACEITE13() {
            return super.moList.getFields().get(lPosiTACEITE13);
        }
        public static  String getNombreTACEITE13() {
            return masNombres[lPosiTACEITE13];
        }
        public JFieldDef getTGAS13() {
            return super.moList.getFields().get(lPosiTGAS13);
        }
        public static  String getNombreTGAS13() {
            return masNombres[lPosiTGAS13];
        }
        public JFieldDef getIMPLICADA13() {
            return super.moList.getFields().get(lPosiIMPLICADA13);
        }
        public static  String getNombreIMPLICADA13() {
            return masNombres[lPosiIMPLICADA13];
        }
        public JFieldDef getELIMINADA13() {
            return super.moList.getFields().get(lPosiELIMINADA13);
        }
        public static  String getNombreELIMINADA13() {
            return masNombres[lPosiELIMINADA13];
        }
        public JFieldDef getACEL14() {
            return super.moList.getFields().get(lPosiACEL14);
        }
        public static  String getNombreACEL14() {
            return masNombres[lPosiACEL14];
        }
        public JFieldDef getRPMMAX14() {
            return super.moList.getFields().get(lPosiRPMMAX14);
        }
        public static  String getNombreRPMMAX14() {
            return masNombres[lPosiRPMMAX14];
        }
        public JFieldDef getRPMMIN14() {
            return super.moList.getFields().get(lPosiRPMMIN14);
        }
        public static  String getNombreRPMMIN14() {
            return masNombres[lPosiRPMMIN14];
        }
        public JFieldDef getTACEITE14() {
            return super.moList.getFields().get(lPosiTACEITE14);
        }
        public static  String getNombreTACEITE14() {
            return masNombres[lPosiTACEITE14];
        }
        public JFieldDef getTGAS14() {
            return super.moList.getFields().get(lPosiTGAS14);
        }
        public static  String getNombreTGAS14() {
            return masNombres[lPosiTGAS14];
        }
        public JFieldDef getIMPLICADA14() {
            return super.moList.getFields().get(lPosiIMPLICADA14);
        }
        public static  String getNombreIMPLICADA14() {
            return masNombres[lPosiIMPLICADA14];
        }
        public JFieldDef getELIMINADA14() {
            return super.moList.getFields().get(lPosiELIMINADA14);
        }
        public static  String getNombreELIMINADA14() {
            return masNombres[lPosiELIMINADA14];
        }
        public JFieldDef getACEL15() {
            return super.moList.getFields().get(lPosiACEL15);
        }
        public static  String getNombreACEL15() {
            return masNombres[lPosiACEL15];
        }
        public JFieldDef getRPMMAX15() {
            return super.moList.getFields().get(lPosiRPMMAX15);
        }
        public static  String getNombreRPMMAX15() {
            return masNombres[lPosiRPMMAX15];
        }
        public JFieldDef getRPMMIN15() {
            return super.moList.getFields().get(lPosiRPMMIN15);
        }
        public static  String getNombreRPMMIN15() {
            return masNombres[lPosiRPMMIN15];
        }
        public JFieldDef getTACEITE15() {
            return super.moList.getFields().get(lPosiTACEITE15);
        }
        public static  String getNombreTACEITE15() {
            return masNombres[lPosiTACEITE15];
        }
        public JFieldDef getTGAS15() {
            return super.moList.getFields().get(lPosiTGAS15);
        }
        public static  String getNombreTGAS15() {
            return masNombres[lPosiTGAS15];
        }
        public JFieldDef getIMPLICADA15() {
            return super.moList.getFields().get(lPosiIMPLICADA15);
        }
        public static  String getNombreIMPLICADA15() {
            return masNombres[lPosiIMPLICADA15];
        }
        public JFieldDef getELIMINADA15() {
            return super.moList.getFields().get(lPosiELIMINADA15);
        }
        public static  String getNombreELIMINADA15() {
            return masNombres[lPosiELIMINADA15];
        }
        /**
         * Reads position 120, the start of the last block, computed as 15 + 7 × 15.
         */
        public JFieldDef getACEL16() {
            return super.moList.getFields().get(lPosiACEL16);
        }
        public static  String getNombreACEL16() {
            return masNombres[lPosiACEL16];
        }
        public JFieldDef getRPMMAX16() {
            return super.moList.getFields().get(lPosiRPMMAX16);
        }
        public static  String getNombreRPMMAX16() {
            return masNombres[lPosiRPMMAX16];
        }
        public JFieldDef getRPMMIN16() {
            return super.moList.getFields().get(lPosiRPMMIN16);
        }
        public static  String getNombreRPMMIN16() {
            return masNombres[lPosiRPMMIN16];
        }
        public JFieldDef getTACEITE16() {
            return super.moList.getFields().get(lPosiTACEITE16);
        }
        public static  String getNombreTACEITE16() {
            return masNombres[lPosiTACEITE16];
        }
        public JFieldDef getTGAS16() {
            return super.moList.getFields().get(lPosiTGAS16);
        }
        public static  String getNombreTGAS16() {
            return masNombres[lPosiTGAS16];
        }
        public JFieldDef getIMPLICADA16() {
            return super.moList.getFields().get(lPosiIMPLICADA16);
        }
        public static  String getNombreIMPLICADA16() {
            return masNombres[lPosiIMPLICADA16];
        }
        /**
         * Reads position 126, the last block column. A seventeenth block would start at 127, where
         * the trailing columns begin now.
         */
        public JFieldDef getELIMINADA16() {
            return super.moList.getFields().get(lPosiELIMINADA16);
        }
        public static  String getNombreELIMINADA16() {
            return masNombres[lPosiELIMINADA16];
        }
        /**
         * Reads position 127, the first trailing column. Its display name is "TGAS LÍMITE".
         */
        public JFieldDef getTGASLMITE() {
            return super.moList.getFields().get(lPosiTGASLMITE);
        }
        public static  String getNombreTGASLMITE() {
            return masNombres[lPosiTGASLMITE];
        }
        public JFieldDef getVALOR() {
            return super.moList.getFields().get(lPosiVALOR);
        }
        public static  String getNombreVALOR() {
            return masNombres[lPosiVALOR];
        }
        public JFieldDef getDIFERNCIA() {
            return super.moList.getFields().get(lPosiDIFERNCIA);
        }
        public static  String getNombreDIFERNCIA() {
            return masNombres[lPosiDIFERNCIA];
        }
        /**
         * Reads position 130, the first of the ten trailing columns with type code 0; it has size
         * 50.
         */
        public JFieldDef getRESULTADO() {
            return super.moList.getFields().get(lPosiRESULTADO);
        }
        public static  String getNombreRESULTADO() {
            return masNombres[lPosiRESULTADO];
        }
        /**
         * Reads position 131, which has the largest size among the trailing columns (100).
         */
        public JFieldDef getNORMA() {
            return super.moList.getFields().get(lPosiNORMA);
        }
        public static  String getNombreNORMA() {
            return masNombres[lPosiNORMA];
        }
        /**
         * Reads position 132, which has size 2, matching the IMPLICADA and ELIMINADA block
         * columns.
         */
        public JFieldDef getANULADOSENSORTGAS() {
            return super.moList.getFields().get(lPosiANULADOSENSORTGAS);
        }
        public static  String getNombreANULADOSENSORTGAS() {
            return masNombres[lPosiANULADOSENSORTGAS];
        }
        public JFieldDef getTIPOOPA() {
            return super.moList.getFields().get(lPosiTIPOOPA);
        }
        public static  String getNombreTIPOOPA() {
            return masNombres[lPosiTIPOOPA];
        }
        public JFieldDef getVERSINOPA() {
            return super.moList.getFields().get(lPosiVERSINOPA);
        }
        public static  String getNombreVERSINOPA() {
            return masNombres[lPosiVERSINOPA];
        }
        public JFieldDef getVERSINMAC() {
            return super.moList.getFields().get(lPosiVERSINMAC);
        }
        public static  String getNombreVERSINMAC() {
            return masNombres[lPosiVERSINMAC];
        }
        public JFieldDef getNOSERIEMAC() {
            return super.moList.getFields().get(lPosiNOSERIEMAC);
        }
        public static  String getNombreNOSERIEMAC() {
            return masNombres[lPosiNOSERIEMAC];
        }
        /**
         * Reads position 137. Its name "NO LÍNEA" keeps the accent that the identifier drops.
         */
        public JFieldDef getNOLNEA() {
            return super.moList.getFields().get(lPosiNOLNEA);
        }
        public static  String getNombreNOLNEA() {
            return masNombres[lPosiNOLNEA];
        }
        public JFieldDef getOPERARIO() {
            return super.moList.getFields().get(lPosiOPERARIO);
        }
        public static  String getNombreOPERARIO() {
            return masNombres[lPosiOPERARIO];
        }
        public JFieldDef getSONDAOPA() {
            return super.moList.getFields().get(lPosiSONDAOPA);
        }
        public static  String getNombreSONDAOPA() {
            return masNombres[lPosiSONDAOPA];
        }
        /**
         * Reads position 140, the highest position. A column appended after it would take position
         * 141, raise mclNumeroCampos to 142 and need one more entry in each parallel array.
         */
        public JFieldDef getRPMCORTE() {
            return super.moList.getFields().get(lPosiRPMCORTE);
        }
        /**
         * Returns masNombres[140], the last element, "RPM CORTE".
         */
        public static  String getNombreRPMCORTE() {
            return masNombres[lPosiRPMCORTE];
        }
    /**
     * Builds a new JSelect for the table on each call and lists every column in position order.
     * Being static, it uses only msCTabla and masNombres and needs neither moList nor a server.
     */
    public static JSelect getSelectStatico() {
        JSelect loSelect=new JSelect(msCTabla);
        // The loop is bounded by masNombres.length, so the query lists exactly the names in the
        // array. With 141 names it adds 141 columns, from "NUM FICHA" at i = 0 to "RPM CORTE" at i
        // = 140.
        for(int i=0;i<masNombres.length;i++) {
            // Each column is added with msCTabla as its table qualifier. The display name is
            // passed unchanged, spaces and accents included.
            loSelect.addCampo(msCTabla, masNombres[i]);
        }
        // Returns the select with only columns added; nothing else is set on it here.
        return loSelect;
    }
}
