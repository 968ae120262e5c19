/*
 * Holds groups of integer resource ids as constant arrays, plus named integer positions into those
 * arrays, so code reading values gathered for one group can pick an entry by name instead of by a
 * bare number. Each attrSetNIndexK constant equals K and pairs by name with array attrSetN. For
 * example, attrSet7[attrSet7Index20] is 2130903200, the twenty-first entry of attrSet7. The
 * constants are declared in an interleaved order that does not follow the arrays, so go by the
 * name, not by the place in the file. The class has no methods and no state beyond these static
 * finals.
 */
package app.resources;

// Styleable attribute id arrays and the indices of their entries.
public final class ResourceIds {
	
	/**
	 * Every index constant is a compile-time constant, so Java copies its value into each class
	 * that reads it, and a changed value takes effect there only after that class is recompiled. A
	 * constant must stay below the length of its array. attrSet4 has 11 entries, so its indices
	 * run from 0 to 10, and attrSet4Index5 picks 2130903390.
	 */
	public static final int attrSet4Index5 = 5;
	/**
	 * attrSet7 has 41 entries, and its six smallest ids fill positions 0 to 5. So attrSet7Index19
	 * lands on 2130903195, the fourteenth of the larger ids that follow.
	 */
	public static final int attrSet7Index19 = 19;
	public static final int attrSet11Index1 = 1;
	public static final int attrSet19Index6 = 6;
	public static final int attrSet28Index9 = 9;
	/**
	 * The first three entries of attrSet31 are the small ids, positions 3 to 13 are 2130903141 to
	 * 2130903151, and positions 14 to 19 are 2130903292 to 2130903297. So this index picks
	 * 2130903297.
	 */
	public static final int attrSet31Index19 = 19;
	public static final int attrSet4Index6 = 6;
	public static final int attrSet7Index20 = 20;
	public static final int attrSet19Index7 = 7;
	public static final int attrSet28Index10 = 10;
	public static final int attrSet31Index20 = 20;
	public static final int attrSet4Index7 = 7;
	public static final int attrSet7Index21 = 21;
	public static final int attrSet12Index0 = 0;
	public static final int attrSet19Index8 = 8;
	public static final int attrSet28Index11 = 11;
	public static final int attrSet31Index21 = 21;
	public static final int attrSet4Index8 = 8;
	public static final int attrSet7Index22 = 22;
	public static final int attrSet19Index9 = 9;
	public static final int attrSet28Index12 = 12;
	public static final int attrSet31Index22 = 22;
	public static final int attrSet4Index9 = 9;
	public static final int attrSet7Index23 = 23;
	public static final int attrSet13Index0 = 0;
	public static final int attrSet28Index13 = 13;
	public static final int attrSet31Index23 = 23;
	public static final int attrSet4Index10 = 10;
	public static final int attrSet7Index24 = 24;
	public static final int attrSet13Index1 = 1;
	public static final int attrSet20Index0 = 0;
	public static final int attrSet28Index14 = 14;
	public static final int attrSet31Index24 = 24;
	public static final int attrSet7Index25 = 25;
	public static final int attrSet20Index1 = 1;
	public static final int attrSet28Index15 = 15;
	public static final int attrSet31Index25 = 25;
	public static final int attrSet5Index0 = 0;
	public static final int attrSet7Index26 = 26;
	public static final int attrSet14Index0 = 0;
	public static final int attrSet28Index16 = 16;
	public static final int attrSet31Index26 = 26;
	public static final int attrSet5Index1 = 1;
	public static final int attrSet7Index27 = 27;
	public static final int attrSet14Index1 = 1;
	public static final int attrSet21Index0 = 0;
	public static final int attrSet28Index17 = 17;
	public static final int attrSet31Index27 = 27;
	public static final int attrSet5Index2 = 2;
	public static final int attrSet7Index28 = 28;
	public static final int attrSet14Index2 = 2;
	public static final int attrSet21Index1 = 1;
	public static final int attrSet28Index18 = 18;
	public static final int attrSet31Index28 = 28;
	public static final int attrSet5Index3 = 3;
	public static final int attrSet7Index29 = 29;
	public static final int attrSet28Index19 = 19;
	public static final int attrSet31Index29 = 29;
	public static final int attrSet5Index4 = 4;
	public static final int attrSet7Index30 = 30;
	public static final int attrSet15Index0 = 0;
	public static final int attrSet22Index0 = 0;
	public static final int attrSet28Index20 = 20;
	public static final int attrSet31Index30 = 30;
	public static final int attrSet5Index5 = 5;
	public static final int attrSet7Index31 = 31;
	public static final int attrSet15Index1 = 1;
	public static final int attrSet22Index1 = 1;
	public static final int attrSet28Index21 = 21;
	public static final int attrSet31Index31 = 31;
	public static final int attrSet5Index6 = 6;
	public static final int attrSet7Index32 = 32;
	public static final int attrSet15Index2 = 2;
	public static final int attrSet28Index22 = 22;
	public static final int attrSet31Index32 = 32;
	public static final int attrSet5Index7 = 7;
	public static final int attrSet7Index33 = 33;
	public static final int attrSet23Index0 = 0;
	public static final int attrSet28Index23 = 23;
	public static final int attrSet31Index33 = 33;
	public static final int attrSet5Index8 = 8;
	public static final int attrSet7Index34 = 34;
	public static final int attrSet16Index0 = 0;
	public static final int attrSet23Index1 = 1;
	public static final int attrSet28Index24 = 24;
	public static final int attrSet31Index34 = 34;
	public static final int attrSet5Index9 = 9;
	public static final int attrSet7Index35 = 35;
	public static final int attrSet31Index35 = 35;
	public static final int attrSet5Index10 = 10;
	public static final int attrSet7Index36 = 36;
	public static final int attrSet17Index0 = 0;
	public static final int attrSet24Index0 = 0;
	public static final int attrSet29Index0 = 0;
	public static final int attrSet31Index36 = 36;
	public static final int attrSet5Index11 = 11;
	/**
	 * No constant names position 37 of attrSet7, so its entry 2130903786 has to be read by its
	 * number. This index, 38, picks the next id, 2130903790.
	 */
	public static final int attrSet7Index38 = 38;
	public static final int attrSet17Index1 = 1;
	public static final int attrSet24Index1 = 1;
	public static final int attrSet29Index1 = 1;
	public static final int attrSet31Index37 = 37;
	public static final int attrSet7Index39 = 39;
	public static final int attrSet17Index2 = 2;
	public static final int attrSet24Index2 = 2;
	public static final int attrSet29Index2 = 2;
	public static final int attrSet31Index38 = 38;
	public static final int attrSet6Index0 = 0;
	public static final int attrSet7Index40 = 40;
	public static final int attrSet17Index3 = 3;
	public static final int attrSet29Index3 = 3;
	public static final int attrSet31Index39 = 39;
	public static final int attrSet6Index1 = 1;
	public static final int attrSet17Index4 = 4;
	public static final int attrSet25Index0 = 0;
	public static final int attrSet29Index4 = 4;
	public static final int attrSet31Index40 = 40;
	public static final int attrSet6Index2 = 2;
	public static final int attrSet8Index0 = 0;
	public static final int attrSet17Index5 = 5;
	public static final int attrSet29Index5 = 5;
	public static final int attrSet31Index41 = 41;
	public static final int attrSet6Index3 = 3;
	public static final int attrSet8Index1 = 1;
	public static final int attrSet17Index6 = 6;
	public static final int attrSet26Index0 = 0;
	public static final int attrSet29Index6 = 6;
	public static final int attrSet31Index42 = 42;
	public static final int attrSet6Index4 = 4;
	public static final int attrSet8Index2 = 2;
	public static final int attrSet17Index7 = 7;
	public static final int attrSet26Index1 = 1;
	public static final int attrSet29Index7 = 7;
	public static final int attrSet31Index43 = 43;
	public static final int attrSet6Index5 = 5;
	public static final int attrSet8Index3 = 3;
	public static final int attrSet17Index8 = 8;
	public static final int attrSet26Index2 = 2;
	public static final int attrSet29Index8 = 8;
	public static final int attrSet31Index44 = 44;
	/**
	 * attrSet6 has 13 entries, but its constants stop at 11, which picks 2130903783. Position 12,
	 * holding 2130903786, has no named index.
	 */
	public static final int attrSet6Index6 = 6;
	public static final int attrSet8Index4 = 4;
	public static final int attrSet17Index9 = 9;
	public static final int attrSet26Index3 = 3;
	public static final int attrSet29Index9 = 9;
	public static final int attrSet31Index45 = 45;
	public static final int attrSet1Index0 = 0;
	public static final int attrSet6Index7 = 7;
	public static final int attrSet8Index5 = 5;
	public static final int attrSet17Index10 = 10;
	public static final int attrSet26Index4 = 4;
	public static final int attrSet29Index10 = 10;
	public static final int attrSet31Index46 = 46;
	public static final int attrSet1Index1 = 1;
	public static final int attrSet6Index8 = 8;
	public static final int attrSet8Index6 = 6;
	public static final int attrSet17Index11 = 11;
	public static final int attrSet26Index5 = 5;
	/**
	 * attrSet29 has 16 entries, and positions 11, 13 and 15 have no constant. This one picks
	 * 2130903425, and attrSet29Index14 picks 2130903875.
	 */
	public static final int attrSet29Index12 = 12;
	public static final int attrSet31Index47 = 47;
	public static final int attrSet1Index2 = 2;
	public static final int attrSet6Index9 = 9;
	public static final int attrSet17Index12 = 12;
	public static final int attrSet26Index6 = 6;
	public static final int attrSet29Index14 = 14;
	public static final int attrSet31Index48 = 48;
	public static final int attrSet1Index3 = 3;
	public static final int attrSet6Index10 = 10;
	public static final int attrSet9Index0 = 0;
	public static final int attrSet17Index13 = 13;
	public static final int attrSet26Index7 = 7;
	public static final int attrSet31Index49 = 49;
	public static final int attrSet1Index4 = 4;
	public static final int attrSet6Index11 = 11;
	public static final int attrSet9Index1 = 1;
	public static final int attrSet17Index14 = 14;
	public static final int attrSet26Index8 = 8;
	public static final int attrSet30Index0 = 0;
	public static final int attrSet31Index50 = 50;
	public static final int attrSet1Index5 = 5;
	public static final int attrSet9Index2 = 2;
	public static final int attrSet17Index15 = 15;
	public static final int attrSet26Index9 = 9;
	public static final int attrSet31Index51 = 51;
	public static final int attrSet1Index6 = 6;
	public static final int attrSet7Index0 = 0;
	public static final int attrSet9Index3 = 3;
	public static final int attrSet17Index16 = 16;
	public static final int attrSet31Index0 = 0;
	/**
	 * Positions 52 and 53 of attrSet31 have no constant; they hold 2130903783 and 2130903786. The
	 * numbering resumes here at 54, which picks 2130903814.
	 */
	public static final int attrSet31Index54 = 54;
	public static final int attrSet1Index7 = 7;
	public static final int attrSet7Index1 = 1;
	public static final int attrSet9Index4 = 4;
	/**
	 * Positions 17 and 18 of attrSet17 have no constant; they hold 2130903783 and 2130903786.
	 * Index 19 picks 2130903828, and index 20 picks the last entry, 2130903829.
	 */
	public static final int attrSet17Index19 = 19;
	public static final int attrSet27Index0 = 0;
	public static final int attrSet31Index1 = 1;
	public static final int attrSet31Index55 = 55;
	public static final int attrSet7Index2 = 2;
	public static final int attrSet9Index5 = 5;
	public static final int attrSet17Index20 = 20;
	public static final int attrSet27Index1 = 1;
	public static final int attrSet31Index2 = 2;
	public static final int attrSet31Index56 = 56;
	public static final int attrSet2Index0 = 0;
	public static final int attrSet7Index3 = 3;
	public static final int attrSet9Index6 = 6;
	public static final int attrSet27Index2 = 2;
	public static final int attrSet31Index3 = 3;
	public static final int attrSet31Index57 = 57;
	public static final int attrSet2Index1 = 1;
	public static final int attrSet7Index4 = 4;
	public static final int attrSet9Index7 = 7;
	/**
	 * attrSet18 has no constant for position 0, which holds 16843277. Its named indices start at
	 * 1, which picks 2130903312.
	 */
	public static final int attrSet18Index1 = 1;
	public static final int attrSet27Index3 = 3;
	public static final int attrSet31Index4 = 4;
	public static final int attrSet31Index58 = 58;
	public static final int attrSet7Index5 = 5;
	public static final int attrSet9Index8 = 8;
	public static final int attrSet18Index2 = 2;
	public static final int attrSet27Index4 = 4;
	public static final int attrSet31Index5 = 5;
	public static final int attrSet31Index59 = 59;
	public static final int attrSet3Index0 = 0;
	public static final int attrSet7Index6 = 6;
	public static final int attrSet9Index9 = 9;
	public static final int attrSet18Index3 = 3;
	public static final int attrSet27Index5 = 5;
	public static final int attrSet31Index6 = 6;
	public static final int attrSet31Index60 = 60;
	public static final int attrSet3Index1 = 1;
	public static final int attrSet7Index7 = 7;
	public static final int attrSet9Index10 = 10;
	public static final int attrSet18Index4 = 4;
	public static final int attrSet27Index6 = 6;
	public static final int attrSet31Index7 = 7;
	public static final int attrSet31Index61 = 61;
	public static final int attrSet3Index2 = 2;
	public static final int attrSet7Index8 = 8;
	public static final int attrSet9Index11 = 11;
	public static final int attrSet18Index5 = 5;
	public static final int attrSet27Index7 = 7;
	public static final int attrSet31Index8 = 8;
	public static final int attrSet3Index3 = 3;
	public static final int attrSet7Index9 = 9;
	public static final int attrSet9Index12 = 12;
	public static final int attrSet18Index6 = 6;
	public static final int attrSet31Index9 = 9;
	public static final int attrSet32Index0 = 0;
	public static final int attrSet3Index4 = 4;
	public static final int attrSet7Index10 = 10;
	public static final int attrSet9Index13 = 13;
	public static final int attrSet18Index7 = 7;
	public static final int attrSet28Index0 = 0;
	public static final int attrSet31Index10 = 10;
	public static final int attrSet32Index1 = 1;
	public static final int attrSet3Index5 = 5;
	public static final int attrSet7Index11 = 11;
	public static final int attrSet9Index14 = 14;
	public static final int attrSet18Index8 = 8;
	public static final int attrSet28Index1 = 1;
	public static final int attrSet31Index11 = 11;
	public static final int attrSet32Index2 = 2;
	public static final int attrSet3Index6 = 6;
	public static final int attrSet7Index12 = 12;
	public static final int attrSet9Index15 = 15;
	public static final int attrSet28Index2 = 2;
	public static final int attrSet31Index12 = 12;
	public static final int attrSet7Index13 = 13;
	public static final int attrSet9Index16 = 16;
	public static final int attrSet19Index0 = 0;
	public static final int attrSet28Index3 = 3;
	public static final int attrSet31Index13 = 13;
	public static final int attrSet4Index0 = 0;
	public static final int attrSet7Index14 = 14;
	public static final int attrSet19Index1 = 1;
	public static final int attrSet28Index4 = 4;
	public static final int attrSet31Index14 = 14;
	public static final int attrSet4Index1 = 1;
	public static final int attrSet7Index15 = 15;
	public static final int attrSet10Index0 = 0;
	public static final int attrSet19Index2 = 2;
	public static final int attrSet28Index5 = 5;
	public static final int attrSet31Index15 = 15;
	public static final int attrSet4Index2 = 2;
	public static final int attrSet7Index16 = 16;
	public static final int attrSet10Index1 = 1;
	public static final int attrSet19Index3 = 3;
	public static final int attrSet28Index6 = 6;
	public static final int attrSet31Index16 = 16;
	public static final int attrSet4Index3 = 3;
	public static final int attrSet7Index17 = 17;
	public static final int attrSet19Index4 = 4;
	public static final int attrSet28Index7 = 7;
	public static final int attrSet31Index17 = 17;
	public static final int attrSet4Index4 = 4;
	public static final int attrSet7Index18 = 18;
	public static final int attrSet11Index0 = 0;
	public static final int attrSet19Index5 = 5;
	public static final int attrSet28Index8 = 8;
	public static final int attrSet31Index18 = 18;
	/**
	 * Every array lists its ids in ascending numeric order, and none is empty; the smallest hold a
	 * single id. A trailing comma inside an initializer adds no element, so attrSet1 has exactly
	 * eight entries, matching its indices 0 to 7. The final modifier fixes only the array
	 * reference, so storing into an element changes it for every reader of this class. The index
	 * constants assume each array keeps its present length and order.
	 */
	public static final int[] attrSet1 = {16842964, 16843919, 16844096, 2130903355, 2130903377, 2130903578, 2130903579, 2130903826,};
	public static final int[] attrSet2 = {2130903576, 2130903577,};
	public static final int[] attrSet3 = {2130903106, 2130903117, 2130903119, 2130903458, 2130903641, 2130903676, 2130903963,};
	/**
	 * The last three ids, at positions 8 to 10, are the same three values that make up attrSet15.
	 * So one id sits at index 8 here and at index 0 there, and a constant from one of these arrays
	 * cannot stand in for the other.
	 */
	public static final int[] attrSet4 = {2130903115, 2130903355, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903451, 2130903688, 2130903690, 2130903691,};
	public static final int[] attrSet5 = {2130903115, 2130903355, 2130903482, 2130903485, 2130903487, 2130903488, 2130903491, 2130903503, 2130903504, 2130903505, 2130903510, 2130903648,};
	public static final int[] attrSet6 = {16843840, 2130903115, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903132, 2130903133, 2130903134, 2130903438, 2130903783, 2130903786,};
	/**
	 * The ids 2130903783 and 2130903786 sit at positions 36 and 37 here. They also appear in
	 * attrSet6 at 11 and 12, attrSet17 at 17 and 18, attrSet22 at 0 and 1, and attrSet31 at 52 and
	 * 53. Each occurrence has its own position, so a value must be looked up with the constant of
	 * the group it was gathered for.
	 */
	public static final int[] attrSet7 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903180, 2130903181, 2130903182, 2130903183, 2130903185, 2130903186, 2130903187, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903200, 2130903201, 2130903202, 2130903204, 2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903366, 2130903449, 2130903461, 2130903465, 2130903754, 2130903783, 2130903786, 2130903790, 2130903900, 2130903904,};
	public static final int[] attrSet8 = {2130903179, 2130903196, 2130903197, 2130903198, 2130903782, 2130903796, 2130903797,};
	public static final int[] attrSet9 = {2130903218, 2130903219, 2130903277, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903384, 2130903644, 2130903773, 2130903775, 2130903827, 2130903922, 2130903923, 2130903933,};
	public static final int[] attrSet10 = {2130903520, 2130903521,};
	/**
	 * attrSet12 below holds only the first id of this array. So attrSet11Index0 and
	 * attrSet12Index0 both reach 2130903124, through different arrays.
	 */
	public static final int[] attrSet11 = {2130903124, 2130903125,};
	public static final int[] attrSet12 = {2130903124,};
	public static final int[] attrSet13 = {2130903499, 2130903582,};
	public static final int[] attrSet14 = {16843017, 16843264, 2130903435,};
	public static final int[] attrSet15 = {2130903688, 2130903690, 2130903691,};
	public static final int[] attrSet16 = {16843296,};
	/**
	 * attrSet17 mixes six small ids at positions 0 to 5 with fifteen larger ones at 6 to 20. Its
	 * 21 entries are reached by constants 0 to 16, 19 and 20.
	 */
	public static final int[] attrSet17 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903115, 2130903116, 2130903286, 2130903355, 2130903460, 2130903462, 2130903463, 2130903464, 2130903466, 2130903467, 2130903754, 2130903783, 2130903786, 2130903828, 2130903829,};
	public static final int[] attrSet18 = {16843277, 2130903312, 2130903313, 2130903314, 2130903315, 2130903742, 2130903985, 2130903986, 2130903987,};
	/**
	 * Positions 0 to 3 of attrSet19 repeat positions 1 to 4 of attrSet17, so each shared id sits
	 * one place lower here. For example, attrSet19Index0 and attrSet17Index1 both give 16843191.
	 */
	public static final int[] attrSet19 = {16843191, 16843192, 16843193, 16843194, 2130903483, 2130903492, 2130903493, 2130903500, 2130903501, 2130903505,};
	public static final int[] attrSet20 = {2130903165, 2130903961,};
	/**
	 * attrSet21 holds the same two ids in the same order as attrSet20, so index 0 or 1 of either
	 * array gives the same value. They are still two separate arrays, and a write into one leaves
	 * the other unchanged.
	 */
	public static final int[] attrSet21 = {2130903165, 2130903961,};
	public static final int[] attrSet22 = {2130903783, 2130903786,};
	public static final int[] attrSet23 = {16844159, 2130903581,};
	/**
	 * attrSet24 is attrSet23's two ids placed behind 16842804, which shifts them up by one. So
	 * attrSet23Index0 and attrSet24Index1 both name 16844159.
	 */
	public static final int[] attrSet24 = {16842804, 16844159, 2130903581,};
	public static final int[] attrSet25 = {2130903131,};
	/**
	 * Positions 0 to 4 hold 2130903281 plus the index, and 2130903286 is skipped. From position 5
	 * on, the value is one higher, so attrSet26Index5 gives 2130903287 and attrSet26Index9 gives
	 * 2130903291.
	 */
	public static final int[] attrSet26 = {2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291,};
	public static final int[] attrSet27 = {16843039, 2130903073, 2130903089, 2130903112, 2130903115, 2130903116, 2130903355, 2130903639,};
	/**
	 * The 25 ids run consecutively from 2130903844, so value equals 2130903844 plus the index for
	 * indices 0 to 21. 2130903866 is skipped, so from index 22 on the value is one higher:
	 * attrSet28Index22 gives 2130903867, and attrSet28Index24 gives 2130903869.
	 */
	public static final int[] attrSet28 = {2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903867, 2130903868, 2130903869,};
	/**
	 * attrSet29 starts with twelve small ids at positions 0 to 11 and ends with four larger ones
	 * at 12 to 15. Only 13 of its 16 positions have a named constant.
	 */
	public static final int[] attrSet29 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903425, 2130903433, 2130903875, 2130903903,};
	public static final int[] attrSet30 = {2130903901,};
	/**
	 * attrSet31 is the largest group, with 62 entries. Its constants cover positions 0 to 61
	 * except 52 and 53. A new id inserted anywhere before the end would shift every later
	 * position, and each affected constant would then have to change with it.
	 */
	public static final int[] attrSet31 = {16842766, 16842906, 16843088, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903445, 2130903446, 2130903447, 2130903448, 2130903452, 2130903453, 2130903454, 2130903455, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903715, 2130903716, 2130903717, 2130903727, 2130903728, 2130903729, 2130903783, 2130903786, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903836, 2130903837, 2130903838,};
	/**
	 * The single small id comes first, so attrSet32Index1 and attrSet32Index2 give 2130903364 and
	 * 2130903365.
	 */
	public static final int[] attrSet32 = {16842804, 2130903364, 2130903365,};
}
