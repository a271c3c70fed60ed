/*
 * Checks the colour conversions between ints and hex strings in both directions.
 */
package com.talriren.appsfor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonFunctionsTest {

	@Test
	public void colorsToStringsPadEachChannel() {
		// Each channel is padded to two digits, so 0x05 stays 05.
		assertEquals("#05010a0b", CommonFunctions.convertToARGB(0x05010a0b));
		assertEquals("#ff98a9b5", CommonFunctions.convertToARGB(0xff98a9b5));
		// The RGB form drops the alpha byte.
		assertEquals("#000a0b", CommonFunctions.convertToRGB(0x80000a0b));
	}

	@Test
	public void stringsToColorsWithOrWithoutHash() {
		// Six digits without a hash give an opaque colour; five digits are rejected.
		assertEquals(0xffff0000, CommonFunctions.convertToColorInt("ff0000"));
		assertEquals(0x80112233, CommonFunctions.convertToColorInt("#80112233"));
		assertEquals(0xff98a9b5, CommonFunctions.convertToColorInt(CommonFunctions.convertToRGB(0xff98a9b5)));
		assertThrows(IllegalArgumentException.class, () -> CommonFunctions.convertToColorInt("#12345"));
	}
}
