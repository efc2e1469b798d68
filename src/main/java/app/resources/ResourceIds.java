/*
 * Holds fixed integer tables and no behaviour: scalar INDEX_ constants and int arrays named
 * ATTRS_, every field public static final, with no methods. Nothing in the class ties a given
 * INDEX_ constant to a given array, so any pairing is made by the code that reads them. The
 * scalars are compile-time constants, which javac copies into each class that uses them, so a
 * changed value reaches those classes only after they are recompiled. The arrays are shared
 * objects whose final modifier fixes the reference, not the contents, so a write into any element
 * is seen by every reader.
 */
package app.resources;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance would carry
 * no state, since every field is static.
 */
public final class ResourceIds {
    /**
     * Constants are grouped by letter and then by suffix digit, not by value, so runs are easiest
     * to see by reading one suffix at a time. With suffix 0 the upper-case names climb by one per
     * letter, from A0 = 11 to Z0 = 36 with no gap. With suffix 1 they run from A1 = 12 to L1 = 23,
     * then start again at N1 = 0 and O1 = 1.
     */
    public static final int INDEX_A0 = 11;
    public static final int INDEX_A1 = 12;
    /**
     * Suffix 2 forms two short runs that each start at zero: A2 to C2 hold 0 to 2, and U2 to Y2
     * hold 0 to 4.
     */
    public static final int INDEX_A2 = 0;
    /**
     * Suffix 3 forms several runs. A3 to C3 hold 19 to 21. E3 to H3 hold 0 to 3. J3 starts at 1
     * and the run climbs through R3 = 10, but O3 = 7 skips 6. T3 to Z3 hold 0 to 6.
     */
    public static final int INDEX_A3 = 19;
    /**
     * Suffix 6 starts with A6 to D6 = 7 to 10, then jumps to E6 = 12 and F6 = 14, skipping 11 and
     * 13. H6 = 0 stands alone, and J6 to Z6 count from 0 up to 16, one per letter.
     */
    public static final int INDEX_A6 = 7;
    /**
     * Suffix 7 continues a run that begins with the lower-case names: INDEX_LOWER_A7 = 17 through
     * INDEX_LOWER_Z7 = 42, then A7 = 43 through S7 = 61. T7 jumps to 64 and Z7 ends at 70.
     * INDEX_LOWER_A8 to INDEX_LOWER_C8 carry it on to 73. No constant in the class holds 62 or 63.
     */
    public static final int INDEX_A7 = 43;
    /**
     * B0 holds the same 12 as INDEX_A1, and several others (INDEX_E6, INDEX_V6, INDEX_W,
     * INDEX_LOWER_R2) share it too. Because equal values are common here, a value alone does not
     * tell which constant produced it. A switch that used two equal constants as case labels would
     * fail to compile.
     */
    public static final int INDEX_B0 = 12;
    public static final int INDEX_B1 = 13;
    public static final int INDEX_B2 = 1;
    public static final int INDEX_B3 = 20;
    /**
     * Suffix 4 is split into short runs that each restart at zero: B4 to E4 (0 to 3), G4 to H4, J4
     * to K4, N4 to P4, R4 to T4, and W4 to Z4 (0 to 3).
     */
    public static final int INDEX_B4 = 0;
    /**
     * Suffix 5 has B5 = 0 on its own, then F5 to O5 counting 0 to 9. R5 to V5 count 2 to 6, so
     * that run begins at 2, not 0. Z5 = 0 stands alone.
     */
    public static final int INDEX_B5 = 0;
    public static final int INDEX_B6 = 8;
    public static final int INDEX_B7 = 44;
    public static final int INDEX_C0 = 13;
    public static final int INDEX_C1 = 14;
    public static final int INDEX_C2 = 2;
    public static final int INDEX_C3 = 21;
    public static final int INDEX_C4 = 1;
    public static final int INDEX_C6 = 9;
    public static final int INDEX_C7 = 45;
    public static final int INDEX_D0 = 14;
    public static final int INDEX_D1 = 15;
    public static final int INDEX_D4 = 2;
    public static final int INDEX_D6 = 10;
    public static final int INDEX_D7 = 46;
    public static final int INDEX_E0 = 15;
    public static final int INDEX_E1 = 16;
    public static final int INDEX_E3 = 0;
    public static final int INDEX_E4 = 3;
    public static final int INDEX_E6 = 12;
    public static final int INDEX_E7 = 47;
    public static final int INDEX_F0 = 16;
    public static final int INDEX_F1 = 17;
    public static final int INDEX_F3 = 1;
    public static final int INDEX_F5 = 0;
    public static final int INDEX_F6 = 14;
    public static final int INDEX_F7 = 48;
    public static final int INDEX_G0 = 17;
    public static final int INDEX_G1 = 18;
    public static final int INDEX_G3 = 2;
    public static final int INDEX_G4 = 0;
    public static final int INDEX_G5 = 1;
    public static final int INDEX_G7 = 49;
    public static final int INDEX_H0 = 18;
    public static final int INDEX_H1 = 19;
    public static final int INDEX_H3 = 3;
    public static final int INDEX_H4 = 1;
    public static final int INDEX_H5 = 2;
    public static final int INDEX_H6 = 0;
    public static final int INDEX_H7 = 50;
    public static final int INDEX_I0 = 19;
    public static final int INDEX_I1 = 20;
    public static final int INDEX_I5 = 3;
    public static final int INDEX_I7 = 51;
    public static final int INDEX_J0 = 20;
    public static final int INDEX_J1 = 21;
    public static final int INDEX_J3 = 1;
    public static final int INDEX_J4 = 0;
    public static final int INDEX_J5 = 4;
    public static final int INDEX_J6 = 0;
    public static final int INDEX_J7 = 52;
    /**
     * Constants with no suffix digit form one run, K = 0 through Z = 15, one step per letter.
     */
    public static final int INDEX_K = 0;
    public static final int INDEX_K0 = 21;
    public static final int INDEX_K1 = 22;
    public static final int INDEX_K3 = 2;
    public static final int INDEX_K4 = 1;
    public static final int INDEX_K5 = 5;
    public static final int INDEX_K6 = 1;
    public static final int INDEX_K7 = 53;
    public static final int INDEX_L = 1;
    public static final int INDEX_L0 = 22;
    public static final int INDEX_L1 = 23;
    public static final int INDEX_L3 = 3;
    public static final int INDEX_L5 = 6;
    public static final int INDEX_L6 = 2;
    public static final int INDEX_L7 = 54;
    public static final int INDEX_M = 2;
    public static final int INDEX_M0 = 23;
    public static final int INDEX_M3 = 4;
    public static final int INDEX_M5 = 7;
    public static final int INDEX_M6 = 3;
    public static final int INDEX_M7 = 55;
    public static final int INDEX_N = 3;
    public static final int INDEX_N0 = 24;
    public static final int INDEX_N1 = 0;
    public static final int INDEX_N3 = 5;
    public static final int INDEX_N4 = 0;
    public static final int INDEX_N5 = 8;
    public static final int INDEX_N6 = 4;
    public static final int INDEX_N7 = 56;
    public static final int INDEX_O = 4;
    public static final int INDEX_O0 = 25;
    public static final int INDEX_O1 = 1;
    public static final int INDEX_O3 = 7;
    public static final int INDEX_O4 = 1;
    public static final int INDEX_O5 = 9;
    public static final int INDEX_O6 = 5;
    public static final int INDEX_O7 = 57;
    public static final int INDEX_P = 5;
    public static final int INDEX_P0 = 26;
    public static final int INDEX_P3 = 8;
    public static final int INDEX_P4 = 2;
    public static final int INDEX_P6 = 6;
    public static final int INDEX_P7 = 58;
    public static final int INDEX_Q = 6;
    public static final int INDEX_Q0 = 27;
    public static final int INDEX_Q3 = 9;
    public static final int INDEX_Q6 = 7;
    public static final int INDEX_Q7 = 59;
    public static final int INDEX_R = 7;
    public static final int INDEX_R0 = 28;
    public static final int INDEX_R3 = 10;
    public static final int INDEX_R4 = 0;
    public static final int INDEX_R5 = 2;
    public static final int INDEX_R6 = 8;
    public static final int INDEX_R7 = 60;
    public static final int INDEX_S = 8;
    public static final int INDEX_S0 = 29;
    public static final int INDEX_S4 = 1;
    public static final int INDEX_S5 = 3;
    public static final int INDEX_S6 = 9;
    public static final int INDEX_S7 = 61;
    public static final int INDEX_T = 9;
    public static final int INDEX_T0 = 30;
    public static final int INDEX_T3 = 0;
    public static final int INDEX_T4 = 2;
    public static final int INDEX_T5 = 4;
    public static final int INDEX_T6 = 10;
    public static final int INDEX_T7 = 64;
    public static final int INDEX_U = 10;
    public static final int INDEX_U0 = 31;
    public static final int INDEX_U2 = 0;
    public static final int INDEX_U3 = 1;
    public static final int INDEX_U5 = 5;
    public static final int INDEX_U6 = 11;
    public static final int INDEX_U7 = 65;
    public static final int INDEX_V = 11;
    public static final int INDEX_V0 = 32;
    public static final int INDEX_V2 = 1;
    public static final int INDEX_V3 = 2;
    public static final int INDEX_V5 = 6;
    public static final int INDEX_V6 = 12;
    public static final int INDEX_V7 = 66;
    public static final int INDEX_W = 12;
    public static final int INDEX_W0 = 33;
    public static final int INDEX_W2 = 2;
    public static final int INDEX_W3 = 3;
    public static final int INDEX_W4 = 0;
    public static final int INDEX_W6 = 13;
    public static final int INDEX_W7 = 67;
    public static final int INDEX_X = 13;
    public static final int INDEX_X0 = 34;
    public static final int INDEX_X2 = 3;
    public static final int INDEX_X3 = 4;
    public static final int INDEX_X4 = 1;
    public static final int INDEX_X6 = 14;
    public static final int INDEX_X7 = 68;
    public static final int INDEX_Y = 14;
    public static final int INDEX_Y0 = 35;
    public static final int INDEX_Y2 = 4;
    public static final int INDEX_Y3 = 5;
    public static final int INDEX_Y4 = 2;
    public static final int INDEX_Y6 = 15;
    public static final int INDEX_Y7 = 69;
    public static final int INDEX_Z = 15;
    public static final int INDEX_Z0 = 36;
    public static final int INDEX_Z3 = 6;
    public static final int INDEX_Z4 = 3;
    public static final int INDEX_Z5 = 0;
    public static final int INDEX_Z6 = 16;
    public static final int INDEX_Z7 = 70;

    /**
     * Lower-case suffix 0 runs from a0 = 16 to f0 = 21, then g0 = 23, skipping 22. Then k0 = 3 and
     * m0 = 0 stand alone, and p0 to z0 count 0 to 10. INDEX_LOWER_A0 equals INDEX_F0, which shows
     * again that the upper- and lower-case families overlap in value.
     */
    public static final int INDEX_LOWER_A0 = 16;
    /**
     * Lower-case suffix 1 starts with a1 = 37, then b1 to d1 = 39 to 41, skipping 38. After that
     * it restarts three times: h1 to i1 (0 to 1), k1 to m1 (0 to 2), and o1 to z1 (0 to 11).
     */
    public static final int INDEX_LOWER_A1 = 37;
    /**
     * Lower-case suffix 4 has a4 to c4 = 7 to 9, then restarts. e4 to l4 hold 0 to 7, and m4 = 11
     * and n4 = 12 skip 8 to 10. In the last run p4 to t4 hold 0 to 4, u4 = 6 skips 5, and v4 to y4
     * hold 7 to 10.
     */
    public static final int INDEX_LOWER_A4 = 7;
    /**
     * Lower-case suffix 5 has three lone values: a5 = 4, u5 = 0 and y5 = 0.
     */
    public static final int INDEX_LOWER_A5 = 4;
    /**
     * Lower-case suffix 6 counts a6 to i6 from 1 to 9, then restarts with t6 to z6 from 0 to 6.
     */
    public static final int INDEX_LOWER_A6 = 1;
    /**
     * This is the first of the suffix-7 run that continues through the upper-case A7 to Z7
     * constants, described above at INDEX_A7.
     */
    public static final int INDEX_LOWER_A7 = 17;
    /**
     * a8 to c8 (71 to 73) end the suffix-7 run. e8 to g8 then start again at 0 and go up to 2.
     */
    public static final int INDEX_LOWER_A8 = 71;
    public static final int INDEX_LOWER_B0 = 17;
    public static final int INDEX_LOWER_B1 = 39;
    /**
     * Lower-case suffix 3 counts b3 to h3 from 0 to 6, then j3 to z3 from 0 to 16, one per letter.
     */
    public static final int INDEX_LOWER_B3 = 0;
    public static final int INDEX_LOWER_B4 = 8;
    public static final int INDEX_LOWER_B6 = 2;
    public static final int INDEX_LOWER_B7 = 18;
    public static final int INDEX_LOWER_B8 = 72;
    public static final int INDEX_LOWER_C0 = 18;
    public static final int INDEX_LOWER_C1 = 40;
    /**
     * Lower-case suffix 2 has c2 to d2 (0 to 1) and a lone v2 = 0. Between them, f2 to r2 count 0
     * to 12, then s2 = 15 and t2 = 16 skip 13 and 14.
     */
    public static final int INDEX_LOWER_C2 = 0;
    public static final int INDEX_LOWER_C3 = 1;
    public static final int INDEX_LOWER_C4 = 9;
    public static final int INDEX_LOWER_C6 = 3;
    public static final int INDEX_LOWER_C7 = 19;
    public static final int INDEX_LOWER_C8 = 73;
    public static final int INDEX_LOWER_D0 = 19;
    public static final int INDEX_LOWER_D1 = 41;
    public static final int INDEX_LOWER_D2 = 1;
    public static final int INDEX_LOWER_D3 = 2;
    public static final int INDEX_LOWER_D6 = 4;
    public static final int INDEX_LOWER_D7 = 20;
    public static final int INDEX_LOWER_E0 = 20;
    public static final int INDEX_LOWER_E3 = 3;
    public static final int INDEX_LOWER_E4 = 0;
    public static final int INDEX_LOWER_E6 = 5;
    public static final int INDEX_LOWER_E7 = 21;
    public static final int INDEX_LOWER_E8 = 0;
    public static final int INDEX_LOWER_F0 = 21;
    public static final int INDEX_LOWER_F2 = 0;
    public static final int INDEX_LOWER_F3 = 4;
    public static final int INDEX_LOWER_F4 = 1;
    public static final int INDEX_LOWER_F6 = 6;
    public static final int INDEX_LOWER_F7 = 22;
    public static final int INDEX_LOWER_F8 = 1;
    public static final int INDEX_LOWER_G0 = 23;
    public static final int INDEX_LOWER_G2 = 1;
    public static final int INDEX_LOWER_G3 = 5;
    public static final int INDEX_LOWER_G4 = 2;
    public static final int INDEX_LOWER_G6 = 7;
    public static final int INDEX_LOWER_G7 = 23;
    public static final int INDEX_LOWER_G8 = 2;
    public static final int INDEX_LOWER_H1 = 0;
    public static final int INDEX_LOWER_H2 = 2;
    public static final int INDEX_LOWER_H3 = 6;
    public static final int INDEX_LOWER_H4 = 3;
    public static final int INDEX_LOWER_H6 = 8;
    public static final int INDEX_LOWER_H7 = 24;
    public static final int INDEX_LOWER_I1 = 1;
    public static final int INDEX_LOWER_I2 = 3;
    public static final int INDEX_LOWER_I4 = 4;
    public static final int INDEX_LOWER_I6 = 9;
    public static final int INDEX_LOWER_I7 = 25;
    public static final int INDEX_LOWER_J2 = 4;
    public static final int INDEX_LOWER_J3 = 0;
    public static final int INDEX_LOWER_J4 = 5;
    public static final int INDEX_LOWER_J7 = 26;
    public static final int INDEX_LOWER_K0 = 3;
    public static final int INDEX_LOWER_K1 = 0;
    public static final int INDEX_LOWER_K2 = 5;
    public static final int INDEX_LOWER_K3 = 1;
    public static final int INDEX_LOWER_K4 = 6;
    public static final int INDEX_LOWER_K7 = 27;
    /**
     * Lower-case names without a suffix form two runs: l to t count 0 to 8, and w to y count 0 to
     * 2.
     */
    public static final int INDEX_LOWER_L = 0;
    public static final int INDEX_LOWER_L1 = 1;
    public static final int INDEX_LOWER_L2 = 6;
    public static final int INDEX_LOWER_L3 = 2;
    public static final int INDEX_LOWER_L4 = 7;
    public static final int INDEX_LOWER_L7 = 28;
    public static final int INDEX_LOWER_M = 1;
    public static final int INDEX_LOWER_M0 = 0;
    public static final int INDEX_LOWER_M1 = 2;
    public static final int INDEX_LOWER_M2 = 7;
    public static final int INDEX_LOWER_M3 = 3;
    public static final int INDEX_LOWER_M4 = 11;
    public static final int INDEX_LOWER_M7 = 29;
    public static final int INDEX_LOWER_N = 2;
    public static final int INDEX_LOWER_N2 = 8;
    public static final int INDEX_LOWER_N3 = 4;
    public static final int INDEX_LOWER_N4 = 12;
    public static final int INDEX_LOWER_N7 = 30;
    public static final int INDEX_LOWER_O = 3;
    public static final int INDEX_LOWER_O1 = 0;
    public static final int INDEX_LOWER_O2 = 9;
    public static final int INDEX_LOWER_O3 = 5;
    public static final int INDEX_LOWER_O7 = 31;
    public static final int INDEX_LOWER_P = 4;
    public static final int INDEX_LOWER_P0 = 0;
    public static final int INDEX_LOWER_P1 = 1;
    public static final int INDEX_LOWER_P2 = 10;
    public static final int INDEX_LOWER_P3 = 6;
    public static final int INDEX_LOWER_P4 = 0;
    public static final int INDEX_LOWER_P7 = 32;
    public static final int INDEX_LOWER_Q = 5;
    public static final int INDEX_LOWER_Q0 = 1;
    public static final int INDEX_LOWER_Q1 = 2;
    public static final int INDEX_LOWER_Q2 = 11;
    public static final int INDEX_LOWER_Q3 = 7;
    public static final int INDEX_LOWER_Q4 = 1;
    public static final int INDEX_LOWER_Q7 = 33;
    public static final int INDEX_LOWER_R = 6;
    public static final int INDEX_LOWER_R0 = 2;
    public static final int INDEX_LOWER_R1 = 3;
    public static final int INDEX_LOWER_R2 = 12;
    public static final int INDEX_LOWER_R3 = 8;
    public static final int INDEX_LOWER_R4 = 2;
    public static final int INDEX_LOWER_R7 = 34;
    public static final int INDEX_LOWER_S = 7;
    public static final int INDEX_LOWER_S0 = 3;
    public static final int INDEX_LOWER_S1 = 4;
    public static final int INDEX_LOWER_S2 = 15;
    public static final int INDEX_LOWER_S3 = 9;
    public static final int INDEX_LOWER_S4 = 3;
    public static final int INDEX_LOWER_S7 = 35;
    public static final int INDEX_LOWER_T = 8;
    public static final int INDEX_LOWER_T0 = 4;
    public static final int INDEX_LOWER_T1 = 5;
    public static final int INDEX_LOWER_T2 = 16;
    public static final int INDEX_LOWER_T3 = 10;
    public static final int INDEX_LOWER_T4 = 4;
    public static final int INDEX_LOWER_T6 = 0;
    public static final int INDEX_LOWER_T7 = 36;
    public static final int INDEX_LOWER_U0 = 5;
    public static final int INDEX_LOWER_U1 = 6;
    public static final int INDEX_LOWER_U3 = 11;
    public static final int INDEX_LOWER_U4 = 6;
    public static final int INDEX_LOWER_U5 = 0;
    public static final int INDEX_LOWER_U6 = 1;
    public static final int INDEX_LOWER_U7 = 37;
    public static final int INDEX_LOWER_V0 = 6;
    public static final int INDEX_LOWER_V1 = 7;
    public static final int INDEX_LOWER_V2 = 0;
    public static final int INDEX_LOWER_V3 = 12;
    public static final int INDEX_LOWER_V4 = 7;
    public static final int INDEX_LOWER_V6 = 2;
    public static final int INDEX_LOWER_V7 = 38;
    public static final int INDEX_LOWER_W = 0;
    public static final int INDEX_LOWER_W0 = 7;
    public static final int INDEX_LOWER_W1 = 8;
    public static final int INDEX_LOWER_W3 = 13;
    public static final int INDEX_LOWER_W4 = 8;
    public static final int INDEX_LOWER_W6 = 3;
    public static final int INDEX_LOWER_W7 = 39;
    public static final int INDEX_LOWER_X = 1;
    public static final int INDEX_LOWER_X0 = 8;
    public static final int INDEX_LOWER_X1 = 9;
    public static final int INDEX_LOWER_X3 = 14;
    public static final int INDEX_LOWER_X4 = 9;
    public static final int INDEX_LOWER_X6 = 4;
    public static final int INDEX_LOWER_X7 = 40;
    public static final int INDEX_LOWER_Y = 2;
    public static final int INDEX_LOWER_Y0 = 9;
    public static final int INDEX_LOWER_Y1 = 10;
    public static final int INDEX_LOWER_Y3 = 15;
    public static final int INDEX_LOWER_Y4 = 10;
    public static final int INDEX_LOWER_Y5 = 0;
    public static final int INDEX_LOWER_Y6 = 5;
    public static final int INDEX_LOWER_Y7 = 41;
    public static final int INDEX_LOWER_Z0 = 10;
    public static final int INDEX_LOWER_Z1 = 11;
    public static final int INDEX_LOWER_Z3 = 16;
    public static final int INDEX_LOWER_Z6 = 6;
    public static final int INDEX_LOWER_Z7 = 42;


    /**
     * ATTRS_A holds 29 values in ascending order, so indexes 0 through 28 are valid. Any other
     * index, for example 29, throws ArrayIndexOutOfBoundsException. Across the ATTRS_ arrays the
     * values fall into two bands, near 16.84 million and near 2.13 billion. Where one list holds
     * both bands, as in ATTRS_G, the lower band comes first.
     */
    public static final int[] ATTRS_A = new int[] {
              2130903114, 2130903122, 2130903123, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382,
              2130903383, 2130903425, 2130903451, 2130903452, 2130903493, 2130903626, 2130903634, 2130903640,
              2130903641, 2130903645, 2130903667, 2130903690, 2130903821, 2130904112, 2130904166, 2130904177,
              2130904178, 2130904308, 2130904312, 2130904451, 2130904465
    };
    /**
     * This one-element list holds a value that also opens ATTRS_W1 and ATTRS_Q2 and starts
     * ATTRS_N5. Index 0 is its only valid position.
     */
    public static final int[] ATTRS_B = new int[] {
              16842931
    };
    /**
     * This single value also appears in ATTRS_LOWER_J0, ATTRS_R1, ATTRS_S1, ATTRS_U1, ATTRS_I6 and
     * ATTRS_I8.
     */
    public static final int[] ATTRS_C = new int[] {
              16843071
    };
    /**
     * Empty, so length is 0: a loop over it runs zero times and any index access throws. Each
     * array creation makes a new object, so this and the empty ATTRS_Z are different objects, and
     * == between them is false even though Arrays.equals reports them equal.
     */
    public static final int[] ATTRS_D = new int[] {

    };
    /**
     * Six values: the first two and last two also appear in ATTRS_A, and so does 2130903626 in the
     * middle. Only 2130903291 is not taken from that list.
     */
    public static final int[] ATTRS_E = new int[] {
              2130903114, 2130903122, 2130903291, 2130903626, 2130904312, 2130904465
    };
    public static final int[] ATTRS_F = new int[] {
              2130903521, 2130903674
    };
    /**
     * Eight values: one from the low band at index 0, then seven from the high band.
     */
    public static final int[] ATTRS_G = new int[] {
              16842994, 2130903191, 2130903194, 2130903808, 2130903809, 2130904108, 2130904247, 2130904255
    };
    /**
     * Same six values in the same order as ATTRS_L6, but a separate object. A write into one does
     * not change the other, and == between them is false.
     */
    public static final int[] ATTRS_H = new int[] {
              16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * The second value here also opens ATTRS_J and is the sole element of ATTRS_M6.
     */
    public static final int[] ATTRS_I = new int[] {
              16842960, 16843161
    };
    public static final int[] ATTRS_J = new int[] {
              16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine values: three from the low band at indexes 0 to 2, then six from the high band.
     * 2130903797 to 2130903799 are consecutive at indexes 5 to 7.
     */
    public static final int[] ATTRS_K = new int[] {
              16842964, 16843919, 16844096, 2130903493, 2130903522, 2130903797, 2130903798, 2130903799,
              2130904297
    };
    public static final int[] ATTRS_U = new int[] {
              2130904287, 2130904288, 2130904293, 2130904294
    };
    /**
     * Three consecutive values, so index i holds 2130903793 + i; for example, index 2 gives
     * 2130903795.
     */
    public static final int[] ATTRS_V = new int[] {
              2130903793, 2130903794, 2130903795
    };
    /**
     * Empty, like ATTRS_D but a distinct object. Any read by index throws.
     */
    public static final int[] ATTRS_Z = new int[] {

    };
    /**
     * Four values, with one low-band value first. ATTRS_LOWER_B below has the same shape.
     */
    public static final int[] ATTRS_LOWER_A = new int[] {
              16843033, 2130904275, 2130904448, 2130904449
    };
    public static final int[] ATTRS_LOWER_B = new int[] {
              16843074, 2130904442, 2130904443, 2130904444
    };
    /**
     * Seven values, all from the low band. 16843117 to 16843120 sit consecutively at indexes 1 to
     * 4.
     */
    public static final int[] ATTRS_LOWER_C = new int[] {
              16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two values. The last two, together with 2130903590 and 2130903600, also appear at the
     * end of ATTRS_S6. Index 0 holds the low-band value also found first in ATTRS_LOWER_C.
     */
    public static final int[] ATTRS_LOWER_D = new int[] {
              16842804, 2130903106, 2130903107, 2130903108, 2130903109, 2130903110, 2130903473, 2130903474,
              2130903475, 2130903476, 2130903478, 2130903479, 2130903480, 2130903481, 2130903497, 2130903554,
              2130903590, 2130903600, 2130903718, 2130903801, 2130904357, 2130904412
    };
    /**
     * The longest list in the class at 127 values, so valid indexes run from 0 to 126. The first
     * two entries are low band and the rest high band. Long consecutive stretches occur, such as
     * 2130903042 to 2130903054 at indexes 2 to 14, where index i holds 2130903040 + i.
     */
    public static final int[] ATTRS_LOWER_E = new int[] {
              16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
              2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
              2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
              2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
              2130903073, 2130903074, 2130903079, 2130903081, 2130903082, 2130903083, 2130903084, 2130903104,
              2130903163, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903196, 2130903197,
              2130903238, 2130903249, 2130903305, 2130903306, 2130903307, 2130903309, 2130903310, 2130903311,
              2130903312, 2130903337, 2130903339, 2130903361, 2130903393, 2130903443, 2130903444, 2130903445,
              2130903454, 2130903459, 2130903486, 2130903487, 2130903490, 2130903491, 2130903492, 2130903640,
              2130903659, 2130903804, 2130903805, 2130903806, 2130903807, 2130903810, 2130903811, 2130903812,
              2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130904139, 2130904140,
              2130904141, 2130904165, 2130904167, 2130904186, 2130904188, 2130904189, 2130904190, 2130904215,
              2130904217, 2130904218, 2130904219, 2130904267, 2130904268, 2130904321, 2130904380, 2130904382,
              2130904383, 2130904384, 2130904386, 2130904387, 2130904388, 2130904389, 2130904400, 2130904401,
              2130904470, 2130904471, 2130904474, 2130904475, 2130904522, 2130904536, 2130904537, 2130904538,
              2130904539, 2130904540, 2130904541, 2130904542, 2130904543, 2130904544, 2130904545
    };
    /**
     * Twenty-seven values. Indexes 2 to 6 hold 2130903126 to 2130903130. 2130903131 is skipped,
     * and 2130903132 to 2130903142 follow, so from index 7 the value is 2130903125 + i.
     */
    public static final int[] ATTRS_LOWER_F = new int[] {
              2130903102, 2130903116, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903132,
              2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140,
              2130903141, 2130903142, 2130903642, 2130903643, 2130903717, 2130904036, 2130904041, 2130904118,
              2130904120, 2130904520, 2130904521
    };
    public static final int[] ATTRS_LOWER_G = new int[] {
              16843065, 2130903631, 2130903668, 2130903673, 2130904052, 2130904237, 2130904240, 2130904483,
              2130904486, 2130904493
    };
    /**
     * Seventeen values, all high band. 2130903540 to 2130903546 are consecutive at indexes 3 to 9.
     */
    public static final int[] ATTRS_LOWER_H = new int[] {
              2130903080, 2130903124, 2130903493, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544,
              2130903545, 2130903546, 2130903635, 2130904047, 2130904111, 2130904131, 2130904133, 2130904134,
              2130904200
    };
    /**
     * The last two values, 2130904224 and 2130904232, appear as a pair in many lists here, and
     * ATTRS_I4 consists of just that pair.
     */
    public static final int[] ATTRS_LOWER_I = new int[] {
              16843072, 2130903367, 2130903684, 2130904224, 2130904232
    };
    /**
     * Twenty-four values. The first five match the first five of ATTRS_Q5_ALT, and the last part
     * shares 2130903976 to 2130903978 and 2130904131 to 2130904134 with ATTRS_I2.
     */
    public static final int[] ATTRS_LOWER_J = new int[] {
              16843039, 16843040, 16843840, 2130903124, 2130903149, 2130903150, 2130903151, 2130903152,
              2130903153, 2130903155, 2130903156, 2130903157, 2130903158, 2130903609, 2130903976, 2130903977,
              2130903978, 2130904131, 2130904133, 2130904134, 2130904138, 2130904224, 2130904232, 2130904236
    };
    public static final int[] ATTRS_LOWER_H0 = new int[] {
              2130903085
    };
    public static final int[] ATTRS_LOWER_I0 = new int[] {
              2130904185, 2130904235
    };
    /**
     * Thirteen values, starting with two consecutive low-band ones. Its tail from 2130903384 to
     * 2130903390 leaves out 2130903386 and 2130903389, which ATTRS_P5_ALT includes.
     */
    public static final int[] ATTRS_LOWER_J0 = new int[] {
              16843071, 16843072, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218, 2130903219,
              2130903384, 2130903385, 2130903387, 2130903388, 2130903390
    };
    /**
     * Eleven consecutive values, so index i holds 2130903222 + i. For example, index 4 gives
     * 2130903226, and the last index, 10, gives 2130903232.
     */
    public static final int[] ATTRS_LOWER_L0 = new int[] {
              2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229,
              2130903230, 2130903231, 2130903232
    };
    /**
     * One low-band value, then three consecutive high-band ones, so index i for i from 1 to 3
     * holds 2130903234 + i.
     */
    public static final int[] ATTRS_LOWER_N0 = new int[] {
              16843016, 2130903235, 2130903236, 2130903237
    };
    /**
     * Forty-two values: seven from the low band at indexes 0 to 6, then thirty-five from the high
     * band. 2130903284 to 2130903290 are consecutive.
     */
    public static final int[] ATTRS_LOWER_O0 = new int[] {
              16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903241, 2130903242,
              2130903246, 2130903247, 2130903250, 2130903251, 2130903252, 2130903254, 2130903255, 2130903256,
              2130903257, 2130903258, 2130903259, 2130903260, 2130903265, 2130903266, 2130903267, 2130903269,
              2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903509,
              2130903632, 2130903646, 2130903650, 2130904202, 2130904224, 2130904232, 2130904244, 2130904402,
              2130904417
    };
    public static final int[] ATTRS_LOWER_E1 = new int[] {
              2130903240, 2130903261, 2130903262, 2130903263, 2130904221, 2130904256, 2130904257
    };
    public static final int[] ATTRS_LOWER_F1 = new int[] {
              2130903669, 2130903671, 2130903672
    };
    public static final int[] ATTRS_LOWER_G1 = new int[] {
              2130903280, 2130903283
    };
    /**
     * The middle value, 2130904014, is also the sole element of ATTRS_T5.
     */
    public static final int[] ATTRS_LOWER_J1 = new int[] {
              2130903281, 2130904014, 2130904222
    };
    /**
     * Twenty-four values, all high band. 2130903524 to 2130903531 are consecutive at indexes 4 to
     * 11.
     */
    public static final int[] ATTRS_LOWER_N1 = new int[] {
              2130903296, 2130903297, 2130903298, 2130903391, 2130903524, 2130903525, 2130903526, 2130903527,
              2130903528, 2130903529, 2130903530, 2130903531, 2130903539, 2130903602, 2130904040, 2130904209,
              2130904211, 2130904298, 2130904451, 2130904453, 2130904454, 2130904461, 2130904464, 2130904469
    };
    public static final int[] ATTRS_M1 = new int[] {
              2130903731, 2130903732
    };
    /**
     * Five values. The first, 16843173, also opens ATTRS_G2 and appears in ATTRS_K5.
     */
    public static final int[] ATTRS_P1 = new int[] {
              16843173, 16843551, 16844359, 2130903086, 2130903713
    };
    /**
     * Four values. The first two, together with 2130903200, also appear in ATTRS_O4, but
     * 2130903201 does not, so this list is not a prefix of that one.
     */
    public static final int[] ATTRS_Q1 = new int[] {
              16843015, 2130903188, 2130903200, 2130903201
    };
    /**
     * Well over a hundred values. ATTRS_S1, ATTRS_U1 and ATTRS_O2 share most of the long stretch
     * from 2130903733 to 2130903788 with it, and each of the four lists skips 2130903779 inside
     * it. The lists still differ in length and content, so indexes into one do not carry over to
     * another.
     */
    public static final int[] ATTRS_R1 = new int[] {
              16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
              16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
              16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903090, 2130903093,
              2130903144, 2130903145, 2130903146, 2130903234, 2130903373, 2130903374, 2130903472, 2130903570,
              2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578,
              2130903579, 2130903580, 2130903581, 2130903582, 2130903584, 2130903585, 2130903586, 2130903587,
              2130903588, 2130903622, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738,
              2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746,
              2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754,
              2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762,
              2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770,
              2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778,
              2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787,
              2130903788, 2130903791, 2130903796, 2130904102, 2130904103, 2130904147, 2130904158, 2130904163,
              2130904180, 2130904181, 2130904182, 2130904496, 2130904498, 2130904500, 2130904527
    };
    /**
     * Like ATTRS_R1, this list skips 2130903779 inside the 2130903733 to 2130903788 stretch. It
     * also holds low-band values absent from R1, such as 16842965 to 16842969.
     */
    public static final int[] ATTRS_S1 = new int[] {
              16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
              16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
              16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903144, 2130903145, 2130903146,
              2130903234, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903370, 2130903373,
              2130903374, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576,
              2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903584, 2130903585,
              2130903586, 2130903587, 2130903588, 2130903622, 2130903725, 2130903733, 2130903734, 2130903735,
              2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743,
              2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751,
              2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759,
              2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767,
              2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775,
              2130903776, 2130903777, 2130903778, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784,
              2130903785, 2130903786, 2130903787, 2130903788, 2130903791, 2130903792, 2130903796
    };
    public static final int[] ATTRS_T1 = new int[] {
              2130903376, 2130904162
    };
    /**
     * Inside the shared stretch this list skips 2130903751 and 2130903774 as well as 2130903779.
     * So from 2130903752 onward, positions shift by one against ATTRS_R1.
     */
    public static final int[] ATTRS_U1 = new int[] {
              16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
              16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
              16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
              2130903090, 2130903093, 2130903144, 2130903145, 2130903146, 2130903234, 2130903369, 2130903373,
              2130903374, 2130903442, 2130903472, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574,
              2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582,
              2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903622, 2130903733, 2130903734,
              2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742,
              2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750,
              2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759,
              2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767,
              2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903775, 2130903776,
              2130903777, 2130903778, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785,
              2130903786, 2130903787, 2130903788, 2130903791, 2130903796, 2130904102, 2130904103, 2130904147,
              2130904158, 2130904163, 2130904182, 2130904285, 2130904498, 2130904500
    };
    public static final int[] ATTRS_V1 = new int[] {
              2130903712, 2130904296
    };
    public static final int[] ATTRS_W1 = new int[] {
              16842931, 2130903728, 2130903729, 2130903730, 2130903779, 2130903789, 2130903790
    };
    /**
     * Eleven values. 2130903419 to 2130903428 fill indexes 1 to 9 but skip 2130903425, so index 6
     * holds 2130903424 and index 7 holds 2130903426.
     */
    public static final int[] ATTRS_X1 = new int[] {
              2130903101, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903426,
              2130903427, 2130903428, 2130904050
    };
    public static final int[] ATTRS_Y1 = new int[] {
              2130903099, 2130903100, 2130903143, 2130903304, 2130903477, 2130903608, 2130904266, 2130904423
    };
    /**
     * The one value here, 2130903493, also appears in ATTRS_A, ATTRS_K, ATTRS_A2, ATTRS_E2,
     * ATTRS_L5, ATTRS_N5 and other longer lists.
     */
    public static final int[] ATTRS_Z1 = new int[] {
              2130903493
    };
    public static final int[] ATTRS_A2 = new int[] {
              2130903295, 2130903493, 2130903532, 2130903533, 2130903632, 2130904244, 2130904248
    };
    /**
     * Two consecutive values. ATTRS_U2 holds the first of them on its own.
     */
    public static final int[] ATTRS_B2 = new int[] {
              2130903147, 2130903148
    };
    public static final int[] ATTRS_E2 = new int[] {
              16842766, 2130903124, 2130903125, 2130903162, 2130903493, 2130903509, 2130903547, 2130903548,
              2130903632, 2130903644, 2130904039, 2130904175, 2130904202, 2130904224, 2130904232, 2130904244,
              2130904515
    };
    public static final int[] ATTRS_U2 = new int[] {
              2130903147
    };
    public static final int[] ATTRS_W2 = new int[] {
              2130903701, 2130903802
    };
    /**
     * Eight consecutive values, so index i holds 2130903591 + i, up to index 7 = 2130903598.
     */
    public static final int[] ATTRS_X2 = new int[] {
              2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598
    };
    /**
     * Ten values: five from the low band, then five from the high band, with 2130903599 to
     * 2130903601 consecutive.
     */
    public static final int[] ATTRS_Y2 = new int[] {
              16844082, 16844083, 16844095, 16844143, 16844144, 2130903589, 2130903599, 2130903600, 2130903601,
              2130904505
    };
    public static final int[] ATTRS_Z2 = new int[] {
              16843017, 16843264, 2130903604
    };
    /**
     * Three low-band values. ATTRS_E2_ALT is this list without its middle value, so 16842961 sits
     * at index 2 here but at index 1 there.
     */
    public static final int[] ATTRS_D2 = new int[] {
              16842755, 16842960, 16842961
    };
    public static final int[] ATTRS_E2_ALT = new int[] {
              16842755, 16842961
    };
    /**
     * Twelve values, all from the low band, ending with the consecutive run 16844048 to 16844051.
     */
    public static final int[] ATTRS_F2 = new int[] {
              16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
              16844049, 16844050, 16844051
    };
    public static final int[] ATTRS_G2 = new int[] {
              16843173, 16844052
    };
    public static final int[] ATTRS_H2 = new int[] {
              2130903088, 2130903159, 2130903181, 2130903392, 2130903413, 2130903661, 2130903662, 2130903663,
              2130903665, 2130904129, 2130904204, 2130904205, 2130904206, 2130904529
    };
    public static final int[] ATTRS_I2 = new int[] {
              2130903976, 2130903977, 2130903978, 2130904131, 2130904133, 2130904134, 2130904136, 2130904138
    };
    /**
     * Nineteen values. Indexes 0 to 9 hold 16843551 to 16843560 in order, so index i holds
     * 16843551 + i there.
     */
    public static final int[] ATTRS_J2 = new int[] {
              16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
              16843560, 16843770, 16843840, 2130903418, 2130903607, 2130904102, 2130904104, 2130904496, 2130904498,
              2130904500
    };
    /**
     * Twenty-one values that match ATTRS_M2 up to index 15. From index 16 this list holds
     * 2130904531 to 2130904535, while M2 holds 2130904530 to 2130904534. So at each of indexes 16
     * to 20 the value here is one higher; for example, index 16 holds 2130904531 here and
     * 2130904530 in M2.
     */
    public static final int[] ATTRS_K2 = new int[] {
              16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
              16843840, 2130903418, 2130903607, 2130904102, 2130904104, 2130904498, 2130904500, 2130904531,
              2130904532, 2130904533, 2130904534, 2130904535
    };
    public static final int[] ATTRS_L2 = new int[] {
              2130903418, 2130903472, 2130903607, 2130903710, 2130904104, 2130904147, 2130904153, 2130904154,
              2130904155, 2130904156, 2130904258, 2130904498
    };
    /**
     * Same length as ATTRS_K2, and equal to it for indexes 0 to 15; the last five values are each
     * one lower than K2's, as described there.
     */
    public static final int[] ATTRS_M2 = new int[] {
              16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
              16843840, 2130903418, 2130903607, 2130904102, 2130904104, 2130904498, 2130904500, 2130904530,
              2130904531, 2130904532, 2130904533, 2130904534
    };
    public static final int[] ATTRS_N2 = new int[] {
              2130903607, 2130904104, 2130904105, 2130904106, 2130904121, 2130904123, 2130904124, 2130904502,
              2130904503, 2130904504, 2130904524, 2130904525, 2130904526
    };
    /**
     * Inside the 2130903733 to 2130903788 stretch this list skips 2130903767 and 2130903779. It
     * ends with four values that do not appear in ATTRS_R1.
     */
    public static final int[] ATTRS_O2 = new int[] {
              16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
              2130903144, 2130903145, 2130903146, 2130903234, 2130903373, 2130903374, 2130903622, 2130903733,
              2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741,
              2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749,
              2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757,
              2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765,
              2130903766, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774,
              2130903775, 2130903776, 2130903777, 2130903778, 2130903780, 2130903781, 2130903782, 2130903783,
              2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903791, 2130903796, 2130904037,
              2130904043, 2130904051, 2130904055
    };
    public static final int[] ATTRS_P2 = new int[] {
              16842927, 16842948, 16843046, 16843047, 16843048, 2130903452, 2130903457, 2130904045, 2130904242
    };
    public static final int[] ATTRS_Q2 = new int[] {
              16842931, 16842996, 16842997, 16843137
    };
    /**
     * The last value, 2130904492, is also the last element of ATTRS_W5_ALT.
     */
    public static final int[] ATTRS_R2 = new int[] {
              2130903666, 2130903670, 2130904492
    };
    public static final int[] ATTRS_S2 = new int[] {
              16843436, 16843437
    };
    /**
     * Five values: 2130903117 to 2130903120 at indexes 0 to 3, then 2130903124 at index 4.
     */
    public static final int[] ATTRS_T2 = new int[] {
              2130903117, 2130903118, 2130903119, 2130903120, 2130903124
    };
    /**
     * Six consecutive values, so index i holds 2130903986 + i.
     */
    public static final int[] ATTRS_Z2_ALT = new int[] {
              2130903986, 2130903987, 2130903988, 2130903989, 2130903990, 2130903991
    };
    public static final int[] ATTRS_A3 = new int[] {
              16843296, 16843916, 2130903485, 2130904251, 2130904252, 2130904253, 2130904254
    };
    /**
     * Twenty-two values. The low-band run 16843191 to 16843194 at indexes 1 to 4 also opens
     * ATTRS_S3.
     */
    public static final int[] ATTRS_I3 = new int[] {
              16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903124, 2130903125, 2130903401,
              2130903493, 2130903645, 2130903647, 2130903648, 2130903649, 2130903651, 2130903652, 2130904202,
              2130904224, 2130904232, 2130904300, 2130904301, 2130904468
    };
    public static final int[] ATTRS_D3 = new int[] {
              16842766, 2130903239, 2130904221, 2130904257
    };
    public static final int[] ATTRS_I3_ALT = new int[] {
              16843277, 2130903124, 2130903431, 2130903432, 2130903433, 2130903434, 2130904117, 2130904187,
              2130904547, 2130904548, 2130904549
    };
    /**
     * Ten values that open with the same four low-band values as ATTRS_I3. After that, the two
     * lists differ.
     */
    public static final int[] ATTRS_S3 = new int[] {
              16843191, 16843192, 16843193, 16843194, 2130903682, 2130903694, 2130903695, 2130903702,
              2130903703, 2130903708
    };
    public static final int[] ATTRS_D4 = new int[] {
              16843237, 2130903216, 2130903241, 2130903243, 2130903244, 2130903245, 2130903246, 2130904202,
              2130904224, 2130904232, 2130904289, 2130904300, 2130904301
    };
    public static final int[] ATTRS_O4 = new int[] {
              16843015, 2130903188, 2130903190, 2130903192, 2130903193, 2130903200, 2130903233, 2130903248,
              2130903511, 2130903518, 2130904517
    };
    public static final int[] ATTRS_Z4 = new int[] {
              2130904291, 2130904292
    };
    public static final int[] ATTRS_A4 = new int[] {
              2130903453, 2130903455, 2130903456, 2130903458, 2130903719
    };
    public static final int[] ATTRS_F4 = new int[] {
              2130903200, 2130904517
    };
    public static final int[] ATTRS_I4 = new int[] {
              2130904224, 2130904232
    };
    /**
     * Seven values in two consecutive runs: 2130904427 to 2130904430 at indexes 0 to 3, and
     * 2130904487 to 2130904489 at indexes 4 to 6.
     */
    public static final int[] ATTRS_L4 = new int[] {
              2130904427, 2130904428, 2130904429, 2130904430, 2130904487, 2130904488, 2130904489
    };
    /**
     * Matches ATTRS_Q4 except at index 0, where this list holds 16843958 and Q4 holds 16842804.
     */
    public static final int[] ATTRS_M4 = new int[] {
              16843958, 16844159, 2130903801
    };
    public static final int[] ATTRS_Q4 = new int[] {
              16842804, 16844159, 2130903801
    };
    public static final int[] ATTRS_U4 = new int[] {
              2130903124, 2130903282, 2130903711
    };
    public static final int[] ATTRS_V4 = new int[] {
              2130903822, 2130903824, 2130904111, 2130904309, 2130904452
    };
    /**
     * Six values, all from the low band. 16843230 to 16843232 sit at indexes 3 to 5.
     */
    public static final int[] ATTRS_B5 = new int[] {
              16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three values: thirteen from the low band at indexes 0 to 12, then ten from the high
     * band.
     */
    public static final int[] ATTRS_C5 = new int[] {
              16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
              16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903087, 2130903377,
              2130903651, 2130903652, 2130904119, 2130904238, 2130904477
    };
    /**
     * Nine values. After the first low-band entry, 16843052 to 16843057 are consecutive at indexes
     * 1 to 6.
     */
    public static final int[] ATTRS_D5 = new int[] {
              16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904174, 2130904302
    };
    /**
     * Six consecutive values, so index i holds 2130904056 + i.
     */
    public static final int[] ATTRS_E5 = new int[] {
              2130904056, 2130904057, 2130904058, 2130904059, 2130904060, 2130904061
    };
    public static final int[] ATTRS_F5 = new int[] {
              2130903090, 2130903093, 2130903472, 2130904101, 2130904103, 2130904147, 2130904180, 2130904181,
              2130904182, 2130904498
    };
    public static final int[] ATTRS_G5 = new int[] {
              2130904122, 2130904125
    };
    public static final int[] ATTRS_H5 = new int[] {
              2130903097, 2130903415, 2130903725, 2130904062, 2130904102, 2130904245
    };
    public static final int[] ATTRS_I5 = new int[] {
              2130903435, 2130903726
    };
    /**
     * Three consecutive values, 2130904353 to 2130904355.
     */
    public static final int[] ATTRS_J5 = new int[] {
              2130904353, 2130904354, 2130904355
    };
    public static final int[] ATTRS_K5 = new int[] {
              16843093, 16843097, 16843173, 2130903975, 2130904224
    };
    public static final int[] ATTRS_L5 = new int[] {
              2130903078, 2130903124, 2130903493, 2130903680, 2130903681, 2130903686, 2130903687, 2130903691,
              2130903692, 2130903693, 2130903705, 2130903706, 2130903707, 2130903708, 2130903716, 2130904046
    };
    public static final int[] ATTRS_M5 = new int[] {
              2130903625, 2130903689, 2130904048, 2130904131, 2130904136, 2130904138, 2130904224, 2130904232
    };
    /**
     * Thirty-six values: four from the low band, then thirty-two from the high band, with
     * 2130903693 to 2130903700 consecutive in the middle.
     */
    public static final int[] ATTRS_N5 = new int[] {
              16842931, 16842964, 16842973, 16843039, 2130903165, 2130903455, 2130903456, 2130903483,
              2130903493, 2130903625, 2130903681, 2130903683, 2130903685, 2130903686, 2130903687, 2130903688,
              2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700,
              2130903704, 2130903706, 2130903708, 2130903709, 2130904046, 2130904224, 2130904232, 2130904303,
              2130904304, 2130904305, 2130904306, 2130904478
    };
    public static final int[] ATTRS_O5 = new int[] {
              2130903279, 2130904352
    };
    /**
     * Nineteen values. Two consecutive runs stand out: 2130903469 to 2130903471 at indexes 1 to 3,
     * and 2130904270 to 2130904274 at indexes 11 to 15.
     */
    public static final int[] ATTRS_P5 = new int[] {
              2130903103, 2130903469, 2130903470, 2130903471, 2130903800, 2130904033, 2130904042, 2130904107,
              2130904115, 2130904127, 2130904203, 2130904270, 2130904271, 2130904272, 2130904273, 2130904274,
              2130904479, 2130904480, 2130904481
    };
    public static final int[] ATTRS_Q5 = new int[] {
              16843126, 16843465, 2130904128
    };
    public static final int[] ATTRS_R5 = new int[] {
              2130904286
    };
    public static final int[] ATTRS_S5 = new int[] {
              16842972, 16843551, 2130903767, 2130904102, 2130904527
    };
    public static final int[] ATTRS_T5 = new int[] {
              2130904014
    };
    public static final int[] ATTRS_V5 = new int[] {
              2130904053, 2130904519
    };
    public static final int[] ATTRS_W5 = new int[] {
              2130904130, 2130904137
    };
    public static final int[] ATTRS_X5 = new int[] {
              16842948, 16842987, 16842993, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553,
              2130903727, 2130904201, 2130904265, 2130904276
    };
    public static final int[] ATTRS_Z5 = new int[] {
              2130903675
    };
    public static final int[] ATTRS_A5 = new int[] {
              2130903154
    };
    public static final int[] ATTRS_C5_ALT = new int[] {
              16842804, 16843087, 16843088, 2130903124, 2130903436, 2130903438, 2130903493, 2130903603,
              2130903633, 2130904111, 2130904300, 2130904301, 2130904450
    };
    /**
     * Twenty-nine values: seven from the low band, then twenty-two from the high band.
     */
    public static final int[] ATTRS_D5_ALT = new int[] {
              16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903091, 2130903092,
              2130903105, 2130903112, 2130903124, 2130903284, 2130903366, 2130903437, 2130903610, 2130903625,
              2130903633, 2130903653, 2130903724, 2130904183, 2130904184, 2130904212, 2130904213, 2130904214,
              2130904307, 2130904316, 2130904516, 2130904528
    };
    /**
     * Ten values. 2130903396 to 2130903400 fill indexes 0 to 4, then 2130903401 is skipped, so
     * indexes 5 to 9 hold 2130903402 to 2130903406.
     */
    public static final int[] ATTRS_E5_ALT = new int[] {
              2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903402, 2130903403, 2130903404,
              2130903405, 2130903406
    };
    /**
     * Eleven values. Indexes 0 to 6 hold 2130903384 to 2130903390 with no gap, so index i there
     * holds 2130903384 + i. The list ends with the shared pair 2130904224 and 2130904232 and then
     * 2130904300 and 2130904301.
     */
    public static final int[] ATTRS_P5_ALT = new int[] {
              2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130904224,
              2130904232, 2130904300, 2130904301
    };
    public static final int[] ATTRS_Q5_ALT = new int[] {
              16843039, 16843040, 16843840, 2130903124, 2130903149, 2130903395, 2130904224, 2130904232
    };
    /**
     * Thirty values: five from the low band, then twenty-five from the high band, including the
     * consecutive run 2130904424 to 2130904426.
     */
    public static final int[] ATTRS_W5_ALT = new int[] {
              16842766, 16842788, 16843078, 16843486, 16843487, 2130903623, 2130903624, 2130903714, 2130903715,
              2130904054, 2130904424, 2130904425, 2130904426, 2130904431, 2130904432, 2130904433, 2130904437,
              2130904438, 2130904439, 2130904440, 2130904441, 2130904445, 2130904446, 2130904447, 2130904483,
              2130904484, 2130904485, 2130904490, 2130904491, 2130904492
    };
    public static final int[] ATTRS_X5_ALT = new int[] {
              2130904260, 2130904261, 2130904262
    };
    public static final int[] ATTRS_Y5 = new int[] {
              16843039, 2130903076, 2130903094, 2130903121, 2130903124, 2130903125, 2130903493, 2130904034,
              2130904224, 2130904232
    };
    public static final int[] ATTRS_J6 = new int[] {
              16842930, 16843126, 16843131, 16843362, 2130904166
    };
    /**
     * The second value, 2130903375, is also the first element of ATTRS_L8.
     */
    public static final int[] ATTRS_K6 = new int[] {
              16842960, 2130903375
    };
    /**
     * Same contents as ATTRS_H; see the note there on separate objects.
     */
    public static final int[] ATTRS_L6 = new int[] {
              16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] ATTRS_M6 = new int[] {
              16843161
    };
    public static final int[] ATTRS_N6 = new int[] {
              2130903439
    };
    public static final int[] ATTRS_O6 = new int[] {
              16843044, 16843045, 16843074, 2130904246, 2130904269, 2130904319, 2130904320, 2130904322,
              2130904434, 2130904435, 2130904436, 2130904482, 2130904494, 2130904495
    };
    public static final int[] ATTRS_P6 = new int[] {
              2130904517
    };
    public static final int[] ATTRS_Q6 = new int[] {
              16842754, 16842994, 16843087
    };
    /**
     * Twenty-seven values. 2130904323 to 2130904344 are consecutive at indexes 0 to 21. After
     * that, 2130904345 and 2130904348 are skipped, so index 22 holds 2130904346 and index 24 holds
     * 2130904349.
     */
    public static final int[] ATTRS_R6 = new int[] {
              2130904323, 2130904324, 2130904325, 2130904326, 2130904327, 2130904328, 2130904329, 2130904330,
              2130904331, 2130904332, 2130904333, 2130904334, 2130904335, 2130904336, 2130904337, 2130904338,
              2130904339, 2130904340, 2130904341, 2130904342, 2130904343, 2130904344, 2130904346, 2130904347,
              2130904349, 2130904350, 2130904351
    };
    /**
     * Sixteen values: twelve from the low band, then four high-band values, which also appear in
     * ATTRS_LOWER_D.
     */
    public static final int[] ATTRS_S6 = new int[] {
              16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
              16843108, 16843692, 16844165, 2130903590, 2130903600, 2130904357, 2130904412
    };
    public static final int[] ATTRS_G6 = new int[] {
              2130904407
    };
    /**
     * A long list: seven low-band values, then many high-band runs, such as 2130903170 to
     * 2130903180 at indexes 7 to 17, where index i holds 2130903163 + i.
     */
    public static final int[] ATTRS_I6 = new int[] {
              16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903170, 2130903171,
              2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179,
              2130903180, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903416,
              2130903417, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505,
              2130903506, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519,
              2130903520, 2130903523, 2130903627, 2130903628, 2130903629, 2130903630, 2130903636, 2130903637,
              2130903638, 2130903639, 2130904142, 2130904143, 2130904144, 2130904145, 2130904146, 2130904159,
              2130904160, 2130904161, 2130904171, 2130904172, 2130904173, 2130904224, 2130904232, 2130904278,
              2130904279, 2130904280, 2130904281, 2130904282, 2130904283, 2130904284, 2130904313, 2130904314,
              2130904315
    };
    public static final int[] ATTRS_D8 = new int[] {
              16842804, 2130903507, 2130903508
    };
    /**
     * Thirty values. The run 2130903378 to 2130903383 also appears in ATTRS_A, and the run
     * 2130904455 to 2130904460 follows at indexes 22 to 27.
     */
    public static final int[] ATTRS_H8 = new int[] {
              16842927, 16843072, 2130903189, 2130903293, 2130903294, 2130903378, 2130903379, 2130903380,
              2130903381, 2130903382, 2130903383, 2130903821, 2130903823, 2130904035, 2130904046, 2130904109,
              2130904110, 2130904166, 2130904308, 2130904310, 2130904311, 2130904451, 2130904455, 2130904456,
              2130904457, 2130904458, 2130904459, 2130904460, 2130904462, 2130904463
    };
    public static final int[] ATTRS_I8 = new int[] {
              16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903124, 2130904243
    };
    /**
     * Twelve values. Indexes 0 to 8 hold 16843552 to 16843560 with no gap, then come 16843770,
     * 16843840 and one high-band value.
     */
    public static final int[] ATTRS_J8 = new int[] {
              16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
              16843770, 16843840, 2130904496
    };
    public static final int[] ATTRS_K8 = new int[] {
              16842960, 2130903111, 2130903371, 2130903372, 2130903488, 2130903726, 2130904099, 2130904147,
              2130904277, 2130904497, 2130904499
    };
    /**
     * Five values. After 2130903375, which also appears in ATTRS_K6, come four consecutive values,
     * 2130904196 to 2130904199.
     */
    public static final int[] ATTRS_L8 = new int[] {
              2130903375, 2130904196, 2130904197, 2130904198, 2130904199
    };
    public static final int[] ATTRS_M8 = new int[] {
              16842752, 16842970, 2130904132, 2130904135, 2130904422
    };
    public static final int[] ATTRS_N8 = new int[] {
              16842964, 2130903124, 2130903125
    };
    public static final int[] ATTRS_O8 = new int[] {
              16842948
    };
    /**
     * Three low-band values. The last two, 16842994 and 16842995, are consecutive.
     */
    public static final int[] ATTRS_P8 = new int[] {
              16842960, 16842994, 16842995
    };
}
