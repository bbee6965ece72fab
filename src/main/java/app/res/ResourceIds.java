/*
 * Holds tables of integer IDs as public static int arrays named attrs_groupN, plus int fields
 * named attrs_groupN_indexK whose value is K, so that attrs_groupN[attrs_groupN_indexK] picks the
 * K-th entry of the matching array. An index field is tied to its array only by the group number
 * in both names; the class never checks that pairing or the bounds. There are no methods and no
 * instance state. Every field is static and is set once when the class is initialized. No field is
 * final, so any code can later reassign a field or overwrite an array element, and every reader
 * then sees the change.
 */
package app.res;

/**
 * Declared abstract, but it has no abstract methods and no explicit constructor, so it can't be
 * created with new and is reached only through its static members. Static fields keep a single
 * storage slot, so a subclass, if one existed, would read and write these same values rather than
 * copies.
 */
public abstract class ResourceIds
{
	/**
	 * Positions into attrs_group21, which has nine entries, so only 0 through 8 are in range. Here
	 * index 1 selects 2130903633, the second value. These fields are not final, so they are not
	 * compile-time constants: the compiler cannot inline them and they cannot serve as switch case
	 * labels. Each read fetches the current static value.
	 */
	public static int attrs_group21_index1=1;

	public static int attrs_group21_index2=2;

	public static int attrs_group21_index3=3;

	public static int attrs_group21_index4=4;

	public static int attrs_group21_index5=5;

	public static int attrs_group21_index6=6;

	public static int attrs_group21_index7=7;

	/**
	 * This is the last in-range slot of the nine-entry attrs_group21 and selects 2130904357. A
	 * value of 9 used with the same array would throw ArrayIndexOutOfBoundsException.
	 */
	public static int attrs_group21_index8=8;

	/**
	 * This field has no initializer, so Java gives it the default int value 0, which selects the
	 * first entry of attrs_group24, 16843039. Every field in this class declared without '=' is an
	 * index0 field, so each of them also holds 0.
	 */
	public static int attrs_group24_index0;

	public static int attrs_group24_index1=1;

	public static int attrs_group24_index2=2;

	public static int attrs_group24_index3=3;

	public static int attrs_group24_index4=4;

	public static int attrs_group24_index5=5;

	public static int attrs_group24_index6=6;

	public static int attrs_group24_index7=7;

	public static int attrs_group24_index8=8;

	public static int attrs_group24_index9=9;

	public static int attrs_group24_index10=10;

	public static int attrs_group24_index11=11;

	public static int attrs_group24_index12=12;

	public static int attrs_group24_index13=13;

	public static int attrs_group24_index14=14;

	public static int attrs_group24_index15=15;

	public static int attrs_group24_index16=16;

	/**
	 * Selects 2130903993 from attrs_group24. The same value sits at position 13 of attrs_group22,
	 * so the number in a field name only applies to its own group.
	 */
	public static int attrs_group24_index17=17;

	public static int attrs_group24_index18=18;

	public static int attrs_group24_index19=19;

	public static int attrs_group24_index20=20;

	public static int attrs_group24_index21=21;

	/**
	 * attrs_group24 has 24 entries, so 23 is its last position; this field selects 2130904122.
	 */
	public static int attrs_group24_index23=23;

	/**
	 * Position 3 of the 13-entry attrs_group27 holds 2130903204. Positions 0 and 1 of that array
	 * hold the lower-range values 16843071 and 16843072.
	 */
	public static int attrs_group27_index3=3;

	/**
	 * attrs_group28 has a single entry, so this field (0) is its only in-range index and selects
	 * 2130903211.
	 */
	public static int attrs_group28_index0;

	/**
	 * Starts the index fields for attrs_group30, which has 42 entries (positions 0 to 41).
	 * Position 0 holds 16842804.
	 */
	public static int attrs_group30_index0;

	public static int attrs_group30_index1=1;

	public static int attrs_group30_index3=3;

	public static int attrs_group30_index4=4;

	public static int attrs_group30_index5=5;

	public static int attrs_group30_index6=6;

	/**
	 * Position 7 is the first attrs_group30 entry in the upper range, 2130903221; positions 0 to 6
	 * hold the seven values near 16.8 million.
	 */
	public static int attrs_group30_index7=7;

	public static int attrs_group30_index8=8;

	public static int attrs_group30_index9=9;

	public static int attrs_group30_index10=10;

	public static int attrs_group30_index11=11;

	public static int attrs_group30_index12=12;

	public static int attrs_group30_index13=13;

	public static int attrs_group30_index14=14;

	public static int attrs_group30_index15=15;

	public static int attrs_group30_index16=16;

	public static int attrs_group30_index17=17;

	public static int attrs_group30_index18=18;

	public static int attrs_group30_index19=19;

	public static int attrs_group30_index20=20;

	public static int attrs_group30_index21=21;

	public static int attrs_group30_index22=22;

	public static int attrs_group30_index23=23;

	public static int attrs_group30_index24=24;

	public static int attrs_group30_index25=25;

	public static int attrs_group30_index26=26;

	public static int attrs_group30_index27=27;

	public static int attrs_group30_index28=28;

	public static int attrs_group30_index29=29;

	public static int attrs_group30_index30=30;

	public static int attrs_group30_index31=31;

	public static int attrs_group30_index32=32;

	public static int attrs_group30_index33=33;

	public static int attrs_group30_index34=34;

	public static int attrs_group30_index35=35;

	public static int attrs_group30_index36=36;

	public static int attrs_group30_index37=37;

	/**
	 * Selects 2130904127 from attrs_group30. The same value appears in attrs_group48 at position 5
	 * and in attrs_group50 at position 15.
	 */
	public static int attrs_group30_index39=39;

	public static int attrs_group30_index40=40;

	/**
	 * This is the last position of the 42-entry attrs_group30 and selects 2130904293.
	 */
	public static int attrs_group30_index41=41;

	/**
	 * Index fields for the seven-entry attrs_group31. Index 6 gives 2130904143, which is also
	 * attrs_group76[3].
	 */
	public static int attrs_group31_index0;

	public static int attrs_group31_index1=1;

	public static int attrs_group31_index2=2;

	public static int attrs_group31_index3=3;

	public static int attrs_group31_index4=4;

	public static int attrs_group31_index5=5;

	public static int attrs_group31_index6=6;

	/**
	 * attrs_group32 has three entries, so indexes 0 to 2 cover it; index 2 selects 2130903666.
	 */
	public static int attrs_group32_index0;

	public static int attrs_group32_index1=1;

	public static int attrs_group32_index2=2;

	/**
	 * attrs_group33 has two entries: 2130903256 at 0 and 2130903259 at 1.
	 */
	public static int attrs_group33_index0;

	public static int attrs_group33_index1=1;

	/**
	 * Index 1 of attrs_group34 selects 2130903840. That value is also the sole entry of
	 * attrs_group108, which is read there through attrs_group108_index0.
	 */
	public static int attrs_group34_index0;

	public static int attrs_group34_index1=1;

	public static int attrs_group34_index2=2;

	/**
	 * Index 0 of attrs_group49 selects 2130903150, the same value that attrs_group51_index0 picks
	 * from the one-entry attrs_group51.
	 */
	public static int attrs_group49_index0;

	public static int attrs_group49_index1=1;

	public static int attrs_group51_index0;

	/**
	 * attrs_group52 has two entries: 2130903696 and 2130903787.
	 */
	public static int attrs_group52_index0;

	public static int attrs_group52_index1=1;

	/**
	 * Index 2 of the three-entry attrs_group55 selects its only upper-range value, 2130903619.
	 */
	public static int attrs_group55_index0;

	public static int attrs_group55_index1=1;

	public static int attrs_group55_index2=2;

	/**
	 * attrs_group74 has seven entries; index 6 gives 2130904139, the last of four consecutive
	 * values 2130904136 to 2130904139.
	 */
	public static int attrs_group74_index0;

	public static int attrs_group74_index1=1;

	public static int attrs_group74_index2=2;

	public static int attrs_group74_index3=3;

	public static int attrs_group74_index4=4;

	public static int attrs_group74_index5=5;

	public static int attrs_group74_index6=6;

	/**
	 * Index fields for the 22-entry attrs_group75 (positions 0 to 21); index 0 selects 16842964.
	 */
	public static int attrs_group75_index0;

	public static int attrs_group75_index1=1;

	public static int attrs_group75_index2=2;

	public static int attrs_group75_index3=3;

	public static int attrs_group75_index4=4;

	public static int attrs_group75_index5=5;

	public static int attrs_group75_index6=6;

	public static int attrs_group75_index7=7;

	public static int attrs_group75_index8=8;

	public static int attrs_group75_index9=9;

	public static int attrs_group75_index10=10;

	public static int attrs_group75_index11=11;

	public static int attrs_group75_index12=12;

	public static int attrs_group75_index13=13;

	public static int attrs_group75_index14=14;

	public static int attrs_group75_index15=15;

	public static int attrs_group75_index16=16;

	/**
	 * Index 19 of attrs_group75 selects 2130904182 and index 20 selects 2130904183. attrs_group79
	 * holds the same pair at positions 11 and 12.
	 */
	public static int attrs_group75_index19=19;

	public static int attrs_group75_index20=20;

	public static int attrs_group75_index21=21;

	/**
	 * attrs_group76 has four entries; index 3 gives 2130904143.
	 */
	public static int attrs_group76_index0;

	public static int attrs_group76_index1=1;

	public static int attrs_group76_index2=2;

	public static int attrs_group76_index3=3;

	/**
	 * Index 1 of attrs_group77 selects 2130903127; position 0 of that array holds 16843277. The
	 * array has 11 entries, so index 10 is its last and yields 2130904403.
	 */
	public static int attrs_group77_index1=1;

	public static int attrs_group77_index2=2;

	public static int attrs_group77_index3=3;

	public static int attrs_group77_index4=4;

	public static int attrs_group77_index5=5;

	/**
	 * Index 7 of attrs_group77 selects 2130904051, the value between 2130903978 at 6 and
	 * 2130904401 at 8.
	 */
	public static int attrs_group77_index7=7;

	public static int attrs_group77_index8=8;

	public static int attrs_group77_index9=9;

	public static int attrs_group77_index10=10;

	/**
	 * attrs_group78 has ten entries; index 4 selects 2130903677, its first upper-range value.
	 */
	public static int attrs_group78_index0;

	public static int attrs_group78_index1=1;

	public static int attrs_group78_index2=2;

	public static int attrs_group78_index3=3;

	public static int attrs_group78_index4=4;

	public static int attrs_group78_index5=5;

	public static int attrs_group78_index6=6;

	public static int attrs_group78_index7=7;

	public static int attrs_group78_index8=8;

	public static int attrs_group78_index9=9;

	/**
	 * Index fields for the 13-entry attrs_group79; index 7 selects 2130904062.
	 */
	public static int attrs_group79_index0;

	public static int attrs_group79_index1=1;

	public static int attrs_group79_index2=2;

	public static int attrs_group79_index3=3;

	public static int attrs_group79_index4=4;

	public static int attrs_group79_index5=5;

	public static int attrs_group79_index6=6;

	public static int attrs_group79_index7=7;

	/**
	 * Index 11 of attrs_group79 selects 2130904182 and index 12 selects 2130904183, the array's
	 * last entry.
	 */
	public static int attrs_group79_index11=11;

	public static int attrs_group79_index12=12;

	/**
	 * attrs_group80 has 11 entries; index 0 selects 16843015, which is also position 0 of
	 * attrs_group38.
	 */
	public static int attrs_group80_index0;

	public static int attrs_group80_index1=1;

	public static int attrs_group80_index2=2;

	public static int attrs_group80_index3=3;

	public static int attrs_group80_index4=4;

	/**
	 * Index 6 of attrs_group80 selects 2130903212; index 10, the last, gives 2130904372.
	 */
	public static int attrs_group80_index6=6;

	public static int attrs_group80_index7=7;

	public static int attrs_group80_index8=8;

	public static int attrs_group80_index9=9;

	public static int attrs_group80_index10=10;

	/**
	 * Index 1 of attrs_group83 selects 2130904372. The same value is attrs_group80[10] and the
	 * sole entry of attrs_group128.
	 */
	public static int attrs_group83_index0;

	public static int attrs_group83_index1=1;

	/**
	 * attrs_group84 holds 2130904084 at 0 and 2130904092 at 1. The same pair sits at 21 and 22 in
	 * attrs_group24, 37 and 38 in attrs_group30, 7 and 8 in attrs_group117, 6 and 7 in
	 * attrs_group118, and 62 and 63 in attrs_group133. Each index field is therefore only
	 * meaningful with its own group's array.
	 */
	public static int attrs_group84_index0;

	public static int attrs_group84_index1=1;

	/**
	 * attrs_group86 and attrs_group87 both have three entries and match at positions 1 and 2
	 * (16844159, 2130903786). They differ only at position 0, so attrs_group86_index0 and
	 * attrs_group87_index0 select different values.
	 */
	public static int attrs_group86_index0;

	public static int attrs_group86_index1=1;

	public static int attrs_group86_index2=2;

	public static int attrs_group87_index0;

	public static int attrs_group87_index1=1;

	public static int attrs_group87_index2=2;

	/**
	 * Index 2 of attrs_group88 selects 2130903707.
	 */
	public static int attrs_group88_index0;

	public static int attrs_group88_index1=1;

	public static int attrs_group88_index2=2;

	/**
	 * attrs_group89 has five entries; index 4 gives 2130904321.
	 */
	public static int attrs_group89_index0;

	public static int attrs_group89_index1=1;

	public static int attrs_group89_index2=2;

	public static int attrs_group89_index3=3;

	public static int attrs_group89_index4=4;

	public static int attrs_group108_index0;

	/**
	 * Index 0 of the 12-entry attrs_group111 selects 16842948. That value also opens
	 * attrs_group39, attrs_group40, attrs_group42, attrs_group67 and the one-entry attrs_group142.
	 */
	public static int attrs_group111_index0;

	/**
	 * attrs_group113 has one entry, 2130903157, so this field's 0 is its only in-range index.
	 */
	public static int attrs_group113_index0;

	/**
	 * attrs_group116 has ten entries whose values are not contiguous. Index 5 selects 2130903377,
	 * not 2130903376, because that value is not in the array, so a position cannot be worked out
	 * from the value.
	 */
	public static int attrs_group116_index0;

	public static int attrs_group116_index1=1;

	public static int attrs_group116_index2=2;

	public static int attrs_group116_index3=3;

	public static int attrs_group116_index4=4;

	public static int attrs_group116_index5=5;

	public static int attrs_group116_index6=6;

	public static int attrs_group116_index7=7;

	public static int attrs_group116_index8=8;

	public static int attrs_group116_index9=9;

	/**
	 * Index fields for the 11-entry attrs_group117. Index 6 gives 2130903365 and index 9 gives
	 * 2130904182.
	 */
	public static int attrs_group117_index0;

	public static int attrs_group117_index1=1;

	public static int attrs_group117_index2=2;

	public static int attrs_group117_index3=3;

	public static int attrs_group117_index4=4;

	public static int attrs_group117_index5=5;

	public static int attrs_group117_index6=6;

	public static int attrs_group117_index9=9;

	public static int attrs_group117_index10=10;

	/**
	 * Index 2 of attrs_group118 selects 16843840 and index 6 selects 2130904084. Positions 0 to 4
	 * of attrs_group118 match attrs_group24, but position 5 differs (2130903370 against
	 * 2130903153).
	 */
	public static int attrs_group118_index2=2;

	public static int attrs_group118_index3=3;

	public static int attrs_group118_index4=4;

	public static int attrs_group118_index5=5;

	public static int attrs_group118_index6=6;

	/**
	 * attrs_group121 has ten entries; index 9 selects 2130904092.
	 */
	public static int attrs_group121_index0;

	public static int attrs_group121_index1=1;

	public static int attrs_group121_index2=2;

	public static int attrs_group121_index3=3;

	public static int attrs_group121_index4=4;

	public static int attrs_group121_index5=5;

	public static int attrs_group121_index6=6;

	public static int attrs_group121_index7=7;

	public static int attrs_group121_index8=8;

	public static int attrs_group121_index9=9;

	/**
	 * Index fields for the 16-entry attrs_group131; index 10 selects 16843692.
	 */
	public static int attrs_group131_index0;

	public static int attrs_group131_index1=1;

	public static int attrs_group131_index2=2;

	public static int attrs_group131_index3=3;

	public static int attrs_group131_index4=4;

	public static int attrs_group131_index5=5;

	public static int attrs_group131_index6=6;

	public static int attrs_group131_index7=7;

	public static int attrs_group131_index8=8;

	public static int attrs_group131_index9=9;

	public static int attrs_group131_index10=10;

	/**
	 * Index 12 of attrs_group131 selects 2130903605, the same value found at position 16 of
	 * attrs_group18.
	 */
	public static int attrs_group131_index12=12;

	public static int attrs_group131_index14=14;

	/**
	 * attrs_group132 has a single entry, 2130904287.
	 */
	public static int attrs_group132_index0;

	/**
	 * Index fields for attrs_group133, the array with 74 entries (positions 0 to 73). Index 7
	 * selects 2130903172, the first upper-range value.
	 */
	public static int attrs_group133_index0;

	public static int attrs_group133_index1=1;

	public static int attrs_group133_index2=2;

	public static int attrs_group133_index3=3;

	public static int attrs_group133_index4=4;

	public static int attrs_group133_index5=5;

	public static int attrs_group133_index6=6;

	public static int attrs_group133_index7=7;

	public static int attrs_group133_index8=8;

	public static int attrs_group133_index9=9;

	public static int attrs_group133_index10=10;

	public static int attrs_group133_index11=11;

	public static int attrs_group133_index12=12;

	public static int attrs_group133_index13=13;

	public static int attrs_group133_index14=14;

	public static int attrs_group133_index15=15;

	public static int attrs_group133_index16=16;

	public static int attrs_group133_index17=17;

	public static int attrs_group133_index18=18;

	public static int attrs_group133_index19=19;

	public static int attrs_group133_index20=20;

	public static int attrs_group133_index21=21;

	public static int attrs_group133_index22=22;

	public static int attrs_group133_index23=23;

	public static int attrs_group133_index24=24;

	public static int attrs_group133_index25=25;

	public static int attrs_group133_index26=26;

	public static int attrs_group133_index27=27;

	public static int attrs_group133_index28=28;

	public static int attrs_group133_index29=29;

	public static int attrs_group133_index30=30;

	public static int attrs_group133_index31=31;

	public static int attrs_group133_index32=32;

	public static int attrs_group133_index33=33;

	public static int attrs_group133_index34=34;

	public static int attrs_group133_index35=35;

	public static int attrs_group133_index36=36;

	public static int attrs_group133_index37=37;

	public static int attrs_group133_index38=38;

	public static int attrs_group133_index39=39;

	public static int attrs_group133_index40=40;

	public static int attrs_group133_index41=41;

	public static int attrs_group133_index42=42;

	public static int attrs_group133_index43=43;

	public static int attrs_group133_index44=44;

	public static int attrs_group133_index45=45;

	public static int attrs_group133_index46=46;

	public static int attrs_group133_index47=47;

	public static int attrs_group133_index48=48;

	public static int attrs_group133_index49=49;

	public static int attrs_group133_index50=50;

	public static int attrs_group133_index51=51;

	public static int attrs_group133_index52=52;

	public static int attrs_group133_index53=53;

	public static int attrs_group133_index54=54;

	public static int attrs_group133_index55=55;

	public static int attrs_group133_index56=56;

	public static int attrs_group133_index57=57;

	public static int attrs_group133_index58=58;

	public static int attrs_group133_index59=59;

	public static int attrs_group133_index60=60;

	public static int attrs_group133_index61=61;

	/**
	 * Index 64 of attrs_group133 selects 2130904163. Positions 62 and 63 hold 2130904084 and
	 * 2130904092.
	 */
	public static int attrs_group133_index64=64;

	public static int attrs_group133_index65=65;

	public static int attrs_group133_index66=66;

	public static int attrs_group133_index67=67;

	public static int attrs_group133_index68=68;

	public static int attrs_group133_index69=69;

	public static int attrs_group133_index70=70;

	public static int attrs_group133_index71=71;

	public static int attrs_group133_index72=72;

	/**
	 * This is the last position of the 74-entry attrs_group133 and gives 2130904197.
	 */
	public static int attrs_group133_index73=73;

	/**
	 * attrs_group134 has three entries; index 1 selects 2130903487.
	 */
	public static int attrs_group134_index0;

	public static int attrs_group134_index1=1;

	public static int attrs_group134_index2=2;

	/**
	 * Each array literal is allocated once, in textual order, when the class is initialized, and
	 * all readers share that same object. This array has 29 entries. Five of its values
	 * (2130903118, 2130903125, 2130903628, 2130904194, 2130904334) also appear in attrs_group5, at
	 * different positions. Every literal here is below Integer.MAX_VALUE (2147483647), so it fits
	 * in an int without overflow.
	 */
	public static int[] attrs_group1 = new int[]
	{
		2130903118,
		2130903125,
		2130903126,
		2130903353,
		2130903354,
		2130903355,
		2130903356,
		2130903357,
		2130903358,
		2130903399,
		2130903425,
		2130903426,
		2130903470,
		2130903628,
		2130903636,
		2130903642,
		2130903643,
		2130903647,
		2130903661,
		2130903685,
		2130903804,
		2130903972,
		2130904025,
		2130904045,
		2130904046,
		2130904190,
		2130904194,
		2130904320,
		2130904334,
	};

	/**
	 * A one-entry array. Its value 16842931 is also the first entry of attrs_group44,
	 * attrs_group69 and attrs_group102.
	 */
	public static int[] attrs_group2 = new int[]
	{
		16842931,
	};

	/**
	 * A one-entry array holding 16843071, the same value as attrs_group27[0].
	 */
	public static int[] attrs_group3 = new int[]
	{
		16843071,
	};

	/**
	 * An empty array: its length is 0, any index throws ArrayIndexOutOfBoundsException, and a loop
	 * over it runs zero times. attrs_group14 is also empty but is a separate object, so comparing
	 * the two with == is false.
	 */
	public static int[] attrs_group4 = new int[]
	{
	};

	/**
	 * Six entries, all in the upper range. Position 2 holds 2130903267, which attrs_group1 does
	 * not hold.
	 */
	public static int[] attrs_group5 = new int[]
	{
		2130903118,
		2130903125,
		2130903267,
		2130903628,
		2130904194,
		2130904334,
	};

	public static int[] attrs_group6 = new int[]
	{
		2130903502,
		2130903667,
	};

	/**
	 * Eight entries, starting with the single lower-range value 16842994.
	 */
	public static int[] attrs_group7 = new int[]
	{
		16842994,
		2130903194,
		2130903197,
		2130903793,
		2130903794,
		2130903968,
		2130904131,
		2130904140,
	};

	/**
	 * Holds the same six values in the same order as attrs_group124, but each new expression makes
	 * its own array. Writing into one leaves the other unchanged, == between them is false, and
	 * java.util.Arrays.equals is true.
	 */
	public static int[] attrs_group8 = new int[]
	{
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533,
	};

	public static int[] attrs_group9 = new int[]
	{
		16842960,
		16843161,
	};

	/**
	 * Position 0 holds 16843161, which is also attrs_group9[1] and the sole entry of
	 * attrs_group125.
	 */
	public static int[] attrs_group10 = new int[]
	{
		16843161,
		16843849,
		16843850,
		16843851,
	};

	public static int[] attrs_group11 = new int[]
	{
		16842964,
		16843919,
		16844096,
		2130903470,
		2130903503,
		2130903782,
		2130903783,
		2130903784,
		2130904180,
	};

	public static int[] attrs_group12 = new int[]
	{
		2130904171,
		2130904172,
		2130904176,
		2130904177,
	};

	public static int[] attrs_group13 = new int[]
	{
		2130903779,
		2130903780,
		2130903781,
	};

	/**
	 * An empty array, separate from attrs_group4; length 0.
	 */
	public static int[] attrs_group14 = new int[]
	{
	};

	public static int[] attrs_group15 = new int[]
	{
		16843033,
		2130904160,
		2130904317,
		2130904318,
	};

	public static int[] attrs_group16 = new int[]
	{
		16843074,
		2130904311,
		2130904312,
		2130904313,
	};

	public static int[] attrs_group17 = new int[]
	{
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667,
	};

	/**
	 * 22 entries. 2130903605 is at position 16 here but at 12 in attrs_group131, where
	 * attrs_group131_index12 reads it.
	 */
	public static int[] attrs_group18 = new int[]
	{
		16842804,
		2130903111,
		2130903112,
		2130903113,
		2130903114,
		2130903115,
		2130903448,
		2130903449,
		2130903450,
		2130903451,
		2130903453,
		2130903454,
		2130903455,
		2130903456,
		2130903474,
		2130903569,
		2130903605,
		2130903614,
		2130903714,
		2130903786,
		2130904243,
		2130904292,
	};

	/**
	 * The largest table near the top of the class. Its two lower-range values (16842839, 16842926)
	 * come first, followed by the upper-range values in ascending order.
	 */
	public static int[] attrs_group19 = new int[]
	{
		16842839,
		16842926,
		2130903042,
		2130903043,
		2130903044,
		2130903045,
		2130903046,
		2130903047,
		2130903048,
		2130903049,
		2130903050,
		2130903051,
		2130903052,
		2130903053,
		2130903054,
		2130903056,
		2130903057,
		2130903058,
		2130903059,
		2130903060,
		2130903061,
		2130903062,
		2130903063,
		2130903064,
		2130903065,
		2130903066,
		2130903067,
		2130903068,
		2130903069,
		2130903070,
		2130903071,
		2130903072,
		2130903073,
		2130903074,
		2130903080,
		2130903084,
		2130903085,
		2130903086,
		2130903087,
		2130903109,
		2130903165,
		2130903186,
		2130903187,
		2130903188,
		2130903189,
		2130903190,
		2130903199,
		2130903200,
		2130903218,
		2130903229,
		2130903280,
		2130903281,
		2130903282,
		2130903284,
		2130903285,
		2130903286,
		2130903287,
		2130903312,
		2130903314,
		2130903336,
		2130903368,
		2130903416,
		2130903421,
		2130903422,
		2130903428,
		2130903433,
		2130903461,
		2130903462,
		2130903466,
		2130903467,
		2130903469,
		2130903642,
		2130903659,
		2130903789,
		2130903790,
		2130903791,
		2130903792,
		2130903795,
		2130903796,
		2130903797,
		2130903798,
		2130903799,
		2130903800,
		2130903801,
		2130903802,
		2130903803,
		2130904001,
		2130904002,
		2130904003,
		2130904024,
		2130904026,
		2130904050,
		2130904052,
		2130904053,
		2130904054,
		2130904073,
		2130904078,
		2130904080,
		2130904081,
		2130904153,
		2130904154,
		2130904206,
		2130904266,
		2130904268,
		2130904269,
		2130904270,
		2130904272,
		2130904273,
		2130904274,
		2130904275,
		2130904281,
		2130904282,
		2130904337,
		2130904338,
		2130904340,
		2130904341,
		2130904377,
		2130904391,
		2130904392,
		2130904393,
		2130904394,
		2130904395,
		2130904396,
		2130904397,
		2130904398,
		2130904399,
		2130904400,
	};

	public static int[] attrs_group20 = new int[]
	{
		2130903108,
		2130903119,
		2130903129,
		2130903130,
		2130903131,
		2130903132,
		2130903133,
		2130903135,
		2130903136,
		2130903137,
		2130903138,
		2130903139,
		2130903140,
		2130903141,
		2130903142,
		2130903143,
		2130903144,
		2130903145,
		2130903644,
		2130903645,
		2130903713,
		2130903862,
		2130903866,
		2130903979,
		2130903981,
		2130904375,
		2130904376,
	};

	/**
	 * The array that attrs_group21_index1 through attrs_group21_index8 point into. Its nine
	 * entries are 16843065 at position 0, then eight upper-range values.
	 */
	public static int[] attrs_group21 = new int[]
	{
		16843065,
		2130903633,
		2130903662,
		2130903892,
		2130904123,
		2130904125,
		2130904349,
		2130904352,
		2130904357,
	};

	/**
	 * Positions 13 to 15 hold 2130903993, 2130903995 and 2130903996, the values at positions 17 to
	 * 19 of attrs_group24.
	 */
	public static int[] attrs_group22 = new int[]
	{
		2130903082,
		2130903127,
		2130903470,
		2130903521,
		2130903522,
		2130903523,
		2130903524,
		2130903525,
		2130903526,
		2130903527,
		2130903637,
		2130903888,
		2130903971,
		2130903993,
		2130903995,
		2130903996,
		2130904060,
	};

	public static int[] attrs_group23 = new int[]
	{
		16843072,
		2130903345,
		2130903679,
		2130904084,
		2130904092,
	};

	/**
	 * The 24-entry array read with attrs_group24_index0 to attrs_group24_index23. For example,
	 * index 5 gives 2130903153 and index 13 gives 2130903623.
	 */
	public static int[] attrs_group24 = new int[]
	{
		16843039,
		16843040,
		16843840,
		2130903127,
		2130903152,
		2130903153,
		2130903154,
		2130903155,
		2130903156,
		2130903158,
		2130903159,
		2130903160,
		2130903161,
		2130903623,
		2130903809,
		2130903810,
		2130903811,
		2130903993,
		2130903995,
		2130903996,
		2130904000,
		2130904084,
		2130904092,
		2130904122,
	};

	public static int[] attrs_group25 = new int[]
	{
		2130903091,
	};

	public static int[] attrs_group26 = new int[]
	{
		2130904049,
		2130904120,
	};

	/**
	 * 13 entries. 2130903362 is at position 10 here and at 3 in attrs_group117, so the two groups'
	 * index fields don't map onto each other.
	 */
	public static int[] attrs_group27 = new int[]
	{
		16843071,
		16843072,
		2130903203,
		2130903204,
		2130903205,
		2130903207,
		2130903208,
		2130903209,
		2130903359,
		2130903360,
		2130903362,
		2130903363,
		2130903365,
	};

	public static int[] attrs_group28 = new int[]
	{
		2130903211,
	};

	public static int[] attrs_group29 = new int[]
	{
		16843016,
		2130903215,
		2130903216,
		2130903217,
	};

	/**
	 * The 42-entry array behind the attrs_group30 index fields. For example, attrs_group30_index32
	 * reads 2130903489, which is also attrs_group50[5].
	 */
	public static int[] attrs_group30 = new int[]
	{
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130903221,
		2130903222,
		2130903226,
		2130903227,
		2130903230,
		2130903231,
		2130903232,
		2130903234,
		2130903235,
		2130903236,
		2130903237,
		2130903238,
		2130903239,
		2130903240,
		2130903245,
		2130903246,
		2130903247,
		2130903249,
		2130903260,
		2130903261,
		2130903262,
		2130903263,
		2130903264,
		2130903265,
		2130903266,
		2130903489,
		2130903634,
		2130903648,
		2130903653,
		2130904062,
		2130904084,
		2130904092,
		2130904127,
		2130904283,
		2130904293,
	};

	public static int[] attrs_group31 = new int[]
	{
		2130903220,
		2130903241,
		2130903242,
		2130903243,
		2130904082,
		2130904141,
		2130904143,
	};

	public static int[] attrs_group32 = new int[]
	{
		2130903663,
		2130903665,
		2130903666,
	};

	public static int[] attrs_group33 = new int[]
	{
		2130903256,
		2130903259,
	};

	public static int[] attrs_group34 = new int[]
	{
		2130903257,
		2130903840,
		2130904083,
	};

	public static int[] attrs_group35 = new int[]
	{
		2130903271,
		2130903272,
		2130903273,
		2130903366,
		2130903505,
		2130903506,
		2130903507,
		2130903508,
		2130903509,
		2130903510,
		2130903511,
		2130903512,
		2130903520,
		2130903616,
		2130903865,
		2130904067,
		2130904069,
		2130904181,
		2130904320,
		2130904322,
		2130904323,
		2130904330,
		2130904333,
		2130904336,
	};

	public static int[] attrs_group36 = new int[]
	{
		2130903723,
		2130903724,
	};

	public static int[] attrs_group37 = new int[]
	{
		16843173,
		16843551,
		16844359,
		2130903093,
		2130903709,
	};

	/**
	 * Four entries; 16843015, 2130903191 and 2130903201 also sit at positions 0, 1 and 5 of
	 * attrs_group80.
	 */
	public static int[] attrs_group38 = new int[]
	{
		16843015,
		2130903191,
		2130903201,
		2130903202,
	};

	/**
	 * Compared with attrs_group42, both begin with the same 13 values. attrs_group42 then inserts
	 * 16843189 and 16843190, and later 2130903415, so 2130903447 is at position 33 here but 36
	 * there.
	 */
	public static int[] attrs_group39 = new int[]
	{
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130903100,
		2130903147,
		2130903148,
		2130903149,
		2130903213,
		2130903349,
		2130903447,
		2130903585,
		2130903586,
		2130903587,
		2130903588,
		2130903589,
		2130903590,
		2130903591,
		2130903592,
		2130903593,
		2130903594,
		2130903595,
		2130903596,
		2130903597,
		2130903599,
		2130903600,
		2130903601,
		2130903602,
		2130903603,
		2130903725,
		2130903726,
		2130903727,
		2130903728,
		2130903729,
		2130903730,
		2130903731,
		2130903732,
		2130903733,
		2130903734,
		2130903735,
		2130903736,
		2130903737,
		2130903738,
		2130903739,
		2130903740,
		2130903741,
		2130903742,
		2130903743,
		2130903744,
		2130903745,
		2130903746,
		2130903747,
		2130903748,
		2130903749,
		2130903750,
		2130903751,
		2130903752,
		2130903753,
		2130903754,
		2130903755,
		2130903756,
		2130903757,
		2130903758,
		2130903759,
		2130903760,
		2130903761,
		2130903762,
		2130903763,
		2130903764,
		2130903765,
		2130903766,
		2130903768,
		2130903769,
		2130903770,
		2130903771,
		2130903772,
		2130903773,
		2130903774,
		2130903775,
		2130903934,
		2130903935,
		2130904009,
		2130904017,
		2130904361,
		2130904363,
		2130904378,
	};

	public static int[] attrs_group40 = new int[]
	{
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843840,
		2130903147,
		2130903148,
		2130903149,
		2130903213,
		2130903346,
		2130903349,
		2130903585,
		2130903586,
		2130903587,
		2130903588,
		2130903589,
		2130903590,
		2130903591,
		2130903592,
		2130903593,
		2130903594,
		2130903595,
		2130903596,
		2130903597,
		2130903599,
		2130903600,
		2130903601,
		2130903602,
		2130903603,
		2130903717,
		2130903725,
		2130903726,
		2130903727,
		2130903728,
		2130903729,
		2130903730,
		2130903731,
		2130903732,
		2130903733,
		2130903734,
		2130903735,
		2130903736,
		2130903737,
		2130903738,
		2130903739,
		2130903740,
		2130903741,
		2130903742,
		2130903743,
		2130903744,
		2130903745,
		2130903746,
		2130903747,
		2130903748,
		2130903749,
		2130903750,
		2130903751,
		2130903752,
		2130903753,
		2130903754,
		2130903755,
		2130903756,
		2130903757,
		2130903758,
		2130903759,
		2130903760,
		2130903761,
		2130903762,
		2130903763,
		2130903764,
		2130903765,
		2130903766,
		2130903768,
		2130903769,
		2130903770,
		2130903771,
		2130903772,
		2130903773,
		2130903774,
		2130903775,
		2130903778,
	};

	public static int[] attrs_group41 = new int[]
	{
		2130903351,
		2130904022,
	};

	public static int[] attrs_group42 = new int[]
	{
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843189,
		16843190,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130903100,
		2130903147,
		2130903148,
		2130903149,
		2130903213,
		2130903349,
		2130903415,
		2130903447,
		2130903585,
		2130903586,
		2130903587,
		2130903588,
		2130903589,
		2130903590,
		2130903591,
		2130903592,
		2130903593,
		2130903594,
		2130903595,
		2130903596,
		2130903597,
		2130903599,
		2130903600,
		2130903601,
		2130903602,
		2130903603,
		2130903725,
		2130903726,
		2130903727,
		2130903728,
		2130903729,
		2130903730,
		2130903731,
		2130903732,
		2130903733,
		2130903734,
		2130903735,
		2130903736,
		2130903737,
		2130903738,
		2130903739,
		2130903740,
		2130903741,
		2130903742,
		2130903743,
		2130903744,
		2130903745,
		2130903746,
		2130903747,
		2130903748,
		2130903749,
		2130903750,
		2130903751,
		2130903752,
		2130903753,
		2130903754,
		2130903755,
		2130903756,
		2130903757,
		2130903758,
		2130903759,
		2130903760,
		2130903761,
		2130903762,
		2130903763,
		2130903764,
		2130903765,
		2130903766,
		2130903768,
		2130903769,
		2130903770,
		2130903771,
		2130903772,
		2130903773,
		2130903774,
		2130903775,
		2130903934,
		2130903935,
		2130904009,
		2130904017,
		2130904361,
		2130904363,
	};

	public static int[] attrs_group43 = new int[]
	{
		2130903708,
		2130904179,
	};

	/**
	 * Seven entries, opening with 16842931, the sole value of attrs_group2.
	 */
	public static int[] attrs_group44 = new int[]
	{
		16842931,
		2130903720,
		2130903721,
		2130903722,
		2130903767,
		2130903776,
		2130903777,
	};

	public static int[] attrs_group45 = new int[]
	{
		2130903107,
		2130903393,
		2130903394,
		2130903395,
		2130903396,
		2130903397,
		2130903398,
		2130903400,
		2130903401,
	};

	public static int[] attrs_group46 = new int[]
	{
		2130903105,
		2130903106,
		2130903146,
		2130903279,
		2130903452,
		2130903622,
		2130904152,
		2130904295,
	};

	public static int[] attrs_group47 = new int[]
	{
		2130903470,
	};

	public static int[] attrs_group48 = new int[]
	{
		2130903270,
		2130903470,
		2130903513,
		2130903514,
		2130903634,
		2130904127,
		2130904132,
	};

	/**
	 * The two-entry array read by attrs_group49_index0 (2130903150) and attrs_group49_index1
	 * (2130903151).
	 */
	public static int[] attrs_group49 = new int[]
	{
		2130903150,
		2130903151,
	};

	public static int[] attrs_group50 = new int[]
	{
		16842766,
		2130903127,
		2130903128,
		2130903164,
		2130903470,
		2130903489,
		2130903528,
		2130903529,
		2130903634,
		2130903646,
		2130903864,
		2130904042,
		2130904062,
		2130904084,
		2130904092,
		2130904127,
		2130904370,
	};

	public static int[] attrs_group51 = new int[]
	{
		2130903150,
	};

	public static int[] attrs_group52 = new int[]
	{
		2130903696,
		2130903787,
	};

	public static int[] attrs_group53 = new int[]
	{
		2130903606,
		2130903607,
		2130903608,
		2130903609,
		2130903610,
		2130903611,
		2130903612,
	};

	public static int[] attrs_group54 = new int[]
	{
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130903604,
		2130903613,
		2130903614,
		2130903615,
		2130904368,
	};

	public static int[] attrs_group55 = new int[]
	{
		16843017,
		16843264,
		2130903619,
	};

	/**
	 * Three entries. attrs_group57 holds the same first and last values without 16842960, so
	 * 16842961 is at position 2 here and 1 there.
	 */
	public static int[] attrs_group56 = new int[]
	{
		16842755,
		16842960,
		16842961,
	};

	public static int[] attrs_group57 = new int[]
	{
		16842755,
		16842961,
	};

	public static int[] attrs_group58 = new int[]
	{
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051,
	};

	public static int[] attrs_group59 = new int[]
	{
		16843173,
		16844052,
	};

	public static int[] attrs_group60 = new int[]
	{
		2130903095,
		2130903183,
		2130903367,
		2130903388,
		2130903991,
		2130904063,
		2130904064,
		2130904065,
		2130904380,
	};

	public static int[] attrs_group61 = new int[]
	{
		2130903809,
		2130903810,
		2130903811,
		2130903993,
		2130903995,
		2130903996,
		2130903998,
		2130904000,
	};

	public static int[] attrs_group62 = new int[]
	{
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130903392,
		2130903621,
		2130903934,
		2130903936,
		2130904361,
		2130904363,
	};

	/**
	 * Matches attrs_group65 in its first 16 positions and differs in the last four: 2130904382 is
	 * at 16 here and at 17 in attrs_group65.
	 */
	public static int[] attrs_group63 = new int[]
	{
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130903392,
		2130903621,
		2130903934,
		2130903936,
		2130904361,
		2130904363,
		2130904382,
		2130904383,
		2130904384,
		2130904385,
	};

	public static int[] attrs_group64 = new int[]
	{
		2130903392,
		2130903447,
		2130903621,
		2130903706,
		2130903936,
		2130904009,
		2130904011,
		2130904012,
		2130904013,
		2130904014,
		2130904144,
		2130904361,
	};

	public static int[] attrs_group65 = new int[]
	{
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130903392,
		2130903621,
		2130903934,
		2130903936,
		2130904361,
		2130904363,
		2130904381,
		2130904382,
		2130904383,
		2130904384,
	};

	public static int[] attrs_group66 = new int[]
	{
		2130903621,
		2130903936,
		2130903937,
		2130903938,
		2130903982,
		2130903984,
		2130903985,
		2130904365,
		2130904366,
		2130904367,
	};

	public static int[] attrs_group67 = new int[]
	{
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130903147,
		2130903148,
		2130903149,
		2130903213,
		2130903349,
		2130903725,
		2130903726,
		2130903727,
		2130903728,
		2130903729,
		2130903730,
		2130903731,
		2130903732,
		2130903733,
		2130903734,
		2130903735,
		2130903736,
		2130903737,
		2130903738,
		2130903739,
		2130903740,
		2130903741,
		2130903742,
		2130903743,
		2130903744,
		2130903745,
		2130903746,
		2130903747,
		2130903748,
		2130903749,
		2130903750,
		2130903751,
		2130903752,
		2130903753,
		2130903754,
		2130903755,
		2130903757,
		2130903758,
		2130903759,
		2130903760,
		2130903761,
		2130903762,
		2130903763,
		2130903764,
		2130903765,
		2130903766,
		2130903768,
		2130903769,
		2130903770,
		2130903771,
		2130903772,
		2130903773,
		2130903774,
		2130903775,
		2130903863,
		2130903868,
		2130903891,
		2130903895,
	};

	public static int[] attrs_group68 = new int[]
	{
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130903426,
		2130903431,
		2130903886,
		2130904126,
	};

	public static int[] attrs_group69 = new int[]
	{
		16842931,
		16842996,
		16842997,
		16843137,
	};

	public static int[] attrs_group70 = new int[]
	{
		2130903660,
		2130903664,
	};

	public static int[] attrs_group71 = new int[]
	{
		16843436,
		16843437,
	};

	public static int[] attrs_group72 = new int[]
	{
		2130903120,
		2130903121,
		2130903122,
		2130903123,
		2130903127,
	};

	public static int[] attrs_group73 = new int[]
	{
		2130903812,
		2130903813,
		2130903814,
		2130903815,
		2130903816,
		2130903817,
	};

	/**
	 * The seven-entry array for the attrs_group74 index fields; its two lower-range values are at
	 * 0 and 1.
	 */
	public static int[] attrs_group74 = new int[]
	{
		16843296,
		16843916,
		2130903460,
		2130904136,
		2130904137,
		2130904138,
		2130904139,
	};

	/**
	 * The 22-entry array for the attrs_group75 index fields. attrs_group75_index9 reads
	 * 2130903470, a value that also appears in attrs_group1, attrs_group11 and attrs_group47.
	 */
	public static int[] attrs_group75 = new int[]
	{
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130903127,
		2130903128,
		2130903376,
		2130903470,
		2130903647,
		2130903649,
		2130903650,
		2130903651,
		2130903654,
		2130903655,
		2130904062,
		2130904084,
		2130904092,
		2130904182,
		2130904183,
		2130904335,
	};

	public static int[] attrs_group76 = new int[]
	{
		16842766,
		2130903219,
		2130904082,
		2130904143,
	};

	/**
	 * 11 entries. 2130903127 at position 1 is read by attrs_group77_index1.
	 */
	public static int[] attrs_group77 = new int[]
	{
		16843277,
		2130903127,
		2130903402,
		2130903403,
		2130903404,
		2130903405,
		2130903978,
		2130904051,
		2130904401,
		2130904402,
		2130904403,
	};

	public static int[] attrs_group78 = new int[]
	{
		16843191,
		16843192,
		16843193,
		16843194,
		2130903677,
		2130903689,
		2130903690,
		2130903697,
		2130903698,
		2130903703,
	};

	public static int[] attrs_group79 = new int[]
	{
		16843237,
		2130903206,
		2130903221,
		2130903223,
		2130903224,
		2130903225,
		2130903226,
		2130904062,
		2130904084,
		2130904092,
		2130904173,
		2130904182,
		2130904183,
	};

	/**
	 * The array behind the attrs_group80 index fields. Index 5 reads 2130903201, the same value as
	 * attrs_group83[0].
	 */
	public static int[] attrs_group80 = new int[]
	{
		16843015,
		2130903191,
		2130903193,
		2130903195,
		2130903196,
		2130903201,
		2130903212,
		2130903228,
		2130903492,
		2130903499,
		2130904372,
	};

	public static int[] attrs_group81 = new int[]
	{
		2130904174,
		2130904175,
	};

	public static int[] attrs_group82 = new int[]
	{
		2130903427,
		2130903429,
		2130903430,
		2130903432,
		2130903715,
	};

	public static int[] attrs_group83 = new int[]
	{
		2130903201,
		2130904372,
	};

	/**
	 * Holds only the pair 2130904084 and 2130904092, which recurs at different positions in
	 * several larger arrays.
	 */
	public static int[] attrs_group84 = new int[]
	{
		2130904084,
		2130904092,
	};

	public static int[] attrs_group85 = new int[]
	{
		2130904298,
		2130904299,
		2130904300,
		2130904301,
		2130904353,
		2130904354,
		2130904355,
	};

	/**
	 * Differs from attrs_group87 only at position 0: 16843958 here, 16842804 there.
	 */
	public static int[] attrs_group86 = new int[]
	{
		16843958,
		16844159,
		2130903786,
	};

	public static int[] attrs_group87 = new int[]
	{
		16842804,
		16844159,
		2130903786,
	};

	public static int[] attrs_group88 = new int[]
	{
		2130903127,
		2130903258,
		2130903707,
	};

	public static int[] attrs_group89 = new int[]
	{
		2130903805,
		2130903807,
		2130903971,
		2130904191,
		2130904321,
	};

	public static int[] attrs_group90 = new int[]
	{
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232,
	};

	public static int[] attrs_group91 = new int[]
	{
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130903055,
		2130903075,
		2130903077,
		2130903094,
		2130903352,
		2130903654,
		2130903655,
		2130903980,
		2130904124,
		2130904343,
	};

	public static int[] attrs_group92 = new int[]
	{
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130904041,
		2130904184,
	};

	public static int[] attrs_group93 = new int[]
	{
		2130903896,
		2130903897,
		2130903898,
		2130903899,
		2130903900,
		2130903901,
	};

	public static int[] attrs_group94 = new int[]
	{
		2130903100,
		2130903447,
		2130903933,
		2130903935,
		2130904009,
		2130904361,
	};

	public static int[] attrs_group95 = new int[]
	{
		2130903983,
		2130903986,
	};

	public static int[] attrs_group96 = new int[]
	{
		2130903103,
		2130903389,
		2130903717,
		2130903902,
		2130903934,
		2130904128,
	};

	public static int[] attrs_group97 = new int[]
	{
		2130903406,
		2130903718,
	};

	public static int[] attrs_group98 = new int[]
	{
		2130904240,
		2130904241,
		2130904242,
	};

	public static int[] attrs_group99 = new int[]
	{
		16843093,
		16843097,
		16843173,
		2130903808,
		2130904084,
	};

	public static int[] attrs_group100 = new int[]
	{
		2130903078,
		2130903127,
		2130903470,
		2130903675,
		2130903676,
		2130903681,
		2130903682,
		2130903686,
		2130903687,
		2130903688,
		2130903700,
		2130903701,
		2130903702,
		2130903703,
		2130903712,
		2130903887,
	};

	public static int[] attrs_group101 = new int[]
	{
		2130903627,
		2130903684,
		2130903889,
		2130903993,
		2130903998,
		2130904000,
		2130904084,
		2130904092,
	};

	public static int[] attrs_group102 = new int[]
	{
		16842931,
		16842964,
		16842973,
		16843039,
		2130903167,
		2130903429,
		2130903430,
		2130903458,
		2130903470,
		2130903627,
		2130903676,
		2130903678,
		2130903680,
		2130903681,
		2130903682,
		2130903683,
		2130903688,
		2130903689,
		2130903690,
		2130903691,
		2130903692,
		2130903693,
		2130903694,
		2130903695,
		2130903699,
		2130903701,
		2130903703,
		2130903704,
		2130903887,
		2130904084,
		2130904092,
		2130904185,
		2130904186,
		2130904187,
		2130904188,
		2130904344,
	};

	public static int[] attrs_group103 = new int[]
	{
		2130903254,
		2130904239,
	};

	public static int[] attrs_group104 = new int[]
	{
		2130903444,
		2130903445,
		2130903446,
		2130903785,
		2130903859,
		2130903867,
		2130903939,
		2130903976,
		2130903987,
		2130904345,
		2130904346,
		2130904347,
	};

	public static int[] attrs_group105 = new int[]
	{
		16843126,
		16843465,
		2130903990,
	};

	public static int[] attrs_group106 = new int[]
	{
		2130904170,
	};

	public static int[] attrs_group107 = new int[]
	{
		16842972,
		16843551,
		2130903756,
		2130903934,
		2130904378,
	};

	/**
	 * The one-entry array read through attrs_group108_index0; its value 2130903840 is also
	 * attrs_group34[1].
	 */
	public static int[] attrs_group108 = new int[]
	{
		2130903840,
	};

	public static int[] attrs_group109 = new int[]
	{
		2130903893,
		2130904374,
	};

	public static int[] attrs_group110 = new int[]
	{
		2130903992,
		2130903999,
	};

	/**
	 * The 12-entry array whose position 0, 16842948, attrs_group111_index0 selects.
	 */
	public static int[] attrs_group111 = new int[]
	{
		16842948,
		16842987,
		16842993,
		2130903530,
		2130903531,
		2130903532,
		2130903533,
		2130903534,
		2130903719,
		2130904061,
		2130904151,
		2130904161,
	};

	public static int[] attrs_group112 = new int[]
	{
		2130903669,
	};

	public static int[] attrs_group113 = new int[]
	{
		2130903157,
	};

	public static int[] attrs_group114 = new int[]
	{
		16842804,
		16843087,
		16843088,
		2130903127,
		2130903407,
		2130903409,
		2130903470,
		2130903617,
		2130903635,
		2130903971,
		2130904182,
		2130904183,
		2130904319,
	};

	public static int[] attrs_group115 = new int[]
	{
		16842804,
		16842970,
		16843039,
		16843087,
		16843088,
		16843296,
		16843364,
		2130903098,
		2130903099,
		2130903110,
		2130903117,
		2130903127,
		2130903260,
		2130903344,
		2130903408,
		2130903624,
		2130903627,
		2130903635,
		2130903656,
		2130903716,
		2130904047,
		2130904048,
		2130904070,
		2130904071,
		2130904072,
		2130904189,
		2130904198,
		2130904371,
		2130904379,
	};

	/**
	 * The ten-entry array for the attrs_group116 index fields. Its values are consecutive except
	 * for the step from 2130903375 to 2130903377.
	 */
	public static int[] attrs_group116 = new int[]
	{
		2130903371,
		2130903372,
		2130903373,
		2130903374,
		2130903375,
		2130903377,
		2130903378,
		2130903379,
		2130903380,
		2130903381,
	};

	/**
	 * The 11-entry array for the attrs_group117 index fields: seven consecutive values 2130903359
	 * to 2130903365, then four more.
	 */
	public static int[] attrs_group117 = new int[]
	{
		2130903359,
		2130903360,
		2130903361,
		2130903362,
		2130903363,
		2130903364,
		2130903365,
		2130904084,
		2130904092,
		2130904182,
		2130904183,
	};

	/**
	 * Eight entries; positions 0 to 4 equal attrs_group24 positions 0 to 4.
	 */
	public static int[] attrs_group118 = new int[]
	{
		16843039,
		16843040,
		16843840,
		2130903127,
		2130903152,
		2130903370,
		2130904084,
		2130904092,
	};

	public static int[] attrs_group119 = new int[]
	{
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130903625,
		2130903626,
		2130903710,
		2130903711,
		2130903894,
		2130904296,
		2130904297,
		2130904302,
		2130904303,
		2130904304,
		2130904308,
		2130904309,
		2130904310,
		2130904314,
		2130904315,
		2130904316,
		2130904349,
		2130904350,
		2130904351,
		2130904356,
	};

	public static int[] attrs_group120 = new int[]
	{
		2130904148,
		2130904149,
		2130904150,
	};

	public static int[] attrs_group121 = new int[]
	{
		16843039,
		2130903076,
		2130903101,
		2130903124,
		2130903127,
		2130903128,
		2130903470,
		2130903860,
		2130904084,
		2130904092,
	};

	public static int[] attrs_group122 = new int[]
	{
		16842930,
		16843126,
		16843131,
		16843362,
		2130904025,
	};

	public static int[] attrs_group123 = new int[]
	{
		16842960,
		2130903350,
	};

	/**
	 * Same six values as attrs_group8, as a distinct array object.
	 */
	public static int[] attrs_group124 = new int[]
	{
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533,
	};

	public static int[] attrs_group125 = new int[]
	{
		16843161,
	};

	public static int[] attrs_group126 = new int[]
	{
		2130903410,
	};

	public static int[] attrs_group127 = new int[]
	{
		16843044,
		16843045,
		16843074,
		2130904130,
		2130904159,
		2130904202,
		2130904203,
		2130904207,
		2130904305,
		2130904306,
		2130904307,
		2130904348,
		2130904358,
		2130904359,
	};

	/**
	 * A one-entry array; 2130904372 also closes attrs_group80.
	 */
	public static int[] attrs_group128 = new int[]
	{
		2130904372,
	};

	public static int[] attrs_group129 = new int[]
	{
		16842754,
		16842994,
		16843087,
	};

	public static int[] attrs_group130 = new int[]
	{
		2130904210,
		2130904211,
		2130904212,
		2130904213,
		2130904214,
		2130904215,
		2130904216,
		2130904217,
		2130904218,
		2130904219,
		2130904220,
		2130904221,
		2130904222,
		2130904223,
		2130904224,
		2130904225,
		2130904226,
		2130904227,
		2130904228,
		2130904229,
		2130904230,
		2130904231,
		2130904233,
		2130904234,
		2130904236,
		2130904237,
		2130904238,
	};

	/**
	 * The 16-entry array read by the attrs_group131 index fields. Positions 0 to 11 are
	 * lower-range values and 12 to 15 are upper-range values.
	 */
	public static int[] attrs_group131 = new int[]
	{
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130903605,
		2130903614,
		2130904243,
		2130904292,
	};

	public static int[] attrs_group132 = new int[]
	{
		2130904287,
	};

	/**
	 * The 74-entry array read by attrs_group133_index0 to attrs_group133_index73. Its seven
	 * lower-range values fill positions 0 to 6.
	 */
	public static int[] attrs_group133 = new int[]
	{
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		16843095,
		16843098,
		2130903172,
		2130903173,
		2130903174,
		2130903175,
		2130903176,
		2130903177,
		2130903178,
		2130903179,
		2130903180,
		2130903181,
		2130903182,
		2130903382,
		2130903383,
		2130903384,
		2130903385,
		2130903386,
		2130903387,
		2130903390,
		2130903391,
		2130903479,
		2130903480,
		2130903481,
		2130903482,
		2130903483,
		2130903484,
		2130903485,
		2130903486,
		2130903493,
		2130903494,
		2130903495,
		2130903496,
		2130903497,
		2130903498,
		2130903500,
		2130903501,
		2130903504,
		2130903629,
		2130903630,
		2130903631,
		2130903632,
		2130903638,
		2130903639,
		2130903640,
		2130903641,
		2130904004,
		2130904005,
		2130904006,
		2130904007,
		2130904008,
		2130904019,
		2130904020,
		2130904021,
		2130904038,
		2130904039,
		2130904040,
		2130904084,
		2130904092,
		2130904163,
		2130904164,
		2130904165,
		2130904166,
		2130904167,
		2130904168,
		2130904169,
		2130904195,
		2130904196,
		2130904197,
	};

	/**
	 * Three entries: 16842804, then 2130903487 and 2130903488.
	 */
	public static int[] attrs_group134 = new int[]
	{
		16842804,
		2130903487,
		2130903488,
	};

	public static int[] attrs_group135 = new int[]
	{
		16842927,
		16843072,
		2130903192,
		2130903268,
		2130903269,
		2130903353,
		2130903354,
		2130903355,
		2130903356,
		2130903357,
		2130903358,
		2130903804,
		2130903806,
		2130903861,
		2130903887,
		2130903969,
		2130903970,
		2130904025,
		2130904190,
		2130904192,
		2130904193,
		2130904320,
		2130904324,
		2130904325,
		2130904326,
		2130904327,
		2130904328,
		2130904329,
		2130904331,
		2130904332,
	};

	public static int[] attrs_group136 = new int[]
	{
		16842804,
		16842904,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130903127,
	};

	public static int[] attrs_group137 = new int[]
	{
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
	};

	public static int[] attrs_group138 = new int[]
	{
		16842960,
		2130903116,
		2130903347,
		2130903348,
		2130903464,
		2130903718,
		2130903931,
		2130904009,
		2130904162,
		2130904360,
		2130904362,
	};

	public static int[] attrs_group139 = new int[]
	{
		2130903350,
		2130904056,
		2130904057,
		2130904058,
		2130904059,
	};

	public static int[] attrs_group140 = new int[]
	{
		16842752,
		16842970,
		2130903994,
		2130903997,
		2130904294,
	};

	public static int[] attrs_group141 = new int[]
	{
		16842964,
		2130903127,
		2130903128,
	};

	public static int[] attrs_group142 = new int[]
	{
		16842948,
	};

	/**
	 * The final array, with three lower-range entries. Like every other field, it is initialized
	 * after all the index fields above it.
	 */
	public static int[] attrs_group143 = new int[]
	{
		16842960,
		16842994,
		16842995,
	};

}
