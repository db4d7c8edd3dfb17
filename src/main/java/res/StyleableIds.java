/*
 * Pairs int[] arrays of attribute ids, written as 0x0101… and 0x7f03… values, with int option
 * fields holding small numbers from 0 to 0x21 (33) that fit as positions in those arrays. Nothing
 * here links an option field to a particular array, so the caller must bring the right pair
 * together; a number too large for the array it is used with runs past the end. Every member is
 * public, static and not final, and each array is one shared object, so a write to a field or slot
 * is seen by all later readers.
 */
package res;

public abstract class StyleableIds {

    /* =======================================================
	                      StyleableIds
	========================================================== */
    public static int optionA = 0x00000001;
    /**
     * Values repeat across fields: optionA and optionA1Upper both hold 1, optionB and
     * optionB1Upper both hold 2, so a number found in code cannot by itself tell which field it
     * came from.
     */
    public static int optionA1Upper = 0x00000001;
    public static int optionB = 0x00000002;
    public static int optionB1Upper = 0x00000002;
    public static int optionC = 0x00000003;
    /**
     * Zero appears in many fields, here and further down; as a position it picks the first entry,
     * which every array in this class has since none is empty.
     */
    public static int optionF0Upper = 0x00000000;
    public static int optionG = 0x00000000;
    public static int optionG1Upper = 0x00000000;
    public static int optionHUpper = 0x00000001;
    public static int optionH0Upper = 0x00000000;
    public static int optionH1Upper = 0x00000001;
    public static int optionIUpper = 0x00000002;
    public static int optionI0Upper = 0x00000001;
    public static int optionI1Upper = 0x00000002;
    public static int optionJUpper = 0x00000003;
    public static int optionJ1 = 0x00000003;
    public static int optionKUpper = 0x00000004;
    public static int optionK1 = 0x00000004;
    public static int optionLUpper = 0x00000005;
    public static int optionL1 = 0x00000005;
    public static int optionMUpper = 0x00000006;
    public static int optionM0Upper = 0x00000000;
    public static int optionM1 = 0x00000006;
    public static int optionN = 0x00000007;
    public static int optionN0Upper = 0x00000001;
    public static int optionN1 = 0x00000007;
    public static int optionO = 0x00000008;
    public static int optionO0 = 0x00000002;
    public static int optionO1 = 0x00000008;
    public static int optionPUpper = 0x00000009;
    public static int optionP1 = 0x00000009;
    public static int optionQUpper = 0x0000000A;
    public static int optionQ1 = 0x0000000A;
    public static int optionR = 0x0000000B;
    public static int optionR1 = 0x0000000B;
    public static int optionS = 0x0000000C;
    public static int optionS1 = 0x0000000C;
    public static int optionT = 0x0000000D;
    public static int optionT0Upper = 0x00000000;
    public static int optionT1 = 0x0000000D;
    public static int optionU = 0x0000000E;
    public static int optionU0Upper = 0x00000001;
    public static int optionU1 = 0x0000000E;
    /**
     * optionV and optionV1Upper both hold 0x0F (15) while optionV0 holds 2, the same layout as the
     * groups around it: two names share one count and a third keeps a smaller one.
     */
    public static int optionV = 0x0000000F;
    public static int optionV0 = 0x00000002;
    public static int optionV1Upper = 0x0000000F;
    public static int optionW = 0x00000010;
    public static int optionW0 = 0x00000003;
    public static int optionW1 = 0x00000010;
    public static int optionX = 0x00000011;
    public static int optionX0 = 0x00000004;
    public static int optionX1 = 0x00000011;
    public static int optionY = 0x00000012;
    public static int optionY0 = 0x00000005;
    public static int optionY1 = 0x00000012;
    /**
     * optionZUpper and optionZ1Upper hold 0x13 (19), which needs at least 20 entries;
     * styleableSetM1 (23) has room, styleableSetX (10) does not.
     */
    public static int optionZUpper = 0x00000013;
    public static int optionZ0 = 0x00000006;
    public static int optionZ1Upper = 0x00000013;
    public static int optionA0 = 0x00000014;
    public static int optionA1 = 0x00000007;
    public static int optionA2 = 0x00000014;
    public static int optionB0 = 0x00000015;
    public static int optionB1 = 0x00000008;
    public static int optionB2 = 0x00000015;
    public static int optionC0 = 0x00000016;
    public static int optionC1 = 0x00000009;
    public static int optionC2 = 0x00000016;

    /**
     * optionD0 and optionD2 hold 0x17 (23), in range for styleableSetF1's 25 entries but one past
     * the last position, 22, of styleableSetM1.
     */
    public static int optionD0 = 0x00000017;
    public static int optionD1 = 0x0000000A;
    public static int optionD2 = 0x00000017;
    public static int optionE0 = 0x00000018;
    public static int optionE1 = 0x0000000B;
    public static int optionE2 = 0x00000018;
    public static int optionF0 = 0x00000019;
    public static int optionF1 = 0x0000000C;
    /**
     * optionG0's 0x1A (26) needs at least 27 entries; of the arrays below, only styleableSetA,
     * styleableSetT2, styleableSetY2, styleableSetK1, styleableSetFUpper and styleableSetV are
     * that long.
     */
    public static int optionG0 = 0x0000001A;
    public static int optionG1 = 0x0000000D;
    /**
     * From optionG2 the values restart at 0 and climb again in pairs such as optionH2/optionI and
     * optionI2/optionJ, which share 1 and 2.
     */
    public static int optionG2 = 0x00000000;
    public static int optionH = 0x00000000;
    public static int optionH0 = 0x0000001B;
    public static int optionH1 = 0x0000000E;
    public static int optionH2 = 0x00000001;
    public static int optionI = 0x00000001;
    public static int optionI0 = 0x0000001C;
    public static int optionI1 = 0x0000000F;
    public static int optionI2 = 0x00000002;
    public static int optionJ = 0x00000002;
    public static int optionJ0 = 0x0000001D;
    public static int optionJ2 = 0x00000003;
    public static int optionK = 0x00000003;
    public static int optionK0 = 0x0000001E;
    public static int optionK2 = 0x00000004;
    public static int optionL = 0x00000004;
    public static int optionL0 = 0x0000001F;
    public static int optionL2 = 0x00000005;
    public static int optionM = 0x00000005;
    /**
     * optionM0 (0x20, 32) and optionN0 (0x21, 33) are the two largest values; 32 is one past the
     * end of styleableSetK1's 32 entries, and of these arrays only styleableSetV and
     * styleableSetFUpper can take 33.
     */
    public static int optionM0 = 0x00000020;
    public static int optionM2 = 0x00000006;
    public static int optionN0 = 0x00000021;
    public static int optionN2 = 0x00000007;
    public static int optionO2 = 0x00000008;
    /**
     * optionP, optionP0, optionV1, optionV2, optionZ and optionZ1 all hold 0 and so name the first
     * entry of whatever array they are used with.
     */
    public static int optionP = 0x00000000;
    public static int optionP0 = 0x00000000;
    public static int optionP2 = 0x00000009;
    public static int optionQ = 0x00000001;
    public static int optionQ0 = 0x00000001;
    public static int optionQ2 = 0x0000000A;
    public static int optionR0 = 0x00000002;
    /**
     * optionR2 and optionS2 step by two (0x0C, 0x0E) where optionO2 to optionQ2 stepped by one, so
     * 0x0B and 0x0D have no '2' field.
     */
    public static int optionR2 = 0x0000000C;
    public static int optionS0 = 0x00000003;
    public static int optionS2 = 0x0000000E;
    public static int optionT0 = 0x00000004;
    public static int optionU0 = 0x00000005;
    public static int optionV1 = 0x00000000;
    public static int optionV2 = 0x00000000;
    public static int optionW2 = 0x00000001;
    public static int optionX2 = 0x00000002;
    public static int optionZ = 0x00000000;
    public static int optionZ1 = 0x00000000;
    
	/**
	 * styleableSetA has 29 entries in ascending order, so valid positions are 0 to 28 (0x1C);
	 * optionJ0 at 0x1D (29) would already run past its end.
	 */
	public static int[] styleableSetA = { 0x7f030036,0x7f030037,0x7f030038,
			0x7f03009d,0x7f03009e,0x7f03009f,0x7f0300a0,0x7f0300a1,
			0x7f0300a2,0x7f0300b0,0x7f0300b6,0x7f0300b7,0x7f0300ca,
			0x7f0300f6,0x7f0300fb,0x7f030100,0x7f030101,0x7f030103,
			0x7f03010f,0x7f03011b,0x7f030143,0x7f03015e,0x7f030170,
			0x7f030174,0x7f030175,0x7f0301ba,0x7f0301bd,0x7f030203,
			0x7f03020d };
	/**
	 * One id, so only position 0 is valid; the same id opens styleableSetA0 and styleableSetQ0,
	 * though their later positions differ.
	 */
	public static int[] styleableSetB = { 0x010100b3 };
	/**
	 * One id again; styleableSetEUpper starts with the same 0x0101013f at position 0.
	 */
	public static int[] styleableSetC = { 0x0101013f };
	/**
	 * Five of these six ids also occur in styleableSetA; 0x7f030089 is the exception, and the
	 * shared ids sit at different positions there, e.g. 0x7f0300f6 is position 3 here and 13 in
	 * styleableSetA.
	 */
	public static int[] styleableSetD = { 0x7f030036,0x7f030037,0x7f030089,0x7f0300f6,0x7f0301bd,0x7f03020d };
	public static int[] styleableSetE = { 0x7f0300cf,0x7f030110 };
	public static int[] styleableSetF = { 0x010100f2,0x7f03005b,0x7f03005c,0x7f030138,0x7f030139,0x7f03015b,0x7f0301a2,0x7f0301a3 };
	public static int[] styleableSetG = { 0x010100d4,0x0101048f,0x01010540,0x7f0300ca,0x7f0300d0,0x7f030131 };
	/**
	 * The four entries equal AttrIds.attrSlot6 to attrSlot9 in order, but they are separate
	 * copies, so assigning one of those fields leaves this array unchanged.
	 */
	public static int[] styleableSetN = { 0x7f0301b0,0x7f0301b1,0x7f0301b2,0x7f0301b3 };
	public static int[] styleableSetO = { 0x7f03012f,0x7f030130 };
	public static int[] styleableSetR = { 0x01010119,0x7f0301ad,0x7f030201,0x7f030202 };
	public static int[] styleableSetS = { 0x01010142,0x7f0301fe,0x7f0301ff,0x7f030200 };
	/**
	 * All seven entries are 0x0101… ids, giving positions 0 to 6.
	 */
	public static int[] styleableSetT = { 0x01010034,0x0101016d,0x0101016e,0x0101016f,0x01010170,0x01010392,0x01010393 };
	/**
	 * 21 entries (positions 0 to 20); its last two ids, 0x7f0301dd and 0x7f0301f7, also close
	 * styleableSetF2, and 0x7f0300e7 and 0x7f0300f0 appear in both too.
	 */
	public static int[] styleableSetU = { 0x01010034,0x7f030031,0x7f030032,0x7f030033,0x7f030034,0x7f030035,0x7f0300bb,0x7f0300bc,0x7f0300bd,0x7f0300be,0x7f0300c0,0x7f0300c1,0x7f0300c2,0x7f0300c3,0x7f0300e4,0x7f0300e7,0x7f0300f0,0x7f030124,0x7f030132,0x7f0301dd,0x7f0301f7 };
	/**
	 * styleableSetV is the largest array, 127 entries in ascending order (positions 0 to 126), so
	 * every option value fits it; it also holds 0x7f030096, the value of AttrIds.attrSlot3.
	 */
	public static int[] styleableSetV = { 0x01010057,0x010100ae,0x7f030000,0x7f030001,0x7f030002,0x7f030003,0x7f030004,0x7f030005,0x7f030006,0x7f030007,0x7f030008,0x7f030009,0x7f03000a,0x7f03000b,0x7f03000c,0x7f03000e,0x7f03000f,0x7f030010,0x7f030011,0x7f030012,0x7f030013,0x7f030014,0x7f030015,0x7f030016,0x7f030017,0x7f030018,0x7f030019,0x7f03001a,0x7f03001b,0x7f03001c,0x7f03001d,0x7f03001e,0x7f03001f,0x7f030020,0x7f030023,0x7f030027,0x7f030028,0x7f030029,0x7f03002a,0x7f030030,0x7f030046,0x7f030054,0x7f030055,0x7f030056,0x7f030057,0x7f030058,0x7f03005e,0x7f03005f,0x7f030069,0x7f03006e,0x7f03008f,0x7f030090,0x7f030091,0x7f030092,0x7f030093,0x7f030094,0x7f030095,0x7f030096,0x7f030097,0x7f03009a,0x7f0300a9,0x7f0300b2,0x7f0300b3,0x7f0300b4,0x7f0300b8,0x7f0300ba,0x7f0300c5,0x7f0300c6,0x7f0300c7,0x7f0300c8,0x7f0300c9,0x7f030100,0x7f03010e,0x7f030134,0x7f030135,0x7f030136,0x7f030137,0x7f03013a,0x7f03013b,0x7f03013c,0x7f03013d,0x7f03013e,0x7f03013f,0x7f030140,0x7f030141,0x7f030142,0x7f030167,0x7f030168,0x7f030169,0x7f03016f,0x7f030171,0x7f03018a,0x7f03018b,0x7f03018c,0x7f03018d,0x7f030196,0x7f030197,0x7f030198,0x7f030199,0x7f0301aa,0x7f0301ab,0x7f0301c1,0x7f0301e8,0x7f0301e9,0x7f0301ea,0x7f0301eb,0x7f0301ed,0x7f0301ee,0x7f0301ef,0x7f0301f0,0x7f0301f3,0x7f0301f4,0x7f03020f,0x7f030210,0x7f030211,0x7f030212,0x7f030223,0x7f030225,0x7f030226,0x7f030227,0x7f030228,0x7f030229,0x7f03022a,0x7f03022b,0x7f03022c,0x7f03022d,0x7f03022e };
	public static int[] styleableSetW = { 0x7f030039,0x7f0300d9,0x7f0300da,0x7f0300db,0x7f0300dc,0x7f0300fc };
	public static int[] styleableSetX = { 0x7f0300ca,0x7f030115,0x7f030117,0x7f030119,0x7f03011a,0x7f03011e,0x7f03011f,0x7f030120,0x7f030123,0x7f030159 };
	public static int[] styleableSetY = { 0x7f03003d,0x7f03003e,0x7f030040,0x7f030041 };
	/**
	 * A single id, so only position 0 is valid.
	 */
	public static int[] styleableSetDUpper = { 0x7f03002b };
	/**
	 * 13 entries: the two 0x0101… ids at positions 0 and 1, then eleven 0x7f03… ids at 2 to 12.
	 */
	public static int[] styleableSetEUpper = { 0x0101013f,0x01010140,0x7f030062,0x7f030063,0x7f030064,0x7f030065,0x7f030066,0x7f030067,0x7f0300a3,0x7f0300a4,0x7f0300a5,0x7f0300a6,0x7f0300a7 };
	/**
	 * 34 entries, positions 0 to 33, so optionN0's 0x21 (33) lands exactly on the last one,
	 * 0x7f0301f8.
	 */
	public static int[] styleableSetFUpper = { 0x01010034,0x010100ab,0x0101011f,0x0101014f,0x010101e5,0x7f03006b,0x7f03006c,0x7f03006d,0x7f03006f,0x7f030070,0x7f030071,0x7f030073,0x7f030074,0x7f030075,0x7f030076,0x7f030077,0x7f030078,0x7f03007d,0x7f03007e,0x7f03007f,0x7f030082,0x7f030083,0x7f030084,0x7f030085,0x7f030086,0x7f030087,0x7f030088,0x7f0300fa,0x7f030104,0x7f030108,0x7f03018f,0x7f0301a0,0x7f0301f5,0x7f0301f8 };
	public static int[] styleableSetO0 = { 0x7f03006a,0x7f030079,0x7f03007a,0x7f03007b,0x7f0301a4,0x7f0301a5 };
	/**
	 * 16 entries; the consecutive ids 0x7f0300d1 to 0x7f0300d7 fill positions 3 to 9, so there the
	 * id is 0x7f0300ce + p.
	 */
	public static int[] styleableSetV0 = { 0x7f03008c,0x7f03008d,0x7f0300a8,0x7f0300d1,0x7f0300d2,0x7f0300d3,0x7f0300d4,0x7f0300d5,0x7f0300d6,0x7f0300d7,0x7f030191,0x7f030193,0x7f0301b5,0x7f030203,0x7f030204,0x7f03020e };
	public static int[] styleableSetW0 = { 0x7f03012a,0x7f03012b };
	public static int[] styleableSetX0 = { 0x010101a5,0x0101031f,0x01010647,0x7f03002c,0x7f030122 };
	public static int[] styleableSetY0 = { 0x01010107,0x7f030059,0x7f030060,0x7f030061 };
	public static int[] styleableSetZ0 = { 0x7f030121,0x7f0301b4 };
	public static int[] styleableSetA0 = { 0x010100b3,0x7f030127,0x7f030128,0x7f030129,0x7f03012c,0x7f03012d,0x7f03012e };
	/**
	 * Both ids match positions 0 and 1 of styleableSetK1, so those two positions give the same ids
	 * in either array.
	 */
	public static int[] styleableSetB0 = { 0x7f030049,0x7f03004a };
	public static int[] styleableSetC0 = { 0x7f03002e,0x7f03002f,0x7f03003b,0x7f03008e,0x7f0300bf,0x7f0300f3,0x7f0301a9,0x7f0301fa };
	public static int[] styleableSetD0 = { 0x7f030039,0x7f03003a,0x7f030043,0x7f0300ca,0x7f0300dd,0x7f0300de,0x7f0300fa,0x7f030102,0x7f03014a,0x7f030173,0x7f03018f,0x7f0301a0,0x7f030222 };
	public static int[] styleableSetE0 = { 0x7f03003c };
	public static int[] styleableSetG0 = { 0x7f03011c,0x7f030133 };
	/**
	 * Seven consecutive ids, so position p gives 0x7f0300e8 + p; for example position 3 gives
	 * 0x7f0300eb and position 6 the last, 0x7f0300ee.
	 */
	public static int[] styleableSetJ0 = { 0x7f0300e8,0x7f0300e9,0x7f0300ea,0x7f0300eb,0x7f0300ec,0x7f0300ed,0x7f0300ee };
	public static int[] styleableSetK0 = { 0x01010532,0x01010533,0x0101053f,0x0101056f,0x01010570,0x7f0300e6,0x7f0300ef,0x7f0300f0,0x7f0300f1,0x7f030217 };
	public static int[] styleableSetL0 = { 0x01010109,0x01010200,0x7f0300f2 };
	public static int[] styleableSetP0 = { 0x010100af,0x010100c4,0x01010126,0x01010127,0x01010128,0x7f0300b7,0x7f0300b9,0x7f03014b,0x7f03019f };
	public static int[] styleableSetQ0 = { 0x010100b3,0x010100f4,0x010100f5,0x01010181 };
	public static int[] styleableSetR0 = { 0x010102ac,0x010102ad };
	/**
	 * 16 entries; the last two, 0x7f0301b6 and 0x7f0301b7 at positions 14 and 15, are the whole of
	 * styleableSetJ1 at positions 0 and 1.
	 */
	public static int[] styleableSetS0 = { 0x010101b7,0x010101b8,0x010101b9,0x010101ba,0x7f030039,0x7f03003a,0x7f0300ab,0x7f030103,0x7f030105,0x7f030106,0x7f030107,0x7f030109,0x7f03010a,0x7f03018f,0x7f0301b6,0x7f0301b7 };
	public static int[] styleableSetJ1 = { 0x7f0301b6,0x7f0301b7 };
	/**
	 * 32 entries, positions 0 to 31. Six AttrIds literals sit here: attrSlot1 at 2, attrSlot2 at
	 * 4, attrSlot3 at 7, attrSlot4 at 9, attrSlot5 at 12 and attrSlot10 at 17.
	 */
	public static int[] styleableSetK1 = { 0x7f030049,0x7f03004a,0x7f030072,0x7f03007c,0x7f030080,0x7f03008f,0x7f030090,0x7f030096,0x7f030097,0x7f030099,0x7f0300c9,0x7f0300e5,0x7f030145,0x7f030146,0x7f03015f,0x7f030192,0x7f0301a6,0x7f0301d9,0x7f0301de,0x7f0301df,0x7f0301e0,0x7f0301e1,0x7f0301e2,0x7f0301e3,0x7f0301e4,0x7f0301e5,0x7f0301e6,0x7f0301e7,0x7f0301ec,0x7f0301f1,0x7f0301f2,0x7f0301f6 };
	/**
	 * Five of these six ids also appear in styleableSetM1; 0x010101e0 is the one that does not.
	 */
	public static int[] styleableSetL1 = { 0x0101000e,0x010100d0,0x01010194,0x010101de,0x010101df,0x010101e0 };
	/**
	 * 23 entries: thirteen 0x0101… ids at positions 0 to 12, then ten 0x7f03… ids at 13 to 22.
	 */
	public static int[] styleableSetM1 = { 0x01010002,0x0101000e,0x010100d0,0x01010106,0x01010194,0x010101de,0x010101df,0x010101e1,0x010101e2,0x010101e3,0x010101e4,0x010101e5,0x0101026f,0x7f03000d,0x7f030021,0x7f030022,0x7f03002d,0x7f03009c,0x7f030109,0x7f03010a,0x7f030161,0x7f03019e,0x7f030213 };
	public static int[] styleableSetN1 = { 0x010100ae,0x0101012c,0x0101012d,0x0101012e,0x0101012f,0x01010130,0x01010131,0x7f030172,0x7f0301b8 };
	public static int[] styleableSetO1 = { 0x010100d4,0x010100dd,0x0101011f,0x7f0300ca,0x7f0300f5,0x7f030115,0x7f030116,0x7f030118,0x7f03011a,0x7f03011d,0x7f030120,0x7f030159 };
	public static int[] styleableSetP1 = { 0x01010176,0x010102c9,0x7f030162 };
	public static int[] styleableSetQ1 = { 0x7f0301af };
	public static int[] styleableSetR1 = { 0x7f030163,0x7f030166 };
	public static int[] styleableSetS1 = { 0x010100c4,0x010100f1,0x7f0300df,0x7f0300e0,0x7f0300e1,0x7f0300e2,0x7f0300e3,0x7f030126,0x7f03018e,0x7f0301a8,0x7f0301ae };
	public static int[] styleableSetT1 = { 0x7f030111 };
	public static int[] styleableSetU1 = { 0x7f03003f };
	public static int[] styleableSetW1 = { 0x010100da,0x0101011f,0x01010220,0x01010264,0x7f030082,0x7f03009b,0x7f0300b1,0x7f0300f4,0x7f03010b,0x7f030125,0x7f030187,0x7f030188,0x7f030194,0x7f030195,0x7f0301b9,0x7f0301be,0x7f030224 };
	/**
	 * 0x7f0301a6, at position 0 here, is position 16 of styleableSetK1.
	 */
	public static int[] styleableSetX1 = { 0x7f0301a6,0x7f0301a7 };
	public static int[] styleableSetY1 = { 0x0101011f,0x7f0300ca,0x7f030148 };
	public static int[] styleableSetC1 = { 0x010100b2,0x01010176,0x0101017b,0x01010262,0x7f030170 };
	/**
	 * 14 entries: three 0x0101… ids at positions 0 to 2, then eleven 0x7f03… ids.
	 */
	public static int[] styleableSetD1b = { 0x01010124,0x01010125,0x01010142,0x7f0301a1,0x7f0301ac,0x7f0301bf,0x7f0301c0,0x7f0301c2,0x7f0301fb,0x7f0301fc,0x7f0301fd,0x7f030214,0x7f030215,0x7f030216 };
	public static int[] styleableSetE1 = { 0x01010002,0x010100f2,0x0101014f };
	/**
	 * 25 entries running from 0x7f0301c3 to 0x7f0301dc with one gap at 0x7f0301d9
	 * (AttrIds.attrSlot10): positions 0 to 21 give 0x7f0301c3 + p, and from 22 the id is one
	 * higher, so position 22 gives 0x7f0301da.
	 */
	public static int[] styleableSetF1 = { 0x7f0301c3,0x7f0301c4,0x7f0301c5,0x7f0301c6,0x7f0301c7,0x7f0301c8,0x7f0301c9,0x7f0301ca,0x7f0301cb,0x7f0301cc,0x7f0301cd,0x7f0301ce,0x7f0301cf,0x7f0301d0,0x7f0301d1,0x7f0301d2,0x7f0301d3,0x7f0301d4,0x7f0301d5,0x7f0301d6,0x7f0301d7,0x7f0301d8,0x7f0301da,0x7f0301db,0x7f0301dc };
	/**
	 * 16 entries: twelve 0x0101… ids at positions 0 to 11, then four 0x7f03… ids that
	 * styleableSetU also holds.
	 */
	public static int[] styleableSetF2 = { 0x01010095,0x01010096,0x01010097,0x01010098,0x0101009a,0x0101009b,0x01010161,0x01010162,0x01010163,0x01010164,0x010103ac,0x01010585,0x7f0300e7,0x7f0300f0,0x7f0301dd,0x7f0301f7 };
	/**
	 * 28 entries; the consecutive ids 0x7f03004b to 0x7f030053 fill positions 2 to 10.
	 */
	public static int[] styleableSetT2 = { 0x0101009a,0x01010150,0x7f03004b,0x7f03004c,0x7f03004d,0x7f03004e,0x7f03004f,0x7f030050,0x7f030051,0x7f030052,0x7f030053,0x7f0300ac,0x7f0300ad,0x7f0300ae,0x7f0300af,0x7f0300cd,0x7f0300ce,0x7f0300f7,0x7f0300f8,0x7f0300f9,0x7f0300fd,0x7f0300fe,0x7f0300ff,0x7f03016a,0x7f03016b,0x7f03016c,0x7f03016d,0x7f03016e };
	public static int[] styleableSetU2 = { 0x01010034,0x7f0300cb,0x7f0300cc };
	/**
	 * 30 entries sharing ten ids with styleableSetA, including 0x7f03009d to 0x7f0300a2, yet
	 * positions differ: position 0 is 0x010100af here and 0x7f030036 there.
	 */
	public static int[] styleableSetY2 = { 0x010100af,0x01010140,0x7f03005a,0x7f03008a,0x7f03008b,0x7f03009d,0x7f03009e,0x7f03009f,0x7f0300a0,0x7f0300a1,0x7f0300a2,0x7f030143,0x7f030144,0x7f030149,0x7f030159,0x7f03015c,0x7f03015d,0x7f030170,0x7f0301ba,0x7f0301bb,0x7f0301bc,0x7f030203,0x7f030205,0x7f030206,0x7f030207,0x7f030208,0x7f030209,0x7f03020a,0x7f03020b,0x7f03020c };
	public static int[] styleableSetZ2 = { 0x01010000,0x010100da,0x7f030164,0x7f030165,0x7f0301f9 };
	/**
	 * Its two 0x7f03… ids also open styleableSetD0 and sit at positions 4 and 5 of styleableSetS0.
	 */
	public static int[] styleableSetA2 = { 0x010100d4,0x7f030039,0x7f03003a };
	/**
	 * Three 0x0101… ids, so positions 0 to 2 are valid.
	 */
	public static int[] styleableSetB2 = { 0x010100d0,0x010100f2,0x010100f3 };
}
