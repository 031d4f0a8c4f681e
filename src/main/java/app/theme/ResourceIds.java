/*
 * Holds fixed tables of int ids as public static final arrays, and beside many of them int
 * constants whose value is a position in that array, so an entry can be read as
 * attrIdsText[attrIdsTextIndex3] instead of by a bare number. The class has no methods, and being
 * abstract it has no direct instances. The arrays are built once, when the class is initialized,
 * and every reader shares those same array objects. Each non-empty array lists its ids in strictly
 * ascending order. One id can recur in several arrays at different positions, so an index constant
 * only has meaning for the array whose name it carries.
 */
package app.theme;

/**
 * Styleable attribute id arrays, each followed by the indices of its entries.
 */
public abstract class ResourceIds {
    /**
     * Twenty-nine ids with no index constants beside them, so any reader has to address entries by
     * literal position. Positions cannot be carried over from one table to another: 2130969060
     * sits at position 12 here but at position 3 of attrIdsText.
     */
    public static final int[] attrIdsPrimary = {2130968655, 2130968662, 2130968663, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968986, 2130969008, 2130969009, 2130969060, 2130969187, 2130969195, 2130969203, 2130969204, 2130969208, 2130969227, 2130969287, 2130969419, 2130969562, 2130969617, 2130969625, 2130969626, 2130969804, 2130969808, 2130969942, 2130969956};
    /**
     * Single-entry table, so the only valid position is 0 and any other index throws
     * ArrayIndexOutOfBoundsException at run time. The same id, 16842931, is also the first entry
     * of attrIdsSet21, attrIdsSet45 and attrIdsSet78.
     */
    public static final int[] attrIdsWidth = {16842931};
    /**
     * The one id here also opens attrIdsSet7 and sits at position 4 of attrIdsSet112 and position
     * 3 of attrIdsSet109, so the same value has a different position in each table that holds it.
     */
    public static final int[] attrIdsMinWidth = {16843071};
    /**
     * A zero-length array, so a loop over it runs no times and any indexed read throws. It is a
     * different object from attrIdsNone even though both are empty, because each new int[0]
     * allocates its own array. An identity test with == between the two is therefore false, and
     * emptiness should be checked through length.
     */
    public static final int[] attrIdsEmpty = new int[0];
    /**
     * Five of its six ids also appear in attrIdsPrimary, in the same relative order; 2130968848 is
     * the one that does not. No index constants are declared, so readers use positions 0 to 5
     * directly.
     */
    public static final int[] attrIdsCompact = {2130968655, 2130968662, 2130968848, 2130969187, 2130969808, 2130969956};
    /**
     * Two-entry table with no named positions, so the only valid indices are the literals 0 and 1.
     */
    public static final int[] attrIdsPair = {2130969091, 2130969233};
    /**
     * Every value in these tables lies in one of two bands, 16842752 to 16844359 or 2130968578 to
     * 2130970043. Because each table is in ascending order, its lower-band ids always come before
     * its upper-band ids: here 16842994 is at position 0, followed by seven upper-band ids. All
     * values are positive ints; the largest, 2130970043, is still about sixteen million below
     * Integer.MAX_VALUE.
     */
    public static final int[] attrIdsPadding = {16842994, 2130968746, 2130968749, 2130969407, 2130969408, 2130969558, 2130969744, 2130969756};
    /**
     * Holds the same six ids, in the same order, as attrIdsSet100, but the two are separate array
     * objects. Editing the literal of one table does not carry over to the other.
     */
    public static final int[] attrIdsBorder = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is the last entry here, the first entry of attrIdsIcon and the only entry of
     * attrIdsSet101. Its position is therefore 1 in this table and 0 in those two.
     */
    public static final int[] attrIdsLabel = {16842960, 16843161};
    public static final int[] attrIdsIcon = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine ids, every one named by the attrIdsTextIndex0 through attrIdsTextIndex8 constants that
     * follow. The constants cover positions 0 to 8 without a gap, so the largest constant equals
     * attrIdsText.length minus one.
     */
    public static final int[] attrIdsText = {16842964, 16843919, 16844096, 2130969060, 2130969092, 2130969396, 2130969397, 2130969398, 2130969794};
    /**
     * Each index constant is a compile-time constant, so javac copies its value into every class
     * that reads it. Worked case: attrIdsText[attrIdsTextIndex3] reads position 3, which holds
     * 2130969060. If a smaller id were inserted ahead of it, 2130969060 would move to position 4,
     * yet already compiled readers would keep using 3. After any insertion or removal, the later
     * constants must be renumbered and every user recompiled.
     */
    public static final int attrIdsTextIndex0 = 0;
    public static final int attrIdsTextIndex1 = 1;
    public static final int attrIdsTextIndex2 = 2;
    public static final int attrIdsTextIndex3 = 3;
    public static final int attrIdsTextIndex4 = 4;
    public static final int attrIdsTextIndex5 = 5;
    public static final int attrIdsTextIndex6 = 6;
    public static final int attrIdsTextIndex7 = 7;
    public static final int attrIdsTextIndex8 = 8;
    /**
     * Four ids with no named positions, so readers address them as positions 0 to 3.
     */
    public static final int[] attrIdsShadow = {2130969785, 2130969786, 2130969790, 2130969791};
    /**
     * Three ids, named by attrIdsTintIndex0 through attrIdsTintIndex2. Index 2 is the last valid
     * one, so a fourth constant would need a fourth entry in the array.
     */
    public static final int[] attrIdsTint = {2130969392, 2130969393, 2130969394};
    public static final int attrIdsTintIndex0 = 0;
    public static final int attrIdsTintIndex1 = 1;
    public static final int attrIdsTintIndex2 = 2;
    /**
     * Also of length 0 like attrIdsEmpty, but it is its own object, so code that keys on array
     * identity treats the two as different tables.
     */
    public static final int[] attrIdsNone = new int[0];
    /**
     * Four ids with no constants; the lower-band 16843033 comes first, ahead of the three
     * upper-band ids, as the ascending order requires.
     */
    public static final int[] attrIdsGravity = {16843033, 2130969774, 2130969939, 2130969940};
    public static final int[] attrIdsColor = {16843074, 2130969933, 2130969934, 2130969935};
    /**
     * Seven lower-band ids. 16842804 at position 0 also opens attrIdsDimension, attrIdsAppearance,
     * attrIdsSet63, attrIdsSet90, attrIdsSet91, attrIdsSet110 and attrIdsSet112.
     */
    public static final int[] attrIdsDivider = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two ids with no named positions. attrIdsSet107 ends with 2130969162, 2130969173,
     * 2130969851 and 2130969906 at positions 12 to 15, while here the same four sit at positions
     * 16, 17, 20 and 21.
     */
    public static final int[] attrIdsDimension = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969066, 2130969125, 2130969162, 2130969173, 2130969317, 2130969400, 2130969851, 2130969906};
    /**
     * No index constants go with this long table, so every reader depends on literal positions.
     * Adding or removing an entry shifts every later position, and that silently changes what
     * those literals read without any compile error.
     */
    public static final int[] attrIdsLayout = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968619, 2130968620, 2130968621, 2130968622, 2130968644, 2130968716, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968751, 2130968752, 2130968787, 2130968798, 2130968861, 2130968862, 2130968863, 2130968865, 2130968866, 2130968867, 2130968868, 2130968893, 2130968895, 2130968917, 2130968948, 2130969004, 2130969005, 2130969006, 2130969011, 2130969016, 2130969053, 2130969054, 2130969057, 2130969058, 2130969059, 2130969203, 2130969221, 2130969403, 2130969404, 2130969405, 2130969406, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969590, 2130969591, 2130969592, 2130969616, 2130969618, 2130969633, 2130969636, 2130969637, 2130969638, 2130969694, 2130969695, 2130969696, 2130969697, 2130969766, 2130969767, 2130969816, 2130969874, 2130969876, 2130969877, 2130969878, 2130969880, 2130969881, 2130969882, 2130969883, 2130969894, 2130969895, 2130969959, 2130969960, 2130969962, 2130969963, 2130970016, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040};
    /**
     * Twenty-seven ids, named in full by attrIdsSizeIndex0 through attrIdsSizeIndex26.
     */
    public static final int[] attrIdsSize = {2130968642, 2130968656, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130969205, 2130969206, 2130969316, 2130969479, 2130969483, 2130969568, 2130969570, 2130970013, 2130970014};
    /**
     * The constants run from 0 to 26 in step with the array. A loop from attrIdsSizeIndex0 to
     * attrIdsSize.length - 1 therefore visits exactly the named entries, and 26 is the largest
     * value that stays in bounds.
     */
    public static final int attrIdsSizeIndex0 = 0;
    public static final int attrIdsSizeIndex1 = 1;
    public static final int attrIdsSizeIndex2 = 2;
    public static final int attrIdsSizeIndex3 = 3;
    public static final int attrIdsSizeIndex4 = 4;
    public static final int attrIdsSizeIndex5 = 5;
    public static final int attrIdsSizeIndex6 = 6;
    public static final int attrIdsSizeIndex7 = 7;
    public static final int attrIdsSizeIndex8 = 8;
    public static final int attrIdsSizeIndex9 = 9;
    public static final int attrIdsSizeIndex10 = 10;
    public static final int attrIdsSizeIndex11 = 11;
    public static final int attrIdsSizeIndex12 = 12;
    public static final int attrIdsSizeIndex13 = 13;
    public static final int attrIdsSizeIndex14 = 14;
    public static final int attrIdsSizeIndex15 = 15;
    public static final int attrIdsSizeIndex16 = 16;
    public static final int attrIdsSizeIndex17 = 17;
    public static final int attrIdsSizeIndex18 = 18;
    public static final int attrIdsSizeIndex19 = 19;
    public static final int attrIdsSizeIndex20 = 20;
    public static final int attrIdsSizeIndex21 = 21;
    public static final int attrIdsSizeIndex22 = 22;
    public static final int attrIdsSizeIndex23 = 23;
    public static final int attrIdsSizeIndex24 = 24;
    public static final int attrIdsSizeIndex25 = 25;
    public static final int attrIdsSizeIndex26 = 26;
    /**
     * Nine ids, but the constants name positions 1 to 8 only. Position 0, which holds 16843065,
     * has no constant and can be read only as attrIdsSet1[0].
     */
    public static final int[] attrIdsSet1 = {16843065, 2130969192, 2130969228, 2130969502, 2130969734, 2130969736, 2130969975, 2130969978, 2130969983};
    /**
     * The value 1 reads 2130969192, the first upper-band id, because position 0 holds the table's
     * only lower-band id.
     */
    public static final int attrIdsSet1Index1 = 1;
    public static final int attrIdsSet1Index2 = 2;
    public static final int attrIdsSet1Index3 = 3;
    public static final int attrIdsSet1Index4 = 4;
    public static final int attrIdsSet1Index5 = 5;
    public static final int attrIdsSet1Index6 = 6;
    public static final int attrIdsSet1Index7 = 7;
    public static final int attrIdsSet1Index8 = 8;
    /**
     * Seventeen ids with no named positions. 2130968664 at position 1 recurs elsewhere, for
     * instance at position 3 of attrIdsSet4 and position 6 of attrIdsSet51, so a position in one
     * table never carries over to another.
     */
    public static final int[] attrIdsSet2 = {2130968618, 2130968664, 2130969060, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969196, 2130969488, 2130969561, 2130969582, 2130969584, 2130969585, 2130969648};
    public static final int[] attrIdsSet3 = {16843072, 2130968923, 2130969281, 2130969701, 2130969709};
    /**
     * Twenty-four ids. Constants follow for positions 0 to 21 and for 23, but position 22, which
     * holds 2130969709, has none and needs the literal attrIdsSet4[22]. Inserting an entry before
     * it would also move what attrIdsSet4Index23 reads.
     */
    public static final int[] attrIdsSet4 = {16843039, 16843040, 16843840, 2130968664, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969180, 2130969425, 2130969426, 2130969427, 2130969582, 2130969584, 2130969585, 2130969589, 2130969701, 2130969709, 2130969733};
    public static final int attrIdsSet4Index0 = 0;
    public static final int attrIdsSet4Index1 = 1;
    public static final int attrIdsSet4Index2 = 2;
    public static final int attrIdsSet4Index3 = 3;
    public static final int attrIdsSet4Index4 = 4;
    public static final int attrIdsSet4Index5 = 5;
    public static final int attrIdsSet4Index6 = 6;
    public static final int attrIdsSet4Index7 = 7;
    public static final int attrIdsSet4Index8 = 8;
    public static final int attrIdsSet4Index9 = 9;
    public static final int attrIdsSet4Index10 = 10;
    public static final int attrIdsSet4Index11 = 11;
    public static final int attrIdsSet4Index12 = 12;
    public static final int attrIdsSet4Index13 = 13;
    public static final int attrIdsSet4Index14 = 14;
    public static final int attrIdsSet4Index15 = 15;
    public static final int attrIdsSet4Index16 = 16;
    public static final int attrIdsSet4Index17 = 17;
    public static final int attrIdsSet4Index18 = 18;
    public static final int attrIdsSet4Index19 = 19;
    public static final int attrIdsSet4Index20 = 20;
    public static final int attrIdsSet4Index21 = 21;
    /**
     * 23 is the last valid position, because attrIdsSet4 has 24 entries: it reads 2130969733, and
     * 24 would be out of bounds.
     */
    public static final int attrIdsSet4Index23 = 23;
    public static final int[] attrIdsSet5 = {2130968623};
    public static final int[] attrIdsSet6 = {2130969632, 2130969732};
    /**
     * Thirteen ids, of which only position 3 is named; attrIdsSet7[attrIdsSet7Index3] reads
     * 2130968763.
     */
    public static final int[] attrIdsSet7 = {16843071, 16843072, 2130968762, 2130968763, 2130968764, 2130968766, 2130968767, 2130968768, 2130968939, 2130968940, 2130968942, 2130968943, 2130968945};
    public static final int attrIdsSet7Index3 = 3;
    /**
     * Eleven ids running from 2130968770 to 2130968780 without a gap, so the entry at position i
     * equals 2130968770 + i. Only position 0 has a constant.
     */
    public static final int[] attrIdsSet8 = {2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780};
    public static final int attrIdsSet8Index0 = 0;
    public static final int[] attrIdsSet9 = {16843016, 2130968784, 2130968785, 2130968786};
    /**
     * Forty-two ids. Named constants cover 0, 1, 3 to 37 and 39 to 41. Positions 2 (16842904) and
     * 38 (2130969709) have no constant and can be reached only by literal index. Each constant's
     * name still matches its value, because the unnamed positions remain in the array.
     */
    public static final int[] attrIdsAppearance = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968790, 2130968791, 2130968795, 2130968796, 2130968799, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968814, 2130968815, 2130968816, 2130968818, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130969080, 2130969193, 2130969209, 2130969213, 2130969653, 2130969701, 2130969709, 2130969740, 2130969896, 2130969911};
    public static final int attrIdsAppearanceIndex0 = 0;
    public static final int attrIdsAppearanceIndex1 = 1;
    public static final int attrIdsAppearanceIndex3 = 3;
    public static final int attrIdsAppearanceIndex4 = 4;
    public static final int attrIdsAppearanceIndex5 = 5;
    public static final int attrIdsAppearanceIndex6 = 6;
    public static final int attrIdsAppearanceIndex7 = 7;
    public static final int attrIdsAppearanceIndex8 = 8;
    public static final int attrIdsAppearanceIndex9 = 9;
    public static final int attrIdsAppearanceIndex10 = 10;
    public static final int attrIdsAppearanceIndex11 = 11;
    public static final int attrIdsAppearanceIndex12 = 12;
    public static final int attrIdsAppearanceIndex13 = 13;
    public static final int attrIdsAppearanceIndex14 = 14;
    public static final int attrIdsAppearanceIndex15 = 15;
    public static final int attrIdsAppearanceIndex16 = 16;
    public static final int attrIdsAppearanceIndex17 = 17;
    public static final int attrIdsAppearanceIndex18 = 18;
    public static final int attrIdsAppearanceIndex19 = 19;
    public static final int attrIdsAppearanceIndex20 = 20;
    public static final int attrIdsAppearanceIndex21 = 21;
    public static final int attrIdsAppearanceIndex22 = 22;
    public static final int attrIdsAppearanceIndex23 = 23;
    public static final int attrIdsAppearanceIndex24 = 24;
    public static final int attrIdsAppearanceIndex25 = 25;
    public static final int attrIdsAppearanceIndex26 = 26;
    public static final int attrIdsAppearanceIndex27 = 27;
    public static final int attrIdsAppearanceIndex28 = 28;
    public static final int attrIdsAppearanceIndex29 = 29;
    public static final int attrIdsAppearanceIndex30 = 30;
    public static final int attrIdsAppearanceIndex31 = 31;
    public static final int attrIdsAppearanceIndex32 = 32;
    public static final int attrIdsAppearanceIndex33 = 33;
    public static final int attrIdsAppearanceIndex34 = 34;
    public static final int attrIdsAppearanceIndex35 = 35;
    public static final int attrIdsAppearanceIndex36 = 36;
    public static final int attrIdsAppearanceIndex37 = 37;
    /**
     * The named positions jump from 37 to 39, but the entry at 38 stays in the array, so the value
     * 39 still reads the next id, 2130969740.
     */
    public static final int attrIdsAppearanceIndex39 = 39;
    public static final int attrIdsAppearanceIndex40 = 40;
    public static final int attrIdsAppearanceIndex41 = 41;
    /**
     * Seven ids with no constants; position 0 holds 2130968789 and the last, position 6, holds
     * 2130969758.
     */
    public static final int[] attrIdsSet10 = {2130968789, 2130968810, 2130968811, 2130968812, 2130969698, 2130969757, 2130969758};
    public static final int[] attrIdsSet11 = {2130969229, 2130969231, 2130969232};
    /**
     * Two ids, both named. Index 1 reads 2130968840, the last entry.
     */
    public static final int[] attrIdsSet12 = {2130968837, 2130968840};
    public static final int attrIdsSet12Index0 = 0;
    public static final int attrIdsSet12Index1 = 1;
    /**
     * 2130969457 at position 1 here is also the only entry of attrIdsSet84, where
     * attrIdsSet84Index0 names it at position 0. Each of the two constants only fits its own
     * table.
     */
    public static final int[] attrIdsSet13 = {2130968838, 2130969457, 2130969699};
    public static final int attrIdsSet13Index0 = 0;
    public static final int attrIdsSet13Index1 = 1;
    public static final int attrIdsSet13Index2 = 2;
    /**
     * Twenty-four ids, named in full by the 24 constants after it, 0 to 23, so attrIdsSet14.length
     * minus one equals the largest constant.
     */
    public static final int[] attrIdsSet14 = {2130968852, 2130968853, 2130968854, 2130968946, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969109, 2130969175, 2130969482, 2130969664, 2130969666, 2130969795, 2130969942, 2130969944, 2130969945, 2130969952, 2130969955, 2130969958};
    public static final int attrIdsSet14Index0 = 0;
    public static final int attrIdsSet14Index1 = 1;
    public static final int attrIdsSet14Index2 = 2;
    public static final int attrIdsSet14Index3 = 3;
    public static final int attrIdsSet14Index4 = 4;
    public static final int attrIdsSet14Index5 = 5;
    public static final int attrIdsSet14Index6 = 6;
    public static final int attrIdsSet14Index7 = 7;
    public static final int attrIdsSet14Index8 = 8;
    public static final int attrIdsSet14Index9 = 9;
    public static final int attrIdsSet14Index10 = 10;
    public static final int attrIdsSet14Index11 = 11;
    public static final int attrIdsSet14Index12 = 12;
    public static final int attrIdsSet14Index13 = 13;
    public static final int attrIdsSet14Index14 = 14;
    public static final int attrIdsSet14Index15 = 15;
    public static final int attrIdsSet14Index16 = 16;
    public static final int attrIdsSet14Index17 = 17;
    public static final int attrIdsSet14Index18 = 18;
    public static final int attrIdsSet14Index19 = 19;
    public static final int attrIdsSet14Index20 = 20;
    public static final int attrIdsSet14Index21 = 21;
    public static final int attrIdsSet14Index22 = 22;
    public static final int attrIdsSet14Index23 = 23;
    /**
     * Two ids named by Index0 and Index1; the values 2130969330 and 2130969331 are adjacent.
     */
    public static final int[] attrIdsSet15 = {2130969330, 2130969331};
    public static final int attrIdsSet15Index0 = 0;
    public static final int attrIdsSet15Index1 = 1;
    public static final int[] attrIdsSet16 = {16843173, 16843551, 16844359, 2130968625, 2130969312};
    public static final int[] attrIdsSet17 = {16843015, 2130968743, 2130968753, 2130968754};
    /**
     * Long table with no named positions. Its leading lower-band ids overlap with
     * attrIdsTransition and attrIdsSet43, but each table holds its own list: 16842996 is at
     * position 3 here and in attrIdsTransition, but at position 1 in attrIdsSet43.
     */
    public static final int[] attrIdsSet18 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968633, 2130968686, 2130968687, 2130968688, 2130968782, 2130968928, 2130968929, 2130969039, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969182, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969395, 2130969552, 2130969553, 2130969598, 2130969605, 2130969614, 2130969627, 2130969628, 2130969629, 2130969986, 2130969988, 2130969990, 2130970021};
    /**
     * No named positions either. 16843071 and 16843072 sit here at positions 16 and 17, which
     * differs from their positions in the other tables that hold them.
     */
    public static final int[] attrIdsAnimation = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688, 2130968782, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968925, 2130968928, 2130968929, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969182, 2130969324, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969391, 2130969395};
    public static final int[] attrIdsSet19 = {2130968931, 2130969610};
    /**
     * Shares its first thirteen entries, in the same order, with attrIdsSet18, then inserts
     * 16843189 and 16843190. From position 13 onward the positions of the two tables no longer
     * line up; 16843551 is at 15 here and 13 there.
     */
    public static final int[] attrIdsTransition = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968633, 2130968686, 2130968687, 2130968688, 2130968782, 2130968924, 2130968928, 2130968929, 2130969003, 2130969039, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969182, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969374, 2130969375, 2130969376, 2130969377, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969395, 2130969552, 2130969553, 2130969598, 2130969605, 2130969614, 2130969629, 2130969988, 2130969990};
    public static final int[] attrIdsSet20 = {2130969311, 2130969793};
    /**
     * Seven ids with no constants; 16842931 leads, as it does in attrIdsWidth.
     */
    public static final int[] attrIdsSet21 = {16842931, 2130969327, 2130969328, 2130969329, 2130969378, 2130969388, 2130969389};
    public static final int[] attrIdsSet22 = {2130968641, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968987, 2130968988, 2130968989, 2130969499};
    public static final int[] attrIdsSet23 = {2130968638, 2130968639, 2130968684, 2130968860, 2130969044, 2130969179, 2130969765, 2130969917};
    public static final int[] attrIdsSet24 = {2130969060};
    public static final int[] attrIdsSet25 = {2130968851, 2130969060, 2130969102, 2130969103, 2130969193, 2130969740, 2130969748};
    public static final int[] attrIdsSet26 = {2130968700, 2130968701};
    public static final int attrIdsSet26Index0 = 0;
    public static final int attrIdsSet26Index1 = 1;
    /**
     * Seventeen ids. Constants name 0 to 12, 15 and 16, while positions 13 and 14, holding
     * 2130969701 and 2130969709, have no name. attrIdsSpacingIndex15 therefore reads 2130969740,
     * and attrIdsSpacingIndex16 reads the last entry, 2130970006.
     */
    public static final int[] attrIdsSpacing = {16842766, 2130968664, 2130968665, 2130968715, 2130969060, 2130969080, 2130969117, 2130969118, 2130969193, 2130969207, 2130969481, 2130969623, 2130969653, 2130969701, 2130969709, 2130969740, 2130970006};
    public static final int attrIdsSpacingIndex0 = 0;
    public static final int attrIdsSpacingIndex1 = 1;
    public static final int attrIdsSpacingIndex2 = 2;
    public static final int attrIdsSpacingIndex3 = 3;
    public static final int attrIdsSpacingIndex4 = 4;
    public static final int attrIdsSpacingIndex5 = 5;
    public static final int attrIdsSpacingIndex6 = 6;
    public static final int attrIdsSpacingIndex7 = 7;
    public static final int attrIdsSpacingIndex8 = 8;
    public static final int attrIdsSpacingIndex9 = 9;
    public static final int attrIdsSpacingIndex10 = 10;
    public static final int attrIdsSpacingIndex11 = 11;
    public static final int attrIdsSpacingIndex12 = 12;
    public static final int attrIdsSpacingIndex15 = 15;
    public static final int attrIdsSpacingIndex16 = 16;
    /**
     * One-entry table whose id, 2130968700, is also at position 0 of attrIdsSet26.
     * attrIdsSet27Index0 and attrIdsSet26Index0 are both 0, but each is meant to pair with its own
     * array.
     */
    public static final int[] attrIdsSet27 = {2130968700};
    public static final int attrIdsSet27Index0 = 0;
    public static final int[] attrIdsSet28 = {2130969298, 2130969401};
    public static final int[] attrIdsSet29 = {2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170};
    public static final int[] attrIdsSet30 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969161, 2130969172, 2130969173, 2130969174, 2130969995};
    /**
     * Three ids, each named, from position 0 up to 2.
     */
    public static final int[] attrIdsSet31 = {16843017, 16843264, 2130969177};
    public static final int attrIdsSet31Index0 = 0;
    public static final int attrIdsSet31Index1 = 1;
    public static final int attrIdsSet31Index2 = 2;
    public static final int[] attrIdsSet32 = {16842755, 16842960, 16842961};
    /**
     * Equals attrIdsSet32 without its middle entry 16842960. 16842961 is therefore at position 2
     * in attrIdsSet32 but at position 1 here.
     */
    public static final int[] attrIdsSet33 = {16842755, 16842961};
    public static final int[] attrIdsSet34 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrIdsSet35 = {16843173, 16844052};
    public static final int[] attrIdsSet36 = {2130968627, 2130968712, 2130968736, 2130968947, 2130968975, 2130969222, 2130969223, 2130969224, 2130969225, 2130969579, 2130969655, 2130969656, 2130969657, 2130970023};
    public static final int[] attrIdsSet37 = {2130969425, 2130969426, 2130969427, 2130969582, 2130969584, 2130969585, 2130969587, 2130969589};
    /**
     * Nineteen ids. Unlike attrIdsSet39 and attrIdsSet41, it keeps 16843552 and 16843553 right
     * after its first entry, so 16843554 is at position 3 here but at position 1 in those two.
     */
    public static final int[] attrIdsSet38 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968979, 2130969178, 2130969552, 2130969554, 2130969986, 2130969988, 2130969990};
    /**
     * Twenty-one ids whose first sixteen match attrIdsSet41 exactly. After that this table runs
     * 2130970026 to 2130970030, while attrIdsSet41 runs 2130970025 to 2130970029, so 2130970026 is
     * at position 16 here and 17 there.
     */
    public static final int[] attrIdsSet39 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968979, 2130969178, 2130969552, 2130969554, 2130969988, 2130969990, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030};
    public static final int[] attrIdsSet40 = {2130968979, 2130969039, 2130969178, 2130969309, 2130969554, 2130969598, 2130969600, 2130969601, 2130969602, 2130969603, 2130969759, 2130969988};
    public static final int[] attrIdsSet41 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968979, 2130969178, 2130969552, 2130969554, 2130969988, 2130969990, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029};
    public static final int[] attrIdsSet42 = {2130969178, 2130969554, 2130969555, 2130969556, 2130969571, 2130969573, 2130969574, 2130969992, 2130969993, 2130969994, 2130970018, 2130970019, 2130970020};
    /**
     * Long table with no constants. It opens with 16842948, like attrIdsSet18 and
     * attrIdsAnimation, and ends with 2130969505.
     */
    public static final int[] attrIdsSet43 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968686, 2130968687, 2130968688, 2130968782, 2130968928, 2130968929, 2130969182, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969395, 2130969480, 2130969485, 2130969501, 2130969505};
    public static final int[] attrIdsSet44 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969009, 2130969014, 2130969486, 2130969737};
    public static final int[] attrIdsSet45 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIdsSet46 = {2130969226, 2130969230};
    public static final int attrIdsSet46Index0 = 0;
    public static final int attrIdsSet46Index1 = 1;
    public static final int[] attrIdsSet47 = {16843436, 16843437};
    public static final int[] attrIdsSet48 = {2130968657, 2130968658, 2130968659, 2130968660, 2130968664};
    public static final int[] attrIdsSet49 = {2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434};
    /**
     * Seven ids, all named by Index0 to Index6, so the constants cover the whole array.
     */
    public static final int[] attrIdsSet50 = {16843296, 16843916, 2130969052, 2130969752, 2130969753, 2130969754, 2130969755};
    public static final int attrIdsSet50Index0 = 0;
    public static final int attrIdsSet50Index1 = 1;
    public static final int attrIdsSet50Index2 = 2;
    public static final int attrIdsSet50Index3 = 3;
    public static final int attrIdsSet50Index4 = 4;
    public static final int attrIdsSet50Index5 = 5;
    public static final int attrIdsSet50Index6 = 6;
    /**
     * Twenty-two ids. Constants cover 0 to 16 and 19 to 21, leaving 17 (2130969701) and 18
     * (2130969709) unnamed, so attrIdsSet51Index19 reads 2130969796.
     */
    public static final int[] attrIdsSet51 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968957, 2130969060, 2130969208, 2130969210, 2130969211, 2130969212, 2130969214, 2130969215, 2130969653, 2130969701, 2130969709, 2130969796, 2130969797, 2130969957};
    public static final int attrIdsSet51Index0 = 0;
    public static final int attrIdsSet51Index1 = 1;
    public static final int attrIdsSet51Index2 = 2;
    public static final int attrIdsSet51Index3 = 3;
    public static final int attrIdsSet51Index4 = 4;
    public static final int attrIdsSet51Index5 = 5;
    public static final int attrIdsSet51Index6 = 6;
    public static final int attrIdsSet51Index7 = 7;
    public static final int attrIdsSet51Index8 = 8;
    public static final int attrIdsSet51Index9 = 9;
    public static final int attrIdsSet51Index10 = 10;
    public static final int attrIdsSet51Index11 = 11;
    public static final int attrIdsSet51Index12 = 12;
    public static final int attrIdsSet51Index13 = 13;
    public static final int attrIdsSet51Index14 = 14;
    public static final int attrIdsSet51Index15 = 15;
    public static final int attrIdsSet51Index16 = 16;
    public static final int attrIdsSet51Index19 = 19;
    public static final int attrIdsSet51Index20 = 20;
    public static final int attrIdsSet51Index21 = 21;
    public static final int[] attrIdsSet52 = {16842766, 2130968788, 2130969698, 2130969758};
    public static final int attrIdsSet52Index0 = 0;
    public static final int attrIdsSet52Index1 = 1;
    public static final int attrIdsSet52Index2 = 2;
    public static final int attrIdsSet52Index3 = 3;
    /**
     * Eleven ids; named constants cover 1 to 5 and 7 to 10. Position 0 (16843277) and position 6
     * (2130969567) have no constant. Since the names start at 1, attrIdsSet53Index1 reads the
     * second entry, 2130968664.
     */
    public static final int[] attrIdsSet53 = {16843277, 2130968664, 2130968990, 2130968991, 2130968992, 2130968993, 2130969567, 2130969635, 2130970041, 2130970042, 2130970043};
    public static final int attrIdsSet53Index1 = 1;
    public static final int attrIdsSet53Index2 = 2;
    public static final int attrIdsSet53Index3 = 3;
    public static final int attrIdsSet53Index4 = 4;
    public static final int attrIdsSet53Index5 = 5;
    public static final int attrIdsSet53Index7 = 7;
    public static final int attrIdsSet53Index8 = 8;
    public static final int attrIdsSet53Index9 = 9;
    public static final int attrIdsSet53Index10 = 10;
    /**
     * Ten ids, named in full by Index0 to Index9. The four lower-band ids take positions 0 to 3.
     */
    public static final int[] attrIdsSet54 = {16843191, 16843192, 16843193, 16843194, 2130969279, 2130969291, 2130969292, 2130969299, 2130969300, 2130969305};
    public static final int attrIdsSet54Index0 = 0;
    public static final int attrIdsSet54Index1 = 1;
    public static final int attrIdsSet54Index2 = 2;
    public static final int attrIdsSet54Index3 = 3;
    public static final int attrIdsSet54Index4 = 4;
    public static final int attrIdsSet54Index5 = 5;
    public static final int attrIdsSet54Index6 = 6;
    public static final int attrIdsSet54Index7 = 7;
    public static final int attrIdsSet54Index8 = 8;
    public static final int attrIdsSet54Index9 = 9;
    /**
     * Thirteen ids; names cover 0 to 7, 11 and 12. Positions 8, 9 and 10 (2130969701, 2130969709,
     * 2130969787) are unnamed, so attrIdsSet55Index11 reads 2130969796.
     */
    public static final int[] attrIdsSet55 = {16843237, 2130968765, 2130968790, 2130968792, 2130968793, 2130968794, 2130968795, 2130969653, 2130969701, 2130969709, 2130969787, 2130969796, 2130969797};
    public static final int attrIdsSet55Index0 = 0;
    public static final int attrIdsSet55Index1 = 1;
    public static final int attrIdsSet55Index2 = 2;
    public static final int attrIdsSet55Index3 = 3;
    public static final int attrIdsSet55Index4 = 4;
    public static final int attrIdsSet55Index5 = 5;
    public static final int attrIdsSet55Index6 = 6;
    public static final int attrIdsSet55Index7 = 7;
    public static final int attrIdsSet55Index11 = 11;
    public static final int attrIdsSet55Index12 = 12;
    /**
     * Eleven ids with every position but 5 named. Position 5 holds 2130968753, which is also at
     * position 0 of attrIdsSet59, where it does have a constant.
     */
    public static final int[] attrIdsSet56 = {16843015, 2130968743, 2130968745, 2130968747, 2130968748, 2130968753, 2130968781, 2130968797, 2130969081, 2130969088, 2130970008};
    public static final int attrIdsSet56Index0 = 0;
    public static final int attrIdsSet56Index1 = 1;
    public static final int attrIdsSet56Index2 = 2;
    public static final int attrIdsSet56Index3 = 3;
    public static final int attrIdsSet56Index4 = 4;
    public static final int attrIdsSet56Index6 = 6;
    public static final int attrIdsSet56Index7 = 7;
    public static final int attrIdsSet56Index8 = 8;
    public static final int attrIdsSet56Index9 = 9;
    public static final int attrIdsSet56Index10 = 10;
    public static final int[] attrIdsSet57 = {2130969788, 2130969789};
    public static final int[] attrIdsSet58 = {2130969010, 2130969012, 2130969013, 2130969015, 2130969318};
    /**
     * Both of its ids also occur in attrIdsSet56, at positions 5 and 10. attrIdsSet59Index1 is 1,
     * so used on attrIdsSet56 it would read 2130968743, not 2130970008.
     */
    public static final int[] attrIdsSet59 = {2130968753, 2130970008};
    public static final int attrIdsSet59Index0 = 0;
    public static final int attrIdsSet59Index1 = 1;
    /**
     * Holds only 2130969701 and 2130969709, a pair that recurs in many other tables at other
     * positions, such as 37 and 38 in attrIdsAppearance or 13 and 14 in attrIdsSpacing.
     */
    public static final int[] attrIdsSet60 = {2130969701, 2130969709};
    public static final int attrIdsSet60Index0 = 0;
    public static final int attrIdsSet60Index1 = 1;
    public static final int[] attrIdsSet61 = {2130969920, 2130969921, 2130969922, 2130969923, 2130969979, 2130969980, 2130969981};
    /**
     * attrIdsSet62 and attrIdsSet63 differ only at position 0, and positions 1 and 2 hold the same
     * two ids in both. Index1 and Index2 read equal values from either table, while Index0 does
     * not.
     */
    public static final int[] attrIdsSet62 = {16843958, 16844159, 2130969400};
    public static final int attrIdsSet62Index0 = 0;
    public static final int attrIdsSet62Index1 = 1;
    public static final int attrIdsSet62Index2 = 2;
    public static final int[] attrIdsSet63 = {16842804, 16844159, 2130969400};
    public static final int attrIdsSet63Index0 = 0;
    public static final int attrIdsSet63Index1 = 1;
    public static final int attrIdsSet63Index2 = 2;
    public static final int[] attrIdsSet64 = {2130968664, 2130968839, 2130969310};
    /**
     * Five ids, named in full by Index0 to Index4.
     */
    public static final int[] attrIdsSet65 = {2130969420, 2130969422, 2130969561, 2130969805, 2130969943};
    public static final int attrIdsSet65Index0 = 0;
    public static final int attrIdsSet65Index1 = 1;
    public static final int attrIdsSet65Index2 = 2;
    public static final int attrIdsSet65Index3 = 3;
    public static final int attrIdsSet65Index4 = 4;
    public static final int[] attrIdsSet66 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three ids with no constants; the thirteen lower-band ids come first, from 16842754 to
     * 16843375.
     */
    public static final int[] attrIdsSet67 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968932, 2130969214, 2130969215, 2130969569, 2130969735, 2130969965};
    public static final int[] attrIdsSet68 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969622, 2130969798};
    public static final int[] attrIdsSet69 = {2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511};
    public static final int[] attrIdsSet70 = {2130968629, 2130968633, 2130969039, 2130969551, 2130969553, 2130969598, 2130969627, 2130969628, 2130969629, 2130969988};
    public static final int[] attrIdsSet71 = {2130969572, 2130969575};
    public static final int[] attrIdsSet72 = {2130968636, 2130968976, 2130969324, 2130969512, 2130969552, 2130969742};
    public static final int[] attrIdsSet73 = {2130968994, 2130969325};
    public static final int[] attrIdsSet74 = {2130969848, 2130969849, 2130969850};
    public static final int[] attrIdsSet75 = {16843093, 16843097, 16843173, 2130969424, 2130969701};
    public static final int[] attrIdsSet76 = {2130968614, 2130968664, 2130969060, 2130969277, 2130969278, 2130969283, 2130969284, 2130969288, 2130969289, 2130969290, 2130969302, 2130969303, 2130969304, 2130969305, 2130969315, 2130969487};
    public static final int[] attrIdsSet77 = {2130969186, 2130969286, 2130969493, 2130969582, 2130969587, 2130969589, 2130969701, 2130969709};
    /**
     * Thirty-six ids. Names cover 1 to 28 and 31 to 35, while position 0 (16842931) and positions
     * 29 and 30 (2130969701, 2130969709) are unnamed. attrIdsSet78Index31 therefore reads
     * 2130969799.
     */
    public static final int[] attrIdsSet78 = {16842931, 16842964, 16842973, 16843039, 2130968718, 2130969012, 2130969013, 2130969050, 2130969060, 2130969186, 2130969278, 2130969280, 2130969282, 2130969283, 2130969284, 2130969285, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969301, 2130969303, 2130969305, 2130969306, 2130969487, 2130969701, 2130969709, 2130969799, 2130969800, 2130969801, 2130969802, 2130969966};
    public static final int attrIdsSet78Index1 = 1;
    public static final int attrIdsSet78Index2 = 2;
    public static final int attrIdsSet78Index3 = 3;
    public static final int attrIdsSet78Index4 = 4;
    public static final int attrIdsSet78Index5 = 5;
    public static final int attrIdsSet78Index6 = 6;
    public static final int attrIdsSet78Index7 = 7;
    public static final int attrIdsSet78Index8 = 8;
    public static final int attrIdsSet78Index9 = 9;
    public static final int attrIdsSet78Index10 = 10;
    public static final int attrIdsSet78Index11 = 11;
    public static final int attrIdsSet78Index12 = 12;
    public static final int attrIdsSet78Index13 = 13;
    public static final int attrIdsSet78Index14 = 14;
    public static final int attrIdsSet78Index15 = 15;
    public static final int attrIdsSet78Index16 = 16;
    public static final int attrIdsSet78Index17 = 17;
    public static final int attrIdsSet78Index18 = 18;
    public static final int attrIdsSet78Index19 = 19;
    public static final int attrIdsSet78Index20 = 20;
    public static final int attrIdsSet78Index21 = 21;
    public static final int attrIdsSet78Index22 = 22;
    public static final int attrIdsSet78Index23 = 23;
    public static final int attrIdsSet78Index24 = 24;
    public static final int attrIdsSet78Index25 = 25;
    public static final int attrIdsSet78Index26 = 26;
    public static final int attrIdsSet78Index27 = 27;
    public static final int attrIdsSet78Index28 = 28;
    public static final int attrIdsSet78Index31 = 31;
    public static final int attrIdsSet78Index32 = 32;
    public static final int attrIdsSet78Index33 = 33;
    public static final int attrIdsSet78Index34 = 34;
    public static final int attrIdsSet78Index35 = 35;
    public static final int[] attrIdsSet79 = {2130968836, 2130969847};
    public static final int[] attrIdsSet80 = {2130968643, 2130969036, 2130969037, 2130969038, 2130969399, 2130969476, 2130969484, 2130969557, 2130969565, 2130969577, 2130969654, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969969, 2130969970, 2130969971};
    public static final int[] attrIdsSet81 = {16843126, 16843465, 2130969578};
    public static final int[] attrIdsSet82 = {2130969784};
    public static final int[] attrIdsSet83 = {16842972, 16843551, 2130969366, 2130969552, 2130970021};
    /**
     * One-entry table; its single constant, 0, is the only valid index.
     */
    public static final int[] attrIdsSet84 = {2130969457};
    public static final int attrIdsSet84Index0 = 0;
    public static final int[] attrIdsSet85 = {2130969503, 2130970012};
    public static final int[] attrIdsSet86 = {2130969581, 2130969588};
    /**
     * Twelve ids, of which only position 0, holding 16842948, is named.
     */
    public static final int[] attrIdsSet87 = {16842948, 16842987, 16842993, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969326, 2130969651, 2130969764, 2130969775};
    public static final int attrIdsSet87Index0 = 0;
    public static final int[] attrIdsSet88 = {2130969234};
    public static final int attrIdsSet88Index0 = 0;
    public static final int[] attrIdsSet89 = {2130968707};
    public static final int attrIdsSet89Index0 = 0;
    public static final int[] attrIdsSet90 = {16842804, 16843087, 16843088, 2130968664, 2130968995, 2130968997, 2130969060, 2130969176, 2130969194, 2130969561, 2130969796, 2130969797, 2130969941};
    public static final int[] attrIdsSet91 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968646, 2130968654, 2130968664, 2130968841, 2130968922, 2130968996, 2130969181, 2130969186, 2130969194, 2130969216, 2130969323, 2130969630, 2130969631, 2130969691, 2130969692, 2130969693, 2130969803, 2130969812, 2130970007, 2130970022};
    /**
     * Ten ids, named in full by Index0 to Index9.
     */
    public static final int[] attrIdsSet92 = {2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962};
    public static final int attrIdsSet92Index0 = 0;
    public static final int attrIdsSet92Index1 = 1;
    public static final int attrIdsSet92Index2 = 2;
    public static final int attrIdsSet92Index3 = 3;
    public static final int attrIdsSet92Index4 = 4;
    public static final int attrIdsSet92Index5 = 5;
    public static final int attrIdsSet92Index6 = 6;
    public static final int attrIdsSet92Index7 = 7;
    public static final int attrIdsSet92Index8 = 8;
    public static final int attrIdsSet92Index9 = 9;
    public static final int[] attrIdsSet93 = {2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130969701, 2130969709, 2130969796, 2130969797};
    /**
     * Eight ids, with only positions 2 to 6 named. Positions 0 and 1 (16843039, 16843040) and
     * position 7 (2130969709) have no constant, so attrIdsSet94Index2 reads 16843840.
     */
    public static final int[] attrIdsSet94 = {16843039, 16843040, 16843840, 2130968664, 2130968702, 2130968951, 2130969701, 2130969709};
    public static final int attrIdsSet94Index2 = 2;
    public static final int attrIdsSet94Index3 = 3;
    public static final int attrIdsSet94Index4 = 4;
    public static final int attrIdsSet94Index5 = 5;
    public static final int attrIdsSet94Index6 = 6;
    public static final int[] attrIdsSet95 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969183, 2130969184, 2130969313, 2130969314, 2130969504, 2130969918, 2130969919, 2130969924, 2130969925, 2130969926, 2130969930, 2130969931, 2130969932, 2130969936, 2130969937, 2130969938, 2130969975, 2130969976, 2130969977, 2130969982};
    public static final int[] attrIdsSet96 = {2130969761, 2130969762, 2130969763};
    /**
     * Ten ids, all named from 0 to 9. Here 2130969701 and 2130969709 do have constants, Index8 and
     * Index9.
     */
    public static final int[] attrIdsSet97 = {16843039, 2130968612, 2130968634, 2130968661, 2130968664, 2130968665, 2130969060, 2130969477, 2130969701, 2130969709};
    public static final int attrIdsSet97Index0 = 0;
    public static final int attrIdsSet97Index1 = 1;
    public static final int attrIdsSet97Index2 = 2;
    public static final int attrIdsSet97Index3 = 3;
    public static final int attrIdsSet97Index4 = 4;
    public static final int attrIdsSet97Index5 = 5;
    public static final int attrIdsSet97Index6 = 6;
    public static final int attrIdsSet97Index7 = 7;
    public static final int attrIdsSet97Index8 = 8;
    public static final int attrIdsSet97Index9 = 9;
    public static final int[] attrIdsSet98 = {16842930, 16843126, 16843131, 16843362, 2130969617};
    public static final int[] attrIdsSet99 = {16842960, 2130968930};
    /**
     * Arrays.equals against attrIdsBorder returns true, but an == test is false, since each
     * initializer builds its own array.
     */
    public static final int[] attrIdsSet100 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIdsSet101 = {16843161};
    public static final int[] attrIdsSet102 = {2130968998};
    public static final int[] attrIdsSet103 = {16843044, 16843045, 16843074, 2130969743, 2130969768, 2130969814, 2130969815, 2130969817, 2130969927, 2130969928, 2130969929, 2130969974, 2130969984, 2130969985};
    /**
     * Its one entry, 2130970008, is also the last entry of attrIdsSet56 and attrIdsSet59.
     */
    public static final int[] attrIdsSet104 = {2130970008};
    public static final int[] attrIdsSet105 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven ids, named in full by 0 to 26. The values run from 2130969818 to 2130969846,
     * but 2130969840 and 2130969843 are absent. Up to position 21 an entry equals 2130969818 plus
     * its index; position 22 holds 2130969841, not 2130969840.
     */
    public static final int[] attrIdsSet106 = {2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969841, 2130969842, 2130969844, 2130969845, 2130969846};
    public static final int attrIdsSet106Index0 = 0;
    public static final int attrIdsSet106Index1 = 1;
    public static final int attrIdsSet106Index2 = 2;
    public static final int attrIdsSet106Index3 = 3;
    public static final int attrIdsSet106Index4 = 4;
    public static final int attrIdsSet106Index5 = 5;
    public static final int attrIdsSet106Index6 = 6;
    public static final int attrIdsSet106Index7 = 7;
    public static final int attrIdsSet106Index8 = 8;
    public static final int attrIdsSet106Index9 = 9;
    public static final int attrIdsSet106Index10 = 10;
    public static final int attrIdsSet106Index11 = 11;
    public static final int attrIdsSet106Index12 = 12;
    public static final int attrIdsSet106Index13 = 13;
    public static final int attrIdsSet106Index14 = 14;
    public static final int attrIdsSet106Index15 = 15;
    public static final int attrIdsSet106Index16 = 16;
    public static final int attrIdsSet106Index17 = 17;
    public static final int attrIdsSet106Index18 = 18;
    public static final int attrIdsSet106Index19 = 19;
    public static final int attrIdsSet106Index20 = 20;
    public static final int attrIdsSet106Index21 = 21;
    public static final int attrIdsSet106Index22 = 22;
    public static final int attrIdsSet106Index23 = 23;
    public static final int attrIdsSet106Index24 = 24;
    public static final int attrIdsSet106Index25 = 25;
    public static final int attrIdsSet106Index26 = 26;
    /**
     * Sixteen ids. Names cover 0 to 10, 12 and 14, leaving 11 (16844165), 13 (2130969173) and 15
     * (2130969906) unnamed.
     */
    public static final int[] attrIdsSet107 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969162, 2130969173, 2130969851, 2130969906};
    public static final int attrIdsSet107Index0 = 0;
    public static final int attrIdsSet107Index1 = 1;
    public static final int attrIdsSet107Index2 = 2;
    public static final int attrIdsSet107Index3 = 3;
    public static final int attrIdsSet107Index4 = 4;
    public static final int attrIdsSet107Index5 = 5;
    public static final int attrIdsSet107Index6 = 6;
    public static final int attrIdsSet107Index7 = 7;
    public static final int attrIdsSet107Index8 = 8;
    public static final int attrIdsSet107Index9 = 9;
    public static final int attrIdsSet107Index10 = 10;
    public static final int attrIdsSet107Index12 = 12;
    public static final int attrIdsSet107Index14 = 14;
    public static final int[] attrIdsSet108 = {2130969901};
    public static final int attrIdsSet108Index0 = 0;
    /**
     * Seventy-four ids, named 0 to 61 and 64 to 73. Positions 62 and 63 hold 2130969701 and
     * 2130969709 and have no constant. attrIdsSet109Index73 is the last valid index, because the
     * length is 74.
     */
    public static final int[] attrIdsSet109 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968977, 2130968978, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969089, 2130969090, 2130969093, 2130969188, 2130969189, 2130969190, 2130969191, 2130969199, 2130969200, 2130969201, 2130969202, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969607, 2130969608, 2130969609, 2130969619, 2130969620, 2130969621, 2130969701, 2130969709, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969809, 2130969810, 2130969811};
    public static final int attrIdsSet109Index0 = 0;
    public static final int attrIdsSet109Index1 = 1;
    public static final int attrIdsSet109Index2 = 2;
    public static final int attrIdsSet109Index3 = 3;
    public static final int attrIdsSet109Index4 = 4;
    public static final int attrIdsSet109Index5 = 5;
    public static final int attrIdsSet109Index6 = 6;
    public static final int attrIdsSet109Index7 = 7;
    public static final int attrIdsSet109Index8 = 8;
    public static final int attrIdsSet109Index9 = 9;
    public static final int attrIdsSet109Index10 = 10;
    public static final int attrIdsSet109Index11 = 11;
    public static final int attrIdsSet109Index12 = 12;
    public static final int attrIdsSet109Index13 = 13;
    public static final int attrIdsSet109Index14 = 14;
    public static final int attrIdsSet109Index15 = 15;
    public static final int attrIdsSet109Index16 = 16;
    public static final int attrIdsSet109Index17 = 17;
    public static final int attrIdsSet109Index18 = 18;
    public static final int attrIdsSet109Index19 = 19;
    public static final int attrIdsSet109Index20 = 20;
    public static final int attrIdsSet109Index21 = 21;
    public static final int attrIdsSet109Index22 = 22;
    public static final int attrIdsSet109Index23 = 23;
    public static final int attrIdsSet109Index24 = 24;
    public static final int attrIdsSet109Index25 = 25;
    public static final int attrIdsSet109Index26 = 26;
    public static final int attrIdsSet109Index27 = 27;
    public static final int attrIdsSet109Index28 = 28;
    public static final int attrIdsSet109Index29 = 29;
    public static final int attrIdsSet109Index30 = 30;
    public static final int attrIdsSet109Index31 = 31;
    public static final int attrIdsSet109Index32 = 32;
    public static final int attrIdsSet109Index33 = 33;
    public static final int attrIdsSet109Index34 = 34;
    public static final int attrIdsSet109Index35 = 35;
    public static final int attrIdsSet109Index36 = 36;
    public static final int attrIdsSet109Index37 = 37;
    public static final int attrIdsSet109Index38 = 38;
    public static final int attrIdsSet109Index39 = 39;
    public static final int attrIdsSet109Index40 = 40;
    public static final int attrIdsSet109Index41 = 41;
    public static final int attrIdsSet109Index42 = 42;
    public static final int attrIdsSet109Index43 = 43;
    public static final int attrIdsSet109Index44 = 44;
    public static final int attrIdsSet109Index45 = 45;
    public static final int attrIdsSet109Index46 = 46;
    public static final int attrIdsSet109Index47 = 47;
    public static final int attrIdsSet109Index48 = 48;
    public static final int attrIdsSet109Index49 = 49;
    public static final int attrIdsSet109Index50 = 50;
    public static final int attrIdsSet109Index51 = 51;
    public static final int attrIdsSet109Index52 = 52;
    public static final int attrIdsSet109Index53 = 53;
    public static final int attrIdsSet109Index54 = 54;
    public static final int attrIdsSet109Index55 = 55;
    public static final int attrIdsSet109Index56 = 56;
    public static final int attrIdsSet109Index57 = 57;
    public static final int attrIdsSet109Index58 = 58;
    public static final int attrIdsSet109Index59 = 59;
    public static final int attrIdsSet109Index60 = 60;
    public static final int attrIdsSet109Index61 = 61;
    /**
     * The named positions resume after the two unnamed ones; 64 reads 2130969777.
     */
    public static final int attrIdsSet109Index64 = 64;
    public static final int attrIdsSet109Index65 = 65;
    public static final int attrIdsSet109Index66 = 66;
    public static final int attrIdsSet109Index67 = 67;
    public static final int attrIdsSet109Index68 = 68;
    public static final int attrIdsSet109Index69 = 69;
    public static final int attrIdsSet109Index70 = 70;
    public static final int attrIdsSet109Index71 = 71;
    public static final int attrIdsSet109Index72 = 72;
    public static final int attrIdsSet109Index73 = 73;
    /**
     * Three ids, named in full by Index0 to Index2.
     */
    public static final int[] attrIdsSet110 = {16842804, 2130969078, 2130969079};
    public static final int attrIdsSet110Index0 = 0;
    public static final int attrIdsSet110Index1 = 1;
    public static final int attrIdsSet110Index2 = 2;
    /**
     * Thirty ids with no constants. It repeats 2130968933 to 2130968938 from attrIdsPrimary, at
     * positions 5 to 10 here against 3 to 8 there.
     */
    public static final int[] attrIdsSet111 = {16842927, 16843072, 2130968744, 2130968849, 2130968850, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969419, 2130969421, 2130969478, 2130969487, 2130969559, 2130969560, 2130969617, 2130969804, 2130969806, 2130969807, 2130969942, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969953, 2130969954};
    public static final int[] attrIdsSet112 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664};
    public static final int[] attrIdsSet113 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969986};
    public static final int[] attrIdsSet114 = {16842960, 2130968652, 2130968926, 2130968927, 2130969055, 2130969325, 2130969549, 2130969598, 2130969776, 2130969987, 2130969989};
    public static final int[] attrIdsSet115 = {2130968930, 2130969644, 2130969645, 2130969646, 2130969647};
    /**
     * Position 0 holds 16842752, the smallest value in any table here.
     */
    public static final int[] attrIdsSet116 = {16842752, 16842970, 2130969583, 2130969586, 2130969916};
    public static final int[] attrIdsSet117 = {16842964, 2130968664, 2130968665};
    public static final int[] attrIdsSet118 = {16842948};
    /**
     * Three lower-band ids with no constants; the last, 16842995, directly follows 16842994 in
     * value.
     */
    public static final int[] attrIdsSet119 = {16842960, 16842994, 16842995};
}
