/*
 * Holds a fixed table of named int values for other code to read. Small int constants are declared
 * as compile-time constants, and int arrays are filled once by a static initializer when the class
 * is initialized. No code here changes any value after that block finishes, and there are no
 * methods, so readers go straight to the static fields. The VALUE_ constants are copied by the
 * Java compiler into every class that names them, while the ARRAY_ fields are read at run time and
 * shared by all readers. The two kinds therefore behave differently when a value in this file is
 * changed.
 */
package app.resource.ids;

/**
 * The class is final and every member is static, so callers reach each field through the class
 * name and no instance carries state. A subclass cannot add to or shadow the table, which keeps
 * the single set of values here the only one in use.
 */
public final class ResourceIds {
    /**
     * Each VALUE_ field is a static final int with a literal initializer, which makes it a
     * constant variable under the Java language rules. The compiler copies its value into any
     * class that reads it, so editing a number here only reaches those classes once they are
     * recompiled. Reading one of these constants also does not trigger class initialization, so
     * the static block below does not run just because a VALUE_ field was read.
     */
    public static final int VALUE_A0 = 3;
    public static final int VALUE_A1 = 26;
    /**
     * VALUE_A4 and VALUE_A5 both hold 4, so code comparing an int against them cannot tell them
     * apart. Putting both as labels in one switch statement fails to compile with a duplicate case
     * label, because both are the same constant expression. The same holds for every other pair
     * with equal values in this class, such as VALUE_G and VALUE_G8, which are both 0.
     */
    public static final int VALUE_A4 = 4;
    public static final int VALUE_A5 = 4;
    public static final int VALUE_A6 = 18;
    public static final int VALUE_A7 = 9;
    public static final int VALUE_A8 = 22;
    /**
     * VALUE_A9 starts a run that rises by exactly one per letter: A9 is 30, B9 is 31, and so on up
     * to Z9 at 55. The run continues in VALUE_LC_AA at 56 through VALUE_LC_FA at 61. Because
     * neighbours differ by one, changing a single value in the middle breaks that step pattern for
     * anything that relies on it.
     */
    public static final int VALUE_A9 = 30;
    public static final int VALUE_B0 = 4;
    public static final int VALUE_B1 = 27;
    /**
     * VALUE_B2 is 0 and VALUE_C2 is 1, which is the start of a short run. Several suffix groups in
     * this class restart at 0 more than once, as VALUE_Q2, VALUE_T2 and VALUE_LC_C2 show. A value
     * of 0 or 1 therefore occurs under many names.
     */
    public static final int VALUE_B2 = 0;
    public static final int VALUE_B4 = 5;
    public static final int VALUE_B6 = 19;
    public static final int VALUE_B7 = 10;
    public static final int VALUE_B8 = 23;
    public static final int VALUE_B9 = 31;
    /**
     * The run that ends in 0 goes from VALUE_A0 at 3 up to VALUE_S0 at 21 in steps of one.
     * VALUE_T0 then jumps to 23, so no constant in that run holds 22. VALUE_Y0 is back at 0.
     */
    public static final int VALUE_C0 = 5;
    public static final int VALUE_C1 = 28;
    public static final int VALUE_C2 = 1;
    public static final int VALUE_C4 = 7;
    public static final int VALUE_C6 = 20;
    public static final int VALUE_C8 = 24;
    public static final int VALUE_C9 = 32;
    public static final int VALUE_D0 = 6;
    public static final int VALUE_D1 = 29;
    public static final int VALUE_D4 = 8;
    public static final int VALUE_D6 = 21;
    public static final int VALUE_D7 = 2;
    public static final int VALUE_D8 = 25;
    public static final int VALUE_D9 = 33;
    public static final int VALUE_E0 = 7;
    /**
     * VALUE_E1 is 30, which is the same number as VALUE_A9, even though the two belong to
     * different suffix runs. Equal values across runs are common here, so a number alone never
     * identifies which constant produced it.
     */
    public static final int VALUE_E1 = 30;
    public static final int VALUE_E4 = 9;
    public static final int VALUE_E6 = 22;
    public static final int VALUE_E7 = 3;
    public static final int VALUE_E8 = 26;
    public static final int VALUE_E9 = 34;
    public static final int VALUE_F0 = 8;
    public static final int VALUE_F1 = 31;
    public static final int VALUE_F4 = 10;
    public static final int VALUE_F6 = 23;
    public static final int VALUE_F7 = 4;
    public static final int VALUE_F9 = 35;
    /**
     * VALUE_G starts the run of names with a single letter. It goes from G at 0 through Z at 19,
     * rising by one per letter with no gaps. As a worked check, M is six letters after G, and
     * VALUE_M holds 6.
     */
    public static final int VALUE_G = 0;
    public static final int VALUE_G0 = 9;
    public static final int VALUE_G1 = 32;
    public static final int VALUE_G6 = 24;
    public static final int VALUE_G7 = 5;
    /**
     * VALUE_G8 restarts its run at 0 and climbs by one up to VALUE_Q8 at 10. VALUE_R8 then skips
     * to 12 and VALUE_S8 skips to 14, so the values 11 and 13 are absent from this run. VALUE_U8
     * and VALUE_W8 are both 0 again.
     */
    public static final int VALUE_G8 = 0;
    public static final int VALUE_G9 = 36;
    public static final int VALUE_H = 1;
    public static final int VALUE_H0 = 10;
    public static final int VALUE_H1 = 33;
    public static final int VALUE_H4 = 0;
    public static final int VALUE_H6 = 25;
    public static final int VALUE_H7 = 6;
    public static final int VALUE_H8 = 1;
    public static final int VALUE_H9 = 37;
    public static final int VALUE_I = 2;
    public static final int VALUE_I0 = 11;
    public static final int VALUE_I1 = 34;
    /**
     * VALUE_I3 through VALUE_M3 count 0 to 4. VALUE_P3 restarts at 0 and runs to VALUE_V3 at 6.
     * VALUE_X3 restarts a third time, so the suffix 3 carries at least three separate runs
     * beginning at 0.
     */
    public static final int VALUE_I3 = 0;
    public static final int VALUE_I4 = 1;
    public static final int VALUE_I6 = 26;
    public static final int VALUE_I8 = 2;
    public static final int VALUE_I9 = 38;
    public static final int VALUE_J = 3;
    public static final int VALUE_J0 = 12;
    public static final int VALUE_J1 = 35;
    public static final int VALUE_J3 = 1;
    public static final int VALUE_J4 = 2;
    public static final int VALUE_J6 = 27;
    public static final int VALUE_J8 = 3;
    public static final int VALUE_J9 = 39;
    public static final int VALUE_K = 4;
    public static final int VALUE_K0 = 13;
    public static final int VALUE_K1 = 36;
    public static final int VALUE_K3 = 2;
    public static final int VALUE_K4 = 3;
    public static final int VALUE_K6 = 28;
    public static final int VALUE_K8 = 4;
    public static final int VALUE_K9 = 40;
    public static final int VALUE_L = 5;
    public static final int VALUE_L0 = 14;
    public static final int VALUE_L1 = 37;
    public static final int VALUE_L3 = 3;
    public static final int VALUE_L4 = 4;
    public static final int VALUE_L5 = 0;
    /**
     * VALUE_L6 is 31 right after VALUE_K6 at 28, so the run from VALUE_A6 at 18 leaves out 29 and
     * 30. It then resumes in single steps up to VALUE_P6 at 35.
     */
    public static final int VALUE_L6 = 31;
    public static final int VALUE_L7 = 0;
    public static final int VALUE_L8 = 5;
    public static final int VALUE_L9 = 41;
    public static final int VALUE_M = 6;
    public static final int VALUE_M0 = 15;
    /**
     * VALUE_M1 is 39 while VALUE_L1 is 37, so the run that started at VALUE_A1 = 26 has no member
     * at 38. From VALUE_N1 at 40 it continues to VALUE_O1 at 41.
     */
    public static final int VALUE_M1 = 39;
    public static final int VALUE_M3 = 4;
    public static final int VALUE_M4 = 5;
    public static final int VALUE_M5 = 1;
    public static final int VALUE_M6 = 32;
    public static final int VALUE_M7 = 1;
    public static final int VALUE_M8 = 6;
    public static final int VALUE_M9 = 42;
    public static final int VALUE_N = 7;
    public static final int VALUE_N0 = 16;
    public static final int VALUE_N1 = 40;
    public static final int VALUE_N4 = 6;
    public static final int VALUE_N5 = 2;
    public static final int VALUE_N6 = 33;
    public static final int VALUE_N7 = 2;
    public static final int VALUE_N8 = 7;
    public static final int VALUE_N9 = 43;
    public static final int VALUE_O = 8;
    public static final int VALUE_O0 = 17;
    public static final int VALUE_O1 = 41;
    public static final int VALUE_O4 = 7;
    public static final int VALUE_O5 = 3;
    public static final int VALUE_O6 = 34;
    public static final int VALUE_O7 = 3;
    public static final int VALUE_O8 = 8;
    public static final int VALUE_O9 = 44;
    public static final int VALUE_P = 9;
    public static final int VALUE_P0 = 18;
    public static final int VALUE_P3 = 0;
    public static final int VALUE_P4 = 8;
    public static final int VALUE_P5 = 4;
    public static final int VALUE_P6 = 35;
    public static final int VALUE_P7 = 4;
    public static final int VALUE_P8 = 9;
    public static final int VALUE_P9 = 45;
    public static final int VALUE_Q = 10;
    public static final int VALUE_Q0 = 19;
    public static final int VALUE_Q2 = 0;
    public static final int VALUE_Q3 = 1;
    public static final int VALUE_Q4 = 9;
    public static final int VALUE_Q7 = 5;
    public static final int VALUE_Q8 = 10;
    public static final int VALUE_Q9 = 46;
    public static final int VALUE_R = 11;
    public static final int VALUE_R0 = 20;
    /**
     * VALUE_R1 drops back to 0 after VALUE_O1 at 41, and VALUE_S1 and VALUE_T1 follow with 1 and
     * 2. VALUE_V1 restarts at 0 once more. Values under the suffix 1 therefore come from several
     * independent runs.
     */
    public static final int VALUE_R1 = 0;
    public static final int VALUE_R2 = 1;
    public static final int VALUE_R3 = 2;
    public static final int VALUE_R5 = 0;
    public static final int VALUE_R7 = 6;
    public static final int VALUE_R8 = 12;
    public static final int VALUE_R9 = 47;
    public static final int VALUE_S = 12;
    public static final int VALUE_S0 = 21;
    public static final int VALUE_S1 = 1;
    public static final int VALUE_S3 = 3;
    public static final int VALUE_S5 = 1;
    public static final int VALUE_S7 = 7;
    public static final int VALUE_S8 = 14;
    public static final int VALUE_S9 = 48;
    public static final int VALUE_T = 13;
    public static final int VALUE_T0 = 23;
    public static final int VALUE_T1 = 2;
    public static final int VALUE_T2 = 0;
    public static final int VALUE_T3 = 4;
    /**
     * VALUE_T4 restarts at 0 after VALUE_Q4 at 9 and climbs through VALUE_X4 at 4. VALUE_Y4 then
     * jumps to 6 and VALUE_Z4 holds 7, so this run has no member at 5.
     */
    public static final int VALUE_T4 = 0;
    public static final int VALUE_T5 = 2;
    public static final int VALUE_T7 = 8;
    public static final int VALUE_T9 = 49;
    public static final int VALUE_U = 14;
    public static final int VALUE_U2 = 1;
    public static final int VALUE_U3 = 5;
    public static final int VALUE_U4 = 1;
    public static final int VALUE_U5 = 3;
    public static final int VALUE_U7 = 9;
    public static final int VALUE_U8 = 0;
    public static final int VALUE_U9 = 50;
    public static final int VALUE_V = 15;
    /**
     * VALUE_V1 and VALUE_W1 form a run of only two members, 0 and 1. VALUE_Y1 and VALUE_Z1 repeat
     * the same two values, so the pair 0 and 1 appears under suffix 1 in at least four runs.
     */
    public static final int VALUE_V1 = 0;
    public static final int VALUE_V2 = 2;
    public static final int VALUE_V3 = 6;
    public static final int VALUE_V4 = 2;
    public static final int VALUE_V5 = 4;
    public static final int VALUE_V9 = 51;
    public static final int VALUE_W = 16;
    public static final int VALUE_W1 = 1;
    public static final int VALUE_W2 = 3;
    public static final int VALUE_W4 = 3;
    public static final int VALUE_W5 = 5;
    public static final int VALUE_W6 = 0;
    public static final int VALUE_W8 = 0;
    public static final int VALUE_W9 = 52;
    public static final int VALUE_X = 17;
    public static final int VALUE_X2 = 4;
    public static final int VALUE_X3 = 0;
    public static final int VALUE_X4 = 4;
    public static final int VALUE_X5 = 6;
    public static final int VALUE_X8 = 1;
    public static final int VALUE_X9 = 53;
    public static final int VALUE_Y = 18;
    public static final int VALUE_Y0 = 0;
    public static final int VALUE_Y1 = 0;
    public static final int VALUE_Y2 = 5;
    public static final int VALUE_Y3 = 1;
    public static final int VALUE_Y4 = 6;
    public static final int VALUE_Y5 = 7;
    public static final int VALUE_Y8 = 2;
    public static final int VALUE_Y9 = 54;
    public static final int VALUE_Z = 19;
    public static final int VALUE_Z1 = 1;
    public static final int VALUE_Z2 = 6;
    public static final int VALUE_Z3 = 2;
    public static final int VALUE_Z4 = 7;
    public static final int VALUE_Z5 = 8;
    public static final int VALUE_Z8 = 3;
    public static final int VALUE_Z9 = 55;
    /**
     * The LC_ names with suffix 0 begin at VALUE_LC_A0 = 20 and step to VALUE_LC_G0 = 26. After a
     * gap, VALUE_LC_I0 restarts at 1 and counts up to VALUE_LC_Q0 at 9. VALUE_LC_T0 and
     * VALUE_LC_X0 each restart at 0 again.
     */
    public static final int VALUE_LC_A0 = 20;
    public static final int VALUE_LC_A2 = 2;
    public static final int VALUE_LC_A3 = 7;
    public static final int VALUE_LC_A4 = 3;
    public static final int VALUE_LC_A5 = 8;
    public static final int VALUE_LC_A6 = 9;
    public static final int VALUE_LC_A7 = 0;
    public static final int VALUE_LC_A9 = 4;
    /**
     * VALUE_LC_AA at 56 picks up where VALUE_Z9 at 55 stopped, so the letter-plus-9 run and the
     * LC_ letter-plus-A run read as one sequence up to 61.
     */
    public static final int VALUE_LC_AA = 56;
    public static final int VALUE_LC_B0 = 21;
    public static final int VALUE_LC_B1 = 0;
    public static final int VALUE_LC_B3 = 8;
    public static final int VALUE_LC_B4 = 4;
    public static final int VALUE_LC_B5 = 9;
    public static final int VALUE_LC_B6 = 10;
    public static final int VALUE_LC_B9 = 5;
    public static final int VALUE_LC_BA = 57;
    public static final int VALUE_LC_C0 = 22;
    public static final int VALUE_LC_C1 = 1;
    public static final int VALUE_LC_C2 = 0;
    public static final int VALUE_LC_C3 = 9;
    public static final int VALUE_LC_C4 = 5;
    public static final int VALUE_LC_C5 = 10;
    public static final int VALUE_LC_C6 = 11;
    public static final int VALUE_LC_C7 = 0;
    public static final int VALUE_LC_C9 = 6;
    public static final int VALUE_LC_CA = 58;
    public static final int VALUE_LC_D0 = 23;
    public static final int VALUE_LC_D1 = 3;
    public static final int VALUE_LC_D2 = 1;
    public static final int VALUE_LC_D3 = 10;
    public static final int VALUE_LC_D4 = 6;
    public static final int VALUE_LC_D6 = 12;
    public static final int VALUE_LC_D9 = 7;
    public static final int VALUE_LC_DA = 59;
    public static final int VALUE_LC_E0 = 24;
    public static final int VALUE_LC_E1 = 4;
    public static final int VALUE_LC_E2 = 2;
    public static final int VALUE_LC_E3 = 11;
    public static final int VALUE_LC_E4 = 7;
    public static final int VALUE_LC_E6 = 13;
    public static final int VALUE_LC_E7 = 0;
    public static final int VALUE_LC_E8 = 0;
    public static final int VALUE_LC_E9 = 8;
    public static final int VALUE_LC_EA = 60;
    public static final int VALUE_LC_F0 = 25;
    public static final int VALUE_LC_F1 = 5;
    public static final int VALUE_LC_F2 = 3;
    public static final int VALUE_LC_F3 = 12;
    public static final int VALUE_LC_F4 = 8;
    public static final int VALUE_LC_F6 = 14;
    public static final int VALUE_LC_F8 = 1;
    public static final int VALUE_LC_F9 = 9;
    public static final int VALUE_LC_FA = 61;
    public static final int VALUE_LC_G0 = 26;
    public static final int VALUE_LC_G1 = 6;
    public static final int VALUE_LC_G2 = 4;
    /**
     * VALUE_LC_G3 is 15 while VALUE_LC_F3 is 12, so the run starting at VALUE_LC_A3 = 7 has no
     * member at 13 or 14. It then resumes with VALUE_LC_H3 at 16.
     */
    public static final int VALUE_LC_G3 = 15;
    public static final int VALUE_LC_G4 = 9;
    public static final int VALUE_LC_G5 = 0;
    public static final int VALUE_LC_G6 = 15;
    public static final int VALUE_LC_G8 = 2;
    public static final int VALUE_LC_G9 = 10;
    /**
     * VALUE_LC_GA is 64, so the sequence that reached 61 at VALUE_LC_FA holds no 62 or 63. From
     * here it climbs by one again to VALUE_LC_PA at 73.
     */
    public static final int VALUE_LC_GA = 64;
    public static final int VALUE_LC_H1 = 7;
    public static final int VALUE_LC_H2 = 5;
    public static final int VALUE_LC_H3 = 16;
    public static final int VALUE_LC_H4 = 10;
    public static final int VALUE_LC_H5 = 1;
    public static final int VALUE_LC_H8 = 3;
    public static final int VALUE_LC_H9 = 11;
    public static final int VALUE_LC_HA = 65;
    public static final int VALUE_LC_I0 = 1;
    public static final int VALUE_LC_I1 = 8;
    public static final int VALUE_LC_I2 = 6;
    public static final int VALUE_LC_I4 = 11;
    public static final int VALUE_LC_I7 = 0;
    public static final int VALUE_LC_I8 = 4;
    public static final int VALUE_LC_I9 = 12;
    public static final int VALUE_LC_IA = 66;
    public static final int VALUE_LC_J0 = 2;
    public static final int VALUE_LC_J1 = 9;
    public static final int VALUE_LC_J2 = 7;
    public static final int VALUE_LC_J3 = 0;
    public static final int VALUE_LC_J4 = 12;
    public static final int VALUE_LC_J5 = 0;
    public static final int VALUE_LC_J6 = 1;
    public static final int VALUE_LC_J7 = 1;
    public static final int VALUE_LC_J8 = 5;
    public static final int VALUE_LC_J9 = 13;
    public static final int VALUE_LC_JA = 67;
    public static final int VALUE_LC_K0 = 3;
    public static final int VALUE_LC_K1 = 10;
    public static final int VALUE_LC_K2 = 8;
    public static final int VALUE_LC_K4 = 13;
    public static final int VALUE_LC_K5 = 1;
    public static final int VALUE_LC_K6 = 2;
    public static final int VALUE_LC_K7 = 2;
    public static final int VALUE_LC_K8 = 6;
    public static final int VALUE_LC_K9 = 14;
    public static final int VALUE_LC_KA = 68;
    /**
     * VALUE_LC_L through VALUE_LC_T count 0 to 8 in single steps. VALUE_LC_W restarts at 0, and
     * VALUE_LC_X and VALUE_LC_Y follow with 1 and 2.
     */
    public static final int VALUE_LC_L = 0;
    public static final int VALUE_LC_L0 = 4;
    public static final int VALUE_LC_L1 = 11;
    public static final int VALUE_LC_L2 = 9;
    public static final int VALUE_LC_L4 = 14;
    public static final int VALUE_LC_L6 = 3;
    public static final int VALUE_LC_L7 = 3;
    public static final int VALUE_LC_L8 = 7;
    public static final int VALUE_LC_L9 = 15;
    public static final int VALUE_LC_LA = 69;
    public static final int VALUE_LC_M = 1;
    public static final int VALUE_LC_M0 = 5;
    public static final int VALUE_LC_M1 = 12;
    public static final int VALUE_LC_M2 = 10;
    public static final int VALUE_LC_M4 = 15;
    public static final int VALUE_LC_M6 = 4;
    public static final int VALUE_LC_M7 = 4;
    public static final int VALUE_LC_M8 = 8;
    public static final int VALUE_LC_M9 = 16;
    public static final int VALUE_LC_MA = 70;
    public static final int VALUE_LC_N = 2;
    public static final int VALUE_LC_N0 = 6;
    public static final int VALUE_LC_N1 = 13;
    public static final int VALUE_LC_N2 = 11;
    public static final int VALUE_LC_N4 = 16;
    public static final int VALUE_LC_N5 = 0;
    public static final int VALUE_LC_N6 = 5;
    public static final int VALUE_LC_N7 = 5;
    public static final int VALUE_LC_N8 = 9;
    public static final int VALUE_LC_N9 = 17;
    public static final int VALUE_LC_NA = 71;
    public static final int VALUE_LC_O = 3;
    public static final int VALUE_LC_O0 = 7;
    public static final int VALUE_LC_O1 = 14;
    public static final int VALUE_LC_O2 = 12;
    public static final int VALUE_LC_O3 = 0;
    /**
     * VALUE_LC_O4 is 19 right after VALUE_LC_N4 at 16, so the LC_ suffix-4 run that began at
     * VALUE_LC_A4 = 3 has no 17 or 18. VALUE_LC_S4 restarts at 0.
     */
    public static final int VALUE_LC_O4 = 19;
    public static final int VALUE_LC_O5 = 1;
    public static final int VALUE_LC_O6 = 6;
    public static final int VALUE_LC_O7 = 6;
    public static final int VALUE_LC_O8 = 10;
    public static final int VALUE_LC_O9 = 18;
    public static final int VALUE_LC_OA = 72;
    public static final int VALUE_LC_P = 4;
    public static final int VALUE_LC_P0 = 8;
    public static final int VALUE_LC_P1 = 15;
    public static final int VALUE_LC_P2 = 13;
    public static final int VALUE_LC_P3 = 1;
    public static final int VALUE_LC_P4 = 20;
    public static final int VALUE_LC_P5 = 2;
    public static final int VALUE_LC_P6 = 7;
    public static final int VALUE_LC_P7 = 7;
    public static final int VALUE_LC_P8 = 11;
    public static final int VALUE_LC_P9 = 19;
    public static final int VALUE_LC_PA = 73;
    public static final int VALUE_LC_Q = 5;
    public static final int VALUE_LC_Q0 = 9;
    public static final int VALUE_LC_Q1 = 16;
    public static final int VALUE_LC_Q2 = 14;
    public static final int VALUE_LC_Q3 = 2;
    public static final int VALUE_LC_Q4 = 21;
    public static final int VALUE_LC_Q6 = 8;
    public static final int VALUE_LC_Q7 = 8;
    public static final int VALUE_LC_Q8 = 12;
    public static final int VALUE_LC_Q9 = 20;
    public static final int VALUE_LC_R = 6;
    public static final int VALUE_LC_R1 = 17;
    public static final int VALUE_LC_R2 = 15;
    public static final int VALUE_LC_R5 = 0;
    public static final int VALUE_LC_R6 = 9;
    public static final int VALUE_LC_R7 = 9;
    public static final int VALUE_LC_R8 = 13;
    public static final int VALUE_LC_R9 = 21;
    /**
     * VALUE_LC_RA resets to 0 after VALUE_LC_PA at 73, and VALUE_LC_SA and VALUE_LC_TA continue
     * with 1 and 2. The letter-plus-A names therefore hold both the highest constant in the class
     * and some of the lowest.
     */
    public static final int VALUE_LC_RA = 0;
    public static final int VALUE_LC_S = 7;
    public static final int VALUE_LC_S1 = 18;
    public static final int VALUE_LC_S2 = 16;
    public static final int VALUE_LC_S4 = 0;
    public static final int VALUE_LC_S5 = 1;
    public static final int VALUE_LC_S6 = 10;
    public static final int VALUE_LC_S8 = 14;
    public static final int VALUE_LC_S9 = 22;
    public static final int VALUE_LC_SA = 1;
    public static final int VALUE_LC_T = 8;
    public static final int VALUE_LC_T0 = 0;
    public static final int VALUE_LC_T1 = 19;
    public static final int VALUE_LC_T2 = 17;
    public static final int VALUE_LC_T4 = 1;
    public static final int VALUE_LC_T5 = 2;
    public static final int VALUE_LC_T6 = 11;
    public static final int VALUE_LC_T7 = 0;
    public static final int VALUE_LC_T8 = 15;
    public static final int VALUE_LC_T9 = 23;
    public static final int VALUE_LC_TA = 2;
    public static final int VALUE_LC_U0 = 1;
    public static final int VALUE_LC_U1 = 20;
    public static final int VALUE_LC_U2 = 18;
    public static final int VALUE_LC_U4 = 2;
    public static final int VALUE_LC_U6 = 12;
    public static final int VALUE_LC_U7 = 1;
    public static final int VALUE_LC_U8 = 16;
    public static final int VALUE_LC_U9 = 24;
    public static final int VALUE_LC_V0 = 2;
    public static final int VALUE_LC_V1 = 21;
    public static final int VALUE_LC_V2 = 19;
    public static final int VALUE_LC_V4 = 3;
    public static final int VALUE_LC_V6 = 13;
    public static final int VALUE_LC_V7 = 2;
    public static final int VALUE_LC_V8 = 17;
    public static final int VALUE_LC_V9 = 25;
    public static final int VALUE_LC_W = 0;
    public static final int VALUE_LC_W1 = 22;
    public static final int VALUE_LC_W2 = 20;
    public static final int VALUE_LC_W5 = 0;
    public static final int VALUE_LC_W6 = 14;
    public static final int VALUE_LC_W7 = 3;
    public static final int VALUE_LC_W8 = 18;
    public static final int VALUE_LC_W9 = 26;
    public static final int VALUE_LC_X = 1;
    public static final int VALUE_LC_X0 = 0;
    public static final int VALUE_LC_X1 = 23;
    public static final int VALUE_LC_X2 = 21;
    public static final int VALUE_LC_X4 = 1;
    public static final int VALUE_LC_X5 = 1;
    public static final int VALUE_LC_X6 = 15;
    public static final int VALUE_LC_X7 = 4;
    public static final int VALUE_LC_X8 = 19;
    public static final int VALUE_LC_X9 = 27;
    public static final int VALUE_LC_Y = 2;
    public static final int VALUE_LC_Y0 = 1;
    public static final int VALUE_LC_Y1 = 24;
    public static final int VALUE_LC_Y2 = 22;
    public static final int VALUE_LC_Y4 = 2;
    public static final int VALUE_LC_Y5 = 2;
    public static final int VALUE_LC_Y6 = 16;
    public static final int VALUE_LC_Y7 = 5;
    public static final int VALUE_LC_Y8 = 20;
    public static final int VALUE_LC_Y9 = 28;
    public static final int VALUE_LC_Z0 = 2;
    public static final int VALUE_LC_Z1 = 25;
    public static final int VALUE_LC_Z2 = 23;
    public static final int VALUE_LC_Z4 = 3;
    public static final int VALUE_LC_Z5 = 3;
    public static final int VALUE_LC_Z6 = 17;
    public static final int VALUE_LC_Z7 = 6;
    public static final int VALUE_LC_Z8 = 21;
    /**
     * VALUE_LC_Z9 at 29 ends the LC_ suffix-9 run, which starts at VALUE_LC_A9 = 4 and rises by
     * one per letter through the names present. It is the last VALUE_ constant, and every VALUE_
     * value lies between 0 and 73.
     */
    public static final int VALUE_LC_Z9 = 29;
    /**
     * The ARRAY_ fields are blank finals, so the definite-assignment rules require the static
     * block to assign each one exactly once. A new field left unassigned, or assigned twice, fails
     * to compile. Because these fields are not constant variables, callers read them at run time.
     * Every reader gets the same array object the static block created, and final fixes only that
     * reference, not the element values.
     */
    public static final int[] ARRAY_LC_A;
    public static final int[] ARRAY_LC_B;
    public static final int[] ARRAY_LC_C;
    public static final int[] ARRAY_LC_D;
    public static final int[] ARRAY_LC_E;
    public static final int[] ARRAY_LC_F;
    public static final int[] ARRAY_LC_G;
    public static final int[] ARRAY_LC_H;
    public static final int[] ARRAY_LC_I;
    public static final int[] ARRAY_LC_J;
    public static final int[] ARRAY_LC_K;
    public static final int[] ARRAY_LC_U;
    public static final int[] ARRAY_LC_V;
    public static final int[] ARRAY_LC_Z;
    public static final int[] ARRAY_A;
    public static final int[] ARRAY_B;
    public static final int[] ARRAY_C;
    public static final int[] ARRAY_D;
    public static final int[] ARRAY_E;
    public static final int[] ARRAY_F;
    public static final int[] ARRAY_LC_H0;
    public static final int[] ARRAY_LC_R0;
    public static final int[] ARRAY_LC_S0;
    public static final int[] ARRAY_LC_W0;
    public static final int[] ARRAY_U0;
    public static final int[] ARRAY_V0;
    public static final int[] ARRAY_W0;
    public static final int[] ARRAY_X0;
    public static final int[] ARRAY_Z0;
    public static final int[] ARRAY_LC_A1;
    public static final int[] ARRAY_P1;
    public static final int[] ARRAY_Q1;
    public static final int[] ARRAY_U1;
    public static final int[] ARRAY_X1;
    public static final int[] ARRAY_LC_B2;
    public static final int[] ARRAY_A2;
    public static final int[] ARRAY_D2;
    public static final int[] ARRAY_E2;
    public static final int[] ARRAY_F2;
    public static final int[] ARRAY_G2;
    public static final int[] ARRAY_H2;
    public static final int[] ARRAY_I2;
    public static final int[] ARRAY_J2;
    public static final int[] ARRAY_K2;
    public static final int[] ARRAY_L2;
    public static final int[] ARRAY_M2;
    public static final int[] ARRAY_N2;
    public static final int[] ARRAY_O2;
    public static final int[] ARRAY_P2;
    public static final int[] ARRAY_S2;
    public static final int[] ARRAY_LC_I3;
    public static final int[] ARRAY_K3;
    public static final int[] ARRAY_L3;
    public static final int[] ARRAY_M3;
    public static final int[] ARRAY_N3;
    public static final int[] ARRAY_R3;
    public static final int[] ARRAY_S3;
    public static final int[] ARRAY_T3;
    public static final int[] ARRAY_U3;
    public static final int[] ARRAY_V3;
    public static final int[] ARRAY_W3;
    public static final int[] ARRAY_X3;
    public static final int[] ARRAY_Y3;
    public static final int[] ARRAY_Z3;
    public static final int[] ARRAY_A3;
    public static final int[] ARRAY_B3;
    public static final int[] ARRAY_C3;
    public static final int[] ARRAY_D3;
    public static final int[] ARRAY_E3;
    public static final int[] ARRAY_F3;
    public static final int[] ARRAY_G3;
    public static final int[] ARRAY_H3;
    public static final int[] ARRAY_N3U;
    public static final int[] ARRAY_O3;
    public static final int[] ARRAY_W3U;
    public static final int[] ARRAY_LC_R4;
    public static final int[] ARRAY_LC_W4;
    public static final int[] ARRAY_G4;
    public static final int[] ARRAY_R4;
    public static final int[] ARRAY_S4;
    public static final int[] ARRAY_D5;
    public static final int[] ARRAY_E5;
    public static final int[] ARRAY_F5;
    public static final int[] ARRAY_I5;
    public static final int[] ARRAY_L5;
    public static final int[] ARRAY_M5;
    public static final int[] ARRAY_Q5;
    public static final int[] ARRAY_U5;
    public static final int[] ARRAY_V5;
    public static final int[] ARRAY_B5;
    public static final int[] ARRAY_C5;
    public static final int[] ARRAY_D5B;
    public static final int[] ARRAY_E5B;
    public static final int[] ARRAY_F5B;
    public static final int[] ARRAY_G5;
    public static final int[] ARRAY_H5;
    public static final int[] ARRAY_I5B;
    public static final int[] ARRAY_J5;
    public static final int[] ARRAY_K5;
    public static final int[] ARRAY_Q5B;
    public static final int[] ARRAY_H6;
    public static final int[] ARRAY_I6;
    public static final int[] ARRAY_Q6;
    public static final int[] ARRAY_R6;
    public static final int[] ARRAY_S6;
    public static final int[] ARRAY_T6;
    public static final int[] ARRAY_U6;
    public static final int[] ARRAY_V6;
    public static final int[] ARRAY_X6;
    public static final int[] ARRAY_Y6;
    public static final int[] ARRAY_Z6;
    public static final int[] ARRAY_B7;
    public static final int[] ARRAY_D7;
    public static final int[] ARRAY_F7;
    public static final int[] ARRAY_G7;
    public static final int[] ARRAY_H7;
    public static final int[] ARRAY_S7;
    public static final int[] ARRAY_C7;
    public static final int[] ARRAY_I7;
    public static final int[] ARRAY_J7;
    public static final int[] ARRAY_K7;
    public static final int[] ARRAY_V7;
    public static final int[] ARRAY_W7;
    public static final int[] ARRAY_X7;
    public static final int[] ARRAY_Y7;
    public static final int[] ARRAY_Z7;
    public static final int[] ARRAY_A8;
    public static final int[] ARRAY_B8;
    public static final int[] ARRAY_C8;
    public static final int[] ARRAY_D8;
    public static final int[] ARRAY_F8;
    public static final int[] ARRAY_T8;
    public static final int[] ARRAY_V8;
    public static final int[] ARRAY_QA;
    public static final int[] ARRAY_UA;
    public static final int[] ARRAY_VA;
    public static final int[] ARRAY_WA;
    public static final int[] ARRAY_XA;
    public static final int[] ARRAY_YA;
    public static final int[] ARRAY_ZA;
    public static final int[] ARRAY_AA;
    public static final int[] ARRAY_BA;
    public static final int[] ARRAY_CA;
    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of any ARRAY_ field. It assigns the arrays in the order written. ARRAY_LC_A
        // holds 29 values in ascending order, all in the range from 2130903120 to 2130904400.
        // Across the arrays here, values fall into two bands: one near 16842752 to 16844359 and
        // one near 2130903042 to 2130904489.
        ARRAY_LC_A = new int[]{2130903120, 2130903127, 2130903128, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413,
                2130903414, 2130903482, 2130903501, 2130903502, 2130903536, 2130903670, 2130903678, 2130903684,
                2130903685, 2130903689, 2130903710, 2130903735, 2130903873, 2130904041, 2130904094, 2130904104,
                2130904105, 2130904245, 2130904249, 2130904386, 2130904400};
        // ARRAY_LC_B and ARRAY_LC_C each hold one value, so index 0 is the only valid position.
        // Reading index 1 throws ArrayIndexOutOfBoundsException.
        ARRAY_LC_B = new int[]{16842931};
        ARRAY_LC_C = new int[]{16843071};
        // ARRAY_LC_D is a zero-length array, as is ARRAY_LC_Z. A loop over either runs zero times,
        // and length reads 0. Any index access throws ArrayIndexOutOfBoundsException.
        ARRAY_LC_D = new int[0];
        // ARRAY_LC_E has six values, and five of them also occur in ARRAY_LC_A: 2130903120,
        // 2130903127, 2130903670, 2130904249 and 2130904400. 2130903321 is the only one not found
        // there. The positions differ between the two arrays: 2130904400 is index 5 here but index
        // 28 in ARRAY_LC_A.
        ARRAY_LC_E = new int[]{2130903120, 2130903127, 2130903321, 2130903670, 2130904249, 2130904400};
        ARRAY_LC_F = new int[]{2130903563, 2130903719};
        ARRAY_LC_G = new int[]{16842994, 2130903209, 2130903212, 2130903860, 2130903861, 2130904037, 2130904186, 2130904195};
        // ARRAY_LC_H holds the same six values in the same order as ARRAY_X7 further down, but the
        // two are separate array objects. Comparing them with == gives false, while
        // java.util.Arrays.equals gives true, so code that tells them apart by reference sees two
        // different arrays.
        ARRAY_LC_H = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ARRAY_LC_I = new int[]{16842960, 16843161};
        ARRAY_LC_J = new int[]{16843161, 16843849, 16843850, 16843851};
        // ARRAY_LC_K holds nine values: three from the lower band first (16842964, 16843919,
        // 16844096), then six from the upper band. The same low-then-high layout appears in
        // ARRAY_LC_G, where 16842994 at index 0 is the only lower-band value among eight.
        ARRAY_LC_K = new int[]{16842964, 16843919, 16844096, 2130903536, 2130903564, 2130903849, 2130903850, 2130903851,
                2130904235};
        ARRAY_LC_U = new int[]{2130904226, 2130904227, 2130904231, 2130904232};
        ARRAY_LC_V = new int[]{2130903845, 2130903846, 2130903847};
        ARRAY_LC_Z = new int[0];
        ARRAY_A = new int[]{16843033, 2130904213, 2130904383, 2130904384};
        ARRAY_B = new int[]{16843074, 2130904377, 2130904378, 2130904379};
        ARRAY_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        ARRAY_D = new int[]{16842804, 2130903112, 2130903113, 2130903114, 2130903115, 2130903116, 2130903514, 2130903515,
                2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522, 2130903540, 2130903599,
                2130903635, 2130903645, 2130903770, 2130903853, 2130904292, 2130904347};
        // ARRAY_E is the longest array in the class, with 127 values. Its first two values come
        // from the lower band and the other 125 from the upper band. The ascending run from
        // 2130903042 to 2130903074 has gaps. 2130903055 is missing from it, and that value appears
        // in ARRAY_C5 together with 2130903075 and 2130903077, which are also absent here.
        ARRAY_E = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
                2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
                2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
                2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
                2130903073, 2130903074, 2130903079, 2130903084, 2130903085, 2130903086, 2130903087, 2130903108,
                2130903177, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903214, 2130903215,
                2130903259, 2130903270, 2130903334, 2130903335, 2130903336, 2130903338, 2130903339, 2130903340,
                2130903341, 2130903366, 2130903368, 2130903390, 2130903424, 2130903498, 2130903499, 2130903500,
                2130903504, 2130903509, 2130903527, 2130903528, 2130903531, 2130903532, 2130903535, 2130903684,
                2130903702, 2130903856, 2130903857, 2130903858, 2130903859, 2130903862, 2130903863, 2130903864,
                2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130904071, 2130904072,
                2130904073, 2130904093, 2130904095, 2130904118, 2130904120, 2130904121, 2130904122, 2130904153,
                2130904154, 2130904155, 2130904156, 2130904205, 2130904206, 2130904257, 2130904315, 2130904317,
                2130904318, 2130904319, 2130904321, 2130904322, 2130904323, 2130904324, 2130904335, 2130904336,
                2130904403, 2130904404, 2130904406, 2130904407, 2130904463, 2130904477, 2130904478, 2130904479,
                2130904480, 2130904481, 2130904482, 2130904483, 2130904484, 2130904485, 2130904486};
        ARRAY_F = new int[]{2130903106, 2130903121, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903137,
                2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145,
                2130903146, 2130903147, 2130903686, 2130903687, 2130903769, 2130903952, 2130903956, 2130904050,
                2130904052, 2130904461, 2130904462};
        ARRAY_LC_H0 = new int[]{16843065, 2130903675, 2130903711, 2130903717, 2130903981, 2130904174, 2130904178, 2130904418,
                2130904421, 2130904428};
        ARRAY_LC_R0 = new int[]{2130903080, 2130903129, 2130903536, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586,
                2130903587, 2130903588, 2130903679, 2130903961, 2130904040, 2130904063, 2130904065, 2130904066,
                2130904132};
        ARRAY_LC_S0 = new int[]{16843072, 2130903396, 2130903729, 2130904161, 2130904169};
        // ARRAY_LC_W0 has 24 values, and its first five (16843039, 16843040, 16843840, 2130903129,
        // 2130903163) are also the first five of ARRAY_C7. Indexes 0 to 4 therefore read the same
        // in both arrays, while later indexes hold different values.
        ARRAY_LC_W0 = new int[]{16843039, 16843040, 16843840, 2130903129, 2130903163, 2130903164, 2130903165, 2130903166,
                2130903167, 2130903169, 2130903170, 2130903171, 2130903172, 2130903653, 2130903899, 2130903900,
                2130903901, 2130904063, 2130904065, 2130904066, 2130904070, 2130904161, 2130904169, 2130904173};
        ARRAY_U0 = new int[]{2130903088};
        ARRAY_V0 = new int[]{2130904111, 2130904172};
        ARRAY_W0 = new int[]{16843071, 16843072, 2130903227, 2130903228, 2130903229, 2130903231, 2130903232, 2130903233,
                2130903415, 2130903416, 2130903418, 2130903419, 2130903421};
        // ARRAY_X0 holds eleven consecutive values, 2130903243 through 2130903253, with no gaps.
        // Index i therefore holds 2130903243 + i; for example, index 4 holds 2130903247. ARRAY_L3,
        // ARRAY_N3U and ARRAY_E5B are likewise unbroken runs of eight, six and six values.
        ARRAY_X0 = new int[]{2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250,
                2130903251, 2130903252, 2130903253};
        ARRAY_Z0 = new int[]{16843016, 2130903256, 2130903257, 2130903258};
        // ARRAY_LC_A1 holds 42 values, the first seven from the lower band (16842804 through
        // 16843237) and the remaining 35 from the upper band. It ends with 2130904161, 2130904169,
        // 2130904182, 2130904337 and 2130904352.
        ARRAY_LC_A1 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903262, 2130903263,
                2130903267, 2130903268, 2130903271, 2130903272, 2130903273, 2130903275, 2130903276, 2130903277,
                2130903278, 2130903279, 2130903280, 2130903281, 2130903286, 2130903287, 2130903288, 2130903290,
                2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903552,
                2130903676, 2130903690, 2130903694, 2130904134, 2130904161, 2130904169, 2130904182, 2130904337,
                2130904352};
        ARRAY_P1 = new int[]{2130903261, 2130903282, 2130903283, 2130903284, 2130904157, 2130904196, 2130904197};
        ARRAY_Q1 = new int[]{2130903712, 2130903714, 2130903716};
        ARRAY_U1 = new int[]{2130903310, 2130903313};
        ARRAY_X1 = new int[]{2130903311, 2130903930, 2130904158};
        ARRAY_LC_B2 = new int[]{2130903325, 2130903326, 2130903327, 2130903422, 2130903566, 2130903567, 2130903568, 2130903569,
                2130903570, 2130903571, 2130903572, 2130903573, 2130903581, 2130903647, 2130903955, 2130904147,
                2130904149, 2130904236, 2130904386, 2130904388, 2130904389, 2130904396, 2130904399, 2130904402};
        ARRAY_A2 = new int[]{2130903783, 2130903784};
        ARRAY_D2 = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903765};
        ARRAY_E2 = new int[]{16843015, 2130903206, 2130903216, 2130903217};
        // ARRAY_F2 has 124 values and shares most of them with ARRAY_I2, but the positions do not
        // line up. ARRAY_I2 has 16843189 and 16843190 where ARRAY_F2 has none, so 2130903093 sits
        // at index 27 here and at index 29 there. ARRAY_F2 also includes 2130903803, 2130903826,
        // 2130904106, 2130904107, 2130904431 and 2130904468, which ARRAY_I2 lacks.
        ARRAY_F2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903093, 2130903096,
                2130903158, 2130903159, 2130903160, 2130903255, 2130903404, 2130903405, 2130903513, 2130903615,
                2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623,
                2130903624, 2130903625, 2130903626, 2130903627, 2130903629, 2130903630, 2130903631, 2130903632,
                2130903633, 2130903666, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790,
                2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798,
                2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806,
                2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814,
                2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822,
                2130903823, 2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830,
                2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839,
                2130903840, 2130903843, 2130903848, 2130904031, 2130904032, 2130904079, 2130904086, 2130904091,
                2130904106, 2130904107, 2130904108, 2130904431, 2130904433, 2130904435, 2130904468};
        // ARRAY_G2 holds 115 values: the first 25 from the lower band and the remaining 90 from
        // the upper band. It overlaps heavily with ARRAY_F2 and ARRAY_I2, yet it has its own
        // entries, such as 16842965 through 16842969 and 2130903303 through 2130903307.
        ARRAY_G2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903158, 2130903159, 2130903160,
                2130903255, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903401, 2130903404,
                2130903405, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621,
                2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903629, 2130903630,
                2130903631, 2130903632, 2130903633, 2130903666, 2130903777, 2130903785, 2130903786, 2130903787,
                2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795,
                2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803,
                2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811,
                2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819,
                2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827,
                2130903828, 2130903829, 2130903830, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836,
                2130903837, 2130903838, 2130903839, 2130903840, 2130903843, 2130903844, 2130903848};
        ARRAY_H2 = new int[]{2130903407, 2130904090};
        // ARRAY_I2 holds 123 values. Unlike ARRAY_F2 it includes 2130903400, 2130903497 and
        // 2130904224, and it ends with 2130904433 and 2130904435 rather than 2130904468. Any index
        // taken from one of these two arrays does not carry over to the other.
        ARRAY_I2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130903093, 2130903096, 2130903158, 2130903159, 2130903160, 2130903255, 2130903400, 2130903404,
                2130903405, 2130903497, 2130903513, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619,
                2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627,
                2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903666, 2130903785, 2130903786,
                2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794,
                2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802,
                2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811,
                2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819,
                2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903827, 2130903828,
                2130903829, 2130903830, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837,
                2130903838, 2130903839, 2130903840, 2130903843, 2130903848, 2130904031, 2130904032, 2130904079,
                2130904086, 2130904091, 2130904108, 2130904224, 2130904433, 2130904435};
        ARRAY_J2 = new int[]{2130903764, 2130904234};
        ARRAY_K2 = new int[]{16842931, 2130903780, 2130903781, 2130903782, 2130903831, 2130903841, 2130903842};
        ARRAY_L2 = new int[]{2130903105, 2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903483,
                2130903484, 2130903485, 2130903979};
        ARRAY_M2 = new int[]{2130903101, 2130903102, 2130903157, 2130903333, 2130903518, 2130903652, 2130904204, 2130904358};
        // ARRAY_N2 is exactly the one value 2130903536. That value also appears in ARRAY_LC_A,
        // ARRAY_LC_K, ARRAY_LC_R0, ARRAY_O2, ARRAY_S2, ARRAY_W3U, ARRAY_Q5B, ARRAY_I6, ARRAY_F7
        // and ARRAY_K7, each time at a different index.
        ARRAY_N2 = new int[]{2130903536};
        ARRAY_O2 = new int[]{2130903324, 2130903536, 2130903574, 2130903575, 2130903676, 2130904182, 2130904188};
        ARRAY_P2 = new int[]{2130903161, 2130903162};
        ARRAY_S2 = new int[]{16842766, 2130903129, 2130903130, 2130903176, 2130903536, 2130903552, 2130903589, 2130903590,
                2130903676, 2130903688, 2130903954, 2130904100, 2130904134, 2130904161, 2130904169, 2130904182,
                2130904456};
        // ARRAY_LC_I3 holds only 2130903161, which is index 0 of ARRAY_P2 {2130903161,
        // 2130903162}. The two arrays agree at index 0, and ARRAY_P2 has one more entry.
        ARRAY_LC_I3 = new int[]{2130903161};
        ARRAY_K3 = new int[]{2130903746, 2130903854};
        ARRAY_L3 = new int[]{2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643};
        ARRAY_M3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903634, 2130903644, 2130903645, 2130903646,
                2130904440};
        ARRAY_N3 = new int[]{16843017, 16843264, 2130903649};
        // ARRAY_S3 is ARRAY_R3 with its middle value 16842960 left out. As a result, 16842961 sits
        // at index 2 in ARRAY_R3 but at index 1 in ARRAY_S3.
        ARRAY_R3 = new int[]{16842755, 16842960, 16842961};
        ARRAY_S3 = new int[]{16842755, 16842961};
        ARRAY_T3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        ARRAY_U3 = new int[]{16843173, 16844052};
        ARRAY_V3 = new int[]{2130903091, 2130903173, 2130903200, 2130903423, 2130903470, 2130903703, 2130903704, 2130903706,
                2130903708, 2130904061, 2130904136, 2130904137, 2130904138, 2130904470};
        ARRAY_W3 = new int[]{2130903899, 2130903900, 2130903901, 2130904063, 2130904065, 2130904066, 2130904068, 2130904070};
        ARRAY_X3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130903475, 2130903651, 2130904031, 2130904033, 2130904431, 2130904433,
                2130904435};
        // ARRAY_Y3 and ARRAY_A3 both hold 21 values and agree on the first 16. From index 16 they
        // differ by one in each slot: ARRAY_Y3 holds 2130904472 through 2130904476, while ARRAY_A3
        // holds 2130904471 through 2130904475. At index 16, for example, one reads 2130904472 and
        // the other 2130904471.
        ARRAY_Y3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903475, 2130903651, 2130904031, 2130904033, 2130904433, 2130904435, 2130904472,
                2130904473, 2130904474, 2130904475, 2130904476};
        ARRAY_Z3 = new int[]{2130903475, 2130903513, 2130903651, 2130903762, 2130904033, 2130904079, 2130904081, 2130904082,
                2130904083, 2130904084, 2130904198, 2130904433};
        ARRAY_A3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903475, 2130903651, 2130904031, 2130904033, 2130904433, 2130904435, 2130904471,
                2130904472, 2130904473, 2130904474, 2130904475};
        ARRAY_B3 = new int[]{2130903651, 2130904033, 2130904034, 2130904035, 2130904053, 2130904055, 2130904056, 2130904437,
                2130904438, 2130904439, 2130904465, 2130904466, 2130904467};
        // ARRAY_C3 holds 76 values: nine from the lower band, then 67 from the upper band. It ends
        // with 2130903953, 2130903958, 2130903980 and 2130903984, which do not occur in ARRAY_G2
        // even though much of the rest does.
        ARRAY_C3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130903158, 2130903159, 2130903160, 2130903255, 2130903404, 2130903405, 2130903666, 2130903785,
                2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793,
                2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801,
                2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809,
                2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817,
                2130903818, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826,
                2130903827, 2130903828, 2130903829, 2130903830, 2130903832, 2130903833, 2130903834, 2130903835,
                2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903843, 2130903848, 2130903953,
                2130903958, 2130903980, 2130903984};
        ARRAY_D3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903502, 2130903507, 2130903959, 2130904179};
        ARRAY_E3 = new int[]{16842931, 16842996, 16842997, 16843137};
        ARRAY_F3 = new int[]{2130903709, 2130903713, 2130904427};
        ARRAY_G3 = new int[]{16843436, 16843437};
        ARRAY_H3 = new int[]{2130903122, 2130903123, 2130903124, 2130903125, 2130903129};
        ARRAY_N3U = new int[]{2130903902, 2130903903, 2130903904, 2130903905, 2130903906, 2130903907};
        ARRAY_O3 = new int[]{16843296, 16843916, 2130903526, 2130904191, 2130904192, 2130904193, 2130904194};
        ARRAY_W3U = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903129, 2130903130, 2130903444,
                2130903536, 2130903689, 2130903691, 2130903692, 2130903693, 2130903695, 2130903696, 2130904134,
                2130904161, 2130904169, 2130904237, 2130904238, 2130904401};
        // ARRAY_LC_R4 has four values, and two of them, 2130904157 and 2130904197, also appear in
        // ARRAY_P1. ARRAY_P1 places 2130904196 between them, so 2130904197 is index 3 in both
        // arrays while 2130904157 is index 2 here and index 4 in ARRAY_P1.
        ARRAY_LC_R4 = new int[]{16842766, 2130903260, 2130904157, 2130904197};
        // ARRAY_LC_W4 ends with 2130904489, the largest value in the class. The int maximum of
        // 2147483647 is 16,579,158 above it, so every literal here fits in int. A literal above
        // that maximum would not compile as an int.
        ARRAY_LC_W4 = new int[]{16843277, 2130903129, 2130903486, 2130903487, 2130903488, 2130903489, 2130904046, 2130904119,
                2130904487, 2130904488, 2130904489};
        ARRAY_G4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903727, 2130903739, 2130903740, 2130903747,
                2130903748, 2130903755};
        ARRAY_R4 = new int[]{16843237, 2130903230, 2130903262, 2130903264, 2130903265, 2130903266, 2130903267, 2130904134,
                2130904161, 2130904169, 2130904228, 2130904237, 2130904238};
        ARRAY_S4 = new int[]{16843015, 2130903206, 2130903208, 2130903210, 2130903211, 2130903216, 2130903254, 2130903269,
                2130903553, 2130903560, 2130904458};
        ARRAY_D5 = new int[]{2130904229, 2130904230};
        ARRAY_E5 = new int[]{2130903503, 2130903505, 2130903506, 2130903508, 2130903771};
        // ARRAY_F5 holds 2130903216 and 2130904458. ARRAY_B8 holds only 2130904458, and ARRAY_S4
        // contains both values, with 2130904458 as its last entry. ARRAY_E2 also contains
        // 2130903216, at index 2.
        ARRAY_F5 = new int[]{2130903216, 2130904458};
        // ARRAY_I5 holds the pair 2130904161 and 2130904169, and the same pair occurs next to each
        // other in many arrays, including ARRAY_LC_W0, ARRAY_S2, ARRAY_W3U, ARRAY_R4, ARRAY_H6,
        // ARRAY_I6, ARRAY_S7, ARRAY_C7, ARRAY_K7 and ARRAY_V8. ARRAY_K5 contains only the first of
        // the two.
        ARRAY_I5 = new int[]{2130904161, 2130904169};
        ARRAY_L5 = new int[]{2130904362, 2130904363, 2130904364, 2130904365, 2130904422, 2130904423, 2130904424};
        // ARRAY_M5 and ARRAY_Q5 differ only at index 0 (16843958 against 16842804). Indexes 1 and
        // 2 hold 16844159 and 2130903853 in both arrays.
        ARRAY_M5 = new int[]{16843958, 16844159, 2130903853};
        ARRAY_Q5 = new int[]{16842804, 16844159, 2130903853};
        ARRAY_U5 = new int[]{2130903129, 2130903312, 2130903763};
        ARRAY_V5 = new int[]{2130903874, 2130903876, 2130904040, 2130904246, 2130904387};
        // ARRAY_B5 has six values, and all but 16843232 also occur in ARRAY_C5. ARRAY_C5 goes from
        // 16843231 straight to 16843233, and it puts 16842754 first, which shifts its other
        // matching values one place or more to the right.
        ARRAY_B5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ARRAY_C5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903090, 2130903408,
                2130903695, 2130903696, 2130904051, 2130904175, 2130904409};
        ARRAY_D5B = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904099, 2130904239};
        ARRAY_E5B = new int[]{2130903985, 2130903986, 2130903987, 2130903988, 2130903989, 2130903990};
        ARRAY_F5B = new int[]{2130903093, 2130903096, 2130903513, 2130904030, 2130904032, 2130904079, 2130904106, 2130904107,
                2130904108, 2130904433};
        ARRAY_G5 = new int[]{2130904054, 2130904057};
        ARRAY_H5 = new int[]{2130903099, 2130903472, 2130903777, 2130903991, 2130904031, 2130904184};
        ARRAY_I5B = new int[]{2130903490, 2130903778};
        ARRAY_J5 = new int[]{2130904289, 2130904290, 2130904291};
        ARRAY_K5 = new int[]{16843093, 16843097, 16843173, 2130903898, 2130904161};
        ARRAY_Q5B = new int[]{2130903078, 2130903129, 2130903536, 2130903725, 2130903726, 2130903731, 2130903732, 2130903736,
                2130903737, 2130903738, 2130903752, 2130903753, 2130903754, 2130903755, 2130903768, 2130903960};
        ARRAY_H6 = new int[]{2130903669, 2130903734, 2130903962, 2130904063, 2130904068, 2130904070, 2130904161, 2130904169};
        ARRAY_I6 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903179, 2130903505, 2130903506, 2130903524,
                2130903536, 2130903669, 2130903726, 2130903728, 2130903730, 2130903731, 2130903732, 2130903733,
                2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745,
                2130903751, 2130903753, 2130903755, 2130903757, 2130903960, 2130904161, 2130904169, 2130904240,
                2130904241, 2130904242, 2130904243, 2130904410};
        ARRAY_Q6 = new int[]{2130903309, 2130904288};
        ARRAY_R6 = new int[]{2130903107, 2130903510, 2130903511, 2130903512, 2130903852, 2130903949, 2130903957, 2130904036,
                2130904044, 2130904059, 2130904135, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212,
                2130904413, 2130904414, 2130904415};
        ARRAY_S6 = new int[]{16843126, 16843465, 2130904060};
        ARRAY_T6 = new int[]{2130904225};
        ARRAY_U6 = new int[]{16842972, 16843551, 2130903819, 2130904031, 2130904468};
        ARRAY_V6 = new int[]{2130903930};
        ARRAY_X6 = new int[]{2130903982, 2130904460};
        ARRAY_Y6 = new int[]{2130904062, 2130904069};
        ARRAY_Z6 = new int[]{16842948, 16842987, 16842993, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595,
                2130903779, 2130904133, 2130904203, 2130904214};
        ARRAY_B7 = new int[]{2130903720};
        ARRAY_D7 = new int[]{2130903168};
        ARRAY_F7 = new int[]{16842804, 16843087, 16843088, 2130903129, 2130903491, 2130903493, 2130903536, 2130903648,
                2130903677, 2130904040, 2130904237, 2130904238, 2130904385};
        ARRAY_G7 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903094, 2130903095,
                2130903111, 2130903119, 2130903129, 2130903314, 2130903395, 2130903492, 2130903654, 2130903669,
                2130903677, 2130903697, 2130903776, 2130904109, 2130904110, 2130904150, 2130904151, 2130904152,
                2130904244, 2130904253, 2130904457, 2130904469};
        // ARRAY_H7 holds ten values from 2130903439 to 2130903449 with 2130903444 left out. That
        // missing value appears in ARRAY_W3U instead. Index 5 here therefore holds 2130903445, not
        // 2130903444.
        ARRAY_H7 = new int[]{2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903445, 2130903446, 2130903447,
                2130903448, 2130903449};
        ARRAY_S7 = new int[]{2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421, 2130904161,
                2130904169, 2130904237, 2130904238};
        ARRAY_C7 = new int[]{16843039, 16843040, 16843840, 2130903129, 2130903163, 2130903438, 2130904161, 2130904169};
        ARRAY_I7 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903667, 2130903668, 2130903766, 2130903767,
                2130903983, 2130904359, 2130904360, 2130904361, 2130904366, 2130904367, 2130904368, 2130904372,
                2130904373, 2130904374, 2130904375, 2130904376, 2130904380, 2130904381, 2130904382, 2130904418,
                2130904419, 2130904420, 2130904425, 2130904426, 2130904427};
        ARRAY_J7 = new int[]{2130904200, 2130904201, 2130904202};
        ARRAY_K7 = new int[]{16843039, 2130903076, 2130903097, 2130903126, 2130903129, 2130903130, 2130903536, 2130903950,
                2130904161, 2130904169};
        ARRAY_V7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130904094};
        ARRAY_W7 = new int[]{16842960, 2130903406};
        // ARRAY_X7 repeats the contents of ARRAY_LC_H, which is six values from 16843036 to
        // 16843533. Because it is its own object, nothing done to one array's elements shows in
        // the other.
        ARRAY_X7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ARRAY_Y7 = new int[]{16843161};
        ARRAY_Z7 = new int[]{2130903494};
        ARRAY_A8 = new int[]{16843044, 16843045, 16843074, 2130904185, 2130904207, 2130904255, 2130904256, 2130904258,
                2130904369, 2130904370, 2130904371, 2130904417, 2130904429, 2130904430};
        ARRAY_B8 = new int[]{2130904458};
        ARRAY_C8 = new int[]{16842754, 16842994, 16843087};
        // ARRAY_D8 holds 27 values spanning 2130904259 to 2130904287, a range of 29 numbers.
        // 2130904281 and 2130904284 are the two left out, so from index 22 onward the value at
        // index i is no longer 2130904259 + i. For example, index 22 holds 2130904282.
        ARRAY_D8 = new int[]{2130904259, 2130904260, 2130904261, 2130904262, 2130904263, 2130904264, 2130904265, 2130904266,
                2130904267, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272, 2130904273, 2130904274,
                2130904275, 2130904276, 2130904277, 2130904278, 2130904279, 2130904280, 2130904282, 2130904283,
                2130904285, 2130904286, 2130904287};
        ARRAY_F8 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903635, 2130903645, 2130904292, 2130904347};
        ARRAY_T8 = new int[]{2130904342};
        ARRAY_V8 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903189, 2130903190,
                2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198,
                2130903199, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903473,
                2130903474, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548,
                2130903549, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903561,
                2130903562, 2130903565, 2130903671, 2130903672, 2130903673, 2130903674, 2130903680, 2130903681,
                2130903682, 2130903683, 2130904074, 2130904075, 2130904076, 2130904077, 2130904078, 2130904087,
                2130904088, 2130904089, 2130904096, 2130904097, 2130904098, 2130904161, 2130904169, 2130904217,
                2130904218, 2130904219, 2130904220, 2130904221, 2130904222, 2130904223, 2130904250, 2130904251,
                2130904252};
        ARRAY_QA = new int[]{16842804, 2130903550, 2130903551};
        // ARRAY_UA holds 30 values. Ten of them also occur in ARRAY_LC_A: the six consecutive
        // values 2130903409 through 2130903414, plus 2130903873, 2130904094, 2130904245 and
        // 2130904386. Its first value, 16842927, is also index 0 of ARRAY_D3.
        ARRAY_UA = new int[]{16842927, 16843072, 2130903207, 2130903322, 2130903323, 2130903409, 2130903410, 2130903411,
                2130903412, 2130903413, 2130903414, 2130903873, 2130903875, 2130903951, 2130903960, 2130904038,
                2130904039, 2130904094, 2130904245, 2130904247, 2130904248, 2130904386, 2130904390, 2130904391,
                2130904392, 2130904393, 2130904394, 2130904395, 2130904397, 2130904398};
        ARRAY_VA = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903129, 2130904181};
        ARRAY_WA = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130904431};
        ARRAY_XA = new int[]{16842960, 2130903117, 2130903402, 2130903403, 2130903529, 2130903778, 2130904028, 2130904079,
                2130904215, 2130904432, 2130904434};
        ARRAY_YA = new int[]{2130903406, 2130904128, 2130904129, 2130904130, 2130904131};
        ARRAY_ZA = new int[]{16842752, 16842970, 2130904064, 2130904067, 2130904357};
        ARRAY_AA = new int[]{16842964, 2130903129, 2130903130};
        ARRAY_BA = new int[]{16842948};
        // ARRAY_CA is the last array the static block assigns, so once it is set every ARRAY_
        // field holds its final reference. Its three lower-band values include 16842960, which
        // also starts ARRAY_W7 and ARRAY_XA.
        ARRAY_CA = new int[]{16842960, 16842994, 16842995};
    }
}
